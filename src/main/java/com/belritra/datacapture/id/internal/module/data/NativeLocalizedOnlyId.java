/*
 * Wraps the quadrilateral where a partly visible document was localized. create stores the given
 * location as passed, and because the field is final it is never replaced.
 */
package com.belritra.datacapture.id.internal.module.data;

import com.belritra.datacapture.core.common.geometry.Quadrilateral;

/**
 * A document only partly in view: where it was localized.
 */
public final class NativeLocalizedOnlyId {
    private final Quadrilateral location;

    private NativeLocalizedOnlyId(Quadrilateral location) {
        this.location = location;
    }

    public static NativeLocalizedOnlyId create(Quadrilateral location) {
        return new NativeLocalizedOnlyId(location);
    }

    public Quadrilateral getLocation() { return location; }
}
