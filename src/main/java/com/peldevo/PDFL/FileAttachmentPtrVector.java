/*
 * Passes lists of attachments to and from the runtime. The Iterable constructor allocates an owned
 * empty native vector and appends each attachment's address through add(). get() wraps the address
 * at an index in a new FileAttachment.
 */
package com.peldevo.PDFL;

/**
 * Native vector of file attachments.
 */
class FileAttachmentPtrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FileAttachmentPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FileAttachmentPtrVector obj) {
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
   * The address is zeroed on every call, owned or not.
   */
  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_FileAttachmentPtrVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Adds the elements one by one in iteration order. A null input throws NullPointerException.
   */
  public FileAttachmentPtrVector(Iterable<FileAttachment> input) {
    this(PDFLJNI.new_FileAttachmentPtrVector(), true);
    for (FileAttachment element : input) {
      add(element);
    }
  }

  public void add(FileAttachment x) {
    // A null attachment adds address 0. Passing x along keeps it reachable during the native call.
    PDFLJNI.FileAttachmentPtrVector_add(swigCPtr, this, FileAttachment.getCPtr(x), x);
  }

  public long size() {
    return PDFLJNI.FileAttachmentPtrVector_size(swigCPtr, this);
  }

  public FileAttachment get(int i) {
    // Each call makes a fresh wrapper, so two calls with the same index give distinct Java
    // objects.
    return new FileAttachment(PDFLJNI.FileAttachmentPtrVector_get(swigCPtr, this, i), true);
  }

  private void DisposeChildren() {
  }
}
