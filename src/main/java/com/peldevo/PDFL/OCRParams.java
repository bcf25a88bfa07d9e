/*
 * Holds OCR settings in a native object: resolution, page segmentation mode, performance, engine
 * name, languages, candidate font names, image preprocessing, and free-form configuration
 * parameters. Every getter and setter is a JNI call on the stored pointer, so values live on the
 * native side and are read back fresh on each call. Collection getters copy an owned native
 * container into a new Java collection and then free the container. Setters build a new native
 * container from the Java collection. An OCRParams can be passed to the OCREngine constructor.
 */
package com.peldevo.PDFL;

public class OCRParams {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected OCRParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OCRParams obj) {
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
      PDFLJNI.delete_OCRParams(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * This method is static: it reads a string held by the native library and needs no instance.
   */
  public static String getTesseract4Engine() {
    return PDFLJNI.OCRParams_Tesseract4Engine_get();
  }

  public OCRParams() {
    this(PDFLJNI.new_OCRParams(), true);
  }

  public double getResolution() {
    return PDFLJNI.OCRParams_getResolution(swigCPtr, this);
  }

  public void setResolution(double resolution) {
    PDFLJNI.OCRParams_setResolution(swigCPtr, this, resolution);
  }

  public PageSegmentationMode getPageSegmentationMode() {
    return PageSegmentationMode.swigToEnum(PDFLJNI.OCRParams_getPageSegmentationMode(swigCPtr, this));
  }

  /**
   * A null mode throws NullPointerException when its code is read, before the native setter runs.
   */
  public void setPageSegmentationMode(PageSegmentationMode mode) {
    PDFLJNI.OCRParams_setPageSegmentationMode(swigCPtr, this, mode.swigValue());
  }

  public Performance getPerformance() {
    return Performance.swigToEnum(PDFLJNI.OCRParams_getPerformance(swigCPtr, this));
  }

  public void setPerformance(Performance performance) {
    PDFLJNI.OCRParams_setPerformance(swigCPtr, this, performance.swigValue());
  }

  public String getEngine() {
    return PDFLJNI.OCRParams_getEngine(swigCPtr, this);
  }

  public void setEngine(String engine) {
    PDFLJNI.OCRParams_setEngine(swigCPtr, this, engine);
  }

  /**
   * The returned list is a copy. Adding or removing entries does not change the stored settings
   * until the list is passed to setLanguages.
   */
  public java.util.List<LanguageSetting> getLanguages() {
    LanguageSettingVector vec = new LanguageSettingVector(PDFLJNI.OCRParams_getLanguages(swigCPtr, this), true);
    try {
      java.util.List<LanguageSetting> lst = new java.util.ArrayList<LanguageSetting>((int) vec.size());
      for(int i = 0; i < vec.size(); ++i) lst.add(vec.get(i));
      return lst;
    } finally {vec.delete();}
  }

  public void setLanguages(java.util.List<LanguageSetting> value) {
    LanguageSettingVector vec = new LanguageSettingVector(value);
    PDFLJNI.OCRParams_setLanguages(swigCPtr, this, LanguageSettingVector.getCPtr(vec), vec);
  }

  public java.util.List<String> getCandidateFontNames() {
    StringVector vec = new StringVector(PDFLJNI.OCRParams_getCandidateFontNames(swigCPtr, this), true);
    try {
      java.util.List<String> lst = new java.util.ArrayList<String>((int) vec.size());
      for(int i = 0; i < vec.size(); ++i) lst.add(vec.get(i));
      return lst;
    } finally {vec.delete();}
  }

  /**
   * Converts the list into a native string vector before making the single JNI setter call.
   */
  public void setCandidateFontNames(java.util.List<String> value) {
    StringVector vec = new StringVector(value);
    PDFLJNI.OCRParams_setCandidateFontNames(swigCPtr, this, StringVector.getCPtr(vec), vec);
  }

  public void setEnableImagePreprocessing(boolean enabled) {
    PDFLJNI.OCRParams_setEnableImagePreprocessing(swigCPtr, this, enabled);
  }

  public boolean getEnableImagePreprocessing() {
    return PDFLJNI.OCRParams_getEnableImagePreprocessing(swigCPtr, this);
  }

  /**
   * The keys are listed first, then each value is looked up by its key and put into a HashMap, so
   * the returned map has no defined order. The native map is freed in the finally block.
   */
  public java.util.Map<String, String> getConfigurationParameters() {
    StringStringMap vec = new StringStringMap(PDFLJNI.OCRParams_getConfigurationParameters(swigCPtr, this), true);
    java.util.List<String> arrKeys = vec.keyList();
    try {
      java.util.Map<String, String> map = new java.util.HashMap<String, String>(arrKeys.size());
      for (String s : arrKeys)
        map.put(s, vec.get(s));
      return map;
    } finally {vec.delete();}
  }

  public void setConfigurationParameters(java.util.Map<String, String> value) {
    StringStringMap vec = new StringStringMap(value);
    PDFLJNI.OCRParams_setConfigurationParameters(swigCPtr, this, StringStringMap.getCPtr(vec), vec);
  }

private void DisposeChildren()
{
	PDFLJNI.OCRParams_DisposeChildren(swigCPtr, this);
}
}
