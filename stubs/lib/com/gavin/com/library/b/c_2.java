package com.gavin.com.library.b;

import com.gavin.com.library.listener.PowerfulGroupListener;

/**
 * Stand-in for StickyDecoration's PowerfulGroupListener as the app names it in its obfuscated
 * spelling (com.gavin.com.library.b.c_2): the same interface, a(int) = getGroupName and
 * b(int) = getGroupView.
 */
public interface c_2 extends PowerfulGroupListener {
}
