/*
 * Decodes the source image and writes it as JPEG at quality 80.
 */
package boby.com.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for boby.com.common's PhotoHelp: writes an image as a compressed JPEG.
 */
public class PhotoHelp {
    public static File compressImage(String srcPath, String destPath) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        File file = new File(destPath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }
}
