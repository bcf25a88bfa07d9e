package com.peldevo.PDFL;

/**
 * Operations on the SBParamRec's PermRequest->operations entry
 */
public enum PermissionRequestOperation {

    /**
     * Starts numbering at 1, so the rest follow in order: CREATE=2, DELETE=3, up to
     * BARCODE_PLAINTEXT=28. Inserting or reordering constants shifts the values passed to native
     * code.
     */
    ALL_OPERATIONS(1), /** Create a new page, bookmark, annotation, or form. */
    CREATE, /** Delete a page, bookmark, annotation, or form. */
    DELETE, /**
     * 
     * Modify an existing page, bookmark, annotation, or form. This includes
     * importing single page PDFs, cropping pages, or applying redactions.
     */
    MODIFY, /**
     * 
     * Get content from a page, bookmark, annotation, or form, which includes
     * copying via the clipboard, and drag and drop outside of Acrobat, copying
     * annotations and form content, or exporting bookmarks.
     */
    COPY, /** Get accessible representations of file objects. */
    ACCESSIBLE, /** Select a page, bookmark, annotation, text, or form. */
    SELECT, /** When a document is opened. */
    OPEN, /** When changing the document's security settings. */
    SECURE, /** When printing to a high resolution printer. */
    PRINT_HIGH, /** When printing to a low resolution printer. */
    PRINT_LOW, /** When importing form data. */
    FILL_IN, /** Rotate a page in a document. */
    ROTATE, /** Crop a page in a document. */
    CROP, /** Generate a document summary. */
    SUMMARIZE, /** Copy or create pages or bookmarks. */
    INSERT, /** Replace pages or bookmarks. */
    REPLACE, /** Reorder pages or templates. */
    REORDER, /** When a document is saved. */
    FULL_SAVE, /** Import data into a field or create a file attachment. */
    IMPORT, /** Export bookmarks or data from a field or file attachment. */
    EXPORT, /** Any operation is allowed. */
    ANY_OPERATION, /** No operation is allowed. */
    UNKNOWN_OPERATION, /**
     * 
     * When submitting form data without a local document (equivalent to
     * AVConfirmedNoPerms).
     */
    SUBMIT_STANDALONE, /**
     * 
     * When creating a standalone copy of an empty doc from the server using
     * submitForm action (equivalent to AVConfirmedNoPerms).
     */
    SPAWN_TEMPLATE, /**
     * 
     * When the doc is opened or modified from within a web browser.
     */
    ONLINE, /**
     * 
     * When the server log handler uses the summary level of detail (equivalent
     * to AVAccessible).
     */
    SUMMARY_VIEW, /** When modifying text annotations. */
    /**
     * A constant appended after this one would get 29 from the counter.
     */
    BARCODE_PLAINTEXT;

    static PermissionRequestOperation swigToEnum(final int swigValue) {
        final PermissionRequestOperation[] swigValues = PermissionRequestOperation.class.getEnumConstants();
        // Index i holds value i+1, so this check never succeeds and every lookup falls through to
        // the scan. For example, value 2 lands on DELETE (3), and the scan finds CREATE. The value
        // 0 throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        }
        for (final PermissionRequestOperation swigEnum : swigValues) {
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }
        throw new IllegalArgumentException("No enum " + PermissionRequestOperation.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PermissionRequestOperation() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PermissionRequestOperation(final int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private PermissionRequestOperation(final PermissionRequestOperation swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue + 1;
    }

    final int swigValue() {
        return this.swigValue;
    }

    /**
     * Value sent to native code, fixed when the constant is created.
     */
    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }

}
