package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.List;

/**
  Optional content groups give PDF document authors the ability to limit the visibility of graphical elements on a page or in a document.
*/
public class OptionalContentGroup {
  /**
   * Native address; 0 after delete, or for a wrapper built from a null pointer.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OptionalContentGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OptionalContentGroup obj) {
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
   * Synchronized to serialize delete() and finalize. Ownership is cleared before the native delete
   * and the pointer zeroed afterwards, so a second delete or a later finalizer frees nothing
   * twice.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_OptionalContentGroup(swigCPtr);
    }
    swigCPtr = 0;
  }

  static {
    Library.loadJNI();
  }

  /**
   * Identity short-circuits. Otherwise two distinct wrappers are equal when the native side says
   * so, and only if they have exactly the same class.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (other == null)
      return false;
    if (this.getClass() != other.getClass())
      return false;
    return sameTypeEquals((OptionalContentGroup)other);
  }

  /**
    Create a new Optional Content Group.
    @param doc The PDFL document object.
    @param name Name of the new optional content group.
  */
  public OptionalContentGroup(Document doc, String name) {
    // The new wrapper owns its native group and frees it on delete or finalization.
    this(PDFLJNI.new_OptionalContentGroup(Document.getCPtr(doc), doc, name), true);
  }

  /**
    The OptionalContentGroup as a string.
    @return the OCG as a string.
  */
  @Override
  public String toString() {
    return PDFLJNI.OptionalContentGroup_toString(swigCPtr, this);
  }

  boolean sameTypeEquals(OptionalContentGroup other) {
    return PDFLJNI.OptionalContentGroup_sameTypeEquals(swigCPtr, this, getCPtr(other), other);
  }

  /**
    Name of the OCG.
    @return Name of the OCG.
  */
  public String getName() {
    return PDFLJNI.OptionalContentGroup_getName(swigCPtr, this);
  }

  /**
    Name of the OCG.
    @param nameIn Name of the OCG.
  */
  public void setName(String nameIn) {
    PDFLJNI.OptionalContentGroup_setName(swigCPtr, this, nameIn);
  }

  /**
    The intent entries of the optional content group.
    @return The intent entries of the optional content group.
  */
  public List<String> getIntent() {
    // The owned native string vector is copied into a Java list and freed in the finally block,
    // even if copying throws.
    StringVector cArray = new StringVector(PDFLJNI.OptionalContentGroup_getIntent(swigCPtr, this), true);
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
    The intent entries of the optional content group.
    @param intentIn The intent entries of the optional content group.
  */
  public void setIntent(List<String> intentIn) {
    StringVector cList = new StringVector(intentIn);
    PDFLJNI.OptionalContentGroup_setIntent(swigCPtr, this, StringVector.getCPtr(cList), cList);
  }

  /**
    Returns a OptionalContentGroups PDFDict object.
    @return a OptionalContentGroups PDFDict object.
  */
  public PDFDict getPDFDict() {
    return PDFLJNI.OptionalContentGroup_getPDFDict(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.OptionalContentGroup_DisposeChildren(swigCPtr, this);
  }

}
