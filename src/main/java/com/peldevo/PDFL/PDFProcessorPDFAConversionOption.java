/*
 * Lists PDF/A conversion targets with their native codes. No constant gives an explicit value, so
 * the counter starts them at 0. That yields twelve codes, 0 through 11, each equal to its ordinal,
 * pairing an RGB variant (even code) with a CMYK variant (odd code) for each conformance level.
 */
package com.peldevo.PDFL;

/** Specify the output PDF/A conversion option. */
public enum PDFProcessorPDFAConversionOption {
    /** PDF/A-1a */
    KPDFPROCESSOR_CONVERT_TO_PDFA_1A_RGB,

    /** PDF/A-1a */
    KPDFPROCESSOR_CONVERT_TO_PDFA_1A_CMYK,

    /** PDF/A-1b */
    KPDFPROCESSOR_CONVERT_TO_PDFA_1B_RGB,

    /** PDF/A-1b */
    KPDFPROCESSOR_CONVERT_TO_PDFA_1B_CMYK,

    /** PDF/A-2b */
    KPDFPROCESSOR_CONVERT_TO_PDFA_2B_RGB,

    /** PDF/A-2b */
    KPDFPROCESSOR_CONVERT_TO_PDFA_2B_CMYK,

    /** PDF/A-2u */
    KPDFPROCESSOR_CONVERT_TO_PDFA_2U_RGB,

    /** PDF/A-2u */
    KPDFPROCESSOR_CONVERT_TO_PDFA_2U_CMYK,

    /** PDF/A-3b */
    KPDFPROCESSOR_CONVERT_TO_PDFA_3B_RGB,

    /** PDF/A-3b */
    KPDFPROCESSOR_CONVERT_TO_PDFA_3B_CMYK,

    /** PDF/A-3u */
    KPDFPROCESSOR_CONVERT_TO_PDFA_3U_RGB,

    /** PDF/A-3u */
    KPDFPROCESSOR_CONVERT_TO_PDFA_3U_CMYK;

    private final int swigValue;

    final int swigValue() {
        return swigValue;
    }

    static PDFProcessorPDFAConversionOption swigToEnum(int swigValue) {
        PDFProcessorPDFAConversionOption[] swigValues = PDFProcessorPDFAConversionOption.class.getEnumConstants();
        // Codes 0 to 11 are found by direct index; for example, 7 reads slot 7, which is 2U_CMYK.
        // Any other code skips to the scan and then throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PDFProcessorPDFAConversionOption swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException(
                        "No enum " + PDFProcessorPDFAConversionOption.class + " with value " + swigValue);
    }

    PDFProcessorPDFAConversionOption() {
        // Post-increment hands out the current counter value and then bumps it, which is why the
        // first constant gets 0.
        this.swigValue = SwigNext.next++;
    }

    PDFProcessorPDFAConversionOption(int swigValue) {
        this.swigValue = swigValue;
        // Moving the counter past an explicit value keeps later unnumbered constants from reusing
        // it.
        SwigNext.next = swigValue + 1;
    }

    PDFProcessorPDFAConversionOption(PDFProcessorPDFAConversionOption swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    // Counter for constants declared without an explicit value.
    private static class SwigNext {
        private static int next = 0;
    }
}
