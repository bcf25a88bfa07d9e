/*
 * Wraps a native real-number PDF object. The constructors create it in the native library and take
 * ownership, getValue and toString read it back, and delete releases it before passing the call on
 * to PDFObject.
 */
package com.peldevo.PDFL;

public class PDFReal extends PDFObject {
    /**
     * Kept apart from the parent's pointer, which receives the upcast value in the constructor.
     */
    private transient long swigCPtr;

    static {
        Library.loadJNI();
    }

    protected PDFReal(long cPtr, boolean cMemoryOwn) {
        super(PDFLJNI.PDFReal_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(PDFReal obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        // Collection passes false, so child disposal runs only on an explicit delete().
        delete(false);
    }

    @Override
    public synchronized void delete() {
        delete(true);
    }

    @Override
    protected synchronized void delete(Boolean deep) {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                if (deep)
                    DisposeChildren();
                swigCMemOwn = false;
                PDFLJNI.delete_PDFReal(swigCPtr);
            }
            swigCPtr = 0;
        }
        // Runs after the native object is released and the ownership flag is cleared, so the
        // parent sees the flag already false.
        super.delete(deep);
    }

    @Override
    public String toString() {
        return PDFLJNI.PDFReal_toString(swigCPtr, this);
    }

    public PDFReal(double fVal, Document doc, boolean indirect) {
        this(PDFLJNI.new_PDFReal__SWIG_0(fVal, Document.getCPtr(doc), doc, indirect), true);
    }

    public PDFReal(double fVal, PDFObject parent, boolean indirect) {
        this(PDFLJNI.new_PDFReal__SWIG_1(fVal, PDFObject.getCPtr(parent), parent, indirect), true);
    }

    public double getValue() {
        return PDFLJNI.PDFReal_getValue(swigCPtr, this);
    }

    private void DisposeChildren() {
        PDFLJNI.PDFReal_DisposeChildren(swigCPtr, this);
    }
}
