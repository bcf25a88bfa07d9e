/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: documents,
 * held in PDFBox.
 */
package monaco;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

public final class DocumentHandlers {
  static final int BEFORE_FIRST_PAGE = -1, LAST_PAGE = -2;

  private DocumentHandlers() {}

  public static Doc new_Document__SWIG_0() {
    return new Doc(new PDDocument(), null);
  }

  public static Doc new_Document__SWIG_1(String fileName) throws IOException {
    return new Doc(Loader.loadPDF(new File(fileName)), fileName);
  }

  public static void Document_save__SWIG_0(Doc doc, int flags, String fileName) throws IOException {
    doc.pd.save(new File(fileName));
    doc.fileName = fileName;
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

  public static Rec Document_getPage(Doc doc, int pageNum) {
    return Pdf.page(doc, doc.pd.getPage(pageIndex(doc, pageNum)));
  }

  /** A new page after the page given, before the first page, or after the last. */
  public static Rec Document_createPage(Doc doc, int pageNum, Rec size) {
    PDPage page = new PDPage(Pdf.pdRect(size));
    if (pageNum == BEFORE_FIRST_PAGE && doc.pd.getNumberOfPages() > 0)
      doc.pd.getPages().insertBefore(page, doc.pd.getPage(0));
    else if (pageNum == LAST_PAGE || pageNum == BEFORE_FIRST_PAGE)
      doc.pd.addPage(page);
    else
      doc.pd.getPages().insertAfter(page, doc.pd.getPage(pageIndex(doc, pageNum)));
    return Pdf.page(doc, page);
  }
}
