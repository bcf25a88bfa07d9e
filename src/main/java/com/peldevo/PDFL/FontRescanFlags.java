/*
 * Names the places to rescan for fonts as bit flags, where FONT_RESCAN_ALL's code 3 is the single
 * flags' codes 1 and 2 combined. FlagsToInt and IntToFlags pack and unpack sets of them for the
 * native layer.
 */
package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Flags used to define locations to scan for fonts.
 */
public enum FontRescanFlags {
    FONT_RESCAN_FILES(1),
    FONT_RESCAN_SYSTEM(2),
    FONT_RESCAN_ALL(3);

    final int swigValue() {
        return swigValue;
    }

    /**
     * swigToEnum(1) finds FONT_RESCAN_SYSTEM, with code 2, at index 1, so it scans and returns
     * FONT_RESCAN_FILES. swigToEnum(3) lies past the three-entry array and is also resolved by the
     * scan.
     */
    static FontRescanFlags swigToEnum(int swigValue) {
        FontRescanFlags[] swigValues = FontRescanFlags.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (FontRescanFlags swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + FontRescanFlags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private FontRescanFlags() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private FontRescanFlags(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private FontRescanFlags(FontRescanFlags swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

    static int FlagsToInt(Iterable<FontRescanFlags> values) {
        int result = 0;
        for (FontRescanFlags value: values)
            result |= value.swigValue;
        return result;
    }

    /**
     * Because FONT_RESCAN_ALL overlaps the others, IntToFlags(3) returns all three constants.
     * FlagsToInt gives 3 both for FONT_RESCAN_ALL alone and for FILES plus SYSTEM.
     */
    static EnumSet<FontRescanFlags> IntToFlags(int value) {
        EnumSet<FontRescanFlags> result = EnumSet.<FontRescanFlags>noneOf(FontRescanFlags.class);
        for (FontRescanFlags e: FontRescanFlags.values())
            if (((e.swigValue == 0) == (value == 0)) && ((e.swigValue & value) == e.swigValue))
                result.add(e);
        return result;
    }
}
