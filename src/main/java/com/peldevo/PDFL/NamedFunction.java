/*
 * Wraps a native named function as a Function subclass, exposing its name, domain, range, input
 * and output counts, and evaluation. Each list getter receives a newly owned native vector, copies
 * it into an ArrayList and frees the vector in a finally block, so the returned list does not
 * depend on native memory. Each setter first copies the Java list into a new native vector and
 * then makes the JNI call. Instances come from the package-private name constructor or from the
 * default and identity factories.
 */
package com.peldevo.PDFL;

public class NamedFunction extends Function {
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected NamedFunction(long cPtr, boolean cMemoryOwn) {
    super(PDFLJNI.NamedFunction_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NamedFunction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    private_delete();
  }

  public synchronized void delete(){}

  /**
   * Called from finalize. It releases the native object only when this wrapper owns it, then calls
   * the base class delete().
   */
  @SuppressWarnings("deprecation")
  private synchronized void private_delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      PDFLJNI.delete_NamedFunction(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    NamedFunction other = (NamedFunction) obj;
    return sameTypeEquals(other);
  }

  NamedFunction(String name) {
    this(PDFLJNI.new_NamedFunction(name), true);
  }

  boolean sameTypeEquals(NamedFunction rhs) {
    return PDFLJNI.NamedFunction_sameTypeEquals(swigCPtr, this, getCPtr(rhs), rhs);
  }

  public String toString() {
    return PDFLJNI.NamedFunction_toString(swigCPtr, this);
  }

  static NamedFunction makeDefault() {
    return PDFLJNI.NamedFunction_makeDefault();
  }

  static NamedFunction makeIdentity() {
    return PDFLJNI.NamedFunction_makeIdentity();
  }

  public String getName() {
    return PDFLJNI.NamedFunction_getName(swigCPtr, this);
  }

  public java.util.List<Double> getDomain() {
    DoubleVector vec = new DoubleVector(PDFLJNI.NamedFunction_getDomain(swigCPtr, this), true);
    try {
      java.util.List<Double> lst = new java.util.ArrayList<Double>((int) vec.size());
      for(int i = 0; i < vec.size(); ++i) lst.add(vec.get(i));
      return lst;
    } finally {vec.delete();}
  }

  public void setDomain(java.util.List<Double> value) {
    DoubleVector vec = new DoubleVector(value);
    PDFLJNI.NamedFunction_setDomain(swigCPtr, this, DoubleVector.getCPtr(vec), vec);
  }

  public java.util.List<Double> getRange() {
    long cPtr = PDFLJNI.NamedFunction_getRange(swigCPtr, this);
    // A zero pointer yields null, which differs from the empty list returned for a native vector
    // of size zero.
    if (cPtr == 0) return null;
    DoubleVector vec = new DoubleVector(cPtr, true);
    try {
      java.util.List<Double> lst = new java.util.ArrayList<Double>((int) vec.size());
      for(int i = 0; i < vec.size(); ++i) lst.add(vec.get(i));
      return lst;
    } finally {vec.delete();}
  }

  public void setRange(java.util.List<Double> value) {
    // A null list is passed on as a null vector, the counterpart of getRange returning null.
    DoubleVector vec = (value == null) ? null : new DoubleVector(value);
    PDFLJNI.NamedFunction_setRange(swigCPtr, this, DoubleVector.getCPtr(vec), vec);
  }

  public int getNInputs() {
    return PDFLJNI.NamedFunction_getNInputs(swigCPtr, this);
  }

  public int getNOutputs() {
    return PDFLJNI.NamedFunction_getNOutputs(swigCPtr, this);
  }

  /**
   * Builds a native vector from the input, evaluates the function natively and copies the owned
   * output vector into a new list. The result has as many entries as the native output vector, not
   * as many as the input; for example, a two-element input need not give two outputs.
   */
  public java.util.List<Double> apply(java.util.List<Double> input) {
    DoubleVector vec = new DoubleVector(input);
    DoubleVector output = new DoubleVector(PDFLJNI.NamedFunction_apply(swigCPtr, this, DoubleVector.getCPtr(vec), vec), true);
    try {
      java.util.List<Double> lst = new java.util.ArrayList<Double>((int) output.size());
      for(int i = 0; i < output.size(); ++i) lst.add(output.get(i));
      return lst;
    } finally {output.delete();}
  }

private void DisposeChildren()
{
	PDFLJNI.NamedFunction_DisposeChildren(swigCPtr, this);
}
}
