/*
 * Gives DISK the value 0 and MEMORY the value 1 for the native side, numbering them from a counter
 * in declaration order; swigToEnum turns such an integer back into its constant.
 */
package com.peldevo.PDFL;

/**
 * Where the runtime keeps its temporary data. Values come from declaration order.
 */
public enum TempStoreType {
  DISK,
  MEMORY;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first and falls back to a linear scan. A value no constant has throws
   * IllegalArgumentException.
   */
  static TempStoreType swigToEnum(int swigValue) {
    TempStoreType[] swigValues = TempStoreType.class.getEnumConstants();
    // Because the values are 0 and 1, each constant sits at its own index, so the scan below only
    // runs for an unknown value and then reaches the throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TempStoreType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TempStoreType.class + " with value " + swigValue);
  }

  private TempStoreType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * The explicit-value and copying constructors set the counter one past the value taken, so later
   * undeclared constants continue from there.
   */
  private TempStoreType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TempStoreType(TempStoreType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
