package com.peldevo.PDFL;

/**
 * A matrix structure.
 */
public class Matrix {
  /**
   * Native pointer to the matrix. It is 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  /**
   * With cMemoryOwn false, this wrapper never frees the native matrix.
   */
  protected Matrix(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Matrix obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0) {
      // Ownership is cleared before the free and the pointer zeroed after, so repeated deletes and
      // a later finalize are no-ops.
      if (swigCMemOwn) {
        if (disposeChildren)
          DisposeChildren();
        swigCMemOwn = false;
        PDFLJNI.delete_Matrix(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** @return A deep comparison with another Matrix.*/
  @Override
  public boolean equals(Object that) {
    if (this == that)
      return true;
    if (that == null)
      return false;
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain Matrix, which keeps equals symmetric.
    if (this.getClass() != that.getClass())
      return false;
    // The component comparison itself is done natively.
    return this.sameTypeEquals((Matrix)that);
  }

  /** Upper left component */
  public void setA(double value) {
    PDFLJNI.Matrix_A_set(swigCPtr, this, value);
  }

  /** Upper left component */
  public double getA() {
    return PDFLJNI.Matrix_A_get(swigCPtr, this);
  }

  /** Lower left component */
  public void setB(double value) {
    PDFLJNI.Matrix_B_set(swigCPtr, this, value);
  }

  /** Lower left component */
  public double getB() {
    return PDFLJNI.Matrix_B_get(swigCPtr, this);
  }

  /** Upper right component */
  public void setC(double value) {
    PDFLJNI.Matrix_C_set(swigCPtr, this, value);
  }

  /** Upper right component */
  public double getC() {
    return PDFLJNI.Matrix_C_get(swigCPtr, this);
  }

  /** Lower right component */
  public void setD(double value) {
    PDFLJNI.Matrix_D_set(swigCPtr, this, value);
  }

  /** Lower right component */
  public double getD() {
    return PDFLJNI.Matrix_D_get(swigCPtr, this);
  }

  /** Horizontal component */
  public void setH(double value) {
    PDFLJNI.Matrix_H_set(swigCPtr, this, value);
  }

  /** Horizontal component */
  public double getH() {
    return PDFLJNI.Matrix_H_get(swigCPtr, this);
  }

  /** Vertical component */
  public void setV(double value) {
    PDFLJNI.Matrix_V_set(swigCPtr, this, value);
  }

  /** Vertical component */
  public double getV() {
    return PDFLJNI.Matrix_V_get(swigCPtr, this);
  }

  /**
   * Creates an identity matrix.
   */
  public Matrix() {
    // The new native matrix is owned by this wrapper.
    this(PDFLJNI.new_Matrix__SWIG_0(), true);
  }

  /**
   * Constructor
   *
   * @param A Upper left component
   * @param B Lower left component
   * @param C Upper right component
   * @param D Lower right component
   * @param H Horizontal component
   * @param V Vertical component
   */
  public Matrix(double A, double B, double C, double D, double H, double V) {
    // The six values are passed in A, B, C, D, H, V order, so swapping arguments silently changes
    // the transform.
    this(PDFLJNI.new_Matrix__SWIG_1(A, B, C, D, H, V), true);
  }

  /**
   * A nested compare method for equals(Object)
   */
  boolean sameTypeEquals(Matrix that) {
    // Reached from equals only with a non-null argument of the same class. A direct call with null
    // sends pointer 0.
    return PDFLJNI.Matrix_sameTypeEquals(swigCPtr, this, Matrix.getCPtr(that), that);
  }

  /**
   * Scales the matrix.
   * @param x The horizontal scaling factor.
   * @param y The vertical scaling factor.
   */
  public Matrix scale(double x, double y) {
    return PDFLJNI.Matrix_scale(swigCPtr, this, x, y);
  }

  /**
   * Translates the matrix.
   * @param x The horizontal translation.
   * @param y The vertical translation.
   */
  public Matrix translate(double x, double y) {
    return PDFLJNI.Matrix_translate(swigCPtr, this, x, y);
  }

  /**
   * Rotates the matrix.
   * @param angle The angle of rotation.
   */
  public Matrix rotate(double angle) {
    return PDFLJNI.Matrix_rotate(swigCPtr, this, angle);
  }

  /**
   * Concatenates the matrix.
   * @param rhs The concatenating matrix.
   * @return A reference to the matrix.
   */
  public Matrix concat(Matrix rhs) {
    // A null rhs is sent to native code as pointer 0.
    return PDFLJNI.Matrix_concat(swigCPtr, this, Matrix.getCPtr(rhs), rhs);
  }

  /**
   * A static method to multiply one matrix with another to give a third.
   * <p>
   *
   * @param lhs The first matrix.
   * @param rhs The second matrix.
   * @return A new matrix, the result of multiplying lhs by rhs.
   */
  public static Matrix multiply(Matrix lhs, Matrix rhs) {
    // Static, so neither operand is this. A null operand is sent as pointer 0.
    return PDFLJNI.Matrix_multiply(Matrix.getCPtr(lhs), lhs, Matrix.getCPtr(rhs), rhs);
  }

  /**
   * Inverts the matrix.
   * @return The resultant Matrix.
   */
  public Matrix invert() {
    return PDFLJNI.Matrix_invert(swigCPtr, this);
  }

  /**
   * Converts the Matrix to a String.
   *
   * @return A string representation of the Matrix.
   */
  @Override
  public String toString() {
    return PDFLJNI.Matrix_toString(swigCPtr, this);
  }

  private void DisposeChildren() {
    PDFLJNI.Matrix_DisposeChildren(swigCPtr, this);
  }
}
