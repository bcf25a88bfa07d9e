/*
 * Holds Segment handles in a native vector owned by this wrapper. Every method forwards the stored
 * pointer and this object to a native call, and delete frees the vector once, after which the
 * handle is zero.
 */
package com.peldevo.PDFL;

class SegmentPtrVector {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    protected SegmentPtrVector(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(SegmentPtrVector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize()
    {
        delete(false);
    }

    /**
	 * Disposal method to fully remove the object from the C++ engine.
	 */

    public synchronized void delete()
    {
        delete(true);
    }

    protected synchronized void delete(Boolean deleteAll)
    {
        if (swigCPtr != 0 && swigCMemOwn) {
            if (deleteAll) {
                DisposeChildren();
            }
            swigCMemOwn = false;
            PDFLJNI.delete_SegmentPtrVector(swigCPtr);
        }
        swigCPtr = 0;
    }

    public SegmentPtrVector(Iterable<Segment> items) {
        this();
        for (Segment item : items)
            add(item);
    }

    private void DisposeChildren()
    {
    }

    public SegmentPtrVector() {
        this(PDFLJNI.new_SegmentPtrVector__SWIG_0(), true);
    }

    /**
     * Passes n to the second native constructor, and the wrapper owns the result as with the
     * no-argument form.
     */
    public SegmentPtrVector(long n) {
        this(PDFLJNI.new_SegmentPtrVector__SWIG_1(n), true);
    }

    public long size() {
        return PDFLJNI.SegmentPtrVector_size(swigCPtr, this);
    }

    public long capacity() {
        return PDFLJNI.SegmentPtrVector_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        PDFLJNI.SegmentPtrVector_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return PDFLJNI.SegmentPtrVector_isEmpty(swigCPtr, this);
    }

    public void clear() {
        PDFLJNI.SegmentPtrVector_clear(swigCPtr, this);
    }

    public void add(Segment x) {
        // A null segment is sent as pointer 0 via getCPtr, and the Segment object itself is passed
        // along with its pointer.
        PDFLJNI.SegmentPtrVector_add(swigCPtr, this, Segment.getCPtr(x), x);
    }

    public Segment get(int index) {
        // Unlike the RolledBackDocument vector, the native call returns the Segment object
        // directly rather than a pointer wrapped here. Its index is an int while size() returns a
        // long.
        return PDFLJNI.SegmentPtrVector_get(swigCPtr, this, index);
    }

    public void set(int index, Segment val) {
        PDFLJNI.SegmentPtrVector_set(swigCPtr, this, index, Segment.getCPtr(val), val);
    }

}
