/*
 * Lists the five encryption choices with codes 0 to 4 in declaration order and translates native
 * codes back to constants.
 */
package com.peldevo.PDFL;

public enum EncryptionType {
  STANDARD,
  AES_256,
  AES_256_ACRO_X,
  RC_4_40,
  RC_4_128;

  final int swigValue() {
    return swigValue;
  }

  static EncryptionType swigToEnum(int swigValue) {
    EncryptionType[] swigValues = EncryptionType.class.getEnumConstants();
    // For example, 2 passes the direct index check and returns AES_256_ACRO_X, while 5 or any
    // negative code reaches the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EncryptionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EncryptionType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EncryptionType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EncryptionType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EncryptionType(EncryptionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
