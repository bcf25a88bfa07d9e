/*
 * Holds one text-search result: the matched string and the quads where it was found on each page.
 * Quad info comes back as a native vector that is copied into an ArrayList and freed in finally.
 * The same owning-pointer delete rule as in the other wrappers applies.
 */
package com.peldevo.PDFL;

public class DocTextFinderMatch {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DocTextFinderMatch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DocTextFinderMatch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean deleteChildren) {
    // Only an owning wrapper frees native memory. The pointer is zeroed in every case, so a later
    // call passes 0 instead of a freed address.
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      swigCMemOwn = false;
      PDFLJNI.delete_DocTextFinderMatch(swigCPtr);
    }
    swigCPtr = 0;
  }

  public String getMatchString() {
    return PDFLJNI.DocTextFinderMatch_getMatchString(swigCPtr, this);
  }

  public java.util.List<DocTextFinderQuadInfo> getQuadInfo() {
    DocTextFinderQuadInfoVector jvec = new DocTextFinderQuadInfoVector(PDFLJNI.DocTextFinderMatch_getQuadInfo(swigCPtr, this), true);
    try {
      java.util.List<DocTextFinderQuadInfo> jlist = new java.util.ArrayList<DocTextFinderQuadInfo>((int) jvec.size());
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
    PDFLJNI.DocTextFinderMatch_DisposeChildren(swigCPtr, this);
  }

}
