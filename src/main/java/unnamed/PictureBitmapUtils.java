/*
 * Converts a recorded Picture to a Bitmap through the platform Bitmap.createBitmap(Picture) call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;

public abstract class PictureBitmapUtils {
    public static Bitmap toBitmap(Picture picture) {
        Bitmap createBitmap = Bitmap.createBitmap(picture);
        return createBitmap;
    }
}
