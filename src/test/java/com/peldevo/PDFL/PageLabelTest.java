/*
 * Sets page label ranges on blank documents, maps page indexes to labels and back, and checks that
 * a full save keeps the ranges, reading them through both the binding and PDFBox. The second test
 * checks that a range start or page index past the last page is refused and leaves no labels
 * behind.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Page labels. */
class PageLabelTest {
  static Library library;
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
   * Appends count pages of 612 by 792 to a new document.
   */
  static Document withPages(int count) {
    Document doc = new Document();
    for (int i = 0; i < count; i++)
      doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    return doc;
  }

  @Test
  void setsReadsAndFindsLabels() throws Exception {
    Document doc = withPages(5);
    assertTrue(doc.getPageLabels().isEmpty());
    // With no labels a page shows its one-based number, so index 2 reads 3.
    assertEquals("3", doc.findLabelForPageNum(2));
    // Roman from page 0, then decimal from page 2 with prefix A- counting from 1. So page 1 is ii,
    // page 3 is A-2, A-3 is page 4, and iii names no page because page 2 reads A-1.
    doc.setPageLabels(List.of(new PageLabel(0, NumberStyle.ROMAN_LOWERCASE),
        new PageLabel(2, NumberStyle.DECIMAL, "A-", 1)));
    assertEquals("ii", doc.findLabelForPageNum(1));
    assertEquals("A-2", doc.findLabelForPageNum(3));
    assertEquals(4, doc.findPageNumForLabel("A-3"));
    assertEquals(-1, doc.findPageNumForLabel("iii"));

    Path file = dir.resolve("labels.pdf");
    doc.save(EnumSet.of(SaveFlags.FULL), file.toString());
    List<PageLabel> labels = new Document(file.toString()).getPageLabels();
    assertEquals(2, labels.size());
    assertEquals(NumberStyle.ROMAN_LOWERCASE, labels.get(0).getNumberStyle());
    // A range ends just before the next one starts, and the last range ends at the last page,
    // index 4.
    assertEquals(1, labels.get(0).getEndPageIndex());
    PageLabel second = labels.get(1);
    assertEquals(List.of(2, 4, 1), List.of(second.getStartPageIndex(), second.getEndPageIndex(),
        second.getFirstNumberInRange()));
    assertEquals("A-", second.getPrefix());
    assertEquals(NumberStyle.DECIMAL, second.getNumberStyle());
    try (PDDocument pd = Loader.loadPDF(file.toFile())) {
      assertArrayEquals(new String[] {"i", "ii", "A-1", "A-2", "A-3"},
          pd.getDocumentCatalog().getPageLabels().getLabelsByPageIndices());
    }
  }

  @Test
  void refusesPagesOutOfRange() {
    Document doc = withPages(2);
    // A range starting at page 5 of a two page document is refused, and the labels stay empty.
    assertThrows(IndexOutOfBoundsException.class,
        () -> doc.setPageLabels(List.of(new PageLabel(5, NumberStyle.DECIMAL))));
    assertThrows(IndexOutOfBoundsException.class, () -> doc.findLabelForPageNum(2));
    assertTrue(doc.getPageLabels().isEmpty());
  }
}
