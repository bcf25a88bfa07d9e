package com.peldevo.PDFL;

import java.util.EnumSet;

/**
 * The values of the permissions vector used in PDFL. These values are ORed
 * together in a <code>uint32</code> vector used by methods such as DocPerSet.
 */

public enum PermissionFlags {

    /** No permissions (only owner can open) */
    NONE(0x00000000), /*
    
     * The document can be opened and viewed.
     */
    OPEN(0x00000001), /**
     * The document's security settings can be changed.
     */
    SECURE(0x00000002), /** Print the document */
    PRINT(0x00000004), /**
     * The top-level document can be modified (kAVDocPermEdit is also required).
     */
    EDIT(0x00000008), /** Copy or extraction of content is allowed */
    COPY(0x00000010), /**
     * The ability to edit or add annotations is allowed, including form fields
     * and digital sigantures.
     */
    EDIT_NOTES(0x00000020), /** Save or modify the document */
    SAVE_AS(0x00000040),
    EXT(0x00000080), /**
     * Allows filling of form fields and signature.
     */
    FILLAND_SIGN(0x00000100), /**
     * 
     * Allows extraction for accessibility purposes, for text-to-speech and
     * similar technologies.
     */
    ACCESSIBLE(0x00000200), /**
     * 
     * Allows document assembly. This permission bit indicates whether the
     * modification of the document via inserting, deleting, and rotating pages
     * and also creating bookmarks or a thumbnail image is allowed.
     */
    DOC_ASSEMBLY(0x00000400), /**
     * 
     * Allows high quality printing. This permission bit indicates whether
     * high-level printing is allowed. If this bit is clear and only
     * <code>kAVDocPermPrint</code> is set, then printing is limited to printing
     * from the printer as determined by the printer job object.
     */
    HIGH_PRINT(0x00000800), /** Reserved. */
    OWNER(0x00008000), /** Reserved in PDF */
    FORM_SUBMIT(0x00010000), /**
     * 
     * The document can be opened as a stand-alone (empty) PDF from which form
     * data can be imported.
     */
    FORM_SPAWN_TEMPL(0x00020000), /** All permissions */
    /**
     * 0xffffffff is -1 as a Java int. The index lookup skips negatives, so swigToEnum(-1) finds
     * ALL by scanning.
     */
    ALL(0xffffffff),

    /** The settable permission bits: PRINT, EDIT, COPY and EDIT_NOTES */
    SETTABLE(0x0000003c),

    /** User permission bits for v2 documents */
    USER(0xfffffffc);

    static PermissionFlags swigToEnum(final int swigValue) {
        final PermissionFlags[] swigValues = PermissionFlags.class.getEnumConstants();
        // The index lookup works only for 0, 1 and 2. For 4, index 4 holds EDIT (8), so the scan
        // finds PRINT.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (final PermissionFlags swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + PermissionFlags.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PermissionFlags() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PermissionFlags(final int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PermissionFlags(final PermissionFlags swigEnum) {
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
     * A set containing ALL always gives -1, whatever else it holds.
     */
    static int FlagsToInt(final Iterable<PermissionFlags> flags) {
        int v = 0;
        for (final PermissionFlags flag : flags) {
            v |= flag.swigValue;
        }
        return v;
    }

    /**
     * Composite constants are reported whenever all their bits are present. For example, v=0x3c
     * gives PRINT, EDIT, COPY, EDIT_NOTES and SETTABLE, and v=-1 gives every constant except NONE.
     */
    static EnumSet<PermissionFlags> IntToFlags(final int v) {
        final EnumSet<PermissionFlags> flags = EnumSet.noneOf(PermissionFlags.class);

        for (final PermissionFlags flag : PermissionFlags.values()) {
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
