/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: documents,
 * held in PDFBox. A document is read whole into memory, so that saving it in place never writes
 * over the file that PDFBox reads from. A save without FULL of a document opened from bytes appends
 * its changes to those bytes as an incremental update.
 */
package monaco;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.multipdf.PDFCloneUtility;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdfwriter.COSWriter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageTree;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.graphics.color.PDOutputIntent;

import com.peldevo.PDFL.PermissionRequestOperation;

public final class DocumentHandlers {
  static final int BEFORE_FIRST_PAGE = -1, LAST_PAGE = -2;
  static final int FULL = 1, COPY = 2, UNCOMPRESSED = 1 << 16, COMPRESSED = 1 << 17, COMPRESS_STRUCTURE_ONLY = 1 << 18;
  /** The filters that a save with UNCOMPRESSED decodes: those that keep every byte of the data. */
  private static final Set<COSName> GENERAL_FILTERS = Set.of(COSName.FLATE_DECODE, COSName.LZW_DECODE,
      COSName.ASCII_HEX_DECODE, COSName.ASCII85_DECODE, COSName.RUN_LENGTH_DECODE);
  /** The newest PDF version that the runtime reads. */
  static final float LIBRARY_VERSION = 2.0f;

  private DocumentHandlers() {}

  /** A new document, whose catalog and page tree are indirect objects, as in a file. */
  public static Doc new_Document__SWIG_0() {
    Doc doc = new Doc(new PDDocument(), null);
    ObjectHandlers.number(doc);
    return doc;
  }

  public static Doc new_Document__SWIG_1(String fileName) throws Exception {
    return open(Files.readAllBytes(Path.of(fileName)), fileName, "", Monaco.swigValue(PermissionRequestOperation.OPEN),
        true);
  }

  public static Doc new_Document__SWIG_2(String fileName, String password, int operation, boolean forRepair)
      throws Exception {
    return open(Files.readAllBytes(Path.of(fileName)), fileName, password, operation, forRepair);
  }

  public static Doc new_Document__SWIG_4(Rec streamFile) throws Exception {
    return open(Pdf.readAll(streamFile), null, "", Monaco.swigValue(PermissionRequestOperation.OPEN), true);
  }

  public static Doc new_Document__SWIG_5(Rec streamFile, String password, int operation, boolean forRepair)
      throws Exception {
    return open(Pdf.readAll(streamFile), null, password, operation, forRepair);
  }

  /**
   * A document from the bytes of a PDF file: a wrong password is an error, and so is a password
   * that does not allow the operation asked, and a damaged file (one whose startxref does not lead
   * to its cross-reference) unless it is opened for repair.
   */
  static Doc open(byte[] pdf, String fileName, String password, int operation, boolean forRepair) throws Exception {
    boolean damaged = damaged(pdf);
    if (damaged && !forRepair)
      throw new IOException("The file is damaged and was not opened for repair: " + fileName);
    Doc doc = new Doc(Loader.loadPDF(pdf, password == null ? "" : password), fileName);
    doc.set("Source", pdf).set("WasRepaired", damaged);
    SecurityHandlers.opened(doc, operation);
    return doc;
  }

  /** Where the last startxref of a PDF file points; -1 where it has none. */
  private static long startxref(byte[] pdf) {
    String tail = new String(pdf, Math.max(0, pdf.length - 1024), Math.min(1024, pdf.length), StandardCharsets.ISO_8859_1);
    Matcher m = Pattern.compile("startxref\\s+(\\d+)").matcher(tail);
    long at = -1;
    while (m.find())
      at = Long.parseLong(m.group(1));
    return at;
  }

  private static boolean damaged(byte[] pdf) {
    long at = startxref(pdf);
    if (at < 0 || at >= pdf.length)
      return true;
    String there = new String(pdf, (int) at, (int) Math.min(32, pdf.length - at), StandardCharsets.ISO_8859_1);
    return !there.startsWith("xref") && !there.matches("(?s)\\d+\\s+\\d+\\s+obj.*");
  }

  public static String Document_getFileName(Doc doc) {
    return doc.fileName;
  }

  /**
   * Whether the next save must write the whole file: the caller or a change of version asked it, or
   * the document has no bytes of its own to append an update to (it was made in memory, or the
   * file that it was opened from has been written over by a full save), or it is encrypted or was
   * repaired.
   */
  public static boolean Document_getRequiresFullSave(Doc doc) {
    return doc.flag("RequiresFullSave") || doc.get("Source") == null || doc.get("Security") != null
        || doc.flag("WasRepaired");
  }

  /** Where a save writes the PDF file. */
  interface Output {
    void write(byte[] pdf) throws IOException;
  }

  /**
   * Saves the document through the output given (encrypted where it is secured). The document
   * changes only once the output has written it: a failed save leaves its instance ID, its bytes
   * and its needs-save flag as they were.
   */
  static void save(Doc doc, int flags, Object monitor, Object cancelProc, Output output) throws IOException,
      NoSuchAlgorithmException {
    COSDictionary trailer = doc.pd.getDocument().getTrailer();
    COSBase ids = trailer.getItem(COSName.ID);
    boolean incremental = incremental(doc, flags);
    byte[] pdf;
    try {
      pdf = bytes(doc, flags, monitor, cancelProc);
      output.write(SecurityHandlers.secured(doc, pdf));
    } catch (Exception e) {
      trailer.setItem(COSName.ID, ids);
      throw e;
    }
    if ((flags & COPY) == 0) {
      if (incremental) {
        doc.set("Source", pdf);
        doc.pd.getDocument().setStartXref(startxref(pdf));
      }
      doc.set("NeedsSave", false);
    }
  }

  /**
   * The document as a PDF file, written as its flags ask: an incremental update appended to the
   * document's bytes (those it was opened from, or last saved incrementally as) where the flags lack
   * FULL and the document allows it, else the whole file, of the document's version, with object
   * streams only where the flags ask for compression, and with COMPRESSED every stream that has no
   * filter Flate-encoded. A changed document gets a new instance ID.
   */
  private static byte[] bytes(Doc doc, int flags, Object monitor, Object cancelProc) throws IOException,
      NoSuchAlgorithmException {
    int pages = doc.pd.getNumberOfPages();
    for (int i = 0; i <= pages; i++) {
      if (Pdf.cancelled(cancelProc))
        throw new CancellationException("The save was cancelled");
      Pdf.progress(monitor, i, pages);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] pdf;
    if (incremental(doc, flags)) {
      byte[] source = (byte[]) doc.get("Source");
      ObjectHandlers.write(doc.pd, doc, pd -> new COSWriter(out, new RandomAccessReadBuffer(source)).write(pd));
      pdf = out.toByteArray();
    } else {
      if (doc.flag("NeedsSave"))
        newInstanceID(doc);
      // Object streams came with PDF 1.5.
      boolean objectStreams = (flags & (COMPRESSED | COMPRESS_STRUCTURE_ONLY)) != 0 && doc.pd.getVersion() >= 1.5f;
      ObjectHandlers.write(doc.pd, doc, pd -> OptimizeHandlers.save(pd, out, objectStreams));
      pdf = (flags & UNCOMPRESSED) != 0 ? recoded(out.toByteArray(), false, false)
          : (flags & COMPRESSED) != 0 ? recoded(out.toByteArray(), true, objectStreams) : out.toByteArray();
    }
    return pdf;
  }

  private static boolean incremental(Doc doc, int flags) {
    return (flags & FULL) == 0 && !Document_getRequiresFullSave(doc);
  }

  /** Gives the document a new instance ID (the second element of /ID), keeping its permanent ID. */
  private static void newInstanceID(Doc doc) throws NoSuchAlgorithmException {
    COSDictionary trailer = doc.pd.getDocument().getTrailer();
    COSArray ids = trailer.getCOSArray(COSName.ID);
    if (ids == null || ids.size() != 2)
      return; // PDFBox makes both as it writes the file
    MessageDigest md5 = MessageDigest.getInstance("MD5");
    md5.update(((COSString) ids.getObject(0)).getBytes());
    md5.update(Long.toString(System.nanoTime()).getBytes(StandardCharsets.ISO_8859_1));
    for (COSBase value : doc.pd.getDocumentInformation().getCOSObject().getValues())
      md5.update(value.toString().getBytes(StandardCharsets.ISO_8859_1));
    trailer.setItem(COSName.ID, new COSArray(List.of(ids.get(0), new COSString(md5.digest()))));
  }

  /** The streams that a PDF object leads to, each once. */
  private static List<COSStream> streams(COSBase root) {
    List<COSStream> streams = new ArrayList<>();
    Set<COSBase> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    Deque<COSBase> next = new ArrayDeque<>(List.of(root));
    while (!next.isEmpty()) {
      COSBase base = next.pop();
      if (base instanceof COSObject)
        base = ((COSObject) base).getObject();
      if (base == null || !seen.add(base))
        continue;
      if (base instanceof COSStream)
        streams.add((COSStream) base);
      if (base instanceof COSDictionary)
        next.addAll(((COSDictionary) base).getValues());
      else if (base instanceof COSArray)
        ((COSArray) base).forEach(next::add);
    }
    return streams;
  }

  /**
   * A PDF file with every stream that only general filters encode written decoded, or (encode) with
   * every stream that has no filter Flate-encoded, written with object streams or without.
   */
  private static byte[] recoded(byte[] pdf, boolean encode, boolean objectStreams) throws IOException {
    try (PDDocument copy = Loader.loadPDF(pdf)) {
      for (COSStream stream : streams(copy.getDocument().getTrailer())) {
        List<COSName> filters = new PDStream(stream).getFilters();
        if (encode != filters.isEmpty() || !GENERAL_FILTERS.containsAll(filters))
          continue;
        byte[] data;
        try (InputStream in = stream.createInputStream()) {
          data = in.readAllBytes();
        }
        stream.removeItem(COSName.FILTER);
        stream.removeItem(COSName.DECODE_PARMS);
        try (OutputStream out = encode ? stream.createOutputStream(COSName.FLATE_DECODE)
            : stream.createRawOutputStream()) {
          out.write(data);
        }
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ObjectHandlers.write(copy, null, pd -> OptimizeHandlers.save(pd, out, objectStreams));
      return out.toByteArray();
    }
  }

  /**
   * The zlib level that the document's Flate-encoded streams were compressed at, as the FLEVEL
   * bits of their zlib headers tell it (1, 5, 6 or 9), the highest where they differ; 0 where no
   * stream is Flate-encoded.
   */
  public static int Document_getCompressionLevel(Doc doc) throws IOException {
    int level = 0;
    for (COSStream stream : streams(doc.pd.getDocument().getTrailer())) {
      if (new PDStream(stream).getFilters().indexOf(COSName.FLATE_DECODE) != 0)
        continue;
      try (InputStream in = stream.createRawInputStream()) {
        int flg = in.read() < 0 ? -1 : in.read();
        if (flg >= 0)
          level = Math.max(level, new int[] {1, 5, 6, 9}[flg >> 6]);
      }
    }
    return level;
  }

  /** Whether the document is a PDF/X document: its Info names its PDF/X version, or it has a PDF/X output intent. */
  public static boolean Document_getIsPxDF(Doc doc) {
    String version = doc.pd.getDocumentInformation().getCustomMetadataValue("GTS_PDFXVersion");
    if (version != null && version.startsWith("PDF/X"))
      return true;
    for (PDOutputIntent intent : doc.pd.getDocumentCatalog().getOutputIntents())
      if ("GTS_PDFX".equals(intent.getCOSObject().getNameAsString(COSName.S)))
        return true;
    return false;
  }

  /**
   * Saves to a file. Unless it is a copy, the file becomes the document's; after a full save, the
   * bytes that the document was opened from are no longer its file's.
   */
  static void saveFile(Doc doc, int flags, String fileName, Object monitor, Object cancelProc) throws IOException,
      NoSuchAlgorithmException {
    if (fileName == null)
      throw new IllegalStateException("The document has no file to save in place");
    boolean incremental = incremental(doc, flags);
    save(doc, flags, monitor, cancelProc, pdf -> Files.write(Path.of(fileName), pdf));
    if ((flags & COPY) == 0) {
      doc.fileName = fileName;
      if (!incremental)
        doc.set("RequiresFullSave", true);
    }
  }

  public static void Document_save__SWIG_0(Doc doc, int flags, String fileName) throws Exception {
    saveFile(doc, flags, fileName, null, null);
  }

  public static void Document_save__SWIG_1(Doc doc, int flags, String fileName, Rec monitor, Rec cancelProc)
      throws Exception {
    saveFile(doc, flags, fileName, monitor, cancelProc);
  }

  public static void Document_save__SWIG_2(Doc doc, int flags) throws Exception {
    saveFile(doc, flags, doc.fileName, null, null);
  }

  public static void Document_save__SWIG_3(Doc doc, int flags, Rec monitor, Rec cancelProc) throws Exception {
    saveFile(doc, flags, doc.fileName, monitor, cancelProc);
  }

  public static void Document_save__SWIG_4(Doc doc, int flags, Rec streamFile, Rec monitor, Rec cancelProc)
      throws Exception {
    save(doc, flags, monitor, cancelProc, pdf -> Pdf.writeAll(streamFile, pdf));
  }

  public static void Document_save__SWIG_5(Doc doc, int flags, Rec streamFile) throws Exception {
    save(doc, flags, null, null, pdf -> Pdf.writeAll(streamFile, pdf));
  }

  /** Closes the document; one set to be deleted on close takes its file with it. */
  public static void Document_close(Doc doc) throws IOException {
    doc.pd.close();
    if (doc.flag("DeleteOnClose") && doc.fileName != null)
      Files.deleteIfExists(Path.of(doc.fileName));
  }

  /** Marks a document as changed since it was opened and since it was last saved. */
  static void changed(Doc doc) {
    doc.set("NeedsSave", true).set("IsModified", true);
  }

  public static boolean Document_getIsLinearized(Doc doc) {
    return doc.pd.getDocument().getLinearizedDictionary() != null;
  }

  public static String Document_getVersionString(Doc doc) {
    return Document_getMajorVersion(doc) + "." + Document_getMinorVersion(doc);
  }

  public static short Document_getMajorVersion(Doc doc) {
    return (short) doc.pd.getVersion();
  }

  public static short Document_getMinorVersion(Doc doc) {
    float v = doc.pd.getVersion();
    return (short) Math.round((v - (int) v) * 10);
  }

  private static void setVersion(Doc doc, int major, int minor) {
    doc.pd.getDocument().setVersion(major + minor / 10f);
    doc.pd.getDocumentCatalog().getCOSObject().removeItem(COSName.VERSION);
    // An incremental update can't change the version in the file's header.
    doc.set("RequiresFullSave", true);
    changed(doc);
  }

  public static void Document_setMajorVersion(Doc doc, short major) {
    setVersion(doc, major, Document_getMinorVersion(doc));
  }

  public static void Document_setMinorVersion(Doc doc, short minor) {
    setVersion(doc, Document_getMajorVersion(doc), minor);
  }

  public static boolean Document_getMajorVersionIsNewerThanCurrentLibrary(Doc doc) {
    return Document_getMajorVersion(doc) > (int) LIBRARY_VERSION;
  }

  public static boolean Document_getMinorVersionIsNewerThanCurrentLibrary(Doc doc) {
    return Document_getMajorVersion(doc) == (int) LIBRARY_VERSION && doc.pd.getVersion() > LIBRARY_VERSION;
  }

  public static boolean Document_getVersionIsOlderThanCurrentLibrary(Doc doc) {
    return doc.pd.getVersion() < LIBRARY_VERSION;
  }

  public static int Document_getNumPages(Doc doc) {
    return doc.pd.getNumberOfPages();
  }

  /** The index of a page of the document; a number out of range is an error. */
  static int pageIndex(Doc doc, int pageNum) {
    if (pageNum < 0 || pageNum >= doc.pd.getNumberOfPages())
      throw new IndexOutOfBoundsException("No page " + pageNum + " in a document of " + doc.pd.getNumberOfPages());
    return pageNum;
  }

  /** The last page of a range: LAST_PAGE stands for the document's last page. */
  static int lastIndex(Doc doc, int pageNum) {
    return pageIndex(doc, pageNum == LAST_PAGE ? doc.pd.getNumberOfPages() - 1 : pageNum);
  }

  public static Rec Document_getPage(Doc doc, int pageNum) {
    return Pdf.page(doc, doc.pd.getPage(pageIndex(doc, pageNum)));
  }

  /** Puts a page after the page given, before the first page, or after the last. */
  private static void place(Doc doc, PDPage page, int after) {
    if (after == BEFORE_FIRST_PAGE && doc.pd.getNumberOfPages() > 0)
      doc.pd.getPages().insertBefore(page, doc.pd.getPage(0));
    else if (after == LAST_PAGE || after == BEFORE_FIRST_PAGE)
      doc.pd.addPage(page);
    else
      doc.pd.getPages().insertAfter(page, doc.pd.getPage(pageIndex(doc, after)));
    changed(doc);
  }

  /** A new page after the page given, before the first page, or after the last. */
  public static Rec Document_createPage(Doc doc, int pageNum, Rec size) {
    PDPage page = new PDPage(Pdf.pdRect(size));
    place(doc, page, pageNum);
    return Pdf.page(doc, page);
  }

  /** Moves a page to follow the page given (numbers as they were before the move). */
  public static void Document_movePage(Doc doc, int sourcePage, int destinationPage) {
    PDPage page = doc.pd.getPage(pageIndex(doc, sourcePage));
    if (sourcePage == destinationPage)
      return;
    PDPage anchor = destinationPage == BEFORE_FIRST_PAGE || destinationPage == LAST_PAGE ? null
        : doc.pd.getPage(pageIndex(doc, destinationPage));
    doc.pd.getPages().remove(page);
    place(doc, page, anchor == null ? destinationPage : doc.pd.getPages().indexOf(anchor));
  }

  /** Copies of a range of pages of a document, with what they use, for this document. */
  private static List<PDPage> copies(Doc doc, Doc source, int start, int end, Object monitor, Object cancelProc)
      throws IOException {
    if (source == null)
      throw new IllegalArgumentException("No source document");
    int last = lastIndex(source, end);
    PDFCloneUtility cloner = new PDFCloneUtility(doc.pd) {};
    List<PDPage> pages = new ArrayList<>();
    for (int i = pageIndex(source, start); i <= last; i++) {
      if (Pdf.cancelled(cancelProc))
        throw new CancellationException("The insertion was cancelled");
      PDPage page = source.pd.getPage(i);
      COSDictionary dict = new COSDictionary(page.getCOSObject());
      dict.removeItem(COSName.PARENT);
      dict.setItem(COSName.RESOURCES, page.getResources());
      dict.setItem(COSName.MEDIA_BOX, page.getMediaBox());
      dict.setItem(COSName.CROP_BOX, PDPageTree.getInheritableAttribute(page.getCOSObject(), COSName.CROP_BOX));
      dict.setInt(COSName.ROTATE, page.getRotation());
      pages.add(new PDPage(cloner.cloneForNewDocument(dict)));
      Pdf.progress(monitor, i - start + 1, last - start + 1);
    }
    return pages;
  }

  private static void insert(Doc doc, int after, Doc source, int start, int end, Object monitor, Object cancelProc)
      throws IOException {
    List<PDPage> pages = copies(doc, source, start, end, monitor, cancelProc);
    if (after != BEFORE_FIRST_PAGE && after != LAST_PAGE)
      pageIndex(doc, after);
    for (PDPage page : pages) {
      place(doc, page, after);
      after = doc.pd.getPages().indexOf(page);
    }
  }

  public static void Document_insertPages__SWIG_0(Doc doc, int after, Doc source, int start, int end, int flags)
      throws IOException {
    insert(doc, after, source, start, end, null, null);
  }

  public static void Document_insertPages__SWIG_1(Doc doc, int after, Doc source, int start, int end, int flags,
      Rec monitor, Rec cancelProc) throws IOException {
    insert(doc, after, source, start, end, monitor, cancelProc);
  }

  /** Replaces the pages from the one given on with copies of the source's pages. */
  public static void Document_replacePages(Doc doc, int startPage, Doc source, int start, int end,
      boolean allBookmarks) throws IOException {
    List<PDPage> pages = copies(doc, source, start, end, null, null);
    pageIndex(doc, startPage + pages.size() - 1);
    for (int i = 0; i < pages.size(); i++) {
      PDPage old = doc.pd.getPage(startPage + i);
      doc.pd.getPages().insertBefore(pages.get(i), old);
      doc.pd.getPages().remove(old);
    }
    changed(doc);
  }

  public static void Document_deletePages__SWIG_0(Doc doc, int startPage, int endPage) {
    int first = pageIndex(doc, startPage);
    for (int i = lastIndex(doc, endPage); i >= first; i--)
      doc.pd.removePage(i);
    changed(doc);
  }

  public static void Document_deletePages__SWIG_1(Doc doc, int startPage, int endPage, int flags) {
    Document_deletePages__SWIG_0(doc, startPage, endPage);
  }
}
