/*
 * Maps the path paint operators to bit values 1, 2 and 4, with 0 for none, and converts between a
 * set of these constants and the native int mask. FlagsToInt ORs the members of a set into one
 * int, IntToFlags splits an int back into a set, and swigToEnum finds the single constant whose
 * value equals an int.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * An enumeration of path painting operators that specify whether to stroke,
 * fill, or both.
 */
public enum PathPaintOpFlags {

    /** Neither stroke nor fill */
    NEITHER(0), /*
    
     * Paint the path outline with the stroke color
     */
    STROKE(1), /** Paint interior area of path with nonzero winding rule */
    FILL(2), /** Paint interior area of path with even-odd rule */
    EO_FILL(4);

    static PathPaintOpFlags swigToEnum(final int swigValue) {
        final PathPaintOpFlags[] swigValues = PathPaintOpFlags.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (final PathPaintOpFlags swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + PathPaintOpFlags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PathPaintOpFlags() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PathPaintOpFlags(final int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PathPaintOpFlags(final PathPaintOpFlags swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    final int swigValue() {
        return this.swigValue;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

    /**
     * ORs each flag's value into one mask, so an empty set gives 0 and {STROKE, FILL} gives 1|2 =
     * 3.
     */
    static int FlagsToInt(final Iterable<PathPaintOpFlags> flags) {
        int v = 0;
        for (final PathPaintOpFlags flag : flags) {
            v |= flag.swigValue;
        }
        return v;
    }

    static EnumSet<PathPaintOpFlags> IntToFlags(final int v) {
        final EnumSet<PathPaintOpFlags> flags = EnumSet.noneOf(PathPaintOpFlags.class);

        for (final PathPaintOpFlags flag : PathPaintOpFlags.values()) {
            // The zero-valued NEITHER is chosen only when v is 0, and nonzero flags only when v is
            // not 0, so IntToFlags(0) is {NEITHER} and IntToFlags(6) is {FILL, EO_FILL}; bits
            // outside 1, 2 and 4 are dropped.
            if ((flag.swigValue == 0) != (v == 0)) {
                continue;
            }
            if ((flag.swigValue & v) == flag.swigValue) {
                flags.add(flag);
            }
        }
        return flags;
    }

}
