/*
 * Wraps a native file specification by address and ownership flag. The public constructor builds
 * an owned one from a file name, and delete() or finalization frees it once.
 */
package com.peldevo.PDFL;

/**
 * A file specification, naming a file outside or inside the document.
 */
public class FileSpecification {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected FileSpecification(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FileSpecification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Ownership is cleared before the native delete, so a repeat call frees nothing.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_FileSpecification(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A file specification for a file name.
   *
   * @param fileName The name of the file
   */
  public FileSpecification(String fileName) {
    // The name goes to the native constructor as given. The resulting address is owned, so this
    // wrapper's delete() frees it.
    this(PDFLJNI.new_FileSpecification(fileName), true);
  }

  private void DisposeChildren() {
    PDFLJNI.FileSpecification_DisposeChildren(swigCPtr, this);
  }
}
