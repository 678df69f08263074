package boby.com.common.utils;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

/**
 * Stand-in for boby.com.common's Base64Util: the Base64 text of a file's bytes.
 */
public class Base64Util {
    public static String encodeBase64File(String path) throws Exception {
        return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
    }
}
