/*
 * Adds a symbology list to a field definition. The subclass constructor names default symbologies,
 * which become enabled settings, and setSymbologies later replaces the whole list.
 */
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings;
import java.util.ArrayList;
import java.util.List;

/**
 * A label field read from the barcodes of a frame whose symbology is one of {@link #getSymbologies}.
 */
public abstract class NativeBarcodeField extends NativeLabelFieldDefinition {
    /**
     * Never null; get and set copy the list, but the settings objects inside are shared with the
     * caller.
     */
    private ArrayList<NativeSymbologySettings> symbologies;

    protected NativeBarcodeField(
            String name, List<Symbology> defaultSymbologies, String... defaultPatterns) {
        super(name, defaultPatterns);
        symbologies = enabledSettings(defaultSymbologies);
    }

    public ArrayList<NativeSymbologySettings> getSymbologies() { return new ArrayList<>(symbologies); }

    public void setSymbologies(ArrayList<NativeSymbologySettings> symbologies) {
        this.symbologies = new ArrayList<>(symbologies);
    }

    /** Enabled settings for each symbology, in order. */
    static ArrayList<NativeSymbologySettings> enabledSettings(List<Symbology> symbologies) {
        ArrayList<NativeSymbologySettings> result = new ArrayList<>();
        // An empty input gives an empty list, and a symbology listed twice gives two settings
        // entries. The JSON reader also uses this for the symbologies key.
        for (Symbology symbology : symbologies) {
            NativeSymbologySettings settings = NativeSymbologySettings.create(symbology);
            settings.setEnabled(true);
            result.add(settings);
        }
        return result;
    }
}
