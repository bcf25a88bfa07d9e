/*
 * Maps each monochrome image compression choice to a fixed integer code for the native layer.
 * swigValue() turns a constant into its code, and swigToEnum turns a code back by trying the array
 * index first and then a full scan.
 */
package com.peldevo.PDFL;

/**
 * The class that enumerates the algorithms used to compress monochrome images.
 */
public enum FlattenerMonoCompression {

    /**
     * CCITT Group 3 compression.
     */
    MONO_CCITTGROUP_3COMPRESSION(0),
    /**
     * CCITT Group 4 compression.
     */
    MONO_CCITTGROUP_4COMPRESSION(1),
    /**
     * Zip compression.
     */
    MONO_ZIPCOMPRESSION(2),
    /**
     * Run-length compression.
     */
    MONO_RUN_LENGTH_COMPRESSION(3);

    final int swigValue() {
        return swigValue;
    }

    /**
     * Example: swigToEnum(2) finds MONO_ZIPCOMPRESSION, with code 2, at swigValues[2] and returns
     * it at once. An unknown code such as 7 fails the index check, matches nothing in the scan,
     * and throws IllegalArgumentException.
     */
    static FlattenerMonoCompression swigToEnum(int swigValue) {
        FlattenerMonoCompression[] swigValues = FlattenerMonoCompression.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (FlattenerMonoCompression swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + FlattenerMonoCompression.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private FlattenerMonoCompression() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private FlattenerMonoCompression(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private FlattenerMonoCompression(FlattenerMonoCompression swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor cannot read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
