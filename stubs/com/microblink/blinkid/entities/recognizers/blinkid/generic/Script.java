// Stand-in for the BlinkID SDK, which cannot be had here: the script a value is asked in.
package com.microblink.blinkid.entities.recognizers.blinkid.generic;

/**
 * The SDK's alphabets also include Arabic, Cyrillic and Greek.
 */
public enum Script { Latin }
