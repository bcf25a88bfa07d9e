/*
 * Holds native print settings and converts each field between Java and native forms: enums travel
 * as their integer values, page mark flags as one int, and page ranges as a native
 * PageRangeVector. Each setter writes straight through to the native object and each getter reads
 * it back, so nothing is kept on the Java side.
 */
package com.peldevo.PDFL;

/**
 * The settings with which a document is printed.
 */
public class PrintUserParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PrintUserParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PrintUserParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_PrintUserParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PrintUserParams() {
    this(PDFLJNI.new_PrintUserParams(), true);
  }

  /**
   * The ranges of the pages to print; none prints every page. The list is copied into a native
   * vector for the native setter.
   */
  public void setPageRanges(java.util.List<PageRange> value) {
    PageRangeVector vec = new PageRangeVector(value);
    // Passes the vector itself as well as its address, which keeps the vector reachable while the
    // native call runs.
    PDFLJNI.PrintUserParams_PageRanges_set(swigCPtr, this, PageRangeVector.getCPtr(vec), vec);
  }

  /** Returns a copied list and frees the native vector in finally. */
  public java.util.List<PageRange> getPageRanges() {
    // The getter receives a fresh native vector and wraps it as owned, which is why it must be
    // deleted below.
    PageRangeVector vec = new PageRangeVector(PDFLJNI.PrintUserParams_PageRanges_get(swigCPtr, this), true);
    try {
      // The capacity casts the long size to int; a vector of 3 ranges, for example, yields a list
      // of 3 entries in native order.
      java.util.List<PageRange> lst = new java.util.ArrayList<PageRange>((int) vec.size());
      for (int i = 0; i < vec.size(); ++i)
        lst.add(vec.get(i));
      return lst;
    } finally {
      vec.delete();
    }
  }

  public void setDuplex(Duplex value) {
    // A null value throws NullPointerException before the native call.
    PDFLJNI.PrintUserParams_Duplex_set(swigCPtr, this, value.swigValue());
  }

  public Duplex getDuplex() {
    return Duplex.swigToEnum(PDFLJNI.PrintUserParams_Duplex_get(swigCPtr, this));
  }

  public void setPageTilingMode(PageTilingMode value) {
    PDFLJNI.PrintUserParams_PageTilingMode_set(swigCPtr, this, value.swigValue());
  }

  public PageTilingMode getPageTilingMode() {
    return PageTilingMode.swigToEnum(PDFLJNI.PrintUserParams_PageTilingMode_get(swigCPtr, this));
  }

  public void setMirrorOptions(MirrorOptions value) {
    PDFLJNI.PrintUserParams_MirrorOptions_set(swigCPtr, this, value.swigValue());
  }

  public MirrorOptions getMirrorOptions() {
    return MirrorOptions.swigToEnum(PDFLJNI.PrintUserParams_MirrorOptions_get(swigCPtr, this));
  }

  public void setPageMarkFlags(java.util.EnumSet<PageMarkFlags> value) {
    // PageMarkFlags.FlagsToInt merges the flags into one int before they cross to native code.
    PDFLJNI.PrintUserParams_PageMarkFlags_set(swigCPtr, this, PageMarkFlags.FlagsToInt(value));
  }

  public java.util.EnumSet<PageMarkFlags> getPageMarkFlags() {
    return PageMarkFlags.IntToFlags(PDFLJNI.PrintUserParams_PageMarkFlags_get(swigCPtr, this));
  }

  private void DisposeChildren() {
    PDFLJNI.PrintUserParams_DisposeChildren(swigCPtr, this);
  }
}
