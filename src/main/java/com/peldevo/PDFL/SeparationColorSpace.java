package com.peldevo.PDFL;

/**
 * Defines a color space for a separation.
 *
 */
public class SeparationColorSpace extends ColorSpace {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected SeparationColorSpace(long cPtr, boolean cMemoryOwn) {
    // The base ColorSpace gets the upcast pointer, while this class keeps the derived one. Both
    // are built with the same ownership flag.
    super(PDFLJNI.SeparationColorSpace_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SeparationColorSpace obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  /**
     * Disposal method to fully remove the object from the C++ engine.
    */
  public synchronized void delete() {
    delete(true);
  }

  /**
   * swigCMemOwn is the inherited field. It is cleared before super.delete runs, and super.delete
   * is called even when nothing was owned here.
   */
  protected synchronized void delete(Boolean deleteAll) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if(deleteAll) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_SeparationColorSpace(swigCPtr);
    }
    swigCPtr = 0;
    super.delete(deleteAll);
  }

  /**
   * The constructor for a {@link SeparationColorSpace} object.
   *
   * @param name Name of the separation
   * @param alternateColorSpace The alternate color space
   * @param transformFunction The function to convert from color components to tint values
   * 
   * @see Function
   */
  public SeparationColorSpace(String name, ColorSpace alternateColorSpace, Function transformFunction) {
    // This builds a new native color space that the wrapper owns. A null argument passes pointer
    // 0.
    this(PDFLJNI.new_SeparationColorSpace__SWIG_0(name, ColorSpace.getCPtr(alternateColorSpace), alternateColorSpace, Function.getCPtr(transformFunction), transformFunction), true);
  }

  /**
   * The constructor for a {@link SeparationColorSpace} object.
   *
   * @param page The page
   * @param ink The {@link Ink} used to retrieve separation data
   */
  public SeparationColorSpace(Page page, Ink ink) {
    // As with the other constructor, the result is owned, so delete or finalize frees it.
    this(PDFLJNI.new_SeparationColorSpace__SWIG_1(Page.getCPtr(page), page, Ink.getCPtr(ink), ink), true);
  }

  /**
   * Returns the name of the separation.
   *
   * @return the separation name
   */
  public String getSeparationName() {
    return PDFLJNI.SeparationColorSpace_getSeparationName(swigCPtr, this);
  }

  /**
   * Returns the alternate color space.
   *
   * @return the alternate color space
   */
  public ColorSpace getAlternate() {
    return ColorSpace.DLIntern(PDFLJNI.SeparationColorSpace_getAlternate(swigCPtr, this));
  }

  /**
   * Returns the function to convert from
   * color components to tint values.
   *
   * @return the transform function
   *
   * @see Function
   */
  public Function getFunction() {
    return Function.DLIntern(PDFLJNI.SeparationColorSpace_getFunction(swigCPtr, this));
  }

  private void DisposeChildren()
  {
    PDFLJNI.SeparationColorSpace_DisposeChildren(swigCPtr, this);
  }

}
