package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

/**
 * Defines a callback function used to report on problems encountered during an
 * operation.
 * <p>
 * 
 * To use ReportProc, derive a class, override the Call() method and pass an
 * instance of this class when creating an object that accepts a ReportProc
 * object.
 * 
 */
@Director
public class ReportProc {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    static {
        Library.loadJNI();
    }

    protected ReportProc(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(ReportProc obj) {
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

    /**
     * finalize passes false, so DisposeChildren runs only on an explicit delete(). Ownership is
     * dropped before the native delete, so repeated calls do nothing.
     */
    protected synchronized void delete(Boolean deleteAll)
    {
        if (swigCPtr != 0 && swigCMemOwn) {
            if (deleteAll) {
                DisposeChildren();
            }
            swigCMemOwn = false;
            PDFLJNI.delete_ReportProc(swigCPtr);
        }
        swigCPtr = 0;
    }

    /**
	 * Dissociate from a C++ object to allow Java garbage collection
	 */
    protected void swigDirectorDisconnect()
    {
        // Ownership is cleared first, so delete() only zeroes the pointer and never frees the
        // native object.
        swigCMemOwn = false;
        delete();
    }

    /**
	 * Hand ownership of the underlying memory over to the C++ side
	 */
    public void swigReleaseOwnership()
    {
        swigCMemOwn = false;
        PDFLJNI.ReportProc_change_ownership(this, swigCPtr, false);
    }

    /**
	 * Take ownership of the underlying memory on the Java side
	 */
    public void swigTakeOwnership()
    {
        swigCMemOwn = true;
        PDFLJNI.ReportProc_change_ownership(this, swigCPtr, true);
    }

    /**
     * Override the Call() method with the desired report handler.
     * 
     * @param type Type of report
     * @param message Report message
     * @param context Additional contextual information
     */
    @Callback
    public void Call(ReportType type, String message, String context)
    {
        // A plain ReportProc calls the native handler directly. A subclass calls the explicit base
        // version, so super.Call() from an override does not dispatch back into that override.
        if (getClass() == ReportProc.class)
            PDFLJNI.ReportProc_Call(swigCPtr, this, type.swigValue(), message, context);
        else
            PDFLJNI.ReportProc_CallSwigExplicitReportProc(swigCPtr, this, type.swigValue(), message, context);
    }

    private void DisposeChildren()
    {
        PDFLJNI.ReportProc_DisposeChildren(swigCPtr, this);
    }

    public ReportProc()
    {
        this(PDFLJNI.new_ReportProc(), true);
        // This connects native callbacks to this object and needs swigCPtr, so it must run after
        // this(...) has set the pointer.
        PDFLJNI.ReportProc_director_connect(this, swigCPtr, true, true);
    }

}
