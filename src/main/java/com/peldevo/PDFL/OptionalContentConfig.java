package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.List;

/**
  This class represents the dictionary that contains information about the state of optional content.
  It is used to establish or change the visibility of optional content.
*/
public class OptionalContentConfig {
  /**
   * Native address of the wrapped object. 0 means this wrapper no longer refers to one.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; only an owning wrapper calls the native
   * delete.
   */
  protected transient boolean swigCMemOwn;

  protected OptionalContentConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to pointer 0, so native calls can receive an absent object.
   */
  protected static long getCPtr(OptionalContentConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalization passes false, so child disposal runs only on an explicit delete().
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Synchronized so delete() and the finalizer cannot both free the pointer. Ownership is cleared
   * before the native delete, and the pointer is zeroed even for non-owning wrappers, so repeated
   * calls free nothing twice.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_OptionalContentConfig(swigCPtr);
    }
    swigCPtr = 0;
  }

  static {
    Library.loadJNI();
  }

  /**
   * The document is passed both as pointer and as object so it stays reachable during the native
   * call. The new wrapper owns its native object.
   */
  public OptionalContentConfig(Document doc) {
    this(PDFLJNI.new_OptionalContentConfig(Document.getCPtr(doc), doc), true);
  }

  /**
    Order is an Array object that specifies the hierarchal order.
    @return Order is an Array object that specifies the hierarchal order.
  */
  public OptionalContentOrderArray getOrder() {
    return PDFLJNI.OptionalContentConfig_getOrder(swigCPtr, this);
  }

  /**
    Base state describes the basic optional content state.
    @return Base state describes the basic optional content state.
  */
  public OptionalContentBaseState getBaseState() {
    // A native value with no matching constant throws IllegalArgumentException.
    return OptionalContentBaseState.swigToEnum(PDFLJNI.OptionalContentConfig_getBaseState(swigCPtr, this));
  }

  /**
    Base state describes the basic optional content state.
    @param bState Base state describes the basic optional content state.
  */
  public void setBaseState(OptionalContentBaseState bState) {
    // A null state throws NullPointerException before any native call.
    PDFLJNI.OptionalContentConfig_setBaseState(swigCPtr, this, bState.swigValue());
  }

  /**
    On indicates optional content groups that must turn visible even if a member optional content group is hidden.
    @return On indicates optional content groups that must turn visible even if a member optional content group is hidden.
  */
  public List<OptionalContentGroup> getOnArray() {
    long cPtr = PDFLJNI.OptionalContentConfig_getOnArray(swigCPtr, this);
    // A 0 pointer yields null rather than an empty list.
    if (cPtr == 0) return null;
    // The temporary vector is owned here and freed in the finally block after copying, even if
    // copying throws. Elements are separate wrappers created by get.
    OptionalContentGroupVector cArray = new OptionalContentGroupVector(cPtr, true);
    try {
      ArrayList<OptionalContentGroup> jArray = new ArrayList<OptionalContentGroup>((int)cArray.size());
      for (int i = 0; i < cArray.size(); ++i) {
        jArray.add(cArray.get(i));
      }
      return jArray;
    } finally {
      cArray.delete();
    }
  }

  /**
    On indicates optional content groups that must turn visible even if a member optional content group is hidden.
    @param onIn On indicates optional content groups that must turn visible even if a member optional content group is hidden.
  */
  public void setOnArray(List<OptionalContentGroup> onIn) {
    OptionalContentGroupVector cList = null;
    // A null list is sent as pointer 0.
    if (onIn != null) {
      cList = new OptionalContentGroupVector(onIn);
    }
    PDFLJNI.OptionalContentConfig_setOnArray(swigCPtr, this, OptionalContentGroupVector.getCPtr(cList), cList);
  }

  /**
    Off indicates optional content groups that must hide to display as optimal if a member group content group is visible.
    @return Off indicates optional content groups that must hide to display as optimal if a member group content group is visible.
  */
  public List<OptionalContentGroup> getOffArray() {
    long cPtr = PDFLJNI.OptionalContentConfig_getOffArray(swigCPtr, this);
    if (cPtr == 0) return null;
    OptionalContentGroupVector cArray = new OptionalContentGroupVector(cPtr, true);
    try {
      ArrayList<OptionalContentGroup> jArray = new ArrayList<OptionalContentGroup>((int)cArray.size());
      for (int i = 0; i < cArray.size(); ++i) {
        jArray.add(cArray.get(i));
      }
      return jArray;
    } finally {
      cArray.delete();
    }
  }

  /**
    Off indicates optional content groups that must hide to display as optimal if a member group content group is visible.
    @param offIn Off indicates optional content groups that must hide to display as optimal if a member group content group is visible.
  */
  public void setOffArray(List<OptionalContentGroup> offIn) {
    OptionalContentGroupVector cList = null;
    if (offIn != null) {
      cList = new OptionalContentGroupVector(offIn);
    }
    PDFLJNI.OptionalContentConfig_setOffArray(swigCPtr, this, OptionalContentGroupVector.getCPtr(cList), cList);
  }

  /**
    Name is a macro name.
    @return Name is a macro name.
  */
  public String getName() {
    return PDFLJNI.OptionalContentConfig_getName(swigCPtr, this);
  }

  /**
    Name is a macro name.
    @param nameIn Name is a macro name.
  */
  public void setName(String nameIn) {
    PDFLJNI.OptionalContentConfig_setName(swigCPtr, this, nameIn);
  }

  /**
    Intent differentiates optional content groups to determine whether to display them based on intent.
    @return Intent differentiates optional content groups to determine whether to display them based on intent.
  */
  public List<String> getIntent() {
    // Unlike the on and off lists, no null check is made here; the native result is always wrapped
    // and copied.
    StringVector cArray = new StringVector(PDFLJNI.OptionalContentConfig_getIntent(swigCPtr, this), true);
    try {
      ArrayList<String> jArray = new ArrayList<String>((int)cArray.size());
      for (int i = 0; i < cArray.size(); ++i) {
        jArray.add(cArray.get(i));
      }
      return jArray;
    } finally {
      cArray.delete();
    }
  }

  /**
    Intent differentiates optional content groups to determine whether to display them based on intent.
    @param intentIn Intent differentiates optional content groups to determine whether to display them based on intent.
  */
  public void setIntent(List<String> intentIn) {
    StringVector cList = new StringVector(intentIn);
    PDFLJNI.OptionalContentConfig_setIntent(swigCPtr, this, StringVector.getCPtr(cList), cList);
  }

  /**
    Returns the configuration's PDFDict object.
    @return the configuration's PDFDict object.
  */
  public PDFDict getPDFDict() {
    return PDFLJNI.OptionalContentConfig_getPDFDict(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.OptionalContentConfig_DisposeChildren(swigCPtr, this);
  }

}
