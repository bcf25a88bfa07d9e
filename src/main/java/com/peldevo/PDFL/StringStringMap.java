/*
 * Holds a native string map built entry by entry from a Java Map; lookups and writes go through
 * native calls, and keyList copies the native keys out to a Java list.
 */
package com.peldevo.PDFL;

/**
 * Native map of strings to strings.
 */
class StringStringMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringStringMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringStringMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  protected synchronized void delete(Boolean deleteChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (deleteChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_StringStringMap(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Copies the entries one by one. A null map throws NullPointerException.
   */
  public StringStringMap(java.util.Map<String, String> input) {
    this(PDFLJNI.new_StringStringMap(), true);
    // Entries are added through set() in the input map's iteration order.
    for (java.util.Map.Entry<String, String> entry : input.entrySet()) {
      set(entry.getKey(), entry.getValue());
    }
  }

  /**
   * A key that the map does not hold throws.
   */
  public String get(String key) {
    return PDFLJNI.StringStringMap_get(swigCPtr, this, key);
  }

  public void set(String key, String x) {
    PDFLJNI.StringStringMap_set(swigCPtr, this, key, x);
  }

  /**
   * Copies the native keys into a Java list, and frees the native vector even if copying throws.
   */
  public java.util.List<String> keyList() {
    StringVector keys = new StringVector(PDFLJNI.StringStringMap_keyList(swigCPtr, this), true);
    try {
      // The long size is cast to int for the capacity; a map with 2 keys gives a list of 2
      // strings.
      java.util.List<String> list = new java.util.ArrayList<String>((int) keys.size());
      // size() is read again on each pass; for 2 keys the loop copies indices 0 and 1.
      for (int i = 0; i < keys.size(); ++i)
        list.add(keys.get(i));
      return list;
    } finally {
      keys.delete();
    }
  }

  /**
   * Empty, so delete(true) frees only the map itself.
   */
  private void DisposeChildren() {
  }
}
