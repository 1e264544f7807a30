// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
package com.microblink.blinkid.geometry;

import sr.Corner;

/** A BlinkID quadrilateral of four corners. */
public final class Quadrilateral {
    private final Corner d;
    private final Corner f;
    private final Corner h;
    private final Corner i;

    public Quadrilateral(Corner d, Corner f, Corner h, Corner i) {
        this.d = d;
        this.f = f;
        this.h = h;
        this.i = i;
    }

    public Corner d() { return d; }

    public Corner f() { return f; }

    public Corner h() { return h; }

    public Corner i() { return i; }
}
