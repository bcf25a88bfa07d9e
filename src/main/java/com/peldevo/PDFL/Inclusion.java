/*
 * Enumerates five inclusion modes with explicit values 0 through 4; these cross JNI as integers
 * and map back through swigToEnum.
 */
package com.peldevo.PDFL;

public enum Inclusion {
  ONCE_PER_DOCUMENT(0),
  ON_EVERY_PAGE(1),
  NEVER(2),
  WHEN_NEEDED(3),
  BY_RANGE(4);

  final int swigValue() {
    return swigValue;
  }

  /**
   * For 3, the index lookup finds WHEN_NEEDED directly. Values such as -1 or 5 fall through the
   * scan and throw IllegalArgumentException.
   */
  static Inclusion swigToEnum(int swigValue) {
    Inclusion[] swigValues = Inclusion.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Inclusion swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Inclusion.class + " with value " + swigValue);
  }

  private Inclusion() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Each explicit value resets the counter to value+1, so after BY_RANGE an implicit constant
   * would get 5.
   */
  private Inclusion(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private Inclusion(Inclusion swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
