/*
 * Wraps a native OCR engine, created with default settings or from an OCRParams, that turns an
 * Image into a Form carrying the recognized text, optionally within a given Document. It also
 * reports which recognition languages are available. The public constructors own the native
 * engine, which delete() or finalization frees.
 */
package com.peldevo.PDFL;

public class OCREngine {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected OCREngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OCREngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean recursion) {
    if(swigCPtr != 0 && swigCMemOwn) {
      if(recursion) DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_OCREngine(swigCPtr);
    }
    swigCPtr = 0;
  }

  public OCREngine() {
    this(PDFLJNI.new_OCREngine__SWIG_0(), true);
  }

  public OCREngine(OCRParams params) {
    this(PDFLJNI.new_OCREngine__SWIG_1(OCRParams.getCPtr(params), params), true);
  }

  public Form placeTextUnder(Image image) {
    return PDFLJNI.OCREngine_placeTextUnder__SWIG_0(swigCPtr, this, Image.getCPtr(image), image);
  }

  public Form placeTextUnder(Image image, Document doc) {
    return PDFLJNI.OCREngine_placeTextUnder__SWIG_1(swigCPtr, this, Image.getCPtr(image), image, Document.getCPtr(doc), doc);
  }

  /**
   * The enum is passed as its native integer code, so a null language throws NullPointerException
   * before any native call is made.
   */
  public boolean isLanguageAvailable(Language language) {
    return PDFLJNI.OCREngine_isLanguageAvailable(swigCPtr, this, language.swigValue());
  }

  /**
   * A zero pointer yields null. Otherwise the owned native vector is copied into a new list and
   * freed in the finally block.
   */
  public java.util.List<Language> getAvailableLanguages() {
    long cPtr = PDFLJNI.OCREngine_getAvailableLanguages(swigCPtr, this);
    if (cPtr == 0) return null;
    LanguageVector vec = new LanguageVector(cPtr, true);
    try {
      java.util.List<Language> lst = new java.util.ArrayList<Language>((int) vec.size());
      for(int i = 0; i < vec.size(); ++i) lst.add(vec.get(i));
      return lst;
    } finally {vec.delete();}
  }

private void DisposeChildren()
{
	PDFLJNI.OCREngine_DisposeChildren(swigCPtr, this);
}
}
