package com.peldevo.PDFL;

/**
  Describes the basic state for the optional content within the document optional content configuration.
*/
public enum OptionalContentBaseState {
  /**
    Unless indicated otherwise by a group of current configuration fields, the default state of an optional content
    group is "OFF" or invisible.
  */
  BASE_STATE_OFF(0),
  /**
    Unless indicated otherwise by a group of current configuration fields, the default state of an optional content
    group is "ON" or visible.
  */
  BASE_STATE_ON(1),
  /**
    Draw any optional content values unaltered.
  */
  BASE_STATE_UNCHANGED(2);

  final int swigValue() {
    return swigValue;
  }

  /**
   * Values 0 to 2 equal their declaration index, so a valid value returns from the index check.
   * The scan only runs for out-of-range input, which then throws IllegalArgumentException.
   */
  static OptionalContentBaseState swigToEnum(int swigValue) {
    OptionalContentBaseState[] swigValues = OptionalContentBaseState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (OptionalContentBaseState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + OptionalContentBaseState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private OptionalContentBaseState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private OptionalContentBaseState(int swigValue) {
    // Records value+1 so a later constant declared without a value continues the sequence; after 2
    // it would get 3.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private OptionalContentBaseState(OptionalContentBaseState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
