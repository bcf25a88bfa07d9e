package com.peldevo.PDFL;

/**
  In the presence of optional content, OptionalContentDrawingPolicy is a policy used to
  determine when the draw content for an algorithm is visible or not.
*/
public enum OptionalContentDrawingPolicy {
  /**
    Draw only visible optional content.
  */
  VISIBLE_OPTIONAL_CONTENT(0),
  /**
    Draw all optional content.
  */
  ALL_OPTIONAL_CONTENT(1),
  /**
    Draw no optional content.
  */
  NO_OPTIONAL_CONTENT(2);

  final int swigValue() {
    return swigValue;
  }

  /**
   * Values 0 to 2 match their indexes, so a valid value returns from the index check. Anything
   * else reaches the scan and throws IllegalArgumentException.
   */
  static OptionalContentDrawingPolicy swigToEnum(int swigValue) {
    OptionalContentDrawingPolicy[] swigValues = OptionalContentDrawingPolicy.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OptionalContentDrawingPolicy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OptionalContentDrawingPolicy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OptionalContentDrawingPolicy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OptionalContentDrawingPolicy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private OptionalContentDrawingPolicy(OptionalContentDrawingPolicy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Kept in a nested class because enum constructors cannot read the enum's own mutable static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
