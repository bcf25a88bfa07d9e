package com.peldevo.PDFL;

/**
 * Values representing the Path operations actually saved in the PDF document.
 * They differ from the PathOp values in that they don't have void operations,
 * operations that are compound, or have multiple legacy values.
 */
public enum PathOperators {

    /** Move with no drawing (operator m). */
    MOVE, /**
     * * Line draws from the current point to the new point
     */
    LINE, /** Curve draws a Bezier curve */
    /**
     * Constants without an explicit value are numbered by SwigNext in declaration order: MOVE=0,
     * LINE=1, CURVE=2, RECT_PATH=3, CLOSE=4. Reordering them changes the values sent to native
     * code.
     */
    CURVE,
    /** Draw a Rectangle to the path */
    RECT_PATH,
    /** Close will draw a line from the current point to the starting point */
    CLOSE;

    /**
     * Tries the constant at index swigValue first, then scans all constants. Unknown values throw
     * IllegalArgumentException.
     */
    static PathOperators swigToEnum(final int swigValue) {
        final PathOperators[] swigValues = PathOperators.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (final PathOperators swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + PathOperators.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PathOperators() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PathOperators(final int swigValue) {
        this.swigValue = swigValue;
        // An explicit value restarts the counter, so the next unnumbered constant gets swigValue +
        // 1.
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PathOperators(final PathOperators swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    final int swigValue() {
        return this.swigValue;
    }

    private final int swigValue;

    /**
     * Enum constructors may not read the enum's own static fields, so the counter lives in this
     * nested holder.
     */
    private static class SwigNext {
        private static int next = 0;
    }

}
