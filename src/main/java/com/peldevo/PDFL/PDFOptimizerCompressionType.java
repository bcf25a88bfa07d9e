/*
 * Lists recompression choices for images, each tied to the native integer code that crosses the
 * JNI boundary through swigValue() and swigToEnum().
 */
package com.peldevo.PDFL;

public enum PDFOptimizerCompressionType {
    /** No recompression. */
    PDFOPTIMIZER_RECOMPRESS_NONE(0),

    /** Keep the same compression. */
    PDFOPTIMIZER_RECOMPRESS_SAME,

    /** Flate compression. */
    PDFOPTIMIZER_RECOMPRESS_FLATE,

    /** JPEG compression. */
    PDFOPTIMIZER_RECOMPRESS_JPEG,

    /** JPEG-2000 compression. */
    PDFOPTIMIZER_RECOMPRESS_JP_2K,

    /** JBIG2 black and white compression. */
    PDFOPTIMIZER_RECOMPRESS_JBIG,

    /** Fax (G4) compression. */
    PDFOPTIMIZER_RECOMPRESS_CCITTG_4,

    /** Fax (G3) compression. */
    PDFOPTIMIZER_RECOMPRESS_CCITTG_3,

    /** Flate and JPEG compression. */
    PDFOPTIMIZER_RECOMPRESS_FLATE_JPEG;

    private final int swigValue;

    final int swigValue() {
        return swigValue;
    }

    /**
     * Numbering starts at 0 and each later constant adds one, so every code from 0 to 8 equals its
     * ordinal and the index shortcut answers directly. For example, 3 reads slot 3, which is JPEG.
     * Only codes outside that range reach the scan, which then throws.
     */
    static PDFOptimizerCompressionType swigToEnum(int swigValue) {
        PDFOptimizerCompressionType[] swigValues = PDFOptimizerCompressionType.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PDFOptimizerCompressionType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException(
                        "No enum " + PDFOptimizerCompressionType.class + " with value " + swigValue);
    }

    PDFOptimizerCompressionType() {
        this.swigValue = SwigNext.next++;
    }

    PDFOptimizerCompressionType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    PDFOptimizerCompressionType(PDFOptimizerCompressionType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    // Counter for constants declared without an explicit value.
    private static class SwigNext {
        /**
         * The counter lives in a nested class because an enum constructor may not read the enum's
         * own non-constant static fields. It is initialized before the first constant is built.
         */
        private static int next = 0;
    }
}
