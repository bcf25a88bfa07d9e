package com.peldevo.PDFL;

/**
 * List separation font options.
 */

public enum SeparationFontOptions {
    /**
     * Do not embed fonts in separated PDF files.
     */
    DONT_EMBED_FONTS,
    /**
     * Embed fonts already embedded in the base document to separated PDF files.
     */
    EMIT_ALL_EMBEDDED_FONTS,
    /**
     * Emit all fonts in separated PDF files.
     */
    EMIT_ALL_FONTS;

    final int swigValue()
    {
        return swigValue;
    }

    @SuppressWarnings("unchecked")
    static SeparationFontOptions swigToEnum(int swigValue)
    {
        SeparationFontOptions[] swigValues = SeparationFontOptions.class.getEnumConstants();
        // Constants take 0, 1 and 2 in declaration order, so these values hit the index directly.
        // Other values throw IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (SeparationFontOptions swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + SeparationFontOptions.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SeparationFontOptions()
    {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SeparationFontOptions(int swigValue)
    {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private SeparationFontOptions(SeparationFontOptions swigEnum)
    {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private final int swigValue;

    /**
     * Enum constructors cannot read the enum's own static fields, so the counter lives in a nested
     * class.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
