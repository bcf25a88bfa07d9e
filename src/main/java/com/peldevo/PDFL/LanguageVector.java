package com.peldevo.PDFL;

/**
 * Package-private wrapper over a native vector of Language values, stored as their swigValue
 * numbers.
 */
class LanguageVector {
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

  protected LanguageVector(final long cPtr, final boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Package-private getter.
   *
   * @param obj The object to return the peer for.
   * @return peer reference
   */
  protected static long getCPtr(final LanguageVector obj) {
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

      PDFLJNI.delete_LanguageVector(swigCPtr);
    }
    swigCPtr = 0L;

  }

  /** Instantiates new vector from existing Collection */

  public LanguageVector(final Iterable<Language> initial) {
    // Starts from an empty native vector, then appends in iteration order. A null iterable throws
    // NullPointerException.
    this();
    for (final Language language : initial) {
      add(language);
    }
  }

  /**
   * Delete child objects that may reference this C object.
   */
  private void DisposeChildren() {
    // Vector containers don't need to delete their children.
  }

  /** Empty constructor */

  public LanguageVector() {
    this(PDFLJNI.new_LanguageVector__SWIG_0(), true);
  }

  /** Constructs a vector with an initial size */

  public LanguageVector(final long initialSize) {
    // The size is a long to match the native size type.
    this(PDFLJNI.new_LanguageVector__SWIG_1(initialSize), true);
  }

  /** Returns number of elements in vector */

  public long size() {
    return PDFLJNI.LanguageVector_size(swigCPtr, this);
  }

  /** Returns capacity of elements in vector */

  public long capacity() {
    return PDFLJNI.LanguageVector_capacity(swigCPtr, this);
  }

  /** Increases the capacity of the vector */

  public void reserve(final long newCapacity) {
    PDFLJNI.LanguageVector_reserve(swigCPtr, this, newCapacity);
  }

  /** Returns true if there are no elements in vector */

  public boolean isEmpty() {
    return PDFLJNI.LanguageVector_isEmpty(swigCPtr, this);
  }

  /** Removes all elements from vector */

  public void clear() {
    PDFLJNI.LanguageVector_clear(swigCPtr, this);
  }

  /** Adds element to vector */

  public void add(final Language item) {
    // Only the enum's number crosses to native code. A null item throws NullPointerException
    // before any native call.
    PDFLJNI.LanguageVector_add(swigCPtr, this, item.swigValue());
  }

  /** Gets element at index in vector */

  public Language get(final int index) {
    // Stored numbers are turned back into constants. An unrecognized number throws
    // IllegalArgumentException.
    return Language.swigToEnum(PDFLJNI.LanguageVector_get(swigCPtr, this, index));
  }

  /** Modifies element at index in vector */

  public void set(final int index, final Language val) {
    // A null value throws NullPointerException before the native call.
    PDFLJNI.LanguageVector_set(swigCPtr, this, index, val.swigValue());
  }

}
