/*
 * Wraps a delegate that the constructor builds once from the given factory on the main looper, and
 * passes each interface call through to it. Every method checks the delegate for null first; c()
 * then returns false and d() returns null. a() and b() both run under one reentrant lock, so they
 * never overlap. Exceptions thrown inside them are printed, not rethrown. b() calls through only
 * while the delegate's c() reports true.
 */
package com.coloros.ocs.base.common.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.coloros.ocs.base.common.AuthResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class k_2 implements d_2 {
    private static final String a = "d";
    /**
     * Shared by a() and b() only; the other forwarding methods run without it.
     */
    private Lock b = new ReentrantLock();
    private a_2 c;
    private a_2.e_2 d;

    public k_2(Context context, a_2 clientFactory, a_2.c_2 callback, com.coloros.ocs.base.internal.a_2 clientSettings) {
        com.coloros.ocs.base.a.a_2.d(a, "init color client impl");
        this.c = clientFactory;
        // Built against the main looper, whatever thread calls this constructor.
        this.d = clientFactory.a().a(context, Looper.getMainLooper(), clientSettings, callback);
    }

    @Override
    public void a() {
        com.coloros.ocs.base.a.a_2.a(a, "connect()");
        this.b.lock();
        try {
            if (this.d != null) {
                this.d.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.b.unlock();
        }
    }

    @Override
    public void a(f_2 clientRequest, Handler handler) {
        if (this.d != null) {
            this.d.a(clientRequest, handler);
        }
    }

    @Override
    public <T> void a(g_2<T> apiCall) {
        if (this.d != null) {
            this.d.a(apiCall);
        }
    }

    @Override
    public void a(l_2 completionListener) {
        if (this.d != null) {
            this.d.a(completionListener);
        }
    }

    @Override
    public void b() {
        this.b.lock();
        try {
            // Skips the delegate's b() unless its c() is true, so repeated calls after the first
            // pass through only the check.
            if (this.d != null && this.d.c()) {
                this.d.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.b.unlock();
        }
    }

    @Override
    public boolean c() {
        if (this.d != null) {
            return this.d.c();
        }
        return false;
    }

    @Override
    public AuthResult d() {
        if (this.d != null) {
            return this.d.d();
        }
        return null;
    }
}
