/*
 * Numbers the optimizer's on/off switches for the native library, starting at 1 and counting up in
 * declaration order, with a lookup back from a native code.
 */
package com.peldevo.PDFL;

public enum PDFOptimizerOption {
    /** Should we downsample color images? */
    PDFOPTIMIZER_DOWNSAMPLE_COLOR(1),
    PDFOPTIMIZER_RECOMPRESS_COLOR, PDFOPTIMIZER_DOWNSAMPLE_GRAY,
    PDFOPTIMIZER_RECOMPRESS_GRAY, PDFOPTIMIZER_DOWNSAMPLE_BW, PDFOPTIMIZER_RECOMPRESS_BW,
    PDFOPTIMIZER_DOWNSAMPLE_RECOMPRESS_ONLY_IF_SMALLER, PDFOPTIMIZER_DISCARD_ALTERNATE_IMAGES,
    PDFOPTIMIZER_SUBSET_ALL_EMBEDDED_FONTS, PDFOPTIMIZER_REMOVE_ALL_EMBEDDED_FONTS, PDFOPTIMIZER_REMOVE_ALL_BASE_14_FONTS,
    PDFOPTIMIZER_MERGE_DUPLICATE_FONTS, PDFOPTIMIZER_DISCARD_BOOKMARKS, PDFOPTIMIZER_DISCARD_ACROFORMS,
    PDFOPTIMIZER_DISCARD_OUTPUT_INTENT, PDFOPTIMIZER_DISCARD_THUMBNAILS, PDFOPTIMIZER_DISCARD_PAGE_LABELS,
    PDFOPTIMIZER_DISCARD_NAME_TREES, PDFOPTIMIZER_DISCARD_STRUCTURE_TREES, PDFOPTIMIZER_DISCARD_FILE_ATTACHMENTS,
    PDFOPTIMIZER_DISCARD_XMPPADDING, PDFOPTIMIZER_DISCARD_UNUSED_FORMS, PDFOPTIMIZER_DISCARD_PIECE_DATA,
    PDFOPTIMIZER_COMPRESS_STREAMS, PDFOPTIMIZER_REPLACE_LZW, PDFOPTIMIZER_DISCARD_METADATA,
    PDFOPTIMIZER_DISCARD_DOCUMENT_INFO, PDFOPTIMIZER_OPTIMIZE_CONTENT_STREAMS, PDFOPTIMIZER_LINEARIZE,
    PDFOPTIMIZER_COMPRESS_DOCUMENT_STRUCTURE, PDFOPTIMIZER_DISCARD_DUPLICATE_FORMS, PDFOPTIMIZER_DISCARD_ASCIIFILTERS,
    PDFOPTIMIZER_DISCARD_COMMENTS, PDFOPTIMIZER_DISCARD_ANNOTATIONS, PDFOPTIMIZER_DISCARD_JAVA_SCRIPT_ACTIONS,
    PDFOPTIMIZER_FLATTEN_OPTIONAL_CONTENT, PDFOPTIMIZER_RESUBSET_SUBSET_FONTS,
    PDFOPTIMIZER_DOWN_CONVERT_16_TO_8BPC_IMAGES, PDFOPTIMIZER_DISCARD_UNUSED_IMAGES, PDFOPTIMIZER_DISCARD_UNUSED_FONTS,
    /**
     * This constant gets code 41, one past DISCARD_UNUSED_FONTS at 40. Codes therefore run from 1
     * to 41 across 41 constants.
     */
    PDFOPTIMIZER_LAST_OPTION;

    private final int swigValue;

    final int swigValue() {
        return swigValue;
    }

    /**
     * Every code is one above its ordinal, so the slot check fails for every valid code and each
     * lookup falls to the linear scan. For 41, the index is out of range (length 41), and the scan
     * returns LAST_OPTION.
     */
    static PDFOptimizerOption swigToEnum(int swigValue) {
        PDFOptimizerOption[] swigValues = PDFOptimizerOption.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PDFOptimizerOption swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        // Code 0 and negative codes end here.
        throw new IllegalArgumentException("No enum " + PDFOptimizerOption.class + " with value " + swigValue);
    }

    PDFOptimizerOption() {
        this.swigValue = SwigNext.next++;
    }

    /**
     * Sets the counter to one past the given code, so the next plain constant continues from
     * there: DOWNSAMPLE_COLOR(1) makes RECOMPRESS_COLOR 2.
     */
    PDFOptimizerOption(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    /**
     * Copies another constant's code and continues numbering after it.
     */
    PDFOptimizerOption(PDFOptimizerOption swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    // Counter for constants declared without an explicit value.
    private static class SwigNext {
        private static int next = 0;
    }
}
