/*
 * Creates per-symbology settings lazily and keeps them in an enum-keyed map owned by this object.
 */
package com.belritra.datacapture.barcode.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import java.util.EnumMap;
import java.util.Map;

/**
 * Barcode settings: one settings object per symbology (all disabled at first), handed out and
 * kept by the settings.
 */
public final class NativeBarcodeCaptureSettings {
    private final Map<Symbology, NativeSymbologySettings> symbologySettings = new EnumMap<>(Symbology.class);

    private NativeBarcodeCaptureSettings() {}

    public static NativeBarcodeCaptureSettings create() {
        return new NativeBarcodeCaptureSettings();
    }

    public synchronized NativeSymbologySettings getSymbologySettings(Symbology symbology) {
        // The first request for a symbology creates its settings and later requests return that
        // same object, so changes persist; the method is synchronized because EnumMap is not
        // thread-safe.
        return symbologySettings.computeIfAbsent(symbology, NativeSymbologySettings::create);
    }
}
