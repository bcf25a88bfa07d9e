/*
 * Wraps the native element list of a page or form. getNumElements() and getElement() read it by
 * number, addElement() inserts after a given number or a marker constant, and removeElement()
 * drops one. delete() or finalization frees an owned list once.
 */
package com.peldevo.PDFL;

/**
 * The content of a page or form: its elements.
 */
public class Content {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected Content(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Content obj) {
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
        PDFLJNI.delete_Content(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Element number meaning before the first element of the content.
   */
  public static final int BEFORE_FIRST_ELEMENT = -1;

  /**
   * Element number meaning the last element of the content.
   */
  public static final int LAST_ELEMENT = -2;

  public int getNumElements() {
    return PDFLJNI.Content_getNumElements(swigCPtr, this);
  }

  /**
   * @param index The element's number, from 0.
   * @return The element, as its own class ({@link Path}, {@link Form}).
   */
  public Element getElement(int index) {
    // The native call builds the returned wrapper itself, so its class, such as Path or Form,
    // follows the element's kind.
    return PDFLJNI.Content_getElement(swigCPtr, this, index);
  }

  /**
   * Adds an element to the content.
   *
   * @param addAfter The element number after which the element is placed; {@link #BEFORE_FIRST_ELEMENT} and
   *        {@link #LAST_ELEMENT} may be used.
   * @param element The element to add.
   */
  public void addElement(int addAfter, Element element) {
    // Both markers are negative, so they cannot clash with a real element number. With 3 elements,
    // BEFORE_FIRST_ELEMENT puts the new one first and LAST_ELEMENT puts it after element 2.
    PDFLJNI.Content_addElement(swigCPtr, this, addAfter, Element.getCPtr(element), element);
  }

  public void removeElement(int index) {
    PDFLJNI.Content_removeElement(swigCPtr, this, index);
  }

  private void DisposeChildren() {
    PDFLJNI.Content_DisposeChildren(swigCPtr, this);
  }
}
