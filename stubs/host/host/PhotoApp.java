// Stand-in for the phone's camera, gallery and crop apps, as they answer the app's asks for a
// picture: the camera writes a small picture where EXTRA_OUTPUT says, the gallery hands back one of
// its pictures, the crop writes its input cut square where its output says (the pictures here are
// square, so it keeps them whole). Each answers OK at once. Phone registers it for these intents.
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoApp extends Activity {

    /** The colour of the camera's shots and of the gallery's picture. */
    public static final int SHOT = Color.BLUE, PICKED = Color.YELLOW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent(), result = new Intent();
        Uri out = in.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(in.getAction())) {
                picture(SHOT, out);
            } else if (Intent.ACTION_PICK.equals(in.getAction())) {
                result.setData(Uri.fromFile(new File(getCacheDir(), "picked.png")));
                picture(PICKED, result.getData());
            } else {
                try (InputStream i = getContentResolver().openInputStream(in.getData());
                     OutputStream o = getContentResolver().openOutputStream(out)) {
                    byte[] b = new byte[8192];
                    for (int n; (n = i.read(b)) > 0; ) o.write(b, 0, n);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** A small picture of one colour, as PNG, written to the uri. */
    private void picture(int color, Uri to) throws IOException {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (OutputStream o = getContentResolver().openOutputStream(to)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
