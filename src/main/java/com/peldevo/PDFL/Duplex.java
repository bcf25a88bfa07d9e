/*
 * Maps the four duplex modes to the consecutive integer codes 0 to 3 and back, with each constant
 * storing its own code.
 */
package com.peldevo.PDFL;

public enum Duplex {
  OFF,
  TUMBLE_SHORT,
  TUMBLE_LONG,
  FORCE_SIMPLEX;

  final int swigValue() {
    return swigValue;
  }

  static Duplex swigToEnum(int swigValue) {
    Duplex[] swigValues = Duplex.class.getEnumConstants();
    // A code equal to a constant's position is returned directly. Any other code falls back to a
    // linear search, and a code matching nothing, such as 7, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Duplex swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Duplex.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Duplex() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Duplex(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Duplex(Duplex swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
