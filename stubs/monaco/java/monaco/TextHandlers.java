/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: finding
 * text on the pages of a document, from PDFBox's text positions.
 */
package monaco;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.fontbox.util.BoundingBox;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType3Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.pdfbox.util.Matrix;

public final class TextHandlers {
  private TextHandlers() {}

  public static Rec new_DocTextFinder(Doc doc, Rec config) {
    return new Rec("DocTextFinder").set("doc", doc).set("Config", config);
  }

  /** A quad info of page 0 with no quads. */
  public static Rec new_DocTextFinderQuadInfo() {
    return Rec.of("DocTextFinderQuadInfo", "PageNum", 0, "Quads", new ArrayList<>());
  }

  /**
   * Each occurrence of the text in the text of the pages minPage to maxPage (indexes, both
   * included), read by position (each direction of text apart, so that a turned line stays whole)
   * with one space between words, lines and pages. A match carries, for each page that it lies on,
   * a quad around each of its characters.
   */
  public static List<Rec> DocTextFinder_getMatchList(Rec finder, int minPage, int maxPage, String text)
      throws IOException {
    Doc doc = Pdf.doc(finder);
    DocumentHandlers.pageIndex(doc, minPage);
    DocumentHandlers.pageIndex(doc, maxPage);
    Chars chars = new Chars();
    chars.setSortByPosition(true);
    chars.setStartPage(minPage + 1);
    chars.setEndPage(maxPage + 1);
    chars.getText(doc.pd);
    List<Rec> matches = new ArrayList<>();
    for (int at = text.isEmpty() ? -1 : chars.text.indexOf(text); at >= 0; at = chars.text.indexOf(text, at + text.length())) {
      List<Rec> quadInfo = new ArrayList<>();
      Rec onPage = null;
      for (int i = at; i < at + text.length(); i++) {
        if (chars.positions.get(i) == null)
          continue;
        int page = chars.pages.get(i);
        if (onPage == null || !onPage.get("PageNum").equals(page))
          quadInfo.add(onPage = Rec.of("DocTextFinderQuadInfo", "PageNum", page, "Quads", new ArrayList<>()));
        Monaco.list(onPage.get("Quads")).add(quad(chars.positions.get(i), chars.cropBoxes.get(i)));
      }
      matches.add(Rec.of("DocTextFinderMatch", "MatchString", chars.text.substring(at, at + text.length()),
          "QuadInfo", quadInfo));
    }
    return matches;
  }

  /**
   * The quad of a glyph: its advance by the font's box, in page space. Widths and boxes are in
   * thousandths of text space, but for a Type 3 font, whose matrix says.
   */
  private static Rec quad(TextPosition p, PDRectangle cropBox) throws IOException {
    PDFont font = p.getFont();
    BoundingBox box = font.getBoundingBox();
    float width = font.getWidth(p.getCharacterCodes()[0]);
    Matrix glyphSpace = font instanceof PDType3Font ? font.getFontMatrix() : Matrix.getScaleInstance(0.001f, 0.001f);
    Matrix toPage = glyphSpace.multiply(p.getTextMatrix())
        .multiply(Matrix.getTranslateInstance(cropBox.getLowerLeftX(), cropBox.getLowerLeftY()));
    return Rec.of("Quad", "BottomLeft", point(toPage, 0, box.getLowerLeftY()), "BottomRight",
        point(toPage, width, box.getLowerLeftY()), "TopLeft", point(toPage, 0, box.getUpperRightY()), "TopRight",
        point(toPage, width, box.getUpperRightY()));
  }

  private static Rec point(Matrix m, float x, float y) {
    Point2D.Float p = m.transformPoint(x, y);
    return Rec.of("Point", "H", (double) p.x, "V", (double) p.y);
  }

  /** The text of the pages, each character with its glyph (null for a separator) and page. */
  private static final class Chars extends PDFTextStripper {
    final StringBuilder text = new StringBuilder();
    final List<TextPosition> positions = new ArrayList<>();
    final List<Integer> pages = new ArrayList<>();
    final List<PDRectangle> cropBoxes = new ArrayList<>();
    private PDRectangle cropBox;

    @Override
    protected void startPage(PDPage page) {
      cropBox = page.getCropBox();
    }

    @Override
    protected void writeString(String string, List<TextPosition> glyphs) {
      for (TextPosition glyph : glyphs)
        for (char c : glyph.getUnicode().toCharArray())
          add(c, glyph);
    }

    @Override
    protected void writeWordSeparator() {
      separate();
    }

    @Override
    protected void writeLineSeparator() {
      separate();
    }

    @Override
    protected void endPage(PDPage page) {
      separate();
    }

    private void separate() {
      if (text.length() > 0 && !Character.isWhitespace(text.charAt(text.length() - 1)))
        add(' ', null);
    }

    private void add(char c, TextPosition glyph) {
      text.append(c);
      positions.add(glyph);
      pages.add(getCurrentPageNo() - 1);
      cropBoxes.add(cropBox);
    }
  }
}
