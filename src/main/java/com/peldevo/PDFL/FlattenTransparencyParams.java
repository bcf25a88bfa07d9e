/*
 * Holds transparency flattening settings in a native object, and the public constructor allocates
 * an owned one. Each enum setting crosses to the runtime as its int through swigValue(), and each
 * getter turns the int back with swigToEnum. delete() or finalization frees the object once.
 */
package com.peldevo.PDFL;

/**
 * The settings with which transparency is flattened.
 */
public class FlattenTransparencyParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected FlattenTransparencyParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlattenTransparencyParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_FlattenTransparencyParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FlattenTransparencyParams() {
    this(PDFLJNI.new_FlattenTransparencyParams(), true);
  }

  public FlattenerQualitySetting getQuality() {
    // The native int is mapped back by FlattenerQualitySetting.swigToEnum, so that enum's
    // numbering has to match the runtime's.
    return FlattenerQualitySetting.swigToEnum(PDFLJNI.FlattenTransparencyParams_getQuality(swigCPtr, this));
  }

  public void setQuality(FlattenerQualitySetting quality) {
    // A null quality throws NullPointerException at swigValue() before the native setter runs.
    PDFLJNI.FlattenTransparencyParams_setQuality(swigCPtr, this, quality.swigValue());
  }

  public FlattenerMonoCompression getMonoCompression() {
    return FlattenerMonoCompression.swigToEnum(PDFLJNI.FlattenTransparencyParams_getMonoCompression(swigCPtr, this));
  }

  public void setMonoCompression(FlattenerMonoCompression compression) {
    // Same conversion as for quality: a null compression fails before the native call.
    PDFLJNI.FlattenTransparencyParams_setMonoCompression(swigCPtr, this, compression.swigValue());
  }

  private void DisposeChildren() {
    PDFLJNI.FlattenTransparencyParams_DisposeChildren(swigCPtr, this);
  }
}
