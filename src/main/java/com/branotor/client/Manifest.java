/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.branotor.client;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.branotor.client.permission.JPUSH_MESSAGE";
    }

}
