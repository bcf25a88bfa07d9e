/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: pages of a
 * document, their boxes, rotation and user unit.
 */
package monaco;

import org.apache.pdfbox.pdmodel.PDPage;

public final class PageHandlers {
  private PageHandlers() {}

  public static Rec new_Page__SWIG_0(Doc doc, int pageIndex) {
    return DocumentHandlers.Document_getPage(doc, pageIndex);
  }

  /** A page of the document, given a new media box. */
  public static Rec new_Page__SWIG_1(Doc doc, int pageIndex, Rec mediaBox) {
    Rec page = DocumentHandlers.Document_getPage(doc, pageIndex);
    Page_setMediaBox(page, mediaBox);
    return page;
  }

  /** The page, marking its document as changed. */
  private static PDPage changing(Rec page) {
    DocumentHandlers.changed(Pdf.doc(page));
    return Pdf.pdPage(page);
  }

  public static Rec Page_getMediaBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getMediaBox());
  }

  public static void Page_setMediaBox(Rec page, Rec box) {
    changing(page).setMediaBox(Pdf.pdRect(box));
  }

  public static Rec Page_getCropBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getCropBox());
  }

  public static void Page_setCropBox(Rec page, Rec box) {
    changing(page).setCropBox(Pdf.pdRect(box));
  }

  public static Rec Page_getBleedBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getBleedBox());
  }

  public static void Page_setBleedBox(Rec page, Rec box) {
    changing(page).setBleedBox(Pdf.pdRect(box));
  }

  public static Rec Page_getTrimBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getTrimBox());
  }

  public static void Page_setTrimBox(Rec page, Rec box) {
    changing(page).setTrimBox(Pdf.pdRect(box));
  }

  public static Rec Page_getArtBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getArtBox());
  }

  public static void Page_setArtBox(Rec page, Rec box) {
    changing(page).setArtBox(Pdf.pdRect(box));
  }

  public static int Page_getRotation(Rec page) {
    return Math.floorMod(Pdf.pdPage(page).getRotation(), 360);
  }

  public static void Page_setRotation(Rec page, int rotation) {
    changing(page).setRotation(rotation);
  }

  /** Where the page stands in its document now; -1 once it has been deleted. */
  public static int Page_getPageNumber(Rec page) {
    return Pdf.doc(page).pd.getPages().indexOf(Pdf.pdPage(page));
  }

  public static float Page_getUserUnit(Rec page) {
    return Pdf.pdPage(page).getUserUnit();
  }

  public static void Page_setUserUnit(Rec page, float unit) {
    changing(page).setUserUnit(unit);
  }
}
