package com.peldevo.PDFL;

/**
 * Printer paper source values.
 */
public class PaperSource {
  /**
   * Several constants share a value (UPPER, FIRST and ONLY_ONE are 1; FORM_SOURCE and LAST are
   * 15), so a number cannot be mapped back to one name. No constant is 12 or 13.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected PaperSource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PaperSource obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete(false);
  }
  /**
   * Explicitly releases memory.
   */
  public synchronized void delete() {
    delete(true);
  }

  /**
   * Only the first call does anything. Only an owned object is freed, and children are disposed
   * first on an explicit delete.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        if (disposeChildren) {
          DisposeChildren();
        }

        swigCMemOwn = false;
        PDFLJNI.delete_PaperSource(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Use the printer default. */
  public static final int USE_SYSTEM_DEFAULT = -1;

  /** Upper paper source. */
  public static final int UPPER = 1;

  /** Same as upper. */
  public static final int FIRST = 1;

  /** Only papersource. */
  public static final int ONLY_ONE = 1;

  /** Lower paper source. */
  public static final int LOWER = 2;

  /** Middle paper source. */
  public static final int MIDDLE = 3;

  /** Manual feed. */
  public static final int MANUAL = 4;

  /** Envelope. */
  public static final int ENVELOPE = 5;

  /** Manual envelope feed. */
  public static final int ENV_MAUAL = 6;

  /** Automatic selection. */
  public static final int AUTO = 7;

  /** Tractor feed. */
  public static final int TRACTOR = 8;

  /** Small format. */
  public static final int SMALL_FMT = 9;

  /** Large format. */
  public static final int LARGE_FMT = 10;

  /** Large capacity. */
  public static final int LARGE_CAPACITY = 11;

  /** Cassette. */
  public static final int CASSETTE = 14;

  /** Form source. */
  public static final int FORM_SOURCE = 15;

  /** Same as form source. */
  public static final int LAST = 15;

  /** User defined. */
  public static final int USER = 256;

  private void DisposeChildren() {
    PDFLJNI.PaperSource_DisposeChildren(swigCPtr, this);
  }
}
