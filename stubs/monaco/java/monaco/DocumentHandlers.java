/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: documents,
 * held in PDFBox. A document is read whole into memory, so that saving it in place never writes
 * over the file that PDFBox reads from.
 */
package monaco;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.multipdf.PDFCloneUtility;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

public final class DocumentHandlers {
  static final int BEFORE_FIRST_PAGE = -1, LAST_PAGE = -2;
  static final int UNCOMPRESSED = 1 << 16;
  /** The newest PDF version that the runtime reads. */
  static final float LIBRARY_VERSION = 2.0f;

  private DocumentHandlers() {}

  /** A new document, whose catalog and page tree are indirect objects, as in a file. */
  public static Doc new_Document__SWIG_0() {
    Doc doc = new Doc(new PDDocument(), null);
    ObjectHandlers.number(doc);
    return doc;
  }

  public static Doc new_Document__SWIG_1(String fileName) throws IOException {
    return open(Files.readAllBytes(Path.of(fileName)), fileName, "", true);
  }

  public static Doc new_Document__SWIG_2(String fileName, String password, int operation, boolean forRepair)
      throws IOException {
    return open(Files.readAllBytes(Path.of(fileName)), fileName, password, forRepair);
  }

  public static Doc new_Document__SWIG_4(Rec streamFile) throws IOException {
    return open(Pdf.readAll(streamFile), null, "", true);
  }

  public static Doc new_Document__SWIG_5(Rec streamFile, String password, int operation, boolean forRepair)
      throws IOException {
    return open(Pdf.readAll(streamFile), null, password, forRepair);
  }

  /**
   * A document from the bytes of a PDF file: a wrong password is an error, and so is a damaged
   * file (one whose startxref does not lead to its cross-reference) unless it is opened for repair.
   */
  static Doc open(byte[] pdf, String fileName, String password, boolean forRepair) throws IOException {
    boolean damaged = damaged(pdf);
    if (damaged && !forRepair)
      throw new IOException("The file is damaged and was not opened for repair: " + fileName);
    Doc doc = new Doc(Loader.loadPDF(pdf, password == null ? "" : password), fileName);
    doc.set("Source", pdf).set("WasRepaired", damaged);
    SecurityHandlers.opened(doc);
    return doc;
  }

  private static boolean damaged(byte[] pdf) {
    String tail = new String(pdf, Math.max(0, pdf.length - 1024), Math.min(1024, pdf.length), StandardCharsets.ISO_8859_1);
    Matcher m = Pattern.compile("startxref\\s+(\\d+)").matcher(tail);
    long at = -1;
    while (m.find())
      at = Long.parseLong(m.group(1));
    if (at < 0 || at >= pdf.length)
      return true;
    String there = new String(pdf, (int) at, (int) Math.min(32, pdf.length - at), StandardCharsets.ISO_8859_1);
    return !there.startsWith("xref") && !there.matches("(?s)\\d+\\s+\\d+\\s+obj.*");
  }

  public static String Document_getFileName(Doc doc) {
    return doc.fileName;
  }

  /** The document as a PDF file, written as it stands (encrypted where it is secured). */
  static byte[] bytes(Doc doc, int flags, Object monitor, Object cancelProc) throws IOException {
    int pages = doc.pd.getNumberOfPages();
    for (int i = 0; i <= pages; i++) {
      if (Pdf.cancelled(cancelProc))
        throw new CancellationException("The save was cancelled");
      Pdf.progress(monitor, i, pages);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    doc.pd.save(out, (flags & UNCOMPRESSED) != 0 ? CompressParameters.NO_COMPRESSION : CompressParameters.DEFAULT_COMPRESSION);
    doc.set("NeedsSave", false);
    return SecurityHandlers.secured(doc, out.toByteArray());
  }

  static void saveFile(Doc doc, int flags, String fileName, Object monitor, Object cancelProc) throws IOException {
    if (fileName == null)
      throw new IllegalStateException("The document has no file to save in place");
    Files.write(Path.of(fileName), bytes(doc, flags, monitor, cancelProc));
    doc.fileName = fileName;
  }

  public static void Document_save__SWIG_0(Doc doc, int flags, String fileName) throws IOException {
    saveFile(doc, flags, fileName, null, null);
  }

  public static void Document_save__SWIG_1(Doc doc, int flags, String fileName, Rec monitor, Rec cancelProc)
      throws IOException {
    saveFile(doc, flags, fileName, monitor, cancelProc);
  }

  public static void Document_save__SWIG_2(Doc doc, int flags) throws IOException {
    saveFile(doc, flags, doc.fileName, null, null);
  }

  public static void Document_save__SWIG_3(Doc doc, int flags, Rec monitor, Rec cancelProc) throws IOException {
    saveFile(doc, flags, doc.fileName, monitor, cancelProc);
  }

  public static void Document_save__SWIG_4(Doc doc, int flags, Rec streamFile, Rec monitor, Rec cancelProc)
      throws IOException {
    Pdf.writeAll(streamFile, bytes(doc, flags, monitor, cancelProc));
  }

  public static void Document_save__SWIG_5(Doc doc, int flags, Rec streamFile) throws IOException {
    Pdf.writeAll(streamFile, bytes(doc, flags, null, null));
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
  private static int lastIndex(Doc doc, int pageNum) {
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
