/*
 * Searches a document's text for a string over a page range, using a native finder set up from a
 * Document and a WordFinderConfig. Results arrive as a native match vector that is copied into a
 * Java list and then freed, so callers hold only DocTextFinderMatch objects.
 */
package com.peldevo.PDFL;

public class DocTextFinder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DocTextFinder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DocTextFinder obj) {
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
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();

      swigCMemOwn = false;
      PDFLJNI.delete_DocTextFinder(swigCPtr);
    }
    swigCPtr = 0;
  }

  public DocTextFinder(Document doc, WordFinderConfig config) {
    this(PDFLJNI.new_DocTextFinder(Document.getCPtr(doc),doc, WordFinderConfig.getCPtr(config),config), true);
  }

  public java.util.List<DocTextFinderMatch> getMatchList(int minPage, int maxPage, String str) {
    // Each element comes from DocTextFinderMatchVector.get, which wraps it as owning. Each match
    // therefore calls its own native delete, separately from the vector deleted in finally. The
    // size is a long and is cast to int only for the initial list capacity.
    DocTextFinderMatchVector jvec = new DocTextFinderMatchVector(PDFLJNI.DocTextFinder_getMatchList(swigCPtr, this, minPage, maxPage, str), true);
    try {
      java.util.List<DocTextFinderMatch> jlist = new java.util.ArrayList<DocTextFinderMatch>((int) jvec.size());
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
    PDFLJNI.DocTextFinder_DisposeChildren(swigCPtr, this);
  }

}
