/*
 * Pairs each page tiling choice with an integer value, and turns such a value back into its
 * constant through swigToEnum.
 */
package com.peldevo.PDFL;

/**
 * Tiling information.
 */

public enum PageTilingMode {

  /** Do not tile the page. */
  NONE(0),

  /** Tile all pages. */
  TILE_ALL_PAGES(1),

  /**
   * Tile only large pages.
   */
  TILE_LARGE_PAGES(2);

  final int swigValue() {
    return swigValue;
  }

  static PageTilingMode swigToEnum(int swigValue) {
    PageTilingMode[] swigValues = PageTilingMode.class.getEnumConstants();
    // Each value here equals its constant's position (0, 1, 2), so every listed value returns
    // through this index lookup without reaching the scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (PageTilingMode swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    // Values outside 0 to 2, such as 3 or -1, end here.
    throw new IllegalArgumentException("No enum " + PageTilingMode.class + " with value " + swigValue);
  }

  private final int swigValue;

  private PageTilingMode() {
    this.swigValue = SwigNext.next++;
  }

  private PageTilingMode(int swigValue) {
    this.swigValue = swigValue;
    // After TILE_LARGE_PAGES the counter holds 3, the value a following constant with no given
    // value would take.
    SwigNext.next = swigValue + 1;
  }

  private PageTilingMode(PageTilingMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private static class SwigNext {
    private static int next = 0;
  }
}
