/*
 * Wraps a native list of fonts through a pointer that becomes 0 once released. Font.getFontList
 * builds one with ownership, reads each entry by index into an ArrayList, and deletes it in a
 * finally block.
 */
package com.peldevo.PDFL;

class FontVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FontVector(final long cPtr, final boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(final FontVector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        this.delete(false);
    }

    public synchronized void delete() {
        this.delete(true);
    }

    /**
     * Ownership is cleared before the native delete and the pointer is zeroed afterward, so a
     * second delete() or a later finalize() frees nothing twice. A non-owning wrapper only drops
     * its pointer.
     */
    protected synchronized void delete(Boolean disposeNeeded) {
        if (this.swigCPtr != 0 && this.swigCMemOwn) {
            if (disposeNeeded) {
                this.DisposeChildren();
            }
            this.swigCMemOwn = false;
            PDFLJNI.delete_FontVector(this.swigCPtr);
        }
        this.swigCPtr = 0;
    }

    public FontVector(final Iterable<Font> other) {
        // Allocates an empty owned native list first, then appends each font from the iterable in
        // order.
        this();
        for (Font element : other) {
            this.add(element);
        }
    }

    private void DisposeChildren() {
    }

    public FontVector() {
        this(PDFLJNI.new_FontVector(), true);
    }

    public long size() {
        return PDFLJNI.FontVector_size(this.swigCPtr, this);
    }

    public long capacity() {
        return PDFLJNI.FontVector_capacity(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return PDFLJNI.FontVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        PDFLJNI.FontVector_clear(this.swigCPtr, this);
    }

    public void add(final Font d) {
        PDFLJNI.FontVector_add(this.swigCPtr, this, Font.getCPtr(d), d);
    }

    /**
     * Wraps the returned pointer in a new Font marked as owner, so that Font frees its native
     * object when deleted or finalized.
     */
    public Font get(final int index) {
        return new Font(PDFLJNI.FontVector_get(this.swigCPtr, this, index), true);
    }

    public void set(final int index, final Font val) {
        PDFLJNI.FontVector_set(this.swigCPtr, this, index, Font.getCPtr(val), val);
    }

}
