package com.peldevo.PDFL;

import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

/**
 * This class provides the ability to optimize Pdf documents. Fine tuning of the optimization process can be achieved
 * using the <b>set</b> methods described below.
 */
public class PDFOptimizer {
    /**
     * Handle of the native optimizer. 0 means there is none, either because it was never set or
     * because delete() has run. Every native call below passes it as is.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper must free the native object itself. It is cleared before the native
     * delete, so the object is freed at most once.
     */
    protected transient boolean swigCMemOwn;

    static {
        // The native library has to be loaded before any PDFLJNI method of this class runs.
        Library.loadJNI();
    }

    protected PDFOptimizer(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(PDFOptimizer obj) {
        // A null wrapper maps to handle 0, so callers can pass null through to native calls.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        // The finalizer does a shallow delete. It frees the native object if owned but skips
        // DisposeChildren.
        delete(false);
    }

    public synchronized void delete() {
        delete(true);
    }

    /**
     * Ownership is cleared and the handle zeroed, so a second call, from the finalizer or the
     * user, does nothing. A wrapper that does not own its object only drops the handle.
     */
    protected synchronized void delete(Boolean deep) {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // DisposeChildren still needs swigCPtr, so it must run before the native delete
                // and the zeroing below.
                if (deep)
                    DisposeChildren();
                swigCMemOwn = false;
                PDFLJNI.delete_PDFOptimizer(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Optimizes the supplied PDF document and writes it to the supplied image output stream.
     *
     * @param pdfDoc The PDF document to optimize.
     * @param stream The image output stream to write the optimized PDF document to.
     *
     * @throws IOException if there is an I/O error.
     */
    public void optimize(Document pdfDoc, ImageOutputStream stream) throws IOException {
        // The ImageOutputStream is wrapped in a StreamFile, and null is passed for both callbacks.
        optimize(pdfDoc, new StreamFile(stream), null, null);
    }

    /**
     * Optimizes the supplied PDF document and writes it to the supplied image output stream.
     *
     * @param pdfDoc The PDF document to optimize.
     * @param stream The image output stream to write the optimized PDF document to.
     * @param progressMonitor A ProgressMonitor proc callback.
     * @param cancelProc A CancelProc callback.
     *
     * @throws IOException if there is an I/O error.
     */
    public void optimize(Document pdfDoc, ImageOutputStream stream, ProgressMonitor progressMonitor, CancelProc cancelProc)
                    throws IOException {
        // Same as the two-argument form, but the progress and cancel callbacks are passed on.
        optimize(pdfDoc, new StreamFile(stream), progressMonitor, cancelProc);
    }

    public PDFOptimizer() {
        // The new native object is owned by this wrapper and is freed by delete() or the
        // finalizer.
        this(PDFLJNI.new_PDFOptimizer(), true);
    }

    public boolean getOption(OptimizerOption option) {
        // Each accessor passes this alongside the handle, which keeps the wrapper reachable for
        // the length of the native call. After delete() the handle passed is 0.
        return PDFLJNI.PDFOptimizer_getOption(swigCPtr, this, option.swigValue());
    }

    public void setOption(OptimizerOption option, boolean value) {
        PDFLJNI.PDFOptimizer_setOption(swigCPtr, this, option.swigValue(), value);
    }

    /**
     * Resolution settings are kept separately for each image type.
     */
    public int getMaxResolution(PDFOptimizerCompressImageType optimizerImageType) {
        return PDFLJNI.PDFOptimizer_getMaxResolution(swigCPtr, this, optimizerImageType.swigValue());
    }

    public void setMaxResolution(PDFOptimizerCompressImageType optimizerImageType, int value) {
        PDFLJNI.PDFOptimizer_setMaxResolution(swigCPtr, this, optimizerImageType.swigValue(), value);
    }

    public int getResampleToResolution(PDFOptimizerCompressImageType optimizerImageType) {
        return PDFLJNI.PDFOptimizer_getResampleToResolution(swigCPtr, this, optimizerImageType.swigValue());
    }

    public void setResampleToResolution(PDFOptimizerCompressImageType optimizerImageType, int value) {
        PDFLJNI.PDFOptimizer_setResampleToResolution(swigCPtr, this, optimizerImageType.swigValue(), value);
    }

    public PDFOptimizerCompressionType getRecompressionType(PDFOptimizerCompressImageType optimizerImageType) {
        // swigToEnum throws IllegalArgumentException if the native side returns a value with no
        // matching constant.
        return PDFOptimizerCompressionType.swigToEnum(
                        PDFLJNI.PDFOptimizer_getRecompressionType(swigCPtr, this, optimizerImageType.swigValue()));
    }

    public void setRecompressionType(PDFOptimizerCompressImageType optimizerImageType, PDFOptimizerCompressionType recompressType) {
        PDFLJNI.PDFOptimizer_setRecompressionType(swigCPtr, this, optimizerImageType.swigValue(),
                        recompressType.swigValue());
    }

    public PDFOptimizationCompressQuality getCompressionQuality(PDFOptimizerCompressImageType optimizerImageType) {
        return PDFOptimizationCompressQuality.swigToEnum(
                        PDFLJNI.PDFOptimizer_getCompressionQuality(swigCPtr, this, optimizerImageType.swigValue()));
    }

    public void setCompressionQuality(PDFOptimizerCompressImageType optimizerImageType, PDFOptimizationCompressQuality quality) {
        PDFLJNI.PDFOptimizer_setCompressionQuality(swigCPtr, this, optimizerImageType.swigValue(), quality.swigValue());
    }

    public short getMajorVersion() {
        return PDFLJNI.PDFOptimizer_getMajorVersion(swigCPtr, this);
    }

    public void setMajorVersion(short majorVersion) {
        PDFLJNI.PDFOptimizer_setMajorVersion(swigCPtr, this, majorVersion);
    }

    public short getMinorVersion() {
        return PDFLJNI.PDFOptimizer_getMinorVersion(swigCPtr, this);
    }

    public void setMinorVersion(short minorVersion) {
        PDFLJNI.PDFOptimizer_setMinorVersion(swigCPtr, this, minorVersion);
    }

    public ObjectCompressionType getObjectCompression() {
        return ObjectCompressionType.swigToEnum(PDFLJNI.PDFOptimizer_getObjectCompression(swigCPtr, this));
    }

    public void setObjectCompression(ObjectCompressionType objectCompression) {
        PDFLJNI.PDFOptimizer_setObjectCompression(swigCPtr, this, objectCompression.swigValue());
    }

    /**
     * Optimizes the supplied PDF document and writes it to the supplied filename.
     *
     * @param pdfDoc The PDF document to optimize.
     * @param fileName The filename to write the optimized PDF document to.
     * @param progressMonitor A ProgressMonitor proc callback.
     * @param cancelProc A CancelProc callback.
     *
     */
    public void optimize(Document pdfDoc, String fileName, ProgressMonitor progressMonitor, CancelProc cancelProc) {
        // getCPtr turns a null callback into handle 0.
        PDFLJNI.PDFOptimizer_optimize__SWIG_0(swigCPtr, this, Document.getCPtr(pdfDoc), pdfDoc, fileName,
                        ProgressMonitor.getCPtr(progressMonitor), progressMonitor, CancelProc.getCPtr(cancelProc),
                        cancelProc);
    }

    /**
     * Optimizes the supplied PDF document and writes it to the supplied filename.
     *
     * @param pdfDoc The PDF document to optimize.
     * @param fileName The filename to write the optimized PDF document to.
     */
    public void optimize(Document pdfDoc, String fileName) {
        // The variant without callbacks uses its own native entry point rather than passing null
        // callbacks.
        PDFLJNI.PDFOptimizer_optimize__SWIG_1(swigCPtr, this, Document.getCPtr(pdfDoc), pdfDoc, fileName);
    }

    /**
     * Optimizes the supplied PDF document and writes it to the supplied {@code JavaStreamFile} object.
     *
     * @param pdfDoc The PDF document to optimize.
     * @param stream The {@code JavaStreamFile} object to write the optimized PDF document to.
     * @param progressMonitor A ProgressMonitor proc callback.
     * @param cancelProc A CancelProc callback.
     *
     */
    public void optimize(Document pdfDoc, JavaStreamFile stream, ProgressMonitor progressMonitor, CancelProc cancelProc) {
        PDFLJNI.PDFOptimizer_optimize__SWIG_2(swigCPtr, this, Document.getCPtr(pdfDoc), pdfDoc,
                        JavaStreamFile.getCPtr(stream), stream, ProgressMonitor.getCPtr(progressMonitor),
                        progressMonitor, CancelProc.getCPtr(cancelProc), cancelProc);
    }

    /**
     * Optimizes the supplied PDF document and writes it to the supplied JavaStreamFile object.
     *
     * @param pdfDoc The PDF document to optimize.
     * @param stream The {@code JavaStreamFile} object to write the optimized PDF document to.
     */
    public void optimize(Document pdfDoc, JavaStreamFile stream) {
        PDFLJNI.PDFOptimizer_optimize__SWIG_3(swigCPtr, this, Document.getCPtr(pdfDoc), pdfDoc,
                        JavaStreamFile.getCPtr(stream), stream);
    }

    /**
     * Only delete(true) calls this, while the handle is still nonzero.
     */
    private void DisposeChildren() {
        PDFLJNI.PDFOptimizer_DisposeChildren(swigCPtr, this);
    }
}
