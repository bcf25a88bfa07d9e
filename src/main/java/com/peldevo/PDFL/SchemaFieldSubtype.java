/*
 * Lists eight XMP schema field subtypes and gives each an integer code for the native side. The
 * constants take codes 0 through 7 in declaration order from the counter in SwigNext.
 */
package com.peldevo.PDFL;

/**
 * Lists the subtypes available for XMP Metadata Schema fields.
 * 
 */
public enum SchemaFieldSubtype {
    /**
     * A TEXT subtype.
     */
    TEXT,
    /**
     * A DATE subtype.
     */
    DATE,
    /**
     * A NUMBER subtype.
     */
    NUMBER,
    /**
     * A FIELD_DATA subtype.
     */
    FIELD_DATA,
    /**
     * A DESCRIPTION subtype.
     */
    DESCRIPTION,
    /**
     * A MODIFICATION_DATE subtype.
     */
    MODIFICATION_DATE,
    /**
     * A CREATION_DATE subtype.
     */
    CREATION_DATE,
    /**
     * A FIELD_DATA_SIZE subtype.
     */
    FIELD_DATA_SIZE;

    final int swigValue()
    {
        return swigValue;
    }

    @SuppressWarnings("unchecked")
    static SchemaFieldSubtype swigToEnum(int swigValue)
    {
        SchemaFieldSubtype[] swigValues = SchemaFieldSubtype.class.getEnumConstants();
        // A code equal to a position is found directly: swigToEnum(5) checks index 5,
        // MODIFICATION_DATE, whose code is 5, and returns it. A negative code, or one of 8 or
        // more, fails the range check and goes to the scan.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (SchemaFieldSubtype swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + SchemaFieldSubtype.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SchemaFieldSubtype()
    {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SchemaFieldSubtype(int swigValue)
    {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private SchemaFieldSubtype(SchemaFieldSubtype swigEnum)
    {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because enum constructors may not read the enum's own
     * non-constant static fields. The holder is initialized on first use, before the first
     * constant is built.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}
