// Stand-in for the BlinkID SDK, which cannot be had here: only the member our code calls.
package com.microblink.blinkid;

/**
 * The SDK's entry class. Reading its static field loads the class, which is how our code tells
 * whether the BlinkID SDK is present.
 */
public final class MicroblinkSDK {
    public static final Object c = new Object();

    private MicroblinkSDK() {}
}
