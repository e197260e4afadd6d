package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;

/**
 * Stand-in for the Cast framework's image fetch task: decodes the image at a content, file or
 * resource uri, scaled down to the hinted size when one is given.
 */
public class ImageFetchTask extends AsyncTask<Uri, Void, Bitmap> {
    final Context context;
    final int width;
    final int height;
    final DiscoveryManager loader;

    public ImageFetchTask(Context context, int width, int height, DiscoveryManager loader) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.loader = loader;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        try (InputStream in = context.getContentResolver().openInputStream(uris[0])) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && width > 0 && height > 0) {
                return Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
