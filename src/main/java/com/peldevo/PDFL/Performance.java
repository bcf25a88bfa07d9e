/*
 * Names four speed-versus-accuracy levels and maps native ints back to them through swigToEnum.
 */
package com.peldevo.PDFL;

/**
 * An enumeration to pass a general degree of performance.
 */
public enum Performance {

    /**
     * The default performance
     */
    DEFAULT, /**
     * * Prioritize speed over accuracy
     */
    FASTER, /** Prioritize accuracy over speed */
    MORE_ACCURACY, /** Prioritize accuracy over speed */
    BEST_ACCURACY;

    static Performance swigToEnum(final int swigValue) {
        final Performance[] swigValues = Performance.class.getEnumConstants();
        // Every constant uses the no-argument constructor, so values run 0 to 3 in declaration
        // order and this index lookup succeeds for each of them, for example 2 giving
        // MORE_ACCURACY; any other int falls through the scan and throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (final Performance swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + Performance.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Performance() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Performance(final int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private Performance(final Performance swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    final int swigValue() {
        return this.swigValue;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
        private static int next = 0;
    }

}
