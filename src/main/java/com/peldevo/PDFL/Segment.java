/*
 * Wraps a native segment handle, exposing only its native text form through toString and the
 * cleanup path shared by delete and finalize. Instances are made by the protected constructor from
 * a pointer.
 */
package com.peldevo.PDFL;

/**
 * Represents a segment.
 * 
 */
public class Segment {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    static {
        Library.loadJNI();
    }

    protected Segment(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Segment obj) {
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
        // Only an owning wrapper frees native memory. Clearing swigCMemOwn first and zeroing
        // swigCPtr afterwards makes a second delete, or a later finalize, do nothing.
        if (swigCPtr != 0 && swigCMemOwn) {
            if (deleteAll) {
                DisposeChildren();
            }
            swigCMemOwn = false;
            PDFLJNI.delete_Segment(swigCPtr);
        }
        swigCPtr = 0;
    }

    /**
     * Returns a string describing the {@link Segment} object.
     * 
     */
    @Override
    public String toString()
    {
        return PDFLJNI.Segment_toString(swigCPtr, this);
    }

    private void DisposeChildren()
    {
        PDFLJNI.Segment_DisposeChildren(swigCPtr, this);
    }

}
