/*
 * Wraps a native ICC-based color space through a native pointer and forwards each call to PDFLJNI,
 * passing the pointer along with this Java object. At construction the same pointer is upcast and
 * handed to the ColorSpace level. delete tears down this level first and then the parent level.
 * Range values cross the boundary as a DoubleVector, which getRange copies into a Java list and
 * then frees.
 */
package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.List;

public class ICCBasedColorSpace extends ColorSpace {
  /**
   * Native address of this object; it is zero once deleted, and getCPtr also returns zero for a
   * null wrapper.
   */
  private transient long swigCPtr;

  static { Library.loadJNI(); }

  protected ICCBasedColorSpace(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.ICCBasedColorSpace_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICCBasedColorSpace obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs at garbage collection with recursive set to false, so DisposeChildren is skipped on that
   * path.
   */
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Frees the native object only if this wrapper owns it and it is still live. Ownership is
   * cleared before the native delete, so a second call skips the free. The pointer is zeroed even
   * when not owned, and then the parent level runs its own delete with the same flag.
   */
  protected synchronized void delete(Boolean recursive) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (recursive) {
        DisposeChildren();
      }

      swigCMemOwn = false;
      PDFLJNI.delete_ICCBasedColorSpace(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(recursive);
  }

  /**
   * Passing true marks the new native object as owned, so delete will free it.
   */
  public ICCBasedColorSpace(PDFStream relatedStream, int nComponents) {
    this(PDFLJNI.new_ICCBasedColorSpace__SWIG_0(PDFStream.getCPtr(relatedStream), relatedStream, nComponents), true);
  }

  public ICCBasedColorSpace(PDFStream relatedStream) {
    this(PDFLJNI.new_ICCBasedColorSpace__SWIG_1(PDFStream.getCPtr(relatedStream), relatedStream), true);
  }

  public ColorSpace getAlternate() {
    return ColorSpace.DLIntern(PDFLJNI.ICCBasedColorSpace_getAlternate(swigCPtr, this));
  }

  public void setAlternate(ColorSpace cs) {
    PDFLJNI.ICCBasedColorSpace_setAlternate(swigCPtr, this, ColorSpace.getCPtr(cs), cs);
  }

  /**
   * Copies each element into a Java list sized from the native count; an empty range gives an
   * empty list, and the finally block frees the temporary vector even if a copy throws.
   */
  public List<Double> getRange() {
    DoubleVector dl = new DoubleVector(PDFLJNI.ICCBasedColorSpace_getRange(swigCPtr, this), true);
    try {
      List<Double> r = new ArrayList<Double>((int) dl.size());
      for (int i = 0; i < dl.size(); i++)
          r.add(dl.get(i));
      return r;
    } finally {
      dl.delete();
    }
  }

  public void setRange(List<Double> range) {
    DoubleVector dl = new DoubleVector(range);
    PDFLJNI.ICCBasedColorSpace_setRange(swigCPtr, this, DoubleVector.getCPtr(dl), dl);
  }

  public PDFStream getStream() {
    return PDFLJNI.ICCBasedColorSpace_getStream(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.ICCBasedColorSpace_DisposeChildren(swigCPtr, this);
  }

}
