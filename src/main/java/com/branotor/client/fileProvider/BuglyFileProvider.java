/*
 * Empty subclass of the support-library FileProvider that inherits all of its behavior unchanged.
 */
package com.branotor.client.fileProvider;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
