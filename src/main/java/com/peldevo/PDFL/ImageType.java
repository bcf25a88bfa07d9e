/*
 * Enumerates the output formats that save accepts. Each constant carries the integer handed to
 * native code, counted up from zero in declaration order, so INVALID is 0, TIFF is 1 and GIF is 5.
 */
package com.peldevo.PDFL;

public enum ImageType {
  INVALID,
  TIFF,
  JPEG,
  BMP,
  PNG,
  GIF;

  final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at index swigValue first, then scans all constants. For example, 2 maps
   * straight to JPEG, while 6 or -1 ends in IllegalArgumentException.
   */
  static ImageType swigToEnum(int swigValue) {
    ImageType[] swigValues = ImageType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ImageType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ImageType.class + " with value " + swigValue);
  }

  private ImageType() {
    // SwigNext.next holds the next value to assign; it lives in a nested class because enum
    // constructors cannot read the enum's own static fields.
    this.swigValue = SwigNext.next++;
  }

  /**
   * Also moves the counter to swigValue+1, so any later implicit constant continues from there.
   */
  private ImageType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private ImageType(ImageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
