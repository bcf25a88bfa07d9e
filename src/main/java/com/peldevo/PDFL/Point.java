package com.peldevo.PDFL;

/**
 * This class represent a 2d point (H,V) on the page.
 */
public class Point {
    static {
        Library.loadJNI();
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * With cMemoryOwn false, delete() only zeroes the pointer and leaves the native point alone.
     */
    protected Point(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(Point obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override protected void finalize() {
        delete(false);
    }

    public synchronized void delete() {
        delete(true);
    }

    /**
     * The owner flag is cleared before delete_Point so that delete and the finalizer never free
     * the same point twice.
     */
    protected synchronized void delete(Boolean disposeChildren) {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                if (disposeChildren) {
                    this.DisposeChildren();
                }
                this.swigCMemOwn = false;
                PDFLJNI.delete_Point(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * Equality is decided by native code on the point values, not by wrapper identity.
     */
    @Override public boolean equals(Object arg0) {
        if (this == arg0) {
            return true;
        }

        if (arg0 == null) {
            return false;
        }

        // Exact class comparison, so an instance of a subclass is never equal to a plain Point.
        if (this.getClass() != arg0.getClass()) {
            return false;
        }

        return this.sameTypeEquals((Point) arg0);
    }

    /**
     * Hashed on the point values, as equals compares them; adding 0.0 makes -0.0 hash as 0.0.
     */
    @Override public int hashCode() {
        return java.util.Objects.hash(this.getH() + 0.0, this.getV() + 0.0);
    }

    /**
     * This is the horizontal (H) component of the point.
     *
     * @param value.
     */
    public void setH(double value) {
        PDFLJNI.Point_H_set(this.swigCPtr, this, value);
    }

    /**
     * This is the horizontal (H) component of the point.
     *
     * @return the horizontal (H) component of the point.
     */
    public double getH() {
        return PDFLJNI.Point_H_get(this.swigCPtr, this);
    }

    /**
     * This is the vertical (V) component of the point.
     *
     * @param value.
     */
    public void setV(double value) {
        PDFLJNI.Point_V_set(this.swigCPtr, this, value);
    }

    /**
     * This is the vertical (V) component of the point.
     *
     * @return the vertical (V) component of the point.
     */
    public double getV() {
        return PDFLJNI.Point_V_get(this.swigCPtr, this);
    }

    /**
     * @internal
     *
     *           \brief A point value.
     *
     *           This method represents a point in user coordinates on a page.
     */
    public Point() {
        // Creates a native point owned by this wrapper.
        this(PDFLJNI.new_Point__SWIG_0(), true);
    }

    public Point(double h, double v) {
        this(PDFLJNI.new_Point__SWIG_1(h, v), true);
    }

    public Point transform(Matrix matrix) {
        return PDFLJNI.Point_transform(this.swigCPtr, this, Matrix.getCPtr(matrix), matrix);
    }

    public Point distanceTransform(Matrix matrix) {
        return PDFLJNI.Point_distanceTransform(this.swigCPtr, this, Matrix.getCPtr(matrix), matrix);
    }

    boolean sameTypeEquals(Point arg0) {
        return PDFLJNI.Point_sameTypeEquals(this.swigCPtr, this, Point.getCPtr(arg0), arg0);
    }

    public String toString() {
        return PDFLJNI.Point_toString(this.swigCPtr, this);
    }

    private void DisposeChildren() {
        PDFLJNI.Point_DisposeChildren(this.swigCPtr, this);
    }

}
