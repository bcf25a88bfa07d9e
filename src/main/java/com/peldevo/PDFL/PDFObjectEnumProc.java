/*
 * Callback object for PDFObject.enumPDFObjects whose Call method a Java subclass can override. The
 * native side reaches those overrides through the director link set up in the public constructor.
 */
package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

@Director
public class PDFObjectEnumProc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PDFObjectEnumProc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PDFObjectEnumProc obj) {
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
  if (swigCPtr != 0 && swigCMemOwn) {
    if (disposeChildren) {
      DisposeChildren();
    }
    swigCMemOwn = false;
    PDFLJNI.delete_PDFObjectEnumProc(swigCPtr);
  }
  swigCPtr = 0;
  
}

  protected void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete() skips the native delete and only zeroes the pointer.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After this, neither delete nor finalization frees the native object, and the native side is
    // told of the change.
    swigCMemOwn = false;
    PDFLJNI.PDFObjectEnumProc_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    PDFLJNI.PDFObjectEnumProc_change_ownership(this, swigCPtr, true);
  }

  @Callback
  public boolean Call(PDFObject object, PDFObject parent) {
    // An exact PDFObjectEnumProc instance goes through normal native dispatch. A subclass calling
    // super.Call uses the explicit base version instead, so the call does not loop back into its
    // own override.
    return (getClass() == PDFObjectEnumProc.class) ? PDFLJNI.PDFObjectEnumProc_Call(swigCPtr, this, PDFObject.getCPtr(object), object, PDFObject.getCPtr(parent), parent) : PDFLJNI.PDFObjectEnumProc_CallSwigExplicitPDFObjectEnumProc(swigCPtr, this, PDFObject.getCPtr(object), object, PDFObject.getCPtr(parent), parent);
  }

private void DisposeChildren() {
PDFLJNI.PDFObjectEnumProc_DisposeChildren(swigCPtr, this);
}

  public PDFObjectEnumProc() {
    this(PDFLJNI.new_PDFObjectEnumProc(), true);
    PDFLJNI.PDFObjectEnumProc_director_connect(this, swigCPtr, true, true);
  }
}
