// Stand-in for the BlinkID SDK, which cannot be had here: only the members our code calls.
package com.microblink.blinkid.geometry;

import sr.Corner;

/** A BlinkID quadrilateral of four corners. */
public final class Quadrilateral {
    private Corner d;
    private Corner f;
    private Corner h;
    private Corner i;

    public Corner d() { return d; }

    public Corner f() { return f; }

    public Corner h() { return h; }

    public Corner i() { return i; }
}
