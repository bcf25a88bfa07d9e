/*
 * Represents font search restrictions as bit flags, each a distinct power of two, so a set of them
 * packs into one int through FlagsToInt for the native calls and unpacks through IntToFlags.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Flags used to define restrictions placed on a search for fonts.
 */
public enum FontCreateFlags {
    EMBEDDED(1),
    SUBSET(2),
    DO_NOT_EMBED(4),
    ENCODE_BY_GID(8),
    DEFER_WIDTHS(16),
    GIDOVERRIDE(32),
    TO_UNICODE(64),
    ALL_WIDTHS(128),
    EMBED_OPEN_TYPE(256);

    final int swigValue() {
        return swigValue;
    }

    /**
     * Codes differ from ordinals, so the index shortcut rarely applies. For example, swigToEnum(1)
     * sees SUBSET, with code 2, at index 1, falls back to the scan and returns EMBEDDED.
     */
    static FontCreateFlags swigToEnum(int swigValue) {
        FontCreateFlags[] swigValues = FontCreateFlags.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (FontCreateFlags swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + FontCreateFlags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private FontCreateFlags() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private FontCreateFlags(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private FontCreateFlags(FontCreateFlags swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

    /**
     * ORs the codes together: {EMBEDDED, SUBSET} gives 1 | 2 = 3, a repeated flag changes nothing,
     * and an empty set gives 0.
     */
    static int FlagsToInt(Iterable<FontCreateFlags> values) {
        int result = 0;
        for (FontCreateFlags value: values)
            result |= value.swigValue;
        return result;
    }

    /**
     * No constant has code 0, so a value of 0 yields an empty set. A value of 3 yields EMBEDDED
     * and SUBSET, and bits with no matching constant, such as 512, are dropped.
     */
    static EnumSet<FontCreateFlags> IntToFlags(int value) {
        EnumSet<FontCreateFlags> result = EnumSet.<FontCreateFlags>noneOf(FontCreateFlags.class);
        for (FontCreateFlags e: FontCreateFlags.values())
            if (((e.swigValue == 0) == (value == 0)) && ((e.swigValue & value) == e.swigValue))
                result.add(e);
        return result;
    }
}
