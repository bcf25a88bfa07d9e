package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.List;

/**
  This class establishes the visibility of optional content.
*/
public class OptionalContentContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OptionalContentContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OptionalContentContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_OptionalContentContext(swigCPtr);
    }
    swigCPtr = 0;
  }

  static {
    Library.loadJNI();
  }

  /**
   * Equality is decided natively. The exact class check makes instances of subclasses unequal to
   * this class.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true;
    if (other == null)
      return false;
    if (this.getClass() != other.getClass())
      return false;
    return sameTypeEquals((OptionalContentContext)other);
  }

  /**
   * Passes both pointer and object for each side so neither wrapper is collected during the
   * comparison.
   */
  boolean sameTypeEquals(OptionalContentContext other) {
    return PDFLJNI.OptionalContentContext_sameTypeEquals(swigCPtr, this, getCPtr(other), other);
  }

  public OptionalContentContext(Document doc) {
    this(PDFLJNI.new_OptionalContentContext(Document.getCPtr(doc), doc), true);
  }

  /**
    Gets a list of the OCG states from a provided OCGs.
    @param ocgIn The optional content groups whose states will be returned.
    @return the states of the provided OCGs.
  */
  public List<Boolean> getOCGStates(List<OptionalContentGroup> ocgIn) {
    // A null group list throws NullPointerException while building the vector. The returned native
    // vector is owned here and freed in the finally block after copying.
    OptionalContentGroupVector cOCGArray = new OptionalContentGroupVector(ocgIn);
    BooleanVector cArray = new BooleanVector(PDFLJNI.OptionalContentContext_getOCGStates(swigCPtr, this, OptionalContentGroupVector.getCPtr(cOCGArray), cOCGArray), true);
    try {
      ArrayList<Boolean> jArray = new ArrayList<Boolean>((int)cArray.size());
      for (int i = 0; i < cArray.size(); ++i) {
        jArray.add(cArray.get(i));
      }
      return jArray;
    } finally {
      cArray.delete();
    }
  }

  /**
    Sets the OCG states for the provided list of OCGs.
    @param ocgIn The optional content groups being set.
    @param stateIn The states for the corresponding OCGs.
  */
  public void setOCGStates(List<OptionalContentGroup> ocgIn, List<Boolean> stateIn) {
    // The two lists are converted separately and passed together; states pair with groups by
    // position.
    OptionalContentGroupVector cOCGArray = new OptionalContentGroupVector(ocgIn);
    BooleanVector cStateArray = new BooleanVector(stateIn);
    PDFLJNI.OptionalContentContext_setOCGStates(swigCPtr, this, OptionalContentGroupVector.getCPtr(cOCGArray), cOCGArray, BooleanVector.getCPtr(cStateArray), cStateArray);
  }

  /**
    Returns the state of a single OCG.
    @param ocgIn The optional content group whose state will be returned.
    @return the state of a single OCG.
  */
  public boolean getStateOfOCG(OptionalContentGroup ocgIn) {
    return PDFLJNI.OptionalContentContext_getStateOfOCG(swigCPtr, this, OptionalContentGroup.getCPtr(ocgIn), ocgIn);
  }

  /**
    Sets the state of a single OCG.
    @param ocgIn The OCG being set.
    @param stateIn A boolean state for the OCG.
  */
  public void setStateOfOCG(OptionalContentGroup ocgIn, boolean stateIn) {
    PDFLJNI.OptionalContentContext_setStateOfOCG(swigCPtr, this, OptionalContentGroup.getCPtr(ocgIn), ocgIn, stateIn);
  }

  /**
    Returns a copy of this context object.
    @return a copy of this context object.
  */
  @Override
  public OptionalContentContext clone() {
    // The copy is produced on the native side, not by Object.clone, so no Cloneable check applies.
    return PDFLJNI.OptionalContentContext_clone(swigCPtr, this);
  }

  /**
    @return the context as a string.
  */
  @Override
  public String toString() {
    return PDFLJNI.OptionalContentContext_toString(swigCPtr, this);
  }

  /**
    This is a policy used to determine when the draw content for an algorithm is visible or not.
    @return This is a policy used to determine when the draw content for an algorithm is visible or not.
  */
  public OptionalContentDrawingPolicy getDrawOptionalContent() {
    return OptionalContentDrawingPolicy.swigToEnum(PDFLJNI.OptionalContentContext_getDrawOptionalContent(swigCPtr, this));
  }

  /**
    This is a policy used to determine when the draw content for an algorithm is visible or not.
    @param drawContentIn This is a policy used to determine when the draw content for an algorithm is visible or not.
  */
  public void setDrawOptionalContent(OptionalContentDrawingPolicy drawContentIn) {
    // The policy travels as its integer value; a null policy throws NullPointerException before
    // any native call.
    PDFLJNI.OptionalContentContext_setDrawOptionalContent(swigCPtr, this, drawContentIn.swigValue());
  }

  private void DisposeChildren() {
    PDFLJNI.OptionalContentContext_DisposeChildren(swigCPtr, this);
  }

}
