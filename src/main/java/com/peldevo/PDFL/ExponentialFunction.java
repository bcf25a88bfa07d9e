/*
 * Wraps a native exponential function object that also acts as a Function. The constructor builds
 * native double vectors from the Java lists, and the getters copy native vectors back into fresh
 * Java lists. Two pointers are kept, the derived one here and the upcast one passed to Function.
 * delete frees the derived object and then hands over to Function's delete.
 */
package com.peldevo.PDFL;

public class ExponentialFunction extends Function {
  /**
   * Pointer to the derived native object; the address handed to Function is obtained separately
   * through the upcast call.
   */
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  protected ExponentialFunction(long cPtr, boolean cMemoryOwn) {
    // The pointer given to the Function base comes from the native upcast call, and the same
    // ownership flag goes with it.
    super(PDFLJNI.ExponentialFunction_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ExponentialFunction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    // swigCMemOwn is the inherited field, so clearing it here also clears it for the super.delete
    // that follows.
    if (swigCPtr != 0 && swigCMemOwn) {
      if(disposeChildren) {
        DisposeChildren();
      }
      swigCMemOwn = false;
      PDFLJNI.delete_ExponentialFunction(swigCPtr);
    }
    swigCPtr = 0;
    // Runs on every call, whether or not this object owned native memory.
    super.delete(disposeChildren);
  }

  /**
   * Static so it can run inside this(...) before the object exists; it converts c0, c1 and domain
   * into native vectors and returns the new native pointer.
   */
  private static long SwigConstructExponentialFunction(java.util.List<Double> c0, int outputCount, java.util.List<Double> c1, java.util.List<Double> domain, double N) {
    DoubleVector c0_vector = new DoubleVector(c0);
    DoubleVector c1_vector = new DoubleVector(c1);
    DoubleVector domain_vector = new DoubleVector(domain);
    return PDFLJNI.new_ExponentialFunction(DoubleVector.getCPtr(c0_vector), c0_vector, outputCount, DoubleVector.getCPtr(c1_vector), c1_vector, DoubleVector.getCPtr(domain_vector), domain_vector, N);
  }

  public ExponentialFunction(java.util.List<Double> c0, int outputCount, java.util.List<Double> c1, java.util.List<Double> domain, double N) {
    this(ExponentialFunction.SwigConstructExponentialFunction(c0, outputCount, c1, domain, N), true);
  }

  public String toString() {
    return PDFLJNI.ExponentialFunction_toString(swigCPtr, this);
  }

  public double getN() {
    return PDFLJNI.ExponentialFunction_getN(swigCPtr, this);
  }

  public void setN(double nValue) {
    PDFLJNI.ExponentialFunction_setN(swigCPtr, this, nValue);
  }

  public java.util.List<Double> getC0() {
    long cPtr = PDFLJNI.ExponentialFunction_getC0(swigCPtr, this);
    // Ownership is true, so the returned vector belongs to this call. The delete in finally frees
    // it after copying, or if copying throws.
    DoubleVector jC0_vector = new DoubleVector(cPtr, true);
    try {
      java.util.ArrayList<Double> jC0 = new java.util.ArrayList<Double>((int)jC0_vector.size());
      for (int jC0_index = 0; jC0_index < jC0_vector.size(); ++jC0_index) {
        jC0.add(jC0_vector.get(jC0_index));
      }
      return jC0;
    }
    finally {
      jC0_vector.delete();
    }
  }

  public void setC0(java.util.List<Double> values) {
    DoubleVector c0_vector = new DoubleVector(values);
    // The Java list is first copied into a new DoubleVector, whose pointer and wrapper are then
    // passed on.
    PDFLJNI.ExponentialFunction_setC0(swigCPtr, this, DoubleVector.getCPtr(c0_vector), c0_vector);
  }

  public java.util.List<Double> getC1() {
    long cPtr = PDFLJNI.ExponentialFunction_getC1(swigCPtr, this);
    // Follows the same owned copy-and-free pattern as getC0.
    DoubleVector jC1_vector = new DoubleVector(cPtr, true);
    try {
      java.util.ArrayList<Double> jC1 = new java.util.ArrayList<Double>((int)jC1_vector.size());
      for (int jC1_index = 0; jC1_index < jC1_vector.size(); ++jC1_index) {
        jC1.add(jC1_vector.get(jC1_index));
      }
      return jC1;
    }
    finally {
      jC1_vector.delete();
    }
  }

  public void setC1(java.util.List<Double> values) {
    DoubleVector c1_vector = new DoubleVector(values);
    PDFLJNI.ExponentialFunction_setC1(swigCPtr, this, DoubleVector.getCPtr(c1_vector), c1_vector);
  }

  private void DisposeChildren() {
    PDFLJNI.ExponentialFunction_DisposeChildren(swigCPtr, this);
  }

}
