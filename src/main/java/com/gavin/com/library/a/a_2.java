package com.gavin.com.library.a;

import android.util.LruCache;

public class a_2<T> {
    private LruCache<Integer, T> b;
    private boolean a = true;

    public a_2() {
        b();
    }

    private void b() {
        // LruCache without sizeOf counts entries, so the limit is 2,097,152 entries, not bytes.
        b = new LruCache<Integer, T>(1024 * 1024 * 2) {

            @Override
            protected void entryRemoved(boolean evicted, Integer key, T oldValue, T newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    public T a(int id) {
        // a starts true. While it is false, reads return null and writes are dropped.
        if (!a) {
            return null;
        }
        return b.get(id);
    }

    public void a() {
        // Empties the cache whatever the value of a.
        b.evictAll();
    }

    public void a(int id, T value) {
        if (!a) {
            return;
        }
        b.put(id, value);
    }
}
