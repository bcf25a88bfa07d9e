/*
 * Wraps a native name tree tied to a Document, mapping PDFString keys to PDFObject values through
 * JNI calls on the stored pointer. The public constructor owns the native object. An explicit
 * delete() disposes its children before freeing it, while finalize frees it without touching the
 * children. Equality is decided on the native side.
 */
package com.peldevo.PDFL;

public class NameTree {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected NameTree(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NameTree obj) {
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
   * Zeroing the pointer after freeing makes a second call a no-op. A wrapper that never owned its
   * pointer is only detached.
   */
  protected synchronized void delete(Boolean recursion) {
    if(swigCPtr != 0 && swigCMemOwn) {
      if(recursion) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_NameTree(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Two objects are equal only when their runtime classes match exactly and the native side
   * reports the same tree, so a subclass instance never equals a plain NameTree.
   */
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    NameTree other = (NameTree) obj;
    return sameTypeEquals(other);
  }

  public NameTree(Document pdDoc) {
    this(PDFLJNI.new_NameTree(Document.getCPtr(pdDoc), pdDoc), true);
  }

  public void put(PDFString name, PDFObject value) {
    PDFLJNI.NameTree_put(swigCPtr, this, PDFString.getCPtr(name), name, PDFObject.getCPtr(value), value);
  }

  public PDFObject get(PDFString name) {
    return PDFLJNI.NameTree_get(swigCPtr, this, PDFString.getCPtr(name), name);
  }

  public void remove(PDFString name) {
    PDFLJNI.NameTree_remove(swigCPtr, this, PDFString.getCPtr(name), name);
  }

  public void enumEntries(PDFObjectEnumProc enumProc) {
    PDFLJNI.NameTree_enumEntries(swigCPtr, this, PDFObjectEnumProc.getCPtr(enumProc), enumProc);
  }

  boolean sameTypeEquals(NameTree other) {
    return PDFLJNI.NameTree_sameTypeEquals(swigCPtr, this, getCPtr(other), other);
  }

  public PDFDict getPDFDict() {
    return PDFLJNI.NameTree_getPDFDict(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.NameTree_DisposeChildren(swigCPtr, this);
  }

}
