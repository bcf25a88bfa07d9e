package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 22: printing, to a device and to PostScript files. */
class PrintTest {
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
    for (int i = 0; i < 3; i++)
      doc.createPage(Document.LAST_PAGE, i == 1 ? new Rect(0, 0, 792, 612) : new Rect(0, 0, 612, 792));
    return doc;
  }

  /** Counts the pages it is told of, and stops the printing after the given number. */
  static class Tally extends PrintProgressProc {
    final List<String> pages = new ArrayList<>();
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
      pages.add(page + "/" + total);
    }
  }

  static List<String> pageSizes(Path postScript) throws Exception {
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
      assertTrue(Files.readString(ps).startsWith("%!PS-Adobe-3.0\n%%Pages: 3\n"));
      assertEquals(List.of("%%PageBoundingBox: 0 0 612 792", "%%PageBoundingBox: 0 0 792 612",
          "%%PageBoundingBox: 0 0 612 792"), pageSizes(ps));
    }

    PageRange range = new PageRange(1, 2, PageSpec.ODD_PAGES_ONLY, PaperSource.LOWER);
    range.setEndPage(5);
    range.setPagePaperSource((short) PaperSource.MANUAL);
    assertEquals(1, range.getStartPage());
    assertEquals(5, range.getEndPage());
    assertEquals(PageSpec.ODD_PAGES_ONLY, range.getPageSpec());
    assertEquals(PaperSource.MANUAL, range.getPagePaperSource());
    assertEquals(PageSpec.ALL_PAGES, new PageRange().getPageSpec());
    assertEquals(PageSpec.EVEN_PAGES_ONLY, new PageRange(0, 1, PageSpec.EVEN_PAGES_ONLY).getPageSpec());
  }

  @Test
  void stopsWhenTheCancelProcSaysSo() throws Exception {
    Document doc = threePages();
    Tally tally = new Tally(1);
    doc.print(new PrintUserParams(), tally.cancel, tally);
    assertEquals(List.of("0/3"), tally.pages);

    Path ps = dir.resolve("cancelled.ps");
    Tally again = new Tally(2);
    doc.printToFile(new PrintUserParams(), again.cancel, again, ps.toString());
    assertEquals(List.of("0/3", "1/3"), again.pages);
    assertEquals(2, pageSizes(ps).size());
  }
}
