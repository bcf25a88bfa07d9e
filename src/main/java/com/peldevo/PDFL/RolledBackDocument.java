package com.peldevo.PDFL;

/**
 * This class represents a rolled back document.
 *
 */
public class RolledBackDocument {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected RolledBackDocument(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RolledBackDocument obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  /**
     * Disposal method to fully remove the object from the C++ engine.
    */
  public synchronized void delete() {
    delete(true);
  }

  /**
   * finalize passes false, so DisposeChildren runs only from delete(). The pointer is zeroed even
   * when not owned, so later calls pass 0 to the native side.
   */
  protected synchronized void delete(Boolean deleteAll) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if(deleteAll) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_RolledBackDocument(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Closes the rolled back document.
   *
   */
  public void closeDocument() {
    // This acts only on the native document. The wrapper keeps its pointer until delete().
    PDFLJNI.RolledBackDocument_closeDocument(swigCPtr, this);
  }

  /**
   * Saves the rolled back document.
   *
   * @param fileName path and file name for the saved document
   */
  public void save(String fileName) {
    PDFLJNI.RolledBackDocument_save(swigCPtr, this, fileName);
  }

  private void DisposeChildren()
  {
    PDFLJNI.RolledBackDocument_DisposeChildren(swigCPtr, this);
  }

}
