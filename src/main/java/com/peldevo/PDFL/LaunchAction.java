package com.peldevo.PDFL;

/**
 * The LaunchAction class represents a consumer-application-dependent action. If the identified file is a document,
 * typically the application opens it. If the target is an executable, typically the application runs it.
 */
public class LaunchAction extends Action {
  /**
   * Holds the LaunchAction-typed pointer. Action keeps its own upcast pointer to the same native
   * object.
   */
  private transient long swigCPtr;

  static {
    Library.loadJNI();
  }

  /**
   * Package-private constructor for use by swig binding.
   *
   * @param cPtr The C reference
   * @param cMemoryOwn Flag indicating whether this object's memory is java-owned
   */

  protected LaunchAction(final long cPtr, final boolean cMemoryOwn) {
    // Action receives the pointer converted by LaunchAction_SWIGUpcast, while this class keeps the
    // original pointer for its own native calls. Both share the one ownership flag.
    super(PDFLJNI.LaunchAction_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Package-private getter.
   *
   * @param obj The object to return the peer for.
   * @return peer reference
   */
  protected static long getCPtr(final LaunchAction obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Finalizer.
   */
  @Override
  protected void finalize() {
    delete(Boolean.FALSE);
  }

  /**
   * Delete the underlying peer object carefully. The parent classes have to be deleted as well.
   */
  @Override
  public synchronized void delete() {
    delete(Boolean.TRUE);
  }

  /**
   * Delete the underlying peer object with care. The parent classes have to be deleted as well.
   * 
   * @param disposeChildren whether to delete children of the current object.
   */
  @Override
  protected synchronized void delete(final Boolean disposeChildren) {
    // swigCMemOwn is inherited from Action. Clearing it here before super.delete is what the base
    // class sees, so the native object is deleted here, through delete_LaunchAction.
    if (swigCPtr != 0L && swigCMemOwn) {
      if (disposeChildren) {
        DisposeChildren();
      }

      swigCMemOwn = false;

      PDFLJNI.delete_LaunchAction(swigCPtr);
    }
    swigCPtr = 0L;
    // Always runs, even when nothing was owned, so the base class also drops its pointer.
    super.delete(disposeChildren);

  }

  /**
   * Constructs a LaunchAction object.
   * <p>
   * 
   * <p>
   * Constructs a launch action object that will use the identified file.
   * 
   * @param fileSpec reference to a FileSpecification.
   */

  public LaunchAction(final FileSpecification fileSpec) {
    // A null fileSpec is passed as pointer 0. The new peer is owned by this wrapper.
    this(PDFLJNI.new_LaunchAction(FileSpecification.getCPtr(fileSpec), fileSpec), true);
  }

  /**
   * Gets the object's target file specification.
   * 
   * @return The target file as a FileSpecification object.
   */

  public FileSpecification getFileSpecification() {
    return PDFLJNI.LaunchAction_getFileSpecification(swigCPtr, this);
  }

  /**
   * Sets the object's target file specification.
   * 
   * @param fileSpec A reference to a FileSpecification.
   */

  public void setFileSpecification(final FileSpecification fileSpec) {
    PDFLJNI.LaunchAction_setFileSpecification(swigCPtr, this, FileSpecification.getCPtr(fileSpec), fileSpec);
  }

  /**
   * Retrieves a true/false value for whether to launch the target file in a new window.
   * 
   * @return true if this launches the target file in a new window, false otherwise.
   */

  public boolean getNewWindow() {
    return PDFLJNI.LaunchAction_getNewWindow(swigCPtr, this);
  }

  /**
   * Sets whether to launch the target file in a new window.
   * 
   * @param newWindow true to launch the target file in a new window, false otherwise.
   */

  public void setNewWindow(final boolean newWindow) {
    PDFLJNI.LaunchAction_setNewWindow(swigCPtr, this, newWindow);
  }

  /**
   * Delete child objects that may reference this C object.
   */
  private void DisposeChildren() {
    PDFLJNI.LaunchAction_DisposeChildren(swigCPtr, this);
  }

}
