/*
 * Exposes an encoding name and a list of character names held by a native object. The character
 * names are copied from a native string vector into a fresh Java list on each call, and the object
 * is freed under the usual owner-flag rule.
 */
package com.peldevo.PDFL;

public class EncodingInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected EncodingInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EncodingInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if(disposeChildren) {
        DisposeChildren();
      }
      swigCMemOwn = false;
      PDFLJNI.delete_EncodingInfo(swigCPtr);
    }
    swigCPtr = 0;
  }

  public java.util.List<String> getCharNames() {
    long cPtr = PDFLJNI.EncodingInfo_CharNames_get(swigCPtr, this);
    // A zero pointer yields null rather than an empty list; a vector of size 0 yields an empty
    // list.
    if (cPtr == 0) return null;
    // The vector is wrapped with ownership false.
    StringVector jCharNames_list = new StringVector(cPtr, false);
    try {
      java.util.ArrayList<String> jCharNames = new java.util.ArrayList<String>((int)jCharNames_list.size());
      for (int jCharNames_index = 0; jCharNames_index < jCharNames_list.size(); ++jCharNames_index) {
        jCharNames.add(jCharNames_list.get(jCharNames_index));
      }
      return jCharNames;
    }
    finally {
      // Runs on every path, including a failure while copying.
      jCharNames_list.delete();
    }
  }

  public String getEncodingName() {
    return PDFLJNI.EncodingInfo_EncodingName_get(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.EncodingInfo_DisposeChildren(swigCPtr, this);
  }

}
