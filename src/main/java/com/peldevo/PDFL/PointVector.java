/*
 * Wraps a native vector of points: size, add, get and set act on it through its pointer, and the
 * Iterable constructor fills a new vector by adding each point in order.
 */
package com.peldevo.PDFL;

class PointVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected PointVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(PointVector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override protected void finalize() {
        delete(false);
    }

    public synchronized void delete() {
        delete(true);
    }

    protected synchronized void delete(Boolean disposeChildren) {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                if (disposeChildren) {
                    this.DisposeChildren();
                }
                this.swigCMemOwn = false;
                PDFLJNI.delete_PointVector(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * this() has to run first to create the empty native vector that add writes into.
     */
    public PointVector(Iterable<Point> input) {
        this();
        for (Point t : input) {
            this.add(t);
        }
    }

    /**
     * Empty, so delete() and finalize release the vector the same way.
     */
    private void DisposeChildren() {
    }

    public PointVector() {
        this(PDFLJNI.new_PointVector(), true);
    }

    public long size() {
        return PDFLJNI.PointVector_size(this.swigCPtr, this);
    }

    public long capacity() {
        return PDFLJNI.PointVector_capacity(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        return PDFLJNI.PointVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        PDFLJNI.PointVector_clear(this.swigCPtr, this);
    }

    public void add(Point x) {
        PDFLJNI.PointVector_add(this.swigCPtr, this, Point.getCPtr(x), x);
    }

    /**
     * The returned Point wraps the native pointer with ownership set, so its own delete or
     * finalize frees that pointer.
     */
    public Point get(int i) {
        return new Point(PDFLJNI.PointVector_get(this.swigCPtr, this, i), true);
    }

    public void set(int i, Point val) {
        PDFLJNI.PointVector_set(this.swigCPtr, this, i, Point.getCPtr(val), val);
    }

}
