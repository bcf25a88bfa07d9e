/*
 * Wraps a native pattern, looked up by name in a page's resources, behind a pointer that delete
 * releases once; toString and getPDFObject read through that pointer.
 */
package com.peldevo.PDFL;

public class Pattern {
    static {
        Library.loadJNI();
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Pattern(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(Pattern obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override protected void finalize() {
        delete(false);
    }

    public synchronized void delete() {
        delete(true);
    }

    /**
     * Frees native memory only when this wrapper owns it, disposing children first on an explicit
     * delete but not from finalize; the pointer is then zeroed so later calls do nothing.
     */
    protected synchronized void delete(Boolean disposeChildren) {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                if (disposeChildren) {
                    this.DisposeChildren();
                }
                this.swigCMemOwn = false;
                PDFLJNI.delete_Pattern(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * The pattern of a name in a page's resources.
     *
     * @param page The page
     * @param name The pattern's name in the page's resources
     */
    public Pattern(Page page, String name) {
        // The new wrapper owns the native pattern it creates.
        this(PDFLJNI.new_Pattern(Page.getCPtr(page), page, name), true);
    }

    public String toString() {
        return PDFLJNI.Pattern_toString(this.swigCPtr, this);
    }

    public PDFObject getPDFObject() {
        return PDFLJNI.Pattern_getPDFObject(this.swigCPtr, this);
    }

    private void DisposeChildren() {
        PDFLJNI.Pattern_DisposeChildren(this.swigCPtr, this);
    }

}
