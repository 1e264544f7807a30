// Stands in for the label capture engine's recognition. Reading barcodes and texts from pixels is
// not rebuilt: a frame (NativeFrameData) carries the barcodes and texts a recognizer would have
// read, and this step groups that content into labels by the settings' label definitions.
package com.belritra.datacapture.label.internal.module.capture;

import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings;
import com.belritra.datacapture.core.common.geometry.Quadrilateral;
import com.belritra.datacapture.core.internal.sdk.area.NativeLocationSelection;
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData;
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel;
import com.belritra.datacapture.label.internal.module.data.NativeLabelField;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The label step. For each label definition, in order, it takes from the frame's content (only the
 * content whose location the settings' location selection accepts):
 * - for a barcode field, a barcode of one of the field's enabled symbologies whose data matches one
 *   of the field's patterns or data-type patterns in full (any data when the field has none);
 * - for a text field, a text matching the field's patterns the same way.
 * A label is made when every non-optional field found its content and at least one field did; each
 * piece of content goes to one field only, and a definition may give several labels in one frame.
 * Each label of the previous frame hands its tracking id on to at most one label of this frame: the
 * first, in frame order, of the same definition whose values agree on every field that both read
 * (an optional field may come and go). A label that takes no id gets a new one.
 */
final class NativeLabelRecognizer {
    /**
     * The labels returned by the previous call, the only pool this frame's labels can inherit
     * tracking ids from; it is replaced on every call, so a label absent for one frame gets a new
     * id when it returns.
     */
    private List<NativeCapturedLabel> previousLabels = new ArrayList<>();
    /**
     * Grows by one for each label that inherits no id and never goes back: a first frame with two
     * labels gives 1 and 2, and a new label in a later frame gets 3.
     */
    private int nextTrackingId = 1;

    List<NativeCapturedLabel> recognize(NativeLabelCaptureSettings settings, NativeFrameData frame) {
        NativeLocationSelection selection = settings.getLocationSelection();
        List<NativeFrameData.Barcode> barcodes = new ArrayList<>();
        for (NativeFrameData.Barcode barcode : frame.getBarcodes()) {
            // Content outside the selection is dropped before any matching, so no field can use
            // it; a null selection keeps everything.
            if (accepts(selection, barcode.getLocation())) barcodes.add(barcode);
        }
        List<NativeFrameData.Text> texts = new ArrayList<>();
        for (NativeFrameData.Text text : frame.getTexts()) {
            if (accepts(selection, text.getLocation())) texts.add(text);
        }

        // Content already bound to a finished label, keyed by object identity rather than equals,
        // so two reads with equal data stay separate pieces; it spans all definitions, so
        // definitions earlier in the settings get first pick.
        Map<Object, Boolean> used = new IdentityHashMap<>();
        // A working copy, so claiming a previous label removes it here and leaves previousLabels
        // alone; each previous id goes to at most one label.
        List<NativeCapturedLabel> unclaimed = new ArrayList<>(previousLabels);
        List<NativeCapturedLabel> labels = new ArrayList<>();
        for (NativeLabelDefinition definition : settings.getLabelDefinitions()) {
            List<NativeLabelField> fields;
            // Repeats the definition until no more labels are found; each success marks at least
            // one piece of content used, so the loop ends.
            while ((fields = matchLabel(definition, barcodes, texts, used)) != null) {
                NativeCapturedLabel previous = null;
                for (NativeCapturedLabel label : unclaimed) {
                    if (agree(label, definition.getName(), fields)) {
                        previous = label;
                        break;
                    }
                }
                unclaimed.remove(previous);
                int id = previous != null ? previous.getTrackingId() : nextTrackingId++;
                labels.add(new NativeCapturedLabel(definition.getName(), fields, id));
            }
        }
        previousLabels = labels;
        return labels;
    }

    /** One label of the definition from unused content, marking its content used; null for none. */
    private static List<NativeLabelField> matchLabel(NativeLabelDefinition definition,
            List<NativeFrameData.Barcode> barcodes, List<NativeFrameData.Text> texts,
            Map<Object, Boolean> used) {
        List<NativeLabelField> fields = new ArrayList<>();
        // Content this attempt holds; it is marked used only if the whole label succeeds, so a
        // failed attempt frees everything it tried.
        List<Object> taken = new ArrayList<>();
        // Fields are filled in definition order, each with the first free match in frame order; an
        // earlier choice is not revisited when a later field finds nothing.
        for (NativeLabelFieldDefinition field : definition.getFieldDefinitions()) {
            NativeLabelField found = null;
            if (field instanceof NativeBarcodeField) {
                for (NativeFrameData.Barcode barcode : barcodes) {
                    if (!used.containsKey(barcode) && !taken.contains(barcode)
                            && hasSymbology((NativeBarcodeField) field, barcode)
                            && matches(field, barcode.getData())) {
                        taken.add(barcode);
                        found = NativeLabelField.barcode(field.getName(), barcode.getSymbology(),
                                barcode.getData(), barcode.getLocation());
                        break;
                    }
                }
            } else {
                for (NativeFrameData.Text text : texts) {
                    if (!used.containsKey(text) && !taken.contains(text)
                            && matches(field, text.getValue())) {
                        taken.add(text);
                        found = NativeLabelField.text(field.getName(), text.getValue(), text.getLocation());
                        break;
                    }
                }
            }
            // A missing optional field is left out of the label; a missing required one ends the
            // attempt with nothing marked used.
            if (found != null) {
                fields.add(found);
            } else if (!field.isOptional()) {
                return null;
            }
        }
        // With only optional fields and none found there is no label, which also ends the caller's
        // loop.
        if (fields.isEmpty()) return null;
        for (Object content : taken) used.put(content, Boolean.TRUE);
        return fields;
    }

    private static boolean accepts(NativeLocationSelection selection, Quadrilateral location) {
        return selection == null || selection.accepts(location);
    }

    private static boolean hasSymbology(NativeBarcodeField field, NativeFrameData.Barcode barcode) {
        // Only enabled settings count, so a field whose symbologies are all disabled takes no
        // barcode.
        for (NativeSymbologySettings settings : field.getSymbologies()) {
            if (settings.isEnabled() && settings.getSymbology() == barcode.getSymbology()) return true;
        }
        return false;
    }

    private static boolean matches(NativeLabelFieldDefinition field, String value) {
        // Copied so adding the data-type patterns leaves the field's own list unchanged; a null
        // data-type list adds nothing.
        List<String> patterns = new ArrayList<>(field.getPatterns());
        List<String> dataTypePatterns = field.getDataTypePatterns();
        if (dataTypePatterns != null) patterns.addAll(dataTypePatterns);
        if (patterns.isEmpty()) return true;
        for (String pattern : patterns) {
            // The whole value must fit: with \d+[.,]\d{2}, "12,50" passes but "12,5" and "Total
            // 12,50" fail.
            if (Pattern.compile(pattern).matcher(value).matches()) return true;
        }
        return false;
    }

    /** Whether the previous label is of the named definition and agrees on every field both read. */
    private static boolean agree(NativeCapturedLabel previous, String name, List<NativeLabelField> fields) {
        if (!previous.getName().equals(name)) return false;
        List<NativeLabelField> before = previous.getFields();
        // Fields pair up by name only, and a field read in just one label is not compared: an
        // optional weight that comes or goes still agrees, while "1,2 kg" against "1,3 kg" does
        // not.
        for (NativeLabelField field : fields) {
            for (NativeLabelField old : before) {
                if (old.getName().equals(field.getName()) && !valueOf(old).equals(valueOf(field))) return false;
            }
        }
        return true;
    }

    private static String valueOf(NativeLabelField field) {
        // A non-null symbology marks a barcode field, since only the barcode factory sets one.
        return field.getSymbology() != null ? field.getBarcodeData() : field.getText();
    }
}
