package com.peldevo.PDFL;

/**
 * Package-private wrapper over a native vector of LanguageSetting peers. It follows the same
 * ownership and deletion rules as LanguageSetting.
 */
class LanguageSettingVector {
  private transient long swigCPtr;

  /**
   * If this value is true, Java owns this object. If the value is false, Java does not own this object, and the owner
   * must do repairs.
   */

  protected transient boolean swigCMemOwn;

  /**
   * Package-private constructor for use by swig binding.
   *
   * @param cPtr The C reference
   * @param cMemoryOwn Flag indicating whether this object's memory is java-owned
   */

  protected LanguageSettingVector(final long cPtr, final boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Package-private getter.
   *
   * @param obj The object to return the peer for.
   * @return peer reference
   */
  protected static long getCPtr(final LanguageSettingVector obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Finalizer.
   */
  @Override
  protected void finalize() {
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
    // Owned peers are freed once. Clearing the flag first makes later calls skip the native
    // delete.
    if (swigCPtr != 0L && swigCMemOwn) {
      if (disposeChildren) {
        DisposeChildren();
      }

      swigCMemOwn = false;

      PDFLJNI.delete_LanguageSettingVector(swigCPtr);
    }
    swigCPtr = 0L;

  }

  /** Instantiates new vector from existing Collection */

  public LanguageSettingVector(final Iterable<LanguageSetting> initial) {
    // Creates an empty native vector first, then appends in iteration order. A null iterable
    // throws NullPointerException.
    this();
    for (final LanguageSetting languageSetting : initial) {
      add(languageSetting);
    }
  }

  /**
   * Delete child objects that may reference this C object.
   */
  private void DisposeChildren() {
    // Vector containers don't need to delete their children.
  }

  /** Empty constructor */

  public LanguageSettingVector() {
    this(PDFLJNI.new_LanguageSettingVector(), true);
  }

  /** Returns number of elements in vector */

  public long size() {
    return PDFLJNI.LanguageSettingVector_size(swigCPtr, this);
  }

  /** Returns capacity of elements in vector */

  public long capacity() {
    return PDFLJNI.LanguageSettingVector_capacity(swigCPtr, this);
  }

  /** Returns true if there are no elements in vector */

  public boolean isEmpty() {
    return PDFLJNI.LanguageSettingVector_isEmpty(swigCPtr, this);
  }

  /** Removes all elements from vector */

  public void clear() {
    PDFLJNI.LanguageSettingVector_clear(swigCPtr, this);
  }

  /** Adds element to vector */

  public void add(final LanguageSetting item) {
    // A null item is sent as pointer 0. The Java object is also passed so it stays reachable while
    // the native call runs.
    PDFLJNI.LanguageSettingVector_add(swigCPtr, this, LanguageSetting.getCPtr(item), item);
  }

  /** Gets element at index in vector */

  public LanguageSetting get(final int index) {
    // The returned wrapper is marked as owning, so deleting or finalizing it frees the peer it
    // wraps. Each call yields a separate wrapper.
    return new LanguageSetting(PDFLJNI.LanguageSettingVector_get(swigCPtr, this, index), true);
  }

  /** Modifies element at index in vector */

  public void set(final int index, final LanguageSetting val) {
    // Like add, a null value is sent as pointer 0.
    PDFLJNI.LanguageSettingVector_set(swigCPtr, this, index, LanguageSetting.getCPtr(val), val);
  }

}
