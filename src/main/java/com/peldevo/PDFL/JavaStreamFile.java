/*
 * Lets Java code serve as the runtime's byte source or sink. The no-argument constructor allocates
 * an owned native object and connects it back to this Java object. After that the runtime calls
 * read() for bytes and write() to hand bytes over, reaching a subclass's overrides. The protected
 * constructor only wraps an existing address, and delete() or finalization frees an owned object
 * once.
 */
package com.peldevo.PDFL;

import com.peldevo.metadata.Callback;
import com.peldevo.metadata.Director;

/**
 * A stream that the runtime reads a document or an image from, or writes one to.
 * <p>
 * To use JavaStreamFile, derive a class, override read() to hand the runtime the stream's bytes
 * and write() to take the bytes that it writes, and pass an instance of it to the constructor or
 * save that takes a JavaStreamFile.
 */
@Director
public class JavaStreamFile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  static {
    Library.loadJNI();
  }

  protected JavaStreamFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(JavaStreamFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete(false);
  }

  public synchronized void delete() {
    delete(true);
  }

  /**
   * Ownership is cleared before the native delete and the address is zeroed on every call, so
   * deleting twice frees nothing more.
   */
  protected synchronized void delete(Boolean disposeChildren) {
    if (swigCPtr != 0 && swigCMemOwn) {
      if (disposeChildren)
        DisposeChildren();
      swigCMemOwn = false;
      PDFLJNI.delete_JavaStreamFile(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Reads the next bytes of the stream.
   *
   * @param buffer receives the bytes
   * @return the number of bytes read, or -1 at the end of the stream
   */
  @Callback
  public int read(byte[] buffer) {
    // A subclass calls the explicit base version, so super.read() from an override does not
    // dispatch back into that override.
    if (getClass() == JavaStreamFile.class)
      return PDFLJNI.JavaStreamFile_read(swigCPtr, this, buffer);
    else
      return PDFLJNI.JavaStreamFile_readSwigExplicitJavaStreamFile(swigCPtr, this, buffer);
  }

  /**
   * Writes the next bytes of the stream.
   *
   * @param buffer the bytes to write
   */
  @Callback
  public void write(byte[] buffer) {
    // As in read(), the class test makes subclasses use the explicit base call. So super.write()
    // in an override runs the base behaviour rather than that override.
    if (getClass() == JavaStreamFile.class)
      PDFLJNI.JavaStreamFile_write(swigCPtr, this, buffer);
    else
      PDFLJNI.JavaStreamFile_writeSwigExplicitJavaStreamFile(swigCPtr, this, buffer);
  }

  private void DisposeChildren() {
    PDFLJNI.JavaStreamFile_DisposeChildren(swigCPtr, this);
  }

  public JavaStreamFile() {
    this(PDFLJNI.new_JavaStreamFile(), true);
    // Connects the runtime's callbacks to this object, so it needs swigCPtr set first.
    PDFLJNI.JavaStreamFile_director_connect(this, swigCPtr, true, true);
  }
}
