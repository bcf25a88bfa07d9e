/*
 * Names the three PDF/X output standards with the native codes 0, 1 and 2. These are taken from
 * the counter in declaration order, so each code equals its ordinal.
 */
package com.peldevo.PDFL;

/** Specify the output PDF/X conversion option. */
public enum PDFProcessorPDFXConversionOption {
    /** PDF/X-1a:2001 */
    KPDFPROCESSOR_CONVERT_TO_PDFX_1A_2001,

    /** PDF/X-3:2003 */
    KPDFPROCESSOR_CONVERT_TO_PDFX_32003,

    /** PDF/X-4:2008 */
    KPDFPROCESSOR_CONVERT_TO_PDFX_42008;

    private final int swigValue;

    final int swigValue() {
        return swigValue;
    }

    static PDFProcessorPDFXConversionOption swigToEnum(int swigValue) {
        PDFProcessorPDFXConversionOption[] swigValues = PDFProcessorPDFXConversionOption.class.getEnumConstants();
        // The bounds check comes first, so a code such as 3 or -1 cannot index past the array.
        // Such codes fail the scan as well and throw.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PDFProcessorPDFXConversionOption swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        // The message includes the rejected code.
        throw new IllegalArgumentException(
                        "No enum " + PDFProcessorPDFXConversionOption.class + " with value " + swigValue);
    }

    PDFProcessorPDFXConversionOption() {
        this.swigValue = SwigNext.next++;
    }

    PDFProcessorPDFXConversionOption(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    PDFProcessorPDFXConversionOption(PDFProcessorPDFXConversionOption swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    // Counter for constants declared without an explicit value.
    private static class SwigNext {
        /**
         * Starts at 0 and is bumped once per constant as the enum is initialized.
         */
        private static int next = 0;
    }
}
