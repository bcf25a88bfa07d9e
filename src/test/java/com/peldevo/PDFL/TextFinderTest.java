/*
 * Builds PDFs with PDFBox whose text sits at known points, then checks what DocTextFinder finds
 * for a word: one match per occurrence, each naming the page it lies on and giving one quad per
 * letter. The first test compares upright text on two pages and the page ranges the finder
 * accepts. The second puts the word on a baseline turned a quarter, so the corners of the quads
 * must follow the turn.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Finding text. */
class TextFinderTest {
  /**
   * Shared by every test in the class: made before the first test and deleted after the last.
   */
  static Library lib;

  @BeforeAll
  static void start() {
    lib = new Library();
  }

  @AfterAll
  static void end() {
    lib.delete();
  }

  @Test
  void findsAWordOnEachPageWithItsQuads(@TempDir Path dir) throws Exception {
    Path file = dir.resolve("text.pdf");
    try (PDDocument pd = new PDDocument()) {
      // The word ends one line and starts the other, so its position differs between the two
      // pages.
      String[] lines = {"Harbour of Monaco", "Monaco at night"};
      for (String line : lines) {
        PDPage page = new PDPage();
        pd.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
          cs.beginText();
          // At 20 points on a baseline at y 700, each glyph's quad reaches below 700 and above
          // 710.
          cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 20);
          cs.newLineAtOffset(100, 700);
          cs.showText(line);
          cs.endText();
        }
      }
      pd.save(file.toFile());
    }
    Document doc = new Document(file.toString());
    DocTextFinder finder = new DocTextFinder(doc, new WordFinderConfig());

    // Both page numbers are inclusive: 0 to 1 covers both pages, and 1 to 1 only the second.
    List<DocTextFinderMatch> matches = finder.getMatchList(0, 1, "Monaco");
    assertEquals(2, matches.size());
    for (int i = 0; i < 2; i++) {
      DocTextFinderMatch match = matches.get(i);
      assertEquals("Monaco", match.getMatchString());
      List<DocTextFinderQuadInfo> info = match.getQuadInfo();
      assertEquals(1, info.size());
      assertEquals(i, info.get(0).getPageNum());
      List<Quad> quads = info.get(0).getQuads();
      // One quad per letter of Monaco.
      assertEquals(6, quads.size());
      for (Quad q : quads) {
        assertTrue(q.getBottomLeft().getV() < 700 && q.getTopLeft().getV() > 700 + 10);
        assertTrue(q.getBottomLeft().getH() >= 100 && q.getBottomRight().getH() > q.getBottomLeft().getH());
        // The text is upright, so right edges are vertical.
        assertEquals(q.getTopRight().getH(), q.getBottomRight().getH(), 1e-6);
      }
    }
    // "Monaco" ends the first page's line and starts the second's
    assertEquals(100, matches.get(1).getQuadInfo().get(0).getQuads().get(0).getBottomLeft().getH(), 0.5);
    assertTrue(matches.get(0).getQuadInfo().get(0).getQuads().get(0).getBottomLeft().getH() > 200);

    assertEquals(1, finder.getMatchList(1, 1, "Monaco").size());
    assertTrue(finder.getMatchList(0, 1, "Nice").isEmpty());
    // Page 2 is past the end of a two-page document.
    assertThrows(IndexOutOfBoundsException.class, () -> finder.getMatchList(0, 2, "Monaco"));
    assertTrue(new DocTextFinderQuadInfo().getQuads().isEmpty());
  }

  @Test
  void findsTextTurnedAQuarter(@TempDir Path dir) throws Exception {
    Path file = dir.resolve("turned.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDPage page = new PDPage();
      pd.addPage(page);
      try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
        cs.beginText();
        cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 20);
        cs.newLineAtOffset(100, 700);
        cs.showText("alpha beta");
        // Rotates the text matrix by 90 degrees with its origin at (300, 300), so the next text
        // runs upward from that point.
        cs.setTextMatrix(org.apache.pdfbox.util.Matrix.getRotateInstance(Math.PI / 2, 300, 300));
        cs.showText("turned beta");
        cs.endText();
      }
      pd.save(file.toFile());
    }
    // Matches come in content order: the upright beta first, then the turned one.
    List<DocTextFinderMatch> matches = new DocTextFinder(new Document(file.toString()), new WordFinderConfig())
        .getMatchList(0, 0, "beta");
    assertEquals(2, matches.size());
    List<Quad> quads = matches.get(1).getQuadInfo().get(0).getQuads();
    // Four quads, one per letter of beta.
    assertEquals(4, quads.size());
    for (int i = 0; i < 4; i++) {
      Quad q = quads.get(i);
      // the baseline runs up along x = 300: the glyph's bottom lies right of it, its top left of it
      assertTrue(q.getBottomLeft().getH() > 300 && q.getTopLeft().getH() < 300 - 10);
      // beta follows "turned ", so it starts above y 300, and each glyph runs upward.
      assertTrue(q.getBottomLeft().getV() > 300 && q.getBottomRight().getV() > q.getBottomLeft().getV());
      // Here the glyph's left edge lies along the page's x direction, so its two corners share a
      // y.
      assertEquals(q.getTopLeft().getV(), q.getBottomLeft().getV(), 1e-3);
      // Each glyph starts where the one before it ends, so there is no gap between quads.
      if (i > 0)
        assertEquals(quads.get(i - 1).getBottomRight().getV(), q.getBottomLeft().getV(), 1e-3);
    }
  }
}
