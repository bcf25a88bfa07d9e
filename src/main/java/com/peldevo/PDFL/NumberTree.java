/*
 * Wraps a native number tree tied to a Document, mapping int keys to PDFObject values and exposing
 * the backing PDFDict, all through JNI calls on the stored pointer. An explicit delete disposes
 * the children before freeing, but finalize does not. Equality requires the exact runtime class
 * and a native comparison.
 */
package com.peldevo.PDFL;

public class NumberTree {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected NumberTree(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NumberTree obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Native memory is freed only when the wrapper owns it and the pointer is live. The pointer is
   * cleared in every case, so repeated calls do nothing.
   */
  protected synchronized void delete(Boolean recursion) {
    if(swigCPtr != 0 && swigCMemOwn) {
      if(recursion) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_NumberTree(swigCPtr);
    }
    swigCPtr = 0;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    NumberTree other = (NumberTree) obj;
    return sameTypeEquals(other);
  }

  public NumberTree(Document pdDoc) {
    this(PDFLJNI.new_NumberTree(Document.getCPtr(pdDoc), pdDoc), true);
  }

  public PDFObject get(int key) {
    return PDFLJNI.NumberTree_get(swigCPtr, this, key);
  }

  public void put(int key, PDFObject value) {
    PDFLJNI.NumberTree_put(swigCPtr, this, key, PDFObject.getCPtr(value), value);
  }

  public PDFDict getPDFDict() {
    return PDFLJNI.NumberTree_getPDFDict(swigCPtr, this);
  }

  boolean sameTypeEquals(NumberTree other) {
    return PDFLJNI.NumberTree_sameTypeEquals(swigCPtr, this, getCPtr(other), other);
  }

  public void remove(int key) {
    PDFLJNI.NumberTree_remove(swigCPtr, this, key);
  }

  private void DisposeChildren() {
    PDFLJNI.NumberTree_DisposeChildren(swigCPtr, this);
  }

}
