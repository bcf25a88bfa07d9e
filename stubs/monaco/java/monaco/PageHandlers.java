/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: pages of a
 * document.
 */
package monaco;

public final class PageHandlers {
  private PageHandlers() {}

  public static Rec Page_getMediaBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getMediaBox());
  }
}
