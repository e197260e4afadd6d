package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for the unidentified library bitmap cache: an LRU cache of bitmaps of a given size that
 * tells onEntryRemoved which bitmap left it.
 */
public abstract class BitmapCache extends LruCache<Object, Bitmap> {

    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Bitmap oldValue, Bitmap newValue) {
        onEntryRemoved(oldValue);
    }

    public abstract void onEntryRemoved(Bitmap value);
}
