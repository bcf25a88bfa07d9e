/*
 * Pairs each page rotation constant with its angle in degrees as an integer value, and turns such
 * a value back into its constant through swigToEnum.
 */
package com.peldevo.PDFL;

/**
 * Rotates the Page to the value of Rotation.
 */

public enum PageRotation {

  /** Do not perform a rotation. */
  ROTATE_0(0),

  /** Rotate page 90 degrees. */
  ROTATE_90(90),

  /** Rotate page 180 degrees. */
  ROTATE_180(180),

  /** Rotate page 270 degrees. */
  ROTATE_270(270);

  final int swigValue() {
    return swigValue;
  }

  static PageRotation swigToEnum(int swigValue) {
    PageRotation[] swigValues = PageRotation.class.getEnumConstants();
    // This index lookup works only when a value equals its constant's position, so only ROTATE_0
    // returns here; 90 is not below the count of four constants and goes to the scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageRotation swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    // Any angle other than 0, 90, 180 or 270, such as 45, ends here.
    throw new IllegalArgumentException("No enum " + PageRotation.class + " with value " + swigValue);
  }

  private final int swigValue;

  private PageRotation() {
    this.swigValue = SwigNext.next++;
  }

  private PageRotation(int swigValue) {
    this.swigValue = swigValue;
    // After ROTATE_270 this sets the counter to 271.
    SwigNext.next = swigValue + 1;
  }

  private PageRotation(PageRotation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
