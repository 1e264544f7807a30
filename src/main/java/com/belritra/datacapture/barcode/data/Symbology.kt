/*
 * The barcode symbologies, each of which gets its own settings object.
 */
package com.belritra.datacapture.barcode.data

enum class Symbology {
    EAN13_UPCA,
    UPCE,
    EAN8,
    CODE39,
    CODE93,
    CODE128,
    INTERLEAVED_TWO_OF_FIVE,
    GS1_DATABAR,
    QR,
    DATA_MATRIX,
    PDF417,
    AZTEC
}
