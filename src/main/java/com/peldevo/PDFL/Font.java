package com.peldevo.PDFL;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * This class represents fonts in a document.
 * A Font object is a reference to an instance of an internal Font structure and the getter methods access properties
 * stored in that structure.
 * <p>
 * {@link #embedNow(Document)} embeds the font into a document.
 */
public class Font {
    /**
     * Native handle for this font; 0 once deleted. Every getter passes it straight to native code.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper owns the native font and must free it.
     */
    protected transient boolean swigCMemOwn;

    static {
        // The native library has to be loaded before any PDFLJNI call in this class runs.
        Library.loadJNI();
    }

    protected Font(final long cPtr, final boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null font is passed to native code as pointer 0.
     */
    protected static long getCPtr(final Font obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * The garbage collector calls this with false, so child objects are not disposed during
     * collection.
     */
    @Override
    protected void finalize() {
        this.delete(false);
    }

    public synchronized void delete() {
        this.delete(true);
    }

    /**
     * The native font is freed only once: ownership is cleared before the native delete, so a
     * second call does nothing. The pointer is set to 0 even when it is not owned, so later
     * getters pass 0.
     */
    protected synchronized void delete(final Boolean disposeNeeded) {
        if (this.swigCPtr != 0 && this.swigCMemOwn) {
            // Only an explicit delete() disposes child objects, and it does so before the font
            // itself is freed.
            if (disposeNeeded) {
                this.DisposeChildren();
            }
            this.swigCMemOwn = false;
            PDFLJNI.delete_Font(this.swigCPtr);
        }
        this.swigCPtr = 0;
    }

    /**
     * Constructs a font by finding the first matching font found in the font list.
     *
     * @param name the font name to search for
     */
    public Font(final String name) {
        // The new wrapper owns the native font and frees it on delete or finalize.
        this(PDFLJNI.new_Font__SWIG_0(name), true);
    }

    /**
     * Constructs a font with the given creation flags.
     *
     * @param name The font name to search for
     * @param flags Contains flags to specify restrictions on the keyword search
     */
    public Font(final String name, final EnumSet<FontCreateFlags> flags) {
        // The flag set is ORed into one int; an empty set sends 0.
        this(PDFLJNI.new_Font__SWIG_1(name, FontCreateFlags.FlagsToInt(flags)), true);
    }

    /**
     * Same as the two argument constructor but also sets the writing mode attribute for the returned font.
     *
     * @param name The font name to search for
     * @param flags Contains flags to specify restrictions on the keyword search
     * @param writingMode Contains flags to specify writing direction
     */
    public Font(final String name, final EnumSet<FontCreateFlags> flags, final WritingMode writingMode) {
        this(PDFLJNI.new_Font__SWIG_2(name, FontCreateFlags.FlagsToInt(flags), writingMode.swigValue()), true);
    }

    /**
     * Gets a list of all available Font objects.
     *
     * @return List
     */
    public static List<Font> getFontList() {
        // The temporary vector is owned here and freed in the finally block, even if copying
        // throws. Each element is a new owning Font wrapper, so the returned fonts outlive the
        // vector.
        FontVector result = new FontVector(PDFLJNI.Font_getFontList(), true);
        try {
            // The native size is a long and is cast to int for the list capacity.
            List<Font> ret = new ArrayList<Font>((int) result.size());
            for (int i = 0; i < result.size(); i++) {
                ret.add(result.get(i));
            }
            return ret;
        } finally {
            result.delete();
        }
    }

    /**
     * Gets font's ascent value.
     *
     * @return double
     */
    public double getAscent() {
        // The wrapper is passed along with its pointer so it stays reachable for the length of the
        // native call.
        return PDFLJNI.Font_getAscent(this.swigCPtr, this);
    }

    /**
     * Gets the average width of the glyphs in this font.
     *
     * @return double
     */
    public double getAvgWidth() {
        return PDFLJNI.Font_getAvgWidth(this.swigCPtr, this);
    }

    /**
     * Gets font's cap height.
     *
     * @return double
     */
    public double getCapHeight() {
        return PDFLJNI.Font_getCapHeight(this.swigCPtr, this);
    }

    /**
     * Gets font's descent value.
     *
     * @return double
     */
    public double getDescent() {
        return PDFLJNI.Font_getDescent(this.swigCPtr, this);
    }

    /**
     * Gets font's encoding
     *
     * @return String
     */
    public String getEncoding() {
        return PDFLJNI.Font_getEncoding(this.swigCPtr, this);
    }

    /**
     * Gets font's italic angle.
     *
     * @return double
     */
    public double getItalicAngle() {
        return PDFLJNI.Font_getItalicAngle(this.swigCPtr, this);
    }

    /**
     * Gets font's leading value.
     *
     * @return double
     */
    public double getLeading() {
        return PDFLJNI.Font_getLeading(this.swigCPtr, this);
    }

    /**
     * Gets font's maximum glyph width.
     *
     * @return double
     */
    public double getMaxWidth() {
        return PDFLJNI.Font_getMaxWidth(this.swigCPtr, this);
    }

    /**
     * Gets font's missing width value.
     *
     * @return double
     */
    public double getMissingWidth() {
        return PDFLJNI.Font_getMissingWidth(this.swigCPtr, this);
    }

    /**
     * Gets font's name.
     *
     * @return String
     */
    public String getName() {
        return PDFLJNI.Font_getName(this.swigCPtr, this);
    }

    /**
     * Gets font's full name.
     *
     * @return String
     */
    public String getFullName() {
        return PDFLJNI.Font_getFullName(this.swigCPtr, this);
    }

    /**
     * Gets font's horizontal stem width.
     *
     * @return double
     */
    public double getStemH() {
        return PDFLJNI.Font_getStemH(this.swigCPtr, this);
    }

    /**
     * Gets font's vertical stem width.
     *
     * @return double
     */
    public double getStemV() {
        return PDFLJNI.Font_getStemV(this.swigCPtr, this);
    }

    /**
     * Gets font's type as a string.
     *
     * @return String
     */
    public String getType() {
        return PDFLJNI.Font_getType(this.swigCPtr, this);
    }

    /**
     * Gets format type of the CID font.
     *
     * @return String
     */
    public String getCidFontType() {
        return PDFLJNI.Font_getCidFontType(this.swigCPtr, this);
    }

    /**
     * Gets font's X height.
     *
     * @return double
     */
    public double getXHeight() {
        return PDFLJNI.Font_getXHeight(this.swigCPtr, this);
    }

    /**
     * Gets the font's flags listed in the FontFlags class.
     *
     * @return EnumSet
     */
    public EnumSet<FontFlags> getFlags() {
        // A native bit mask is turned into a set; bits with no FontFlags constant are dropped.
        return FontFlags.IntToFlags(PDFLJNI.Font_getFlags(this.swigCPtr, this));
    }

    /**
     * Gets the encoding information of the font.
     *
     * @return EncodingInfo
     */
    public EncodingInfo getEncodingInfo() {
        return PDFLJNI.Font_getEncodingInfo(this.swigCPtr, this);
    }

    /**
     * Gets the font's writing mode. See the WritingMode class.
     *
     * @return WritingMode
     */
    public WritingMode getWritingMode() {
        // Throws IllegalArgumentException if native code returns a number with no WritingMode
        // constant.
        return WritingMode.swigToEnum(PDFLJNI.Font_getWritingMode(this.swigCPtr, this));
    }

    /**
     * Returns whether or not the given text can be represented using the font's character set.
     *
     * @param text String to check against the font's character set
     *
     * @return boolean
     */
    public boolean isTextRepresentable(final String text) {
        return PDFLJNI.Font_isTextRepresentable(this.swigCPtr, this, text);
    }

    /**
     * Finds the first character of the given text that cannot be represented using the font's character set.
     *
     * @param text String to check against the font's character set
     *
     * @return index of the first char in the text which is not representable
     */
    public long findIndexOfFirstUnrepresentableChar(final String text) {
        return PDFLJNI.Font_findIndexOfFirstUnrepresentableChar(this.swigCPtr, this, text);
    }

    /**
     * Returns font's PDFDict object.
     *
     * @return PDFDict
     */
    public PDFDict getPDFDict() {
        return PDFLJNI.Font_getPDFDict(this.swigCPtr, this);
    }

    /**
     * Gets whether the font comes from a document.
     *
     * @return boolean
     */
    public boolean isFromDoc() {
        return PDFLJNI.Font_isFromDoc(this.swigCPtr, this);
    }

    /**
     * Gets whether the font is embedded.
     *
     * @return boolean
     */
    public boolean getEmbedded() {
        return PDFLJNI.Font_getEmbedded(this.swigCPtr, this);
    }

    /**
     * Immediately embeds the font into the given document.
     *
     * @param document Document object to embed the font into
     */
    public void embedNow(final Document document) {
        // A null document is sent as pointer 0.
        PDFLJNI.Font_embedNow(this.swigCPtr, this, Document.getCPtr(document), document);
    }

    /**
     * Measures the width of the given text when drawn with this font at the given size.
     *
     * @param text the text to measure
     * @param size the size to measure at
     *
     * @return The width of the text
     */
    public double measureTextWidth(final String text, final double size) {
        return PDFLJNI.Font_measureTextWidth(this.swigCPtr, this, text, size);
    }

    private void DisposeChildren() {
        PDFLJNI.Font_DisposeChildren(this.swigCPtr, this);
    }

}
