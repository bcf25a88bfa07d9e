/*
 * Exercises page management on Document and Page: creating, moving, deleting, inserting and
 * replacing pages, then setting each page box, the rotation and the user unit, and checking them
 * through the API and in the file PDFBox reads back. Pages are told apart by media-box width, so
 * each list of widths gives the page order. A second test builds a PDFBox file whose crop box sits
 * on the page tree instead of the page. A third checks that bad page numbers throw and leave the
 * document as it was.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Managing pages, their boxes, rotation and user unit. */
class PageTest {
  /**
   * One Library serves every test in the class: it is made before the first test and deleted after
   * the last.
   */
  static Library library;
  /**
   * JUnit gives each test its own temporary directory for the files it saves.
   */
  @TempDir
  Path dir;

  @BeforeAll
  static void start() {
    library = new Library();
  }

  @AfterAll
  static void end() {
    library.delete();
  }

  /**
   * Each width becomes a 500-point-high page appended at the end, so the widths given are the page
   * order and widths reads that order back.
   */
  static Document withWidths(int... widths) {
    Document doc = new Document();
    for (int w : widths)
      doc.createPage(Document.LAST_PAGE, new Rect(0, 0, w, 500));
    return doc;
  }

  static List<Integer> widths(Document doc) {
    List<Integer> widths = new ArrayList<>();
    for (int i = 0; i < doc.getNumPages(); i++)
      widths.add(doc.getPage(i).getMediaBox().getRoundedWidth());
    return widths;
  }

  /**
   * The corners come out in Rect's argument order (left, bottom, right, top), so saved boxes
   * compare directly with the rectangles that were set.
   */
  static List<Float> box(PDRectangle r) {
    return List.of(r.getLowerLeftX(), r.getLowerLeftY(), r.getUpperRightX(), r.getUpperRightY());
  }

  @Test
  void arrangesPagesAndSetsTheirBoxes() throws Exception {
    Document doc = withWidths(100, 200, 300);
    // After these two inserts the widths run 50, 100, 150, 200, 300: BEFORE_FIRST_PAGE puts 50 in
    // front, and page number 1 places 150 after the page holding 100.
    doc.createPage(Document.BEFORE_FIRST_PAGE, new Rect(0, 0, 50, 500));
    doc.createPage(1, new Rect(0, 0, 150, 500));
    assertEquals(List.of(50, 100, 150, 200, 300), widths(doc));
    // Moving page 0 after what was page 2 gives 100, 150, 50, 200, 300; deleting from index 3 to
    // the end then leaves 100, 150, 50.
    doc.movePage(0, 2);
    doc.deletePages(3, Document.LAST_PAGE);
    assertEquals(List.of(100, 150, 50), widths(doc));
    Document other = withWidths(400, 450);
    // Both pages of other go after page 0, giving 100, 400, 450, 150, 50; other's page 1 then
    // replaces page 3, turning the 150 into a second 450.
    doc.insertPages(0, other, 0, Document.LAST_PAGE, EnumSet.of(PageInsertFlags.NONE));
    doc.replacePages(3, other, 1, 1, false);
    assertEquals(List.of(100, 400, 450, 450, 50), widths(doc));

    // A rect given with a page number sets that existing page's media box, so the 50-wide page
    // becomes 600 by 800 from (10, 20).
    Page page = new Page(doc, 4, new Rect(10, 20, 610, 820));
    assertEquals(4, page.getPageNumber());
    page.setCropBox(new Rect(20, 30, 520, 730));
    page.setBleedBox(new Rect(20, 30, 510, 720));
    page.setTrimBox(new Rect(30, 40, 500, 700));
    page.setArtBox(new Rect(40, 50, 450, 650));
    page.setRotation(PageRotation.ROTATE_90);
    page.setUserUnit(2f);
    assertEquals(600, page.getMediaBox().getRoundedWidth());
    Rect crop = page.getCropBox();
    assertEquals(List.of(20.0, 30.0, 520.0, 730.0), List.of(crop.getLeft(), crop.getBottom(), crop.getRight(), crop.getTop()));
    // The sizes come from the corners: bleed 510 - 20 = 490, trim 700 - 40 = 660, art 450 - 40 =
    // 410.
    assertEquals(490, page.getBleedBox().getRoundedWidth());
    assertEquals(660, page.getTrimBox().getRoundedHeight());
    assertEquals(410, page.getArtBox().getRoundedWidth());
    assertEquals(PageRotation.ROTATE_90, page.getRotation());
    assertEquals(2f, page.getUserUnit());

    Path file = dir.resolve("pages.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL), file.toString());
    // Reading the file back with PDFBox proves that every box, the rotation in degrees and the
    // user unit were written to the page, not only kept in memory.
    try (PDDocument pd = Loader.loadPDF(file.toFile())) {
      assertEquals(5, pd.getNumberOfPages());
      assertEquals(450f, pd.getPage(2).getMediaBox().getWidth());
      PDPage saved = pd.getPage(4);
      assertEquals(List.of(10f, 20f, 610f, 820f), box(saved.getMediaBox()));
      assertEquals(List.of(20f, 30f, 520f, 730f), box(saved.getCropBox()));
      assertEquals(List.of(20f, 30f, 510f, 720f), box(saved.getBleedBox()));
      assertEquals(List.of(30f, 40f, 500f, 700f), box(saved.getTrimBox()));
      assertEquals(List.of(40f, 50f, 450f, 650f), box(saved.getArtBox()));
      assertEquals(90, saved.getRotation());
      assertEquals(2f, saved.getUserUnit());
    }
    // page was made before this second Page object for index 4, yet it sees the new media box, so
    // both read the same page.
    doc.getPage(4).setMediaBox(new Rect(0, 0, 155, 165));
    assertEquals(155, page.getMediaBox().getRoundedWidth());
  }

  @Test
  void copiesInheritedBoxesAndBoundsWhatIsDrawn() throws Exception {
    // The crop box goes on the page tree root, so the page inherits it instead of holding its own.
    Path file = dir.resolve("inherits.pdf");
    try (PDDocument pd = new PDDocument()) {
      PDPage drawn = new PDPage(new PDRectangle(400, 500));
      pd.addPage(drawn);
      pd.getPages().getCOSObject().setItem(COSName.CROP_BOX, new PDRectangle(300, 400));
      try (PDPageContentStream content = new PDPageContentStream(pd, drawn)) {
        content.addRect(100, 200, 50, 60);
        content.fill();
      }
      pd.save(file.toFile());
    }
    Document source = new Document(file.toString());
    // getBBox bounds what the page draws, not its boxes: the 50 by 60 rectangle at (100, 200) ends
    // at (150, 260).
    Rect drawn = source.getPage(0).getBBox();
    assertEquals(List.of(100.0, 200.0, 150.0, 260.0), List.of(drawn.getLeft(), drawn.getBottom(), drawn.getRight(), drawn.getTop()));
    assertEquals("Page", ((PDFName) source.getPage(0).getPDFDict().get("Type")).getValue());
    Document doc = withWidths(100);
    // The inserted page lands at index 1 and keeps the 300 by 400 crop box, so the inherited box
    // travels with it into a tree that lacks it.
    doc.insertPages(0, source, 0, 0, EnumSet.of(PageInsertFlags.NONE));
    assertEquals(400, doc.getPage(1).getCropBox().getRoundedHeight());
  }

  @Test
  void refusesPagesOutOfRange() {
    Document doc = withWidths(100, 200);
    // With two pages, index 2 is one past the end; deleting up to 5 and moving after page 7 reach
    // past it too.
    assertThrows(IndexOutOfBoundsException.class, () -> doc.getPage(2));
    assertThrows(IndexOutOfBoundsException.class, () -> new Page(doc, -1));
    assertThrows(IndexOutOfBoundsException.class, () -> doc.deletePages(1, 5));
    assertThrows(IndexOutOfBoundsException.class, () -> doc.movePage(0, 7));
    // The failed calls must leave both pages in place and in order.
    assertEquals(List.of(100, 200), widths(doc));
  }
}
