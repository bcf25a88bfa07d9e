/*
 * Wraps a native named color space as a ColorSpace subclass, built either from a name or from the
 * static device factories for RGB, RGBA, CMYK and gray. Of these factories only the RGBA one is
 * public. The class keeps its own native pointer beside the upcast one held by the base class, and
 * equality is decided natively.
 */
package com.peldevo.PDFL;

public class NamedColorSpace extends ColorSpace {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected NamedColorSpace(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.NamedColorSpace_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NamedColorSpace obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    private_delete();
  }

  public synchronized void delete(){}

  @SuppressWarnings("deprecation")
  private synchronized void private_delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      PDFLJNI.delete_NamedColorSpace(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  /**
   * The exact same runtime class is required before the native side is asked to compare the two
   * objects.
   */
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    NamedColorSpace other = (NamedColorSpace) obj;
    return sameTypeEquals(other);
  }

  NamedColorSpace(String name) {
    this(PDFLJNI.new_NamedColorSpace__SWIG_0(name), true);
  }

  NamedColorSpace(String name, boolean defNamedCSpace) {
    this(PDFLJNI.new_NamedColorSpace__SWIG_1(name, defNamedCSpace), true);
  }

  boolean sameTypeEquals(NamedColorSpace other) {
    return PDFLJNI.NamedColorSpace_sameTypeEquals(swigCPtr, this, getCPtr(other), other);
  }

  static NamedColorSpace makeDeviceRGB() {
    return PDFLJNI.NamedColorSpace_makeDeviceRGB();
  }

  public static NamedColorSpace makeDeviceRGBA() {
    return PDFLJNI.NamedColorSpace_makeDeviceRGBA();
  }

  static NamedColorSpace makeDeviceCMYK() {
    return PDFLJNI.NamedColorSpace_makeDeviceCMYK();
  }

  static NamedColorSpace makeDeviceGray() {
    return PDFLJNI.NamedColorSpace_makeDeviceGray();
  }

private void DisposeChildren()
{
	PDFLJNI.NamedColorSpace_DisposeChildren(swigCPtr, this);
}
}
