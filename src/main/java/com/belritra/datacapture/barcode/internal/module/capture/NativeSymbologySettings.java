/*
 * Holds one symbology and a mutable on/off flag that starts off; the symbology never changes after
 * creation.
 */
package com.belritra.datacapture.barcode.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;

/**
 * The settings of one symbology: whether barcodes of it are read.
 */
public final class NativeSymbologySettings {
    private final Symbology symbology;
    /**
     * Volatile so that a setEnabled on one thread is seen by isEnabled on another without locking.
     */
    private volatile boolean enabled;

    private NativeSymbologySettings(Symbology symbology) {
        this.symbology = symbology;
    }

    /** Settings of the symbology, disabled until setEnabled(true). */
    public static NativeSymbologySettings create(Symbology symbology) {
        return new NativeSymbologySettings(symbology);
    }

    public Symbology getSymbology() {
        return symbology;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
