/*
 * Builder-style holder for one frame's recognized content. create() stamps the frame with an id
 * and the wall-clock time, chained calls to addBarcode, addText and setIdDocumentJson fill it, and
 * modes read it back through the getters. Barcode and Text are immutable pairs of content and
 * location. The lists are returned as read-only views over the frame's own lists, so entries added
 * later still show through to a reader that kept a list.
 */
package com.belritra.datacapture.core.internal.sdk.data;

import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A camera frame. Recognition from pixels is the engine's part, which this project does not
 * rebuild: a frame carries the content a recognizer would have read from it (barcodes, texts and an
 * identity document), and the modes work from that content.
 */
public final class NativeFrameData {
    /**
     * Shared by every frame in the process, so no two frames share an id until the counter wraps
     * past Integer.MAX_VALUE to negative values.
     */
    private static final AtomicInteger nextFrameId = new AtomicInteger(1);

    public static final class Barcode {
        private final Symbology symbology;
        private final String data;
        private final Quadrilateral location;

        public Barcode(Symbology symbology, String data, Quadrilateral location) {
            this.symbology = symbology;
            this.data = data;
            this.location = location;
        }

        public Symbology getSymbology() { return symbology; }
        public String getData() { return data; }
        public Quadrilateral getLocation() { return location; }
    }

    public static final class Text {
        private final String value;
        private final Quadrilateral location;

        public Text(String value, Quadrilateral location) {
            this.value = value;
            this.location = location;
        }

        public String getValue() { return value; }
        public Quadrilateral getLocation() { return location; }
    }

    private final int frameId = nextFrameId.getAndIncrement();
    /**
     * Milliseconds since the epoch, taken when the frame object is created; it follows the wall
     * clock, so it can jump when the device time changes.
     */
    private final long timestamp = System.currentTimeMillis();
    private final List<Barcode> barcodes = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private String idDocumentJson;

    private NativeFrameData() {}

    public static NativeFrameData create() {
        return new NativeFrameData();
    }

    /** Frame ids grow by one with every frame created. */
    public int getFrameId() { return frameId; }

    public long getTimestamp() { return timestamp; }

    /**
     * Returns this so calls chain; barcodes keep their insertion order, and duplicates stay
     * separate entries.
     */
    public NativeFrameData addBarcode(Symbology symbology, String data, Quadrilateral location) {
        barcodes.add(new Barcode(symbology, data, location));
        return this;
    }

    public NativeFrameData addText(String value, Quadrilateral location) {
        texts.add(new Text(value, location));
        return this;
    }

    /** The identity document in view, as JSON (see the ID module), or null for none. */
    public NativeFrameData setIdDocumentJson(String json) {
        this.idDocumentJson = json;
        return this;
    }

    public List<Barcode> getBarcodes() { return Collections.unmodifiableList(barcodes); }

    public List<Text> getTexts() { return Collections.unmodifiableList(texts); }

    public String getIdDocumentJson() { return idDocumentJson; }
}
