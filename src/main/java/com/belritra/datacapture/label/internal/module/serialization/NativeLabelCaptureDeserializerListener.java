/*
 * Declares the callbacks a native label deserializer makes around each object it builds from JSON:
 * the mode, its settings, the basic overlay and the advanced overlay. Each kind has a pair of
 * methods with the same three arguments: the deserializer, the object being filled and the JSON
 * value it is read from. An implementation can therefore inspect or adjust the object on either
 * side of the read. All eight methods are abstract, so a subclass must supply every one, even as
 * an empty body.
 */
package com.belritra.datacapture.label.internal.module.serialization;

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCapture;
import com.belritra.datacapture.label.internal.module.capture.NativeLabelCaptureSettings;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureAdvancedOverlay;
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeLabelCaptureBasicOverlay;

/**
 * Told when the native label deserializer starts and finishes each object, with the JSON it reads.
 */
public abstract class NativeLabelCaptureDeserializerListener {
    public abstract void onModeDeserializationStarted(
            NativeLabelCaptureDeserializer deserializer, NativeLabelCapture mode, NativeJsonValue json);

    public abstract void onModeDeserializationFinished(
            NativeLabelCaptureDeserializer deserializer, NativeLabelCapture mode, NativeJsonValue json);

    /**
     * Settings get their own pair, separate from the mode's, so a listener tells the two reads
     * apart by which method is called rather than by checking types.
     */
    public abstract void onSettingsDeserializationStarted(NativeLabelCaptureDeserializer deserializer,
            NativeLabelCaptureSettings settings, NativeJsonValue json);

    public abstract void onSettingsDeserializationFinished(NativeLabelCaptureDeserializer deserializer,
            NativeLabelCaptureSettings settings, NativeJsonValue json);

    public abstract void onBasicOverlayDeserializationStarted(NativeLabelCaptureDeserializer deserializer,
            NativeLabelCaptureBasicOverlay overlay, NativeJsonValue json);

    public abstract void onBasicOverlayDeserializationFinished(NativeLabelCaptureDeserializer deserializer,
            NativeLabelCaptureBasicOverlay overlay, NativeJsonValue json);

    public abstract void onAdvancedOverlayDeserializationStarted(NativeLabelCaptureDeserializer deserializer,
            NativeLabelCaptureAdvancedOverlay overlay, NativeJsonValue json);

    public abstract void onAdvancedOverlayDeserializationFinished(NativeLabelCaptureDeserializer deserializer,
            NativeLabelCaptureAdvancedOverlay overlay, NativeJsonValue json);
}
