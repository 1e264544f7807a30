/*
 * Holds only a type string. create accepts any string; only the deserializer checks it against
 * TYPE_RECTANGULAR and TYPE_NONE and throws IllegalArgumentException for any other.
 */
package com.belritra.datacapture.core.internal.sdk.ui.viewfinder;

/**
 * The native viewfinder; its type says which one it is.
 */
public final class NativeViewfinder {
    public static final String TYPE_RECTANGULAR = "rectangular";
    public static final String TYPE_NONE = "none";

    private final String type;

    private NativeViewfinder(String type) {
        this.type = type;
    }

    public static NativeViewfinder create(String type) {
        return new NativeViewfinder(type);
    }

    public String getType() {
        return type;
    }
}
