package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * Determines the methods for saving a document.
 */
public enum SaveFlags {
    /**
     * Performs an incremental save.
     */
    INCREMENTAL(0),
    /**
     * Performs a full save.
     */
    FULL(1),
    /**
     * A copy of the document is saved.
     */
    COPY(2),
    /**
     * Writes the PDF document in linearized PDF format.
     */
    LINEARIZED(4),
    /**
     * Performs garbage collection while saving.
     */
    COLLECT_GARBAGE(32),
    /**
     * Keeps the original modification date when saving.
     */
    KEEP_MOD_DATE(128),
    /**
     * Closes the file that the document was opened from after saving the document to the same path.
     */
    CLOSE_AFTER_SAVE(1 << 14),
    /**
     * Keeps XMP Metadata read-only and does not pad when saving.
     */
    XMPPACKET_READ_ONLY_NO_PADDING(1 << 15),
    /**
     * Writes all streams uncompressed.
     */
    UNCOMPRESSED(1 << 16),
    /**
     * Compresses all uncompressed streams.
     */
    COMPRESSED(1 << 17),
    /**
     * Compresses the structure of the document only.
     */
    COMPRESS_STRUCTURE_ONLY(1 << 18),
    /**
     * Removes any ASCII filters from objects.
     */
    REMOVE_ASCIIFILTERS(1 << 19),
    /**
     * Adds a Flate compression filter to objects that do not already have it.
     */
    ADD_FLATE(1 << 20),
    /**
     * Replaces LZW compression with Flate compression.
     */
    REPLACE_LZW(1 << 21),
    /**
     * Optimizes XObjects.
     */
    OPTIMIZE_XOBJECTS(1 << 22),
    /**
     * Optimizes the content stream data of all pages.
     */
    OPTIMIZE_CONTENT_STREAMS(1 << 23),
    /**
     * Compacts fonts.
     */
    OPTIMIZE_FONTS(1 << 24),
    /**
     * Optimizes marked JBIG2 globals dictionaries.
     */
    OPTIMIZE_MARKED_JBIG_2DICTIONARIES(1 << 25),
    /**
     * Ensures the entire file is 7-bit ASCII.
     */
    ENSURE_7BIT_ASCII(1 << 26),
    /**
     * Saves a file without user interaction.
     */
    AUTO_SAVE(1 << 27),
    /**
     * Does not create ToUnicode Map and Widths.
     */
    DO_NOT_CREATE_TO_UNICODE_WIDTHS(1 << 9),
    /**
     * Saves original metadata.
     */
    SAVE_ORIGINAL_METADATA(1 << 30),
    /**
     * Save linearized, do not perform embedded font optimization.
     */
    SAVE_LINEARIZED_NO_OPTIMIZE_FONTS(1 << 31);

    final int swigValue()
    {
        return swigValue;
    }

    @SuppressWarnings("unchecked")
    static SaveFlags swigToEnum(int swigValue)
    {
        SaveFlags[] swigValues = SaveFlags.class.getEnumConstants();
        // Index and value agree only for INCREMENTAL, FULL and COPY. Other values fall through to
        // the scan, which returns the first match, so 1 << 9 gives
        // DO_NOT_CREATE_TO_UNICODE_WIDTHS. Unknown values throw.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (SaveFlags swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + SaveFlags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SaveFlags()
    {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SaveFlags(int swigValue)
    {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private SaveFlags(SaveFlags swigEnum)
    {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because enum constructors may not read the enum's own
     * static fields. Every constant here passes an explicit value.
     */
    @SuppressWarnings("unused")
    private static class SwigNext {
        private static int next = 0;
    }

    /**
     * The values are ORed together, so FULL and LINEARIZED give 1 | 4 = 5. An empty set gives 0,
     * which reads back as INCREMENTAL.
     */
    static int FlagsToInt(Iterable<SaveFlags> flags) {
        int n = 0;

        for (SaveFlags f : flags)
            n |= f.swigValue;

        return n;
    }

    /**
     * IntToFlags(5) yields FULL and LINEARIZED. INCREMENTAL is included only for 0, never
     * alongside other bits.
     */
    static EnumSet<SaveFlags> IntToFlags(int n) {
        EnumSet<SaveFlags> e = EnumSet.noneOf(SaveFlags.class);

        // A zero-valued flag only matches an empty set of bits
        for (SaveFlags f : SaveFlags.values())
            if ((f.swigValue == 0) == (n == 0) && (f.swigValue & n) == f.swigValue)
                e.add(f);

        return e;
    }
};
