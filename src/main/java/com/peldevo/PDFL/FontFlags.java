package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Flags used to set characteristics of the retrieved font.
 */
public enum FontFlags {
    /**
     * Indicates that all glyphs have the same width
     */
    FIXED_WIDTH(1),
    /**
     * Indicates that all glyphs have dominant vertical stems with serifs
     */
    SERIF(2),
    /**
     * Indicates that font contains glyphs outside the Standard Latin character set
     */
    SYMBOLIC(4),
    /**
     * Indicates that all glyphs resemble handwriting
     */
    SCRIPT(8),
    /**
     * Indicates that font contains only glyphs from the Adobe standard Latin character set.
     */
    STANDARD(32),
    /**
     * Indicates that all glyphs are slanted to the right
     */
    ITALIC(64),
    /**
     * Indicates that font contains only capital letters
     */
    ALL_CAP(65536),
    /**
     * Indicates that font contains small capitals
     */
    SMALL_CAP(131072),
    /**
     * Indicates that font is to be displayed with boldness
     */
    FORCE_BOLD(262144);

    /**
     * Returns the bit sent to native code. The bits are not contiguous: 16 is unused, and nothing
     * lies between 64 and 65536.
     */
    final int swigValue() {
        return swigValue;
    }

    /**
     * Values are single bits, not indexes, so a lookup by index never matches and the scan
     * decides. A combined or unknown value throws IllegalArgumentException.
     */
    static FontFlags swigToEnum(int swigValue) {
        FontFlags[] swigValues = FontFlags.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (FontFlags swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + FontFlags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private FontFlags() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private FontFlags(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private FontFlags(FontFlags swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

    /**
     * ORs the bits together: {SERIF, ITALIC} gives 66, and an empty set gives 0.
     */
    static int FlagsToInt(Iterable<FontFlags> values) {
        int result = 0;
        for (FontFlags value: values)
            result |= value.swigValue;
        return result;
    }

    /**
     * Adds every constant whose bit is set in value. For example 65538 gives {SERIF, ALL_CAP}.
     * Unused bits such as 16 are dropped, and 0 gives an empty set.
     */
    static EnumSet<FontFlags> IntToFlags(int value) {
        EnumSet<FontFlags> result = EnumSet.<FontFlags>noneOf(FontFlags.class);
        for (FontFlags e: FontFlags.values())
            if (((e.swigValue == 0) == (value == 0)) && ((e.swigValue & value) == e.swigValue))
                result.add(e);
        return result;
    }
}
