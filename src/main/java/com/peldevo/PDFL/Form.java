package com.peldevo.PDFL;

/**
 * The class that represents the Form Element in memory.
 */
public class Form extends Element {
    /**
     * Form keeps its own pointer; Element receives the upcast pointer, which may differ.
     */
    private transient long swigCPtr;

    static {
        Library.loadJNI();
    }

    protected Form(final long cPtr, final boolean cMemoryOwn) {
        // The pointer is upcast natively before it is handed to Element, because the base-class
        // address can differ from the Form address.
        super(PDFLJNI.Form_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(final Form obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        this.delete(false);
    }

    @Override
    public synchronized void delete() {
        this.delete(true);
    }

    /**
     * The Form pointer is freed first, then Element's delete runs. The inherited ownership flag is
     * cleared before that call.
     */
    @Override
    protected synchronized void delete(Boolean disposeNeeded) {
        if (this.swigCPtr != 0 && this.swigCMemOwn) {
            if (disposeNeeded) {
                this.DisposeChildren();
            }
            this.swigCMemOwn = false;
            PDFLJNI.delete_Form(this.swigCPtr);
        }
        // The pointer is set to 0 even when this wrapper did not own it, so later calls pass 0.
        this.swigCPtr = 0;
        super.delete(disposeNeeded);
    }

    /**
     * Gets the content of the Form.
     * 
     * @return Content
     */
    public Content getContent() {
        return PDFLJNI.Form_getContent(this.swigCPtr, this);
    }

    /**
     * Sets the content of the Form.
     * 
     * @param content Content object to replace the current content
     */
    public void setContent(final Content content) {
        PDFLJNI.Form_setContent(this.swigCPtr, this, Content.getCPtr(content), content);
    }

    /**
     * Constructs a new Form from the provided Content.
     * 
     * @param content Contents to add into the form
     */
    public Form(final Content content) {
        // The new wrapper owns the native form. A null content is sent as pointer 0.
        this(PDFLJNI.new_Form__SWIG_0(Content.getCPtr(content), content), true);
    }

    /**
     * Constructs a new Form from the provided Content.
     * 
     * @param content Contents to add into the form
     * @param doc Document the form is created for
     */
    public Form(final Content content, final Document doc) {
        // A null content or document is sent as pointer 0.
        this(PDFLJNI.new_Form__SWIG_1(Content.getCPtr(content), content, Document.getCPtr(doc), doc), true);
    }

    public PDFStream getStream() {
        return PDFLJNI.Form_getStream(this.swigCPtr, this);
    }

    /**
     * Gets the graphic state of a form Element.
     * 
     * @return GraphicState
     */
    public GraphicState getGraphicState() {
        return PDFLJNI.Form_getGraphicState(this.swigCPtr, this);
    }

    /**
     * Sets the graphic state of a form Element.
     * 
     * @param gs The GraphicState object to be set to the Form Element
     */
    public void setGraphicState(final GraphicState gs) {
        PDFLJNI.Form_setGraphicState(this.swigCPtr, this, GraphicState.getCPtr(gs), gs);
    }

    /**
     * Clones a Form.
     * 
     * @return Form
     */
    @Override
    public Form clone() {
        return PDFLJNI.Form_clone(this.swigCPtr, this);
    }

    /**
     * Get the Optional Content Membership dictionary associated with the form.
     * 
     * @return OptionalContentMembershipDict associated with the form
     */
    public OptionalContentMembershipDict getOptionalContentMembershipDict() {
        return PDFLJNI.Form_getOptionalContentMembershipDict(this.swigCPtr, this);
    }

    /**
     * Set the Optional Content Membership dictionary associated with the form.
     * 
     * @param ocmd OptionalContentMembershipDict to be associated with the form
     */
    public void setOptionalContentMembershipDict(final OptionalContentMembershipDict ocmd) {
        // A null dictionary is sent as pointer 0.
        PDFLJNI.Form_setOptionalContentMembershipDict(this.swigCPtr, this, OptionalContentMembershipDict.getCPtr(ocmd),
            ocmd);
    }

    /**
     * Whether the form is currently visible according to its associated membership dictionary and a specified
     * optional content context.
     *
     * @param context OptionalContentContext with the state description
     * @return If TRUE the form is currently visible
     */
    public boolean isCurrentlyVisible(final OptionalContentContext context) {
        // A null context is sent as pointer 0.
        return PDFLJNI.Form_isCurrentlyVisible__SWIG_0(this.swigCPtr, this, OptionalContentContext.getCPtr(context),
            context);
    }

    /**
     * Whether the form is currently visible according to its associated membership dictionary and a specified
     * optional content context.
     *
     * @param context OptionalContentContext with the state description
     * @param content The content the form may belong to
     * @return If TRUE the form is currently visible
     */
    public boolean isCurrentlyVisible(final OptionalContentContext context, final Content content) {
        return PDFLJNI.Form_isCurrentlyVisible__SWIG_1(this.swigCPtr, this, OptionalContentContext.getCPtr(context),
            context, Content.getCPtr(content), content);
    }

    /**
     * Makes this form visible in the given content.
     * 
     * @param context OptionalContentContext with the state description
     * @param content Content which the form may belong to
     * @return boolean
     */
    public boolean makeVisible(final OptionalContentContext context, final Content content) {
        return PDFLJNI.Form_makeVisible(this.swigCPtr, this, OptionalContentContext.getCPtr(context), context,
            Content.getCPtr(content), content);
    }

    /**
     * Converts the colors of this form to the given color profile.
     *
     * @param doc the document
     * @param profile the color profile to convert to
     * @param intent the rendering intent
     * @param preserveBlack whether black is preserved
     * 
     * @return A converted Form
     */
    public Form colorConvert(final Document doc, final ColorProfile profile, final RenderIntent intent,
            final boolean preserveBlack) {

        // profile and intent are dereferenced in Java, so a null for either throws
        // NullPointerException before native code is called. A null document is sent as 0.
        return PDFLJNI.Form_colorConvert(this.swigCPtr, this, Document.getCPtr(doc), doc, profile.swigValue(), intent
            .swigValue(), preserveBlack);
    }

    private void DisposeChildren() {
        PDFLJNI.Form_DisposeChildren(this.swigCPtr, this);
    }

}
