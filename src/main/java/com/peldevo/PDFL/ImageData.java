/*
 * Wraps one native block of image data. Its only query, getRawData, returns the bytes as a Java
 * array, and delete frees the native block when this wrapper owns it.
 */
package com.peldevo.PDFL;

public class ImageData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

	static { Library.loadJNI(); }
	
  protected ImageData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * The pointer is zeroed in every case, so any later call passes zero to the native side.
   */
  protected synchronized void delete(Boolean recursive) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (recursive) {
        DisposeChildren();
      }

      swigCMemOwn = false;
      PDFLJNI.delete_ImageData(swigCPtr);
    }
    swigCPtr = 0;
  }

  public byte[] getRawData() {
    return PDFLJNI.ImageData_getRawData(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.ImageData_DisposeChildren(swigCPtr, this);
  }

}
