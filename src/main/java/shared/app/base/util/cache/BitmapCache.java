/*
 * Decoded bitmaps live in one process-wide LRU cache keyed by string and limited by total bytes
 * rather than by count.
 */
package shared.app.base.util.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Pictures already decoded (e.g. video covers), by their file path, kept while memory allows. */
public class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();
    /**
     * The limit is 8,388,608 bytes, so two 4,000,000-byte bitmaps fit and a third evicts the least
     * recently used.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String key) {
        // A null key returns null here, because LruCache throws on a null key.
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
