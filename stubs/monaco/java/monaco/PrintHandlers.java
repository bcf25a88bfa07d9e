/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: printing.
 * A printer is a device, so print sends the pages to none; printing to a file writes PostScript
 * with an empty page, of the page's size, for each page printed. Either goes through the pages in
 * order, asking the cancel proc before each and telling the progress proc after it.
 */
package monaco;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import com.peldevo.PDFL.PrintCancelProc;
import com.peldevo.PDFL.PrintProgressProc;

public final class PrintHandlers {
  private static final int ALL_PAGES = -3;

  private PrintHandlers() {}

  /** A range of all pages, from the first to the last. */
  public static Rec new_PageRange__SWIG_0() {
    return new_PageRange__SWIG_2(0, DocumentHandlers.LAST_PAGE, ALL_PAGES, 0);
  }

  public static Rec new_PageRange__SWIG_1(int startPage, int endPage, int pageSpec) {
    return new_PageRange__SWIG_2(startPage, endPage, pageSpec, 0);
  }

  public static Rec new_PageRange__SWIG_2(int startPage, int endPage, int pageSpec, int paperSource) {
    return Rec.of("PageRange", "StartPage", startPage, "EndPage", endPage, "PageSpec", pageSpec, "PagePaperSource",
        (short) paperSource).params();
  }

  /** The pages printed before the cancel proc stops the printing; page numbers count from 0. */
  static List<PDPage> printed(Doc doc, Rec cancel, Rec progress) {
    List<PDPage> pages = new ArrayList<>();
    int total = doc.pd.getNumberOfPages();
    for (int i = 0; i < total; i++) {
      if (cancel != null && ((PrintCancelProc) cancel.peer).Call())
        break;
      pages.add(doc.pd.getPage(i));
      if (progress != null)
        ((PrintProgressProc) progress.peer).Call(i, total);
    }
    return pages;
  }

  /** DSC-conforming PostScript of an empty page of each page's crop box size. */
  static void postScript(List<PDPage> pages, String fileName) throws IOException {
    StringBuilder ps = new StringBuilder("%!PS-Adobe-3.0\n%%Pages: " + pages.size() + "\n%%EndComments\n");
    int n = 0;
    for (PDPage page : pages) {
      PDRectangle box = page.getCropBox();
      n++;
      ps.append("%%Page: ").append(n).append(' ').append(n).append('\n');
      ps.append("%%PageBoundingBox: 0 0 ").append(Math.round(box.getWidth())).append(' ')
          .append(Math.round(box.getHeight())).append('\n');
      ps.append("<< /PageSize [").append(box.getWidth()).append(' ').append(box.getHeight())
          .append("] >> setpagedevice\nshowpage\n");
    }
    ps.append("%%EOF\n");
    Files.writeString(Path.of(fileName), ps, StandardCharsets.US_ASCII);
  }

  public static void Document_print__SWIG_0(Doc doc, Rec params) {
    printed(doc, null, null);
  }

  public static void Document_print__SWIG_1(Doc doc, Rec params, Rec cancel) {
    printed(doc, cancel, null);
  }

  public static void Document_print__SWIG_2(Doc doc, Rec params, Rec cancel, Rec progress) {
    printed(doc, cancel, progress);
  }

  public static void Document_printToFile__SWIG_0(Doc doc, Rec params, String fileName) throws IOException {
    postScript(printed(doc, null, null), fileName);
  }

  public static void Document_printToFile__SWIG_1(Doc doc, Rec params, Rec cancel, String fileName) throws IOException {
    postScript(printed(doc, cancel, null), fileName);
  }

  public static void Document_printToFile__SWIG_2(Doc doc, Rec params, Rec cancel, Rec progress, String fileName)
      throws IOException {
    postScript(printed(doc, cancel, progress), fileName);
  }

  public static void Document_exportAsPostScript__SWIG_0(Doc doc, Rec params, String fileName) throws IOException {
    postScript(printed(doc, null, null), fileName);
  }

  public static void Document_exportAsPostScript__SWIG_1(Doc doc, Rec params, Rec cancel, String fileName)
      throws IOException {
    postScript(printed(doc, cancel, null), fileName);
  }

  public static void Document_exportAsPostScript__SWIG_2(Doc doc, Rec params, Rec cancel, Rec progress,
      String fileName) throws IOException {
    postScript(printed(doc, cancel, progress), fileName);
  }
}
