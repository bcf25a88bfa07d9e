package com.peldevo.PDFL;

/**
 * The enum defining the object compression settings for the document.
 */
public enum PDFOptimizerObjectCompressionType {
    /**
     * All objects are stored in a compressed format.
     */
    PDFOPTIMIZER_OBJECT_COMPRESSION_ALL(0),

    /**
     * All objects are stored uncompressed.
     */
    PDFOPTIMIZER_OBJECT_COMPRESSION_NONE,

    /**
     * Only structure objects are stored in a compressed format.
     */
    PDFOPTIMIZER_OBJECT_COMPRESSION_STRUCTURE,

    /**
     * The objects in the document remain untouched.
     */
    PDFOPTIMIZER_OBJECT_COMPRESSION_LEAVE_UNCHANGED;

    /**
     * Values are 0 to 3 in declaration order: ALL 0, NONE 1, STRUCTURE 2, LEAVE_UNCHANGED 3. Only
     * the first constant sets its value explicitly.
     */
    private final int swigValue;

    final int swigValue() {
        return swigValue;
    }

    static PDFOptimizerObjectCompressionType swigToEnum(int swigValue) {
        PDFOptimizerObjectCompressionType[] swigValues = PDFOptimizerObjectCompressionType.class.getEnumConstants();
        // The values match the positions, so the indexed lookup hits for 0 to 3. Any other value,
        // including a negative one, ends in the exception.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (PDFOptimizerObjectCompressionType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException(
                        "No enum " + PDFOptimizerObjectCompressionType.class + " with value " + swigValue);
    }

    PDFOptimizerObjectCompressionType() {
        this.swigValue = SwigNext.next++;
    }

    PDFOptimizerObjectCompressionType(int swigValue) {
        this.swigValue = swigValue;
        // A constant with an explicit value also resets the counter that numbers the constants
        // after it.
        SwigNext.next = swigValue + 1;
    }

    PDFOptimizerObjectCompressionType(PDFOptimizerObjectCompressionType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    // Counter for constants declared without an explicit value.
    private static class SwigNext {
        private static int next = 0;
    }
}
