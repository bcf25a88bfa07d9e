/*
 * Wraps a native DeviceN color space built from a list of colorant names, an alternate color space
 * and a function. Java lists cross to native code through temporary StringVector objects, which
 * are deleted in a finally block so no native vector outlives the call. The alternate space and
 * the function come back through the DLIntern factories. Only an owning instance frees native
 * memory, and only the public delete disposes children.
 */
package com.peldevo.PDFL;

public class DeviceNColorSpace extends ColorSpace {
  private transient long swigCPtr;

  protected DeviceNColorSpace(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.DeviceNColorSpace_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DeviceNColorSpace obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  @Override
  public synchronized void delete() {
    delete(true);
  }

  @Override
  protected synchronized void delete(final Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      swigCMemOwn = false;
      PDFLJNI.delete_DeviceNColorSpace(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(deleteChildren);
  }

  /**
   * This is a static helper because a constructor's this(...) call must come first, which leaves
   * no room for the try/finally that frees the temporary vector even when native construction
   * throws.
   */
  private static long SwigConstructDeviceNColorSpace(java.util.List<String> names, ColorSpace original_alt, Function fn) {
    StringVector ssv = new StringVector(names);
    try {
      return PDFLJNI.new_DeviceNColorSpace(StringVector.getCPtr(ssv),ssv, ColorSpace.getCPtr(original_alt),original_alt, Function.getCPtr(fn),fn);
    } finally {
      ssv.delete();
    }
  }

  public DeviceNColorSpace(java.util.List<String> names, ColorSpace original_alt, Function fn) {
    this(SwigConstructDeviceNColorSpace(names, original_alt, fn), true);
  }

  public java.util.List<String> getNames() {
    // The vector is marked as owning, so the delete below frees the native copy. The caller gets
    // an independent ArrayList, which is empty when there are no names.
    StringVector jvec = new StringVector(PDFLJNI.DeviceNColorSpace_getNames(swigCPtr, this), true);
    try {
      java.util.List<String> jlist = new java.util.ArrayList<String>((int) jvec.size());
      for (int counter = 0; counter < jvec.size(); counter++)
        jlist.add(jvec.get(counter));
      return jlist;
    }
    finally {
      jvec.delete();
    }
  }

  public ColorSpace getAlternate() {
    return ColorSpace.DLIntern(PDFLJNI.DeviceNColorSpace_getAlternate(swigCPtr, this));
  }

  public Function getFunction() {
    return Function.DLIntern(PDFLJNI.DeviceNColorSpace_getFunction(swigCPtr, this));
  }

  public PDFDict getAttributes() {
    return PDFLJNI.DeviceNColorSpace_getAttributes(swigCPtr, this);
  }

  static {
    Library.loadJNI();
  }

  private void DisposeChildren() {
    PDFLJNI.DeviceNColorSpace_DisposeChildren(swigCPtr, this);
  }

}
