/*
 * Bitmap cache whose size goes to BitmapCache and whose removal hook does nothing, so evicted
 * bitmaps are left untouched.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoRecycleBitmapCache extends BitmapCache {

    public NoRecycleBitmapCache(int i) {
        super(i);
    }

    @Override
    public final void onEntryRemoved(Bitmap value) {
    }
}
