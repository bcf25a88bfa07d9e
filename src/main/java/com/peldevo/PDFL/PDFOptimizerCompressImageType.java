/*
 * Maps each image category to the integer code the native library uses for it, converting both
 * ways: swigValue() going out and swigToEnum() coming back. Constants without an explicit value
 * take the next number from a shared counter.
 */
package com.peldevo.PDFL;

public enum PDFOptimizerCompressImageType {
    /** Color image. */
    PDFOPTIMIZER_COLOR(1),
    /** Grayscale Image. */
    PDFOPTIMIZER_GRAY, PDFOPTIMIZER_MONOCHROME;

    private final int swigValue;

    final int swigValue() {
        return swigValue;
    }

    /**
     * Numbering starts at 1 (COLOR 1, GRAY 2, MONOCHROME 3), so the index shortcut never matches.
     * For code 2, slot 2 holds MONOCHROME (3), and the scan then finds GRAY. Unknown codes such as
     * 0 throw.
     */
    static PDFOptimizerCompressImageType swigToEnum(int swigValue) {
        PDFOptimizerCompressImageType[] swigValues = PDFOptimizerCompressImageType.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PDFOptimizerCompressImageType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException(
                        "No enum " + PDFOptimizerCompressImageType.class + " with value " + swigValue);
    }

    PDFOptimizerCompressImageType() {
        this.swigValue = SwigNext.next++;
    }

    PDFOptimizerCompressImageType(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    PDFOptimizerCompressImageType(PDFOptimizerCompressImageType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    // Counter for constants declared without an explicit value.
    private static class SwigNext {
        private static int next = 0;
    }
}
