/*
 * Keeps values by integer id in an Android LruCache that counts entries. Once the limit is passed,
 * the least recently used entry is dropped. get and put box the id into an Integer key.
 */
package com.gavin.com.library.cache;

import android.util.LruCache;

public class CacheUtil<T> {
    private LruCache<Integer, T> mLruCache;
    private boolean isCacheable = true;

    public CacheUtil() {
        initLruCache();
    }

    private void initLruCache() {
        // LruCache without sizeOf counts entries, so the limit is 2,097,152 entries, not bytes.
        mLruCache = new LruCache<Integer, T>(1024 * 1024 * 2) {

            @Override
            protected void entryRemoved(boolean evicted, Integer key, T oldValue, T newValue) {
                // Only forwards to the base, so an evicted entry is just dropped, with no cleanup
                // of its own.
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    public T get(int id) {
        // isCacheable starts true. While it is false, reads return null and writes are dropped.
        if (!isCacheable) {
            return null;
        }
        // Gives null for an id never put or already evicted. A hit marks that entry most recently
        // used.
        return mLruCache.get(id);
    }

    public void clean() {
        // Empties the cache whatever the value of isCacheable.
        mLruCache.evictAll();
    }

    public void put(int id, T value) {
        if (!isCacheable) {
            return;
        }
        // Putting an id that is already there replaces its value. LruCache throws on a null value,
        // so callers must not pass one.
        mLruCache.put(id, value);
    }
}
