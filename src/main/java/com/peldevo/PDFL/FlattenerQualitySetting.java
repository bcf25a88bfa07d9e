/*
 * Maps each flattening quality level, from MININUM through JPEG_2000_LOSSLESS, to an integer code
 * for the native layer, with swigValue() and swigToEnum converting in each direction.
 */
package com.peldevo.PDFL;

/**
 * The class that enumerates the range of quality settings that are used during the flattening process.
 */
public enum FlattenerQualitySetting {

    /**
     * Minimum quality.
     */
    MININUM(0),
    /**
     * Low quality.
     */
    LOW(1),
    /**
     * Medium quality.
     */
    MEDIUM(2),
    /**
     * High quality.
     */
    HIGH(3),
    /**
     * Maximum quality.
     */
    MAXIMUM(4),
    /**
     * Lossless JPEG 2000.
     */
    JPEG_2000_LOSSLESS(5);

    final int swigValue() {
        return swigValue;
    }

    /**
     * The codes here equal the ordinals 0 to 5, so every valid code is found by the direct index
     * check. A negative code, or one of 6 or more, skips that check, finds no match in the scan,
     * and throws IllegalArgumentException.
     */
    static FlattenerQualitySetting swigToEnum(int swigValue) {
        FlattenerQualitySetting[] swigValues = FlattenerQualitySetting.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (FlattenerQualitySetting swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + FlattenerQualitySetting.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private FlattenerQualitySetting() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private FlattenerQualitySetting(int swigValue) {
        this.swigValue = swigValue;
        // Leaves the counter at the next code, so after JPEG_2000_LOSSLESS(5) it holds 6.
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private FlattenerQualitySetting(FlattenerQualitySetting swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
