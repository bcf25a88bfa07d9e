/*
 * Drives printing through Document.print, printToFile and exportAsPostScript, then inspects the
 * PostScript that was written. Tally records each progress call as "page/total", and its cancel
 * proc stops the job once a set number of pages has been reported, so one object checks both which
 * pages went out and when printing stopped. The output is read back through its per-page
 * bounding-box comments and, for drawn pages, by decoding the first row of each page image.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import java.util.zip.InflaterInputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Printing, to a device and to PostScript files. */
class PrintTest {
  /**
   * Shared by every test in the class: made before the first test and deleted after the last.
   */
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

  /** Pages of 612 x 792, 792 x 612 and 612 x 792 points. */
  static Document threePages() {
    Document doc = new Document();
    // Page 1 is landscape, so the bounding boxes in the output show each page's own size and its
    // order.
    for (int i = 0; i < 3; i++)
      doc.createPage(Document.LAST_PAGE, i == 1 ? new Rect(0, 0, 792, 612) : new Rect(0, 0, 612, 792));
    return doc;
  }

  /** Counts the pages it is told of, and stops the printing after the given number. */
  static class Tally extends PrintProgressProc {
    final List<String> pages = new ArrayList<>();
    /**
     * The printing code asks this whether to stop; it answers yes once stopAfter pages have been
     * reported, so with stopAfter 1 only page 0 is printed.
     */
    final PrintCancelProc cancel;

    Tally(int stopAfter) {
      cancel = new PrintCancelProc() {
        @Override
        public boolean Call() {
          return pages.size() >= stopAfter;
        }
      };
    }

    @Override
    public void Call(int page, int total) {
      // page is the document's page index and total is the number of pages being printed: printing
      // pages 0, 2 and 3 of four reports 0/3, 2/3 and 3/3.
      pages.add(page + "/" + total);
    }
  }

  static List<String> pageSizes(Path postScript) throws Exception {
    // One such comment is written per page, so the number of lines equals the number of pages in
    // the file.
    return Files.readAllLines(postScript).stream().filter(l -> l.startsWith("%%PageBoundingBox:")).toList();
  }

  @Test
  void goesThroughEveryPageAndWritesPostScript() throws Exception {
    Document doc = threePages();
    PrintUserParams params = new PrintUserParams();
    Tally tally = new Tally(3);
    doc.print(params, tally.cancel, tally);
    assertEquals(List.of("0/3", "1/3", "2/3"), tally.pages);

    Path printed = dir.resolve("printed.ps"), exported = dir.resolve("exported.ps");
    doc.printToFile(params, printed.toString());
    doc.exportAsPostScript(params, new PrintCancelProc(), new PrintProgressProc(), exported.toString());
    for (Path ps : List.of(printed, exported)) {
      // Both ways of writing a file must give the same header, page count and three page sizes in
      // order.
      assertTrue(Files.readString(ps).startsWith("%!PS-Adobe-3.0\n%%Pages: 3\n"));
      assertEquals(List.of("%%PageBoundingBox: 0 0 612 792", "%%PageBoundingBox: 0 0 792 612",
          "%%PageBoundingBox: 0 0 612 792"), pageSizes(ps));
    }
  }

  /** Tenths of the first row of each page's image in the PostScript that are black. */
  static List<Long> blackTenths(String postScript) throws Exception {
    List<Long> tenths = new ArrayList<>();
    // Matches an image procedure that starts with its pixel width and ends in exec, followed by
    // hex data up to the closing angle bracket; without DOTALL, the first part must fit on one
    // line.
    Matcher image = Pattern.compile("\\{ (\\d+) .*? exec\n([0-9a-f\n]*)>").matcher(postScript);
    while (image.find()) {
      int width = Integer.parseInt(image.group(1));
      // Once its line breaks are removed and it is inflated, the data starts with the top row at
      // three bytes a pixel, so width * 3 bytes is exactly one row.
      byte[] row = new InflaterInputStream(new ByteArrayInputStream(HexFormat.of().parseHex(image.group(2).replace("\n", ""))))
          .readNBytes(width * 3);
      // A pixel counts as black when its first (red) byte is 0; a 30-pixel bar on a 100-pixel row
      // gives 30 / 100, which rounds to 3 tenths.
      tenths.add(Math.round(10.0 * IntStream.range(0, width).filter(x -> row[3 * x] == 0).count() / width));
    }
    return tenths;
  }

  @Test
  void printsThePagesOfTheRangesAsDrawnWithTheDuplexSet() throws Exception {
    Path file = dir.resolve("bars.pdf");
    try (PDDocument pd = new PDDocument()) {
      for (int i = 1; i <= 4; i++) {
        PDPage page = new PDPage(new PDRectangle(100, 100));
        pd.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
          // Page i is black from the left edge over i tenths of its width, so page 1 has one tenth
          // and page 4 has four.
          cs.addRect(0, 0, 10 * i, 100);
          cs.fill();
        }
      }
      pd.save(file.toFile());
    }
    Document doc = new Document(file.toString());
    PrintUserParams params = new PrintUserParams();
    // ODD_PAGES_ONLY over indices 0 to 2 keeps the first and third pages (0 and 2); the second
    // range adds page 3, so three pages print.
    params.setPageRanges(List.of(new PageRange(0, 2, PageSpec.ODD_PAGES_ONLY),
        new PageRange(3, Document.LAST_PAGE, PageSpec.ALL_PAGES)));
    params.setDuplex(Duplex.TUMBLE_LONG);
    // Nine is more than will ever be printed, so the cancel proc never stops this job.
    Tally tally = new Tally(9);
    Path ps = dir.resolve("ranges.ps");
    doc.exportAsPostScript(params, tally.cancel, tally, ps.toString());
    assertEquals(List.of("0/3", "2/3", "3/3"), tally.pages);
    // TUMBLE_LONG is expected to appear in the output as Duplex true with Tumble false.
    assertTrue(Files.readString(ps).contains("<< /Duplex true /Tumble false >> setpagedevice"));
    // The bars of pages 0, 2 and 3 are one, three and four tenths wide.
    assertEquals(List.of(1L, 3L, 4L), blackTenths(Files.readString(ps)));
  }

  @Test
  void stopsWhenTheCancelProcSaysSo() throws Exception {
    Document doc = threePages();
    Tally tally = new Tally(1);
    doc.print(new PrintUserParams(), tally.cancel, tally);
    // The cancel proc is asked after page 0 is reported and ends the job before page 1.
    assertEquals(List.of("0/3"), tally.pages);

    Path ps = dir.resolve("cancelled.ps");
    Tally again = new Tally(2);
    // printToFile also takes cancel and progress procs; stopping after two pages leaves exactly
    // two pages in the file.
    doc.printToFile(new PrintUserParams(), again.cancel, again, ps.toString());
    assertEquals(List.of("0/3", "1/3"), again.pages);
    assertEquals(2, pageSizes(ps).size());
  }
}
