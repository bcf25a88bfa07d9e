package com.peldevo.PDFL;

/**
 * Specify which language should be prohibited or specifically used for OCR
 */
public class LanguageSetting {
  /**
   * Address of the native peer. It is 0 after delete, and also when built from a 0 pointer.
   */
  private transient long swigCPtr;

  /**
   * If this value is true, Java owns this object. If the value is false, Java does not own this object, and the owner
   * must do repairs.
   */

  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  /**
   * Package-private constructor for use by swig binding.
   *
   * @param cPtr The C reference
   * @param cMemoryOwn Flag indicating whether this object's memory is java-owned
   */

  protected LanguageSetting(final long cPtr, final boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Package-private getter.
   *
   * @param obj The object to return the peer for.
   * @return peer reference
   */
  protected static long getCPtr(final LanguageSetting obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Finalizer.
   */
  @Override
  protected void finalize() {
    // GC-driven cleanup passes FALSE, so child disposal only happens on an explicit delete().
    delete(Boolean.FALSE);
  }

  /**
   * Delete the underlying peer object carefully. The parent classes have to be deleted as well.
   */
  public synchronized void delete() {
    delete(Boolean.TRUE);
  }

  /**
   * Delete the underlying peer object with care. The parent classes have to be deleted as well.
   * 
   * @param disposeChildren whether to delete children of the current object.
   */
  protected synchronized void delete(final Boolean disposeChildren) {
    // Frees the peer at most once, and only when Java owns it. The flag is cleared before the
    // native delete, so a repeat call is a no-op. The pointer is zeroed even when not owned.
    if (swigCPtr != 0L && swigCMemOwn) {
      if (disposeChildren) {
        DisposeChildren();
      }

      swigCMemOwn = false;

      PDFLJNI.delete_LanguageSetting(swigCPtr);
    }
    swigCPtr = 0L;

  }

  /**
   * Constructs a LanguageSetting object.
   * 
   * @param language the specified language to set
   * @param prohibit the specified flag whether or not to prohibit that language
   */

  public LanguageSetting(final Language language, final boolean prohibit) {
    // A newly created peer is owned by this wrapper and is freed by delete or finalization.
    this(PDFLJNI.new_LanguageSetting(language.swigValue(), prohibit), true);
  }

  /** Sets the language for LanguageSetting */

  public void setLanguage(final Language language) {
    PDFLJNI.LanguageSetting_Language_set(swigCPtr, this, language.swigValue());
  }

  /** Gets the language for LanguageSetting */

  public Language getLanguage() {
    // Throws IllegalArgumentException if the native side returns a value no Language constant has.
    return Language.swigToEnum(PDFLJNI.LanguageSetting_Language_get(swigCPtr, this));
  }

  /** Sets the prohibit flag for LanguageSetting */

  public void setProhibit(final boolean prohibit) {
    PDFLJNI.LanguageSetting_Prohibit_set(swigCPtr, this, prohibit);
  }

  /** Gets the prohibit flag for LanguageSetting */

  public boolean getProhibit() {
    return PDFLJNI.LanguageSetting_Prohibit_get(swigCPtr, this);
  }

  /**
   * Delete child objects that may reference this C object.
   */
  private void DisposeChildren() {
    PDFLJNI.LanguageSetting_DisposeChildren(swigCPtr, this);
  }

}
