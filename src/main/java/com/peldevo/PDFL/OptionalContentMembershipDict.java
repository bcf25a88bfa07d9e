/*
 * Wraps a native membership dictionary by address and ownership flag. The list constructor turns
 * its Java list into a native vector and builds an owned dictionary from it. delete() or
 * finalization frees an owned object once.
 */
package com.peldevo.PDFL;

/**
 * An optional content membership dictionary: the groups that decide whether content is visible.
 */
public class OptionalContentMembershipDict {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected OptionalContentMembershipDict(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OptionalContentMembershipDict obj) {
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
        PDFLJNI.delete_OptionalContentMembershipDict(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A membership dictionary over optional content groups, visible when any of them is on.
   *
   * @param ocgs The optional content groups
   */
  public OptionalContentMembershipDict(java.util.List<OptionalContentGroup> ocgs) {
    // A helper builds the address because this(...) must be the constructor's first statement,
    // which leaves no room to build the vector beforehand.
    this(SwigConstructOptionalContentMembershipDict(ocgs), true);
  }

  private static long SwigConstructOptionalContentMembershipDict(java.util.List<OptionalContentGroup> ocgs) {
    OptionalContentGroupVector cList = new OptionalContentGroupVector(ocgs);
    // cList is passed beside its address, so it stays reachable until the native constructor
    // returns.
    return PDFLJNI.new_OptionalContentMembershipDict(OptionalContentGroupVector.getCPtr(cList), cList);
  }

  private void DisposeChildren() {
    PDFLJNI.OptionalContentMembershipDict_DisposeChildren(swigCPtr, this);
  }
}
