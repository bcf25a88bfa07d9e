package com.peldevo.PDFL;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * Corresponds to the Document class within the native C++ API
 */
public class Document {
    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    protected void finalize() {
        // The finalizer releases only the native document and never disposes children. Child
        // disposal happens only through an explicit call to delete().
        delete(false);
    }

    /**
     * Free the {@link Document}'s resources, possibly disposing of any subsidiary Objects in the process. Use this to
     * delete a document, and call DisposeChildren on the contents of the document at the same time.
     */
    public synchronized void delete() {
        // Unlike finalization, this path also disposes children. It shares the same lock as
        // delete(Boolean), so concurrent explicit deletes are serialised.
        delete(true);
    }

    /**
     * Releases the native object if this wrapper owns it.
     * 
     * @param disposeChildren true to dispose of the document's children first
     */
    protected synchronized void delete(Boolean disposeChildren) {
        // This is idempotent. A zero pointer means the wrapper is already released, so later calls
        // to delete or finalize do nothing. disposeChildren is unboxed here, so it must not be
        // null.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Children are disposed before the native document is deleted, because
                // DisposeChildren still needs a live swigCPtr.
                if (disposeChildren) {
                    DisposeChildren();
                }
                // Ownership is cleared before the native delete, so a re-entrant or repeated call
                // cannot free the same native document twice.
                swigCMemOwn = false;
                PDFLJNI.delete_Document(swigCPtr);
            }
            // The pointer is zeroed even when this wrapper never owned the native memory. A
            // borrowed document is detached without being freed.
            swigCPtr = 0;
        }
    }

    /**
     * A StreamFile, for use when we are working with streams.
     */
    private StreamFile sf = null;

    /**
     * Page number meaning before the first page of the document.
     */
    public static final int BEFORE_FIRST_PAGE = -1;

    /**
     * Page number meaning the last page of the document.
     */
    public static final int LAST_PAGE = -2;

    /**
     * Page number meaning all pages of the document.
     */
    public static final int ALL_PAGES = -3;

    /**
     * Wraps a native document pointer.
     * 
     * @param cPtr The native pointer
     * @param cMemoryOwn true if this object owns the native memory
     */
    protected Document(long cPtr, boolean cMemoryOwn) {
        // When cMemoryOwn is false, delete only zeroes the pointer and leaves the native document
        // alive for whoever owns it.
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Open a Document from an {@link ImageInputStream}.
     * 
     * @param stream An ImageInputStream to be wrapped within a Document
     * @throws IOException An underlying error occurred while working with the data.
     */
    public Document(ImageInputStream stream) throws IOException {
        // A fresh StreamFile wraps the caller's stream. Routing through the two-argument
        // constructor makes the Document hold that StreamFile in sf for its whole lifetime. The
        // caller must keep the ImageInputStream open for the same period.
        this(new StreamFile(stream), true);
    }

    /**
     * Wrap the underlying Document and hold onto the StreamFile that was used to create it. This ensures that the
     * StreamFile remains valid for the lifetime of the Document.
     * 
     * @param wrapStreamFile The StreamFile that we'll use to create our Document
     * @param ignoreThis The value of this boolean never matters. It is used to make sure that this method can always be
     *        distinguished by the compiler from others with a prefix parameter list.
     * @throws IOException
     */
    protected Document(StreamFile wrapStreamFile, boolean ignoreThis) throws IOException {
        this(wrapStreamFile);
        // The StreamFile is kept in sf only after the one-argument constructor has created the
        // native document from it. It then stays reachable as long as this Document, because the
        // native side reads from it.
        sf = wrapStreamFile;
    }

    /**
     * Open a Document from an {@link ImageInputStream}, using a password.
     * 
     * @param stream An {@link ImageInputStream} to be wrapped within a Document
     * @param password The password for this file
     * @param requestOperation The kind of request being made for permission to do this operation.
     * @param forRepair true to attempt to open a corrupted document.
     * @throws IOException An underlying error occurred while working with the data.
     */
    public Document(ImageInputStream stream, String password, PermissionRequestOperation requestOperation,
            boolean forRepair) throws IOException {
        // This follows the same pattern as the plain stream constructor. The trailing true only
        // selects the private overload that stores the StreamFile in sf.
        this(new StreamFile(stream), password, requestOperation, forRepair, true);
    }

    /**
     * @param wrapStreamFile The StreamFile that we'll use to create our Document
     * @param password The password for this file
     * @param requestOperation The kind of request being made for permission to do this operation.
     * @param forRepair true to attempt to open a corrupted document.
     * @param ignoreThis The value of this boolean never matters. It is used to make sure that this method can always be
     *        distinguished by the compiler from others with a prefix parameter list.
     * @throws IOException An underlying error occurred while working with the data.
     */
    private Document(StreamFile wrapStreamFile, String password, PermissionRequestOperation requestOperation,
            boolean forRepair, boolean ignoreThis) throws IOException {
        // The password, request operation and repair flag are forwarded unchanged. The stored
        // StreamFile is the only extra step.
        this(wrapStreamFile, password, requestOperation, forRepair);

        // Save away the StreamFile so that it isn't garbage collected prematurely.
        sf = wrapStreamFile;
    }

    /**
     * Save this {@link Document} to an {@link ImageOutputStream}.
     * 
     * @param pdfSaveFlags Flags used for saving this document
     * @param stream The output image stream where the document is saved
     * @throws IOException An error arose while writing out the data
     */
    public void save(EnumSet<SaveFlags> pdfSaveFlags, ImageOutputStream stream) throws IOException {
        // The StreamFile created here is not kept in sf. It is only referenced for the duration of
        // this save call.
        save(pdfSaveFlags, new StreamFile(stream));
    }

    /**
     * Save this {@link Document}.
     * <p>
     * This allows progress monitoring and cancellation.
     * 
     * @param pdfSaveFlags flags used for saving this document
     * @param stream The {@link ImageOutputStream} where the save is going.
     * @param progressMonitor the object that receives progress notifications
     * @param cancelProc the object that handles cancellation requests
     * @throws IOException An error arose while writing out the data
     */
    public void save(EnumSet<SaveFlags> pdfSaveFlags, ImageOutputStream stream, ProgressMonitor progressMonitor,
            CancelProc cancelProc) throws IOException {
        // As with the plain save, the StreamFile wrapper lives only for this call. The progress
        // and cancel objects are passed straight through.
        save(pdfSaveFlags, new StreamFile(stream), progressMonitor, cancelProc);
    }

    /**
     * Create a new PDF/A document based on this {@link Document}. The caller is expected to call {@link #delete()} on
     * the document contained in the result.
     * 
     * @param convertType The type of PDF/A conversion to do.
     * @param convertParams Specifies the parameters to use during the conversion.
     * @return The PDFAConvertResult object that contains the new document and the save flags to use with it.
     */
    public PDFAConvertResult cloneAsPDFADocument(PDFProcessorPDFAConversionOption convertType, PDFAConvertParams convertParams) {
        final Document newDoc = cloneAsPDFADocumentInternal(convertType, convertParams);
        // The save flags are read from this document, which recorded the ones its conversion
        // requires. The caller owns newDoc and must delete it.
        return new PDFAConvertResult(newDoc, retrieveCloneAsPDFADocumentSaveFlags());
    }

    /**
     * Create a new PDF/X document based on this {@link Document}. The caller is expected to call {@link #delete()} on
     * the document contained in the result.
     * 
     * @param convertType The version of PDF/X to use.
     * @param convertParams Specifies the parameters to use during the conversion.
     * @return The PDFXConvertResult object that contains the new document and the save flags to use with it.
     */
    public PDFXConvertResult cloneAsPDFXDocument(PDFProcessorPDFXConversionOption convertType, PDFXConvertParams convertParams) {
        final Document newDoc = cloneAsPDFXDocumentInternal(convertType, convertParams);
        // This mirrors cloneAsPDFADocument. Flags come from this document, and the caller is
        // responsible for deleting the returned document.
        return new PDFXConvertResult(newDoc, retrieveCloneAsPDFXDocumentSaveFlags());
    }

    static {
        // The JNI library is loaded during class initialisation, so it is present before any
        // constructor or method here reaches PDFLJNI.
        Library.loadJNI();
    }



    public Document() {
        // Every public constructor passes true for ownership, so a Document created by the caller
        // is freed natively by delete or finalize.
        this(PDFLJNI.new_Document__SWIG_0(), true);
    }

    public Document(String fileName) {
        this(PDFLJNI.new_Document__SWIG_1(fileName), true);
    }

    public Document(String fileName, String password, PermissionRequestOperation requestOperation, boolean forRepair) {
        // The enum is converted to its native integer with swigValue(). A null requestOperation
        // throws before any native call.
        this(PDFLJNI.new_Document__SWIG_2(fileName, password, requestOperation.swigValue(), forRepair), true);
    }

    public Document(String fileName, XPSConvertParams convertParams) {
        // The params object itself is passed with its pointer, so it stays reachable while the
        // native constructor runs.
        this(PDFLJNI.new_Document__SWIG_3(fileName, XPSConvertParams.getCPtr(convertParams), convertParams), true);
    }

    public Document(JavaStreamFile jsFile) {
        // jsFile is not stored in a field, unlike sf in the ImageInputStream constructors. Its
        // reachability after construction is up to the caller.
        this(PDFLJNI.new_Document__SWIG_4(JavaStreamFile.getCPtr(jsFile), jsFile), true);
    }

    public Document(JavaStreamFile jsFile, String password, PermissionRequestOperation requestOperation,
            boolean forRepair) {
        this(PDFLJNI.new_Document__SWIG_5(JavaStreamFile.getCPtr(jsFile), jsFile, password,
                requestOperation.swigValue(), forRepair), true);
    }

    protected static long getCPtr(Document obj) {
        // A null Document maps to pointer 0. insertPages and replacePages may therefore receive 0
        // as the source pointer.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

	/**
	 * Zero means no native document, either never attached or already released by delete. The
	 * field is transient, so it is never serialised.
	 */
	private transient long swigCPtr;
	/**
	 * swigCMemOwn decides whether delete frees the native document. It is cleared once that free
	 * has been issued.
	 */
	protected transient boolean swigCMemOwn;

	public String getFileName() {
	  // Every native call passes this along with the raw pointer. That keeps the wrapper reachable
	  // for the duration of the call, so finalize cannot release the native document midway. After
	  // delete the pointer passed is 0.
	  return PDFLJNI.Document_getFileName(swigCPtr, this);
	}

	public void save(EnumSet<SaveFlags> pdfSaveFlags, String fileName) {
	  // The EnumSet is packed into a single native int by SaveFlags.FlagsToInt before the call.
	  PDFLJNI.Document_save__SWIG_0(swigCPtr, this, SaveFlags.FlagsToInt(pdfSaveFlags), fileName);
	}

	public void save(EnumSet<SaveFlags> pdfSaveFlags, String fileName, ProgressMonitor progressMonitor, CancelProc cancelProc) {
	  PDFLJNI.Document_save__SWIG_1(swigCPtr, this, SaveFlags.FlagsToInt(pdfSaveFlags), fileName, ProgressMonitor.getCPtr(progressMonitor), progressMonitor, CancelProc.getCPtr(cancelProc), cancelProc);
	}

	public void save(EnumSet<SaveFlags> pdfSaveFlags) {
	  PDFLJNI.Document_save__SWIG_2(swigCPtr, this, SaveFlags.FlagsToInt(pdfSaveFlags));
	}

	public void save(EnumSet<SaveFlags> pdfSaveFlags, ProgressMonitor progressMonitor, CancelProc cancelProc) {
	  PDFLJNI.Document_save__SWIG_3(swigCPtr, this, SaveFlags.FlagsToInt(pdfSaveFlags), ProgressMonitor.getCPtr(progressMonitor), progressMonitor, CancelProc.getCPtr(cancelProc), cancelProc);
	}

	public void save(EnumSet<SaveFlags> pdfSaveFlags, JavaStreamFile jsFile, ProgressMonitor progressMonitor, CancelProc cancelProc) {
	  PDFLJNI.Document_save__SWIG_4(swigCPtr, this, SaveFlags.FlagsToInt(pdfSaveFlags), JavaStreamFile.getCPtr(jsFile), jsFile, ProgressMonitor.getCPtr(progressMonitor), progressMonitor, CancelProc.getCPtr(cancelProc), cancelProc);
	}

	public void save(EnumSet<SaveFlags> pdfSaveFlags, JavaStreamFile jsFile) {
	  PDFLJNI.Document_save__SWIG_5(swigCPtr, this, SaveFlags.FlagsToInt(pdfSaveFlags), JavaStreamFile.getCPtr(jsFile), jsFile);
	}

	public EnumSet<PermissionFlags> getPermissionFlags() {
	  // The native permission bits are unpacked into an EnumSet by PermissionFlags.IntToFlags.
	  return PermissionFlags.IntToFlags(PDFLJNI.Document_getPermissionFlags(swigCPtr, this));
	}

	public void secure(EnumSet<PermissionFlags> permissionFlags, String userPassword, String ownerPassword) {
	  PDFLJNI.Document_secure__SWIG_0(swigCPtr, this, PermissionFlags.FlagsToInt(permissionFlags), userPassword, ownerPassword);
	}

	public void secure(EnumSet<PermissionFlags> permissionFlags, String userPassword, String ownerPassword, EncryptionType encryptType) {
	  PDFLJNI.Document_secure__SWIG_1(swigCPtr, this, PermissionFlags.FlagsToInt(permissionFlags), userPassword, ownerPassword, encryptType.swigValue());
	}

	public void secure(EnumSet<PermissionFlags> permissionFlags, String userPassword, String ownerPassword, EncryptionType encryptType, boolean secureMetaData) {
	  PDFLJNI.Document_secure__SWIG_2(swigCPtr, this, PermissionFlags.FlagsToInt(permissionFlags), userPassword, ownerPassword, encryptType.swigValue(), secureMetaData);
	}

	public void unsecure() {
	  PDFLJNI.Document_unsecure(swigCPtr, this);
	}

	public boolean permRequest(String password, PermissionRequestOperation requestOperation) {
	  return PDFLJNI.Document_permRequest__SWIG_0(swigCPtr, this, password, requestOperation.swigValue());
	}

	public boolean permRequest(PermissionRequestOperation requestOperation) {
	  return PDFLJNI.Document_permRequest__SWIG_1(swigCPtr, this, requestOperation.swigValue());
	}

    /**
     * Closes this document, releasing its underlying resources.
     */
	public void close() {
	  // close does not clear swigCPtr or swigCMemOwn. delete or finalize will still issue the
	  // native delete afterwards.
	  PDFLJNI.Document_close(swigCPtr, this);
	}

    /**
     * Embed the fonts used in this document.
     */
	public void embedFonts() {
	  PDFLJNI.Document_embedFonts__SWIG_0(swigCPtr, this);
	}

	public void embedFonts(EnumSet<EmbedFlags> embedFlags) {
	  PDFLJNI.Document_embedFonts__SWIG_1(swigCPtr, this, EmbedFlags.FlagsToInt(embedFlags));
	}

	public void embedFonts(EnumSet<EmbedFlags> embedFlags, ProgressMonitor progressMonitor, CancelProc cancelProc, ReportProc reportProc) {
	  // Each callback is passed with its pointer and object, so it stays reachable while the
	  // native embedding runs.
	  PDFLJNI.Document_embedFonts__SWIG_2(swigCPtr, this, EmbedFlags.FlagsToInt(embedFlags), ProgressMonitor.getCPtr(progressMonitor), progressMonitor, CancelProc.getCPtr(cancelProc), cancelProc, ReportProc.getCPtr(reportProc), reportProc);
	}

	public void embedFonts(List<Font> fontArray) {
	  // The Java list is converted into a native FontVector for the call. The helper is passed
	  // along with its pointer, which keeps it reachable during the call.
	  FontVector fontArray_helper = new FontVector(fontArray);
	  PDFLJNI.Document_embedFonts__SWIG_3(swigCPtr, this, FontVector.getCPtr(fontArray_helper), fontArray_helper);
	}

	public void embedFonts(List<Font> fontArray, EnumSet<EmbedFlags> embedFlags) {
	  FontVector fontArray_helper = new FontVector(fontArray);
	  PDFLJNI.Document_embedFonts__SWIG_4(swigCPtr, this, FontVector.getCPtr(fontArray_helper), fontArray_helper, EmbedFlags.FlagsToInt(embedFlags));
	}

	public void embedFonts(List<Font> fontArray, EnumSet<EmbedFlags> embedFlags, ProgressMonitor progressMonitor, CancelProc cancelProc, ReportProc reportProc) {
	  FontVector fontArray_helper = new FontVector(fontArray);
	  // The font list becomes a native FontVector, and the flags become an int. The callbacks are
	  // kept reachable for the call.
	  PDFLJNI.Document_embedFonts__SWIG_5(swigCPtr, this, FontVector.getCPtr(fontArray_helper), fontArray_helper, EmbedFlags.FlagsToInt(embedFlags), ProgressMonitor.getCPtr(progressMonitor), progressMonitor, CancelProc.getCPtr(cancelProc), cancelProc, ReportProc.getCPtr(reportProc), reportProc);
	}

	public void embedOCRFonts() {
	  PDFLJNI.Document_embedOCRFonts(swigCPtr, this);
	}

	public void print(PrintUserParams params) {
	  PDFLJNI.Document_print__SWIG_0(swigCPtr, this, PrintUserParams.getCPtr(params), params);
	}

	public void print(PrintUserParams params, PrintCancelProc cancelProc) {
	  // The cancel callback is passed both as a pointer and as an object, so it survives the whole
	  // print call.
	  PDFLJNI.Document_print__SWIG_1(swigCPtr, this, PrintUserParams.getCPtr(params), params, PrintCancelProc.getCPtr(cancelProc), cancelProc);
	}

	public void print(PrintUserParams params, PrintCancelProc cancelProc, PrintProgressProc progressProc) {
	  PDFLJNI.Document_print__SWIG_2(swigCPtr, this, PrintUserParams.getCPtr(params), params, PrintCancelProc.getCPtr(cancelProc), cancelProc, PrintProgressProc.getCPtr(progressProc), progressProc);
	}

	public void printToFile(PrintUserParams params, String fileName) {
	  PDFLJNI.Document_printToFile__SWIG_0(swigCPtr, this, PrintUserParams.getCPtr(params), params, fileName);
	}

	public void printToFile(PrintUserParams params, PrintCancelProc cancelProc, String fileName) {
	  PDFLJNI.Document_printToFile__SWIG_1(swigCPtr, this, PrintUserParams.getCPtr(params), params, PrintCancelProc.getCPtr(cancelProc), cancelProc, fileName);
	}

	public void printToFile(PrintUserParams params, PrintCancelProc cancelProc, PrintProgressProc progressProc, String fileName) {
	  PDFLJNI.Document_printToFile__SWIG_2(swigCPtr, this, PrintUserParams.getCPtr(params), params, PrintCancelProc.getCPtr(cancelProc), cancelProc, PrintProgressProc.getCPtr(progressProc), progressProc, fileName);
	}

	public void exportAsPostScript(PrintUserParams params, String fileName) {
	  PDFLJNI.Document_exportAsPostScript__SWIG_0(swigCPtr, this, PrintUserParams.getCPtr(params), params, fileName);
	}

	public void exportAsPostScript(PrintUserParams params, PrintCancelProc cancelProc, String fileName) {
	  PDFLJNI.Document_exportAsPostScript__SWIG_1(swigCPtr, this, PrintUserParams.getCPtr(params), params, PrintCancelProc.getCPtr(cancelProc), cancelProc, fileName);
	}

	public void exportAsPostScript(PrintUserParams params, PrintCancelProc cancelProc, PrintProgressProc progressProc, String fileName) {
	  PDFLJNI.Document_exportAsPostScript__SWIG_2(swigCPtr, this, PrintUserParams.getCPtr(params), params, PrintCancelProc.getCPtr(cancelProc), cancelProc, PrintProgressProc.getCPtr(progressProc), progressProc, fileName);
	}

	public int getNumPages() {
	  return PDFLJNI.Document_getNumPages(swigCPtr, this);
	}

    /**
     * Returns a page as a {@link Page} object.
     * 
     * @param pageNum The page in the current document to return.
     * 
     * @return The page object.
     */
	public Page getPage(int pageNum) {
	  return PDFLJNI.Document_getPage(swigCPtr, this, pageNum);
	}

    /**
     * Creates a {@link Page} object in this document.
     * 
     * @param pageNum The page number after which the new page is placed; {@link #BEFORE_FIRST_PAGE} and
     *        {@link #LAST_PAGE} may be used.
     * @param pageSize The dimensions of the new page object.
     * 
     * @return The page object.
     */
	public Page createPage(int pageNum, Rect pageSize) {
	  // The Rect is passed both as a pointer and as an object, so it stays alive for the duration
	  // of the native call.
	  return PDFLJNI.Document_createPage(swigCPtr, this, pageNum, Rect.getCPtr(pageSize), pageSize);
	}

	public void movePage(int sourcePage, int destinationPage) {
	  PDFLJNI.Document_movePage(swigCPtr, this, sourcePage, destinationPage);
	}

	public void insertPages(int afterPage, Document sourceDoc, int sourceStartPage, int sourceEndPage, EnumSet<PageInsertFlags> pageInsertFlags) {
	  // getCPtr turns a null sourceDoc into pointer 0 rather than throwing on the Java side.
	  PDFLJNI.Document_insertPages__SWIG_0(swigCPtr, this, afterPage, getCPtr(sourceDoc), sourceDoc, sourceStartPage, sourceEndPage, PageInsertFlags.FlagsToInt(pageInsertFlags));
	}

	public void insertPages(int afterPage, Document sourceDoc, int sourceStartPage, int sourceEndPage, EnumSet<PageInsertFlags> pageInsertFlags, ProgressMonitor progressMonitor, CancelProc cancelProc) {
	  // The progress and cancel objects are kept reachable for the duration of the native insert.
	  PDFLJNI.Document_insertPages__SWIG_1(swigCPtr, this, afterPage, getCPtr(sourceDoc), sourceDoc, sourceStartPage, sourceEndPage, PageInsertFlags.FlagsToInt(pageInsertFlags), ProgressMonitor.getCPtr(progressMonitor), progressMonitor, CancelProc.getCPtr(cancelProc), cancelProc);
	}

	public void replacePages(int endPage, Document sourceDoc, int sourceStartPage, int sourceEndPage, boolean allBookmarks) {
	  // The source document is resolved through getCPtr, so a null source reaches the native side
	  // as 0.
	  PDFLJNI.Document_replacePages(swigCPtr, this, endPage, getCPtr(sourceDoc), sourceDoc, sourceStartPage, sourceEndPage, allBookmarks);
	}

	public void deletePages(int startPage, int endPage) {
	  PDFLJNI.Document_deletePages__SWIG_0(swigCPtr, this, startPage, endPage);
	}

	public void deletePages(int startPage, int endPage, EnumSet<PageDeleteFlags> pageDeleteFlags) {
	  // The delete flags are packed into an int by PageDeleteFlags.FlagsToInt.
	  PDFLJNI.Document_deletePages__SWIG_1(swigCPtr, this, startPage, endPage, PageDeleteFlags.FlagsToInt(pageDeleteFlags));
	}

	public void removeDuplicateOCG() {
	  PDFLJNI.Document_removeDuplicateOCG(swigCPtr, this);
	}

	public void removeOCG(OptionalContentGroup ocg) {
	  PDFLJNI.Document_removeOCG(swigCPtr, this, OptionalContentGroup.getCPtr(ocg), ocg);
	}

	public List<Font> getFonts(int from, int to) {
	  // The native vector is wrapped with ownership, copied element by element into an ArrayList,
	  // and then freed in finally. It is freed even when the copy throws.
	  FontVector v = new FontVector(PDFLJNI.Document_getFonts(swigCPtr, this, from, to), true);
	  try {
		// The native size is cast to int only to size the ArrayList. It is used as an initial
		// capacity, and the loop still reads every element.
		java.util.ArrayList<Font> copy = new java.util.ArrayList<Font>( (int) v.size());
		for (int i=0; i<v.size(); i++) copy.add(v.get(i));
		return copy;
	  } finally {
		v.delete();
	  }
	}

	public List<Font> getLoadedFonts() {
	  // This uses the same copy-then-free pattern as getFonts. The caller gets an ArrayList that
	  // does not depend on the native vector.
	  FontVector v = new FontVector(PDFLJNI.Document_getLoadedFonts(swigCPtr, this), true);
	  try {
		java.util.ArrayList<Font> copy = new java.util.ArrayList<Font>( (int) v.size());
		for (int i=0; i<v.size(); i++) copy.add(v.get(i));
		return copy;
	  } finally {
		v.delete();
	  }
	}

	public List<PageLabel> getPageLabels() {
	  // Page labels are copied out the same way, and the native PageLabelVector is released before
	  // returning.
	  PageLabelVector v = new PageLabelVector(PDFLJNI.Document_getPageLabels(swigCPtr, this), true);
	  try {
		java.util.ArrayList<PageLabel> copy = new java.util.ArrayList<PageLabel>( (int) v.size());
		for (int i=0; i<v.size(); i++) copy.add(v.get(i));
		return copy;
	  } finally {
		v.delete();
	  }
	}

	public void setPageLabels(List<PageLabel> labels) {
	  // The caller's label list is turned into a native PageLabelVector for this call only.
	  PageLabelVector labels_helper = new PageLabelVector(labels);
	  PDFLJNI.Document_setPageLabels(swigCPtr, this, PageLabelVector.getCPtr(labels_helper), labels_helper);
	}

    /**
     * Returns the label for the specified page number.
     * 
     * @param pageNum The page index
     * @return The label string for this page index
     */
	public String findLabelForPageNum(int pageNum) {
	  return PDFLJNI.Document_findLabelForPageNum(swigCPtr, this, pageNum);
	}

	public int findPageNumForLabel(String label) {
	  return PDFLJNI.Document_findPageNumForLabel(swigCPtr, this, label);
	}

	public void watermark(Page page, WatermarkParams params) {
	  PDFLJNI.Document_watermark__SWIG_0(swigCPtr, this, Page.getCPtr(page), page, WatermarkParams.getCPtr(params), params);
	}

	public void watermark(WatermarkTextParams textParams, WatermarkParams watermarkParams) {
	  PDFLJNI.Document_watermark__SWIG_1(swigCPtr, this, WatermarkTextParams.getCPtr(textParams), textParams, WatermarkParams.getCPtr(watermarkParams), watermarkParams);
	}

    /**
     * Returns the document's root bookmark.
     * 
     * @return the bookmark object
     */
	public Bookmark getBookmarkRoot() {
	  return PDFLJNI.Document_getBookmarkRoot(swigCPtr, this);
	}

    /**
     * Returns all Optional Content Groups (OCGs) in the document.
     * 
     * @return A list of all OCGs
     */
	public List<OptionalContentGroup> getOptionalContentGroups() {
	  // The native OCG vector is copied into a Java list and released in finally.
	  OptionalContentGroupVector v = new OptionalContentGroupVector(PDFLJNI.Document_getOptionalContentGroups(swigCPtr, this), true);
	  try {
		java.util.ArrayList<OptionalContentGroup> copy = new java.util.ArrayList<OptionalContentGroup>( (int) v.size());
		for (int i=0; i<v.size(); i++) copy.add(v.get(i));
		return copy;
	  } finally {
		v.delete();
	  }
	}

	public OptionalContentContext getOptionalContentContext() {
	  return PDFLJNI.Document_getOptionalContentContext(swigCPtr, this);
	}

	public OptionalContentConfig getDefaultOptionalContentConfig() {
	  return PDFLJNI.Document_getDefaultOptionalContentConfig(swigCPtr, this);
	}

	public List<OptionalContentConfig> getOptionalContentConfigs() {
	  // This uses the same copy-and-release pattern for the optional content configurations.
	  OptionalContentConfigVector v = new OptionalContentConfigVector(PDFLJNI.Document_getOptionalContentConfigs(swigCPtr, this), true);
	  try {
		java.util.ArrayList<OptionalContentConfig> copy = new java.util.ArrayList<OptionalContentConfig>( (int) v.size());
		for (int i=0; i<v.size(); i++) copy.add(v.get(i));
		return copy;
	  } finally {
		v.delete();
	  }
	}

	public void setInfo(String key, String value) {
	  PDFLJNI.Document_setInfo(swigCPtr, this, key, value);
	}

    /**
     * Sets the title property of the {@link Document} Information Dictionary.
     * 
     * @param title The new value of the Title property.
     */
	public void setTitle(String title) {
	  PDFLJNI.Document_setTitle(swigCPtr, this, title);
	}

	public void setSubject(String subject) {
	  PDFLJNI.Document_setSubject(swigCPtr, this, subject);
	}

	public void setAuthor(String author) {
	  PDFLJNI.Document_setAuthor(swigCPtr, this, author);
	}

	public void setKeywords(String keywords) {
	  PDFLJNI.Document_setKeywords(swigCPtr, this, keywords);
	}

    /**
     * Sets the creator property of the Document Information Dictionary.
     * 
     * @param creator The new value of the Creator property.
     */
	public void setCreator(String creator) {
	  PDFLJNI.Document_setCreator(swigCPtr, this, creator);
	}

	public void setProducer(String producer) {
	  PDFLJNI.Document_setProducer(swigCPtr, this, producer);
	}

	public void setBaseURI(String baseURI) {
	  PDFLJNI.Document_setBaseURI(swigCPtr, this, baseURI);
	}

	public void setPageMode(PageMode pageMode) {
	  // The page mode is sent as its native integer with swigValue(), and read back with
	  // swigToEnum in getPageMode.
	  PDFLJNI.Document_setPageMode(swigCPtr, this, pageMode.swigValue());
	}

	public String getInfo(String key) {
	  return PDFLJNI.Document_getInfo(swigCPtr, this, key);
	}

    /**
     * Obtains the document title as specified in the Information Dictionary.
     */
	public String getTitle() {
	  return PDFLJNI.Document_getTitle(swigCPtr, this);
	}

	public String getSubject() {
	  return PDFLJNI.Document_getSubject(swigCPtr, this);
	}

	public String getAuthor() {
	  return PDFLJNI.Document_getAuthor(swigCPtr, this);
	}

	public String getKeywords() {
	  return PDFLJNI.Document_getKeywords(swigCPtr, this);
	}

	public String getCreator() {
	  return PDFLJNI.Document_getCreator(swigCPtr, this);
	}

	public String getProducer() {
	  return PDFLJNI.Document_getProducer(swigCPtr, this);
	}

	public String getBaseURI() {
	  return PDFLJNI.Document_getBaseURI(swigCPtr, this);
	}

	public PageMode getPageMode() {
	  // The native integer is mapped back to a PageMode constant with swigToEnum.
	  return PageMode.swigToEnum(PDFLJNI.Document_getPageMode(swigCPtr, this));
	}

	public PDFDict getInfoDict() {
	  return PDFLJNI.Document_getInfoDict(swigCPtr, this);
	}

	public PDFDict getRoot() {
	  return PDFLJNI.Document_getRoot(swigCPtr, this);
	}

	public int getCompressionLevel() {
	  return PDFLJNI.Document_getCompressionLevel(swigCPtr, this);
	}

    /**
     * Returns the permanent ID of the PDF file.
     * 
     * @return The file ID bytes.
     */
	public byte[] getPermanentID() {
	  return PDFLJNI.Document_getPermanentID(swigCPtr, this);
	}

    /**
     * Returns the instance ID of the PDF file.
     * 
     * @return The file ID bytes.
     */
	public byte[] getInstanceID() {
	  return PDFLJNI.Document_getInstanceID(swigCPtr, this);
	}

	public PDFObject findPDFObjectByID(int id) {
	  return PDFLJNI.Document_findPDFObjectByID(swigCPtr, this, id);
	}

	public Bookmark findBookmark(String pagelabel, int index) {
	  return PDFLJNI.Document_findBookmark__SWIG_0(swigCPtr, this, pagelabel, index);
	}

	public Bookmark findBookmark(String pagelabel) {
	  return PDFLJNI.Document_findBookmark__SWIG_1(swigCPtr, this, pagelabel);
	}

	public boolean enumIndirectPDFObjects(PDFObjectEnumProc enumProc) {
	  // The enumerator callback is passed with its pointer, which keeps it alive while the native
	  // side iterates.
	  return PDFLJNI.Document_enumIndirectPDFObjects(swigCPtr, this, PDFObjectEnumProc.getCPtr(enumProc), enumProc);
	}

	public NameTree createNameTree(String treeName) {
	  return PDFLJNI.Document_createNameTree(swigCPtr, this, treeName);
	}

	public NameTree getNameTree(String treeName) {
	  return PDFLJNI.Document_getNameTree(swigCPtr, this, treeName);
	}

	public void removeNameTree(String treeName) {
	  PDFLJNI.Document_removeNameTree(swigCPtr, this, treeName);
	}

	public List<FileAttachment> getAttachments() {
	  // Attachments are copied out of a FileAttachmentPtrVector, which is deleted in finally
	  // whatever happens during the copy.
	  FileAttachmentPtrVector v = new FileAttachmentPtrVector(PDFLJNI.Document_getAttachments(swigCPtr, this), true);
	  try {
		java.util.ArrayList<FileAttachment> copy = new java.util.ArrayList<FileAttachment>( (int) v.size());
		for (int i=0; i<v.size(); i++) copy.add(v.get(i));
		return copy;
	  } finally {
		v.delete();
	  }
	}

	public Collection getCollection() {
	  return PDFLJNI.Document_getCollection(swigCPtr, this);
	}

	public void createCollection() {
	  PDFLJNI.Document_createCollection(swigCPtr, this);
	}

	public void removeCollection() {
	  PDFLJNI.Document_removeCollection(swigCPtr, this);
	}

    /**
     * Gets the XMP metadata stream.
     * 
     * @return An XMP XML string.
     */
	public String getXMPMetadata() {
	  return PDFLJNI.Document_getXMPMetadata(swigCPtr, this);
	}

    /**
     * Sets the XMP metadata stream on this document.
     * 
     * @param XMPStr A string containing XML with valid XMP.
     */
	public void setXMPMetadata(String XMPStr) {
	  PDFLJNI.Document_setXMPMetadata(swigCPtr, this, XMPStr);
	}

    /**
     * Retrieves a value corresponding to the specified qualified property name from the XMP metadata stream.
     * 
     * @param schema A string identifying the namespace.
     * @param name A string identifying the property.
     * @return The value corresponding to the schema and name in XMP.
     */
	public String getXMPMetadataProperty(String schema, String name) {
	  return PDFLJNI.Document_getXMPMetadataProperty(swigCPtr, this, schema, name);
	}

    /**
     * Sets the value for specified qualified property name in the XMP metadata stream.
     * 
     * @param schema A string identifying the namespace.
     * @param property A string identifying the property.
     * @param value A string containing the value.
     * @param options Options for inserting the value.
     */
	public void setXMPMetadataProperty(String schema, String property, String value, String options) {
	  PDFLJNI.Document_setXMPMetadataProperty(swigCPtr, this, schema, property, value, options);
	}

    /**
     * Count elements in an array property.
     * 
     * @param schema A string identifying the namespace.
     * @param name A string identifying the array.
     * @return The number of elements in the array.
     */
	public int countXMPMetadataArrayItems(String schema, String name) {
	  return PDFLJNI.Document_countXMPMetadataArrayItems(swigCPtr, this, schema, name);
	}

    /**
     * Obtains the value of an element within an array property.
     * 
     * @param schema A string identifying the namespace.
     * @param proparray A string identifying the array.
     * @param index The index of the element within the array.
     * @return The value corresponding to the schema, array, and index in XMP.
     */
	public String getXMPMetadataArrayItem(String schema, String proparray, int index) {
	  return PDFLJNI.Document_getXMPMetadataArrayItem(swigCPtr, this, schema, proparray, index);
	}

    /**
     * Sets the value of an element within an array property in the XMP metadata stream.
     * 
     * @param schema A string identifying the namespace.
     * @param proparray A string identifying the array.
     * @param property A string identifying the property.
     * @param index The index of the element within the array.
     * @param value The new value
     */
	public void setXMPMetadataArrayItem(String schema, String proparray, String property, int index, String value) {
	  PDFLJNI.Document_setXMPMetadataArrayItem(swigCPtr, this, schema, proparray, property, index, value);
	}

    /**
     * Obtains the merged XMP keywords of the document.
     * 
     * @return The merged keywords.
     */
	public String getMergedXMPKeywords() {
	  return PDFLJNI.Document_getMergedXMPKeywords(swigCPtr, this);
	}

    /**
     * Synchronizes the XMP keywords of this document with its legacy keywords.
     */
	public void mergeXMPKeywords() {
	  PDFLJNI.Document_mergeXMPKeywords(swigCPtr, this);
	}

	public void setNeedsSave(boolean pdfDocNeedsSave) {
	  PDFLJNI.Document_setNeedsSave(swigCPtr, this, pdfDocNeedsSave);
	}

	public boolean getNeedsSave() {
	  return PDFLJNI.Document_getNeedsSave(swigCPtr, this);
	}

	public void setRequiresFullSave(boolean pdfRequiresFullSave) {
	  PDFLJNI.Document_setRequiresFullSave(swigCPtr, this, pdfRequiresFullSave);
	}

	public boolean getRequiresFullSave() {
	  return PDFLJNI.Document_getRequiresFullSave(swigCPtr, this);
	}

	public boolean getIsModified() {
	  return PDFLJNI.Document_getIsModified(swigCPtr, this);
	}

	public void setDeleteOnClose(boolean deleteOnClose) {
	  PDFLJNI.Document_setDeleteOnClose(swigCPtr, this, deleteOnClose);
	}

	public boolean getDeleteOnClose() {
	  return PDFLJNI.Document_getDeleteOnClose(swigCPtr, this);
	}

	public boolean getWasRepaired() {
	  return PDFLJNI.Document_getWasRepaired(swigCPtr, this);
	}

	public boolean getMajorVersionIsNewerThanCurrentLibrary() {
	  return PDFLJNI.Document_getMajorVersionIsNewerThanCurrentLibrary(swigCPtr, this);
	}

	public boolean getMinorVersionIsNewerThanCurrentLibrary() {
	  return PDFLJNI.Document_getMinorVersionIsNewerThanCurrentLibrary(swigCPtr, this);
	}

	public boolean getVersionIsOlderThanCurrentLibrary() {
	  return PDFLJNI.Document_getVersionIsOlderThanCurrentLibrary(swigCPtr, this);
	}

	public void setSuppressErrors(boolean suppress) {
	  PDFLJNI.Document_setSuppressErrors(swigCPtr, this, suppress);
	}

	public boolean getSuppressErrors() {
	  return PDFLJNI.Document_getSuppressErrors(swigCPtr, this);
	}

	public void setIsEmbedded(boolean isEmbedded) {
	  PDFLJNI.Document_setIsEmbedded(swigCPtr, this, isEmbedded);
	}

	public boolean getIsEmbedded() {
	  return PDFLJNI.Document_getIsEmbedded(swigCPtr, this);
	}

	public boolean getIsLinearized() {
	  return PDFLJNI.Document_getIsLinearized(swigCPtr, this);
	}

	public void setIsOptimized(boolean optimize) {
	  PDFLJNI.Document_setIsOptimized(swigCPtr, this, optimize);
	}

	public boolean getIsOptimized() {
	  return PDFLJNI.Document_getIsOptimized(swigCPtr, this);
	}

	public boolean getIsPxDF() {
	  return PDFLJNI.Document_getIsPxDF(swigCPtr, this);
	}

    /**
     * Returns the version of the file as a string.
     * 
     * @return The version number as a string.
     */
	public String getVersionString() {
	  return PDFLJNI.Document_getVersionString(swigCPtr, this);
	}

	public short getMajorVersion() {
	  return PDFLJNI.Document_getMajorVersion(swigCPtr, this);
	}

	public short getMinorVersion() {
	  return PDFLJNI.Document_getMinorVersion(swigCPtr, this);
	}

	public void setMinorVersion(short versionNum) {
	  PDFLJNI.Document_setMinorVersion(swigCPtr, this, versionNum);
	}

	public void setMajorVersion(short versionNum) {
	  PDFLJNI.Document_setMajorVersion(swigCPtr, this, versionNum);
	}

    /**
     * Applies redactions to this document.
     * 
     * @param params The Redaction to apply.
     * 
     * @return true if the redaction was performed successfully.
     */
	public boolean applyRedactions(Redaction params) {
	  return PDFLJNI.Document_applyRedactions__SWIG_0(swigCPtr, this, Redaction.getCPtr(params), params);
	}

	public boolean applyRedactions() {
	  return PDFLJNI.Document_applyRedactions__SWIG_1(swigCPtr, this);
	}

	public int flattenTransparency() {
	  return PDFLJNI.Document_flattenTransparency__SWIG_0(swigCPtr, this);
	}

	public int flattenTransparency(FlattenTransparencyParams params) {
	  return PDFLJNI.Document_flattenTransparency__SWIG_1(swigCPtr, this, FlattenTransparencyParams.getCPtr(params), params);
	}

	public int flattenTransparency(FlattenTransparencyParams params, int startPageNum, int endPageNum) {
	  // startPageNum and endPageNum are passed unchanged, so any page sentinels are interpreted on
	  // the native side.
	  return PDFLJNI.Document_flattenTransparency__SWIG_2(swigCPtr, this, FlattenTransparencyParams.getCPtr(params), params, startPageNum, endPageNum);
	}

    /**
     * Flatten Optional Content in this document.
     * 
     * @return true if the operation is successful.
     */
	public boolean flattenOptionalContent() {
	  return PDFLJNI.Document_flattenOptionalContent__SWIG_0(swigCPtr, this);
	}

	public boolean flattenOptionalContent(OptionalContentContext optionalContentContext) {
	  return PDFLJNI.Document_flattenOptionalContent__SWIG_1(swigCPtr, this, OptionalContentContext.getCPtr(optionalContentContext), optionalContentContext);
	}

	Document cloneAsPDFADocumentInternal(PDFProcessorPDFAConversionOption convertType, PDFAConvertParams convertParams) {
	  // This is package-private. Callers go through cloneAsPDFADocument, which pairs the clone
	  // with its save flags.
	  return PDFLJNI.Document_cloneAsPDFADocumentInternal(swigCPtr, this, convertType.swigValue(), PDFAConvertParams.getCPtr(convertParams), convertParams);
	}

	EnumSet<SaveFlags> retrieveCloneAsPDFADocumentSaveFlags() {
	  // The flags are read from whichever Document this is called on. cloneAsPDFADocument calls it
	  // on the source, which recorded them.
	  return SaveFlags.IntToFlags(PDFLJNI.Document_retrieveCloneAsPDFADocumentSaveFlags(swigCPtr, this));
	}

	Document cloneAsPDFXDocumentInternal(PDFProcessorPDFXConversionOption convertType, PDFXConvertParams convertParams) {
	  // This is package-private and used only through cloneAsPDFXDocument in this class.
	  return PDFLJNI.Document_cloneAsPDFXDocumentInternal(swigCPtr, this, convertType.swigValue(), PDFXConvertParams.getCPtr(convertParams), convertParams);
	}

	EnumSet<SaveFlags> retrieveCloneAsPDFXDocumentSaveFlags() {
	  // The result is unpacked from a native int into SaveFlags. cloneAsPDFXDocument calls it on
	  // the source document.
	  return SaveFlags.IntToFlags(PDFLJNI.Document_retrieveCloneAsPDFXDocumentSaveFlags(swigCPtr, this));
	}

    /**
     * Performs color conversion on the contents of pages of a PDF file.
     * 
     * @param params The parameters used for the color conversion of the pages of the PDF file.
     * @return true if conversion is successful.
     */
	public boolean colorConvertPages(ColorConvertParams params) {
	  return PDFLJNI.Document_colorConvertPages(swigCPtr, this, ColorConvertParams.getCPtr(params), params);
	}

    /**
     * Checks if any signatures are present in the document.
     * 
     * @return true if there is at least one signature, false otherwise.
     */
	public boolean getHasSignature() {
	  return PDFLJNI.Document_getHasSignature(swigCPtr, this);
	}

	public void collectNamesOfTree(PDFArray array, List<FileAttachment> attachments) {
	  // The attachments list is converted to a native FileAttachmentPtrVector before the tree is
	  // walked.
	  FileAttachmentPtrVector attachments_helper = new FileAttachmentPtrVector(attachments);
	  PDFLJNI.Document_collectNamesOfTree(swigCPtr, this, PDFArray.getCPtr(array), array, FileAttachmentPtrVector.getCPtr(attachments_helper), attachments_helper);
	  for (int i = attachments.size(); i < attachments_helper.size(); i++) attachments.add(attachments_helper.get(i));
	}

	public void lookForKidsInNameTree(PDFDict dict, List<FileAttachment> attachments) {
	  // The conversion is the same as in collectNamesOfTree, with a dictionary as the starting
	  // node instead of an array.
	  FileAttachmentPtrVector attachments_helper = new FileAttachmentPtrVector(attachments);
	  PDFLJNI.Document_lookForKidsInNameTree(swigCPtr, this, PDFDict.getCPtr(dict), dict, FileAttachmentPtrVector.getCPtr(attachments_helper), attachments_helper);
	  for (int i = attachments.size(); i < attachments_helper.size(); i++) attachments.add(attachments_helper.get(i));
	}

	public List<RolledBackDocument> getRolledBackDocuments() {
	  // Rolled-back documents are copied into an ArrayList, and the native vector is then freed.
	  RolledBackDocumentVector v = new RolledBackDocumentVector(PDFLJNI.Document_getRolledBackDocuments(swigCPtr, this), true);
	  try {
		java.util.ArrayList<RolledBackDocument> copy = new java.util.ArrayList<RolledBackDocument>( (int) v.size());
		for (int i=0; i<v.size(); i++) copy.add(v.get(i));
		return copy;
	  } finally {
		v.delete();
	  }
	}

	public static boolean convertToWord(String inputFilename, String outputFilename) {
	  // This static method works on file names only and needs no open Document. It returns the
	  // native success flag.
	  return PDFLJNI.Document_convertToWord(inputFilename, outputFilename);
	}

	public static boolean convertToExcel(String inputFilename, String outputFilename) {
	  // This is static and file based like convertToWord, and it does not touch any Document
	  // instance.
	  return PDFLJNI.Document_convertToExcel(inputFilename, outputFilename);
	}

	public static boolean convertToPowerPoint(String inputFilename, String outputFilename) {
	  // This is static and file based like the other conversions, and it returns the native result
	  // directly.
	  return PDFLJNI.Document_convertToPowerPoint(inputFilename, outputFilename);
	}

	private void DisposeChildren() {
	  // This is called only from delete(Boolean) while swigCPtr is still non-zero and owned, just
	  // before the native delete.
	  PDFLJNI.Document_DisposeChildren(swigCPtr, this);
	}

}
