/*
 * Maps object compression choices to the integer codes used by the native library, and maps those
 * codes back to constants.
 */
package com.peldevo.PDFL;

public enum ObjectCompressionType {
  /**
   * The codes do not follow declaration order: NONE is 1, STRUCTURE is 2, LEAVE_UNCHANGED is 3 and
   * ALL is 0.
   */
  NONE(1),
  STRUCTURE(2),
  LEAVE_UNCHANGED(3),
  ALL(0);

  final int swigValue() {
    return swigValue;
  }

  /**
   * The index shortcut misses for every constant here. For code 1, index 1 holds STRUCTURE with
   * code 2, so the loop finds NONE instead.
   */
  static ObjectCompressionType swigToEnum(int swigValue) {
    ObjectCompressionType[] swigValues = ObjectCompressionType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ObjectCompressionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ObjectCompressionType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ObjectCompressionType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ObjectCompressionType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ObjectCompressionType(ObjectCompressionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
