/*
 * Wraps the location of a document that was seen but not captured. The final field is set once by
 * create, and getLocation returns it as given.
 */
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.common.geometry.Quadrilateral;

/**
 * A document in view that gave too little data to be captured: where it was.
 */
public final class NativeRejectedId {
    private final Quadrilateral location;

    private NativeRejectedId(Quadrilateral location) {
        this.location = location;
    }

    public static NativeRejectedId create(Quadrilateral location) {
        return new NativeRejectedId(location);
    }

    public Quadrilateral getLocation() { return location; }
}
