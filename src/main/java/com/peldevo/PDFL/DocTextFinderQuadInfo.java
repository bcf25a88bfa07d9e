/*
 * Wraps one native entry that pairs a page number with the quads found on that page. getQuads
 * copies the native QuadVector into an ArrayList and frees the vector in finally, so changes to
 * the list never reach native code.
 */
package com.peldevo.PDFL;

public class DocTextFinderQuadInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DocTextFinderQuadInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DocTextFinderQuadInfo obj) {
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
   * Clearing swigCMemOwn before the native delete keeps a repeat delete, or the finalizer after an
   * explicit delete, from freeing the object twice.
   */
  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      swigCMemOwn = false;
      PDFLJNI.delete_DocTextFinderQuadInfo(swigCPtr);
    }
    swigCPtr = 0;
  }

  public int getPageNum() {
    return PDFLJNI.DocTextFinderQuadInfo_getPageNum(swigCPtr, this);
  }

  public java.util.List<Quad> getQuads() {
    QuadVector jvec = new QuadVector(PDFLJNI.DocTextFinderQuadInfo_getQuads(swigCPtr, this), true);
    try {
      java.util.List<Quad> jlist = new java.util.ArrayList<Quad>((int) jvec.size());
      for (int counter = 0; counter < jvec.size(); counter++)
        jlist.add(jvec.get(counter));
      return jlist;
    }
    finally {
      jvec.delete();
    }
  }

  static {
    Library.loadJNI();
  }

  private void DisposeChildren() {
    PDFLJNI.DocTextFinderQuadInfo_DisposeChildren(swigCPtr, this);
  }

  public DocTextFinderQuadInfo() {
    // The no-argument constructor creates a fresh native entry that this wrapper owns.
    this(PDFLJNI.new_DocTextFinderQuadInfo(), true);
  }

}
