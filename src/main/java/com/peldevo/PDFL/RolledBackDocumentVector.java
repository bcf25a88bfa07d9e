/*
 * Holds RolledBackDocument handles in a native vector owned by this wrapper. The constructors
 * allocate the vector, add and set pass each element's pointer, and size, get and the rest forward
 * to native calls until delete releases it.
 */
package com.peldevo.PDFL;

class RolledBackDocumentVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RolledBackDocumentVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RolledBackDocumentVector obj) {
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

  protected synchronized void delete(Boolean deleteAll) {
    if (swigCPtr != 0 && swigCMemOwn) {
      // DisposeChildren has an empty body here, so delete() and the finalizer's delete(false) end
      // the same way.
      if(deleteAll) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_RolledBackDocumentVector(swigCPtr);
    }
    swigCPtr = 0;
  }

  public RolledBackDocumentVector(Iterable<RolledBackDocument> items) {
    this();
    // Elements are added in the iterable's order, with one native add per item.
    for(RolledBackDocument item : items) {
      add(item);
    }
  }

  private void DisposeChildren()
  {
  }

  public RolledBackDocumentVector() {
    this(PDFLJNI.new_RolledBackDocumentVector(), true);
  }

  public long size() {
    return PDFLJNI.RolledBackDocumentVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PDFLJNI.RolledBackDocumentVector_capacity(swigCPtr, this);
  }

  public boolean isEmpty() {
    return PDFLJNI.RolledBackDocumentVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PDFLJNI.RolledBackDocumentVector_clear(swigCPtr, this);
  }

  public void add(RolledBackDocument x) {
    PDFLJNI.RolledBackDocumentVector_add(swigCPtr, this, RolledBackDocument.getCPtr(x), x);
  }

  public RolledBackDocument get(int index) {
    // Each call wraps the returned pointer in a new RolledBackDocument marked as owner, so
    // deleting that wrapper runs the native delete on that pointer.
    return new RolledBackDocument(PDFLJNI.RolledBackDocumentVector_get(swigCPtr, this, index), true);
  }

  public void set(int index, RolledBackDocument val) {
    PDFLJNI.RolledBackDocumentVector_set(swigCPtr, this, index, RolledBackDocument.getCPtr(val), val);
  }

}
