/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: printing.
 * A printer is a device, so print sends the pages to none; printing to a file writes PostScript
 * with each page printed drawn on a page of its size, and the duplex setting. Either goes through
 * the pages of the ranges in order, asking the cancel proc before each and telling the progress
 * proc after it; tiling, mirroring and page marks are kept as the printer's settings.
 */
package monaco;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import com.peldevo.PDFL.PrintCancelProc;
import com.peldevo.PDFL.PrintProgressProc;

public final class PrintHandlers {
  private static final int ALL_PAGES = -3, ODD_PAGES = -4, EVEN_PAGES = -5, DONT_FLIP = 1, DPI = 150;
  /** The page device's entries for each Duplex value: OFF leaves the printer's own setting. */
  private static final String[] DUPLEX = {null, "/Duplex true /Tumble true", "/Duplex true /Tumble false",
      "/Duplex false"};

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

  /** New settings: every page, the printer's own duplex, no tiling, no mirroring and no page marks. */
  public static Rec new_PrintUserParams() {
    return Rec.of("PrintUserParams", "PageRanges", new ArrayList<>(), "Duplex", 0, "PageTilingMode", 0, "MirrorOptions",
        DONT_FLIP, "PageMarkFlags", 0).params();
  }

  /** The params hold copies of the ranges, as a native vector does. */
  static List<Object> copies(List<Object> ranges) {
    List<Object> copies = new ArrayList<>();
    for (Object o : ranges) {
      Rec copy = new Rec("PageRange").params();
      copy.fields.putAll(((Rec) o).fields);
      copies.add(copy);
    }
    return copies;
  }

  public static void PrintUserParams_PageRanges_set(Rec params, List<Object> ranges) {
    params.set("PageRanges", copies(ranges));
  }

  public static List<Object> PrintUserParams_PageRanges_get(Rec params) {
    return copies(Monaco.list(params.get("PageRanges")));
  }

  /**
   * The pages of the params' ranges (every page where there are none), in order; page numbers count
   * from 0, and the odd and even pages are the odd and even page numbers counted from 1.
   */
  static List<PDPage> selected(Doc doc, Rec params) {
    int total = doc.pd.getNumberOfPages();
    List<Object> ranges = Monaco.list(params.get("PageRanges"));
    if (ranges.isEmpty())
      ranges = List.of(new_PageRange__SWIG_0());
    List<PDPage> pages = new ArrayList<>();
    for (Object o : ranges) {
      Rec range = (Rec) o;
      int end = (int) range.num("EndPage") == DocumentHandlers.LAST_PAGE ? total - 1
          : Math.min((int) range.num("EndPage"), total - 1);
      int spec = (int) range.num("PageSpec");
      for (int i = (int) range.num("StartPage"); i <= end; i++)
        if (spec != ODD_PAGES && spec != EVEN_PAGES || (i % 2 == 0) == (spec == ODD_PAGES))
          pages.add(doc.pd.getPage(i));
    }
    return pages;
  }

  /** The pages printed before the cancel proc stops the printing. */
  static List<PDPage> printed(Doc doc, Rec params, Rec cancel, Rec progress) {
    List<PDPage> selected = selected(doc, params), pages = new ArrayList<>();
    for (PDPage page : selected) {
      if (cancel != null && ((PrintCancelProc) cancel.peer).Call())
        break;
      pages.add(page);
      if (progress != null)
        ((PrintProgressProc) progress.peer).Call(doc.pd.getPages().indexOf(page), selected.size());
    }
    return pages;
  }

  /**
   * DSC-conforming PostScript of the pages, each drawn by the stand-in's renderer at 150 dpi as an
   * image over its crop box, with the params' duplex setting.
   */
  static void postScript(Doc doc, List<PDPage> pages, Rec params, String fileName) throws IOException {
    StringBuilder ps = new StringBuilder("%!PS-Adobe-3.0\n%%Pages: " + pages.size() + "\n%%LanguageLevel: 3\n"
        + "%%EndComments\n");
    String duplex = DUPLEX[(int) params.num("Duplex")];
    if (duplex != null)
      ps.append("%%BeginSetup\n<< ").append(duplex).append(" >> setpagedevice\n%%EndSetup\n");
    int n = 0;
    for (PDPage page : pages) {
      PDRectangle box = page.getCropBox();
      int w = Math.round(box.getWidth() * DPI / 72), h = Math.round(box.getHeight() * DPI / 72);
      BufferedImage drawn = RenderHandlers.render(Pdf.page(doc, page), null, w, h,
          RenderHandlers.new_PageImageParams__SWIG_0());
      ByteArrayOutputStream samples = new ByteArrayOutputStream();
      try (DeflaterOutputStream out = new DeflaterOutputStream(samples)) {
        byte[] row = new byte[w * 3];
        for (int y = 0; y < h; y++) {
          for (int x = 0; x < w; x++)
            for (int i = 0, rgb = drawn.getRGB(x, y); i < 3; i++)
              row[x * 3 + i] = (byte) (rgb >> 16 - 8 * i);
          out.write(row);
        }
      }
      n++;
      ps.append("%%Page: ").append(n).append(' ').append(n).append('\n');
      ps.append("%%PageBoundingBox: 0 0 ").append(Math.round(box.getWidth())).append(' ')
          .append(Math.round(box.getHeight())).append('\n');
      ps.append("<< /PageSize [").append(box.getWidth()).append(' ').append(box.getHeight())
          .append("] >> setpagedevice\ngsave ").append(box.getWidth()).append(' ').append(box.getHeight())
          .append(" scale\n{ ").append(w).append(' ').append(h).append(" 8 [").append(w).append(" 0 0 -").append(h)
          .append(" 0 ").append(h).append("] currentfile /ASCIIHexDecode filter dup 6 1 roll /FlateDecode filter")
          .append(" false 3 colorimage flushfile } exec\n");
      byte[] data = samples.toByteArray();
      for (int at = 0; at < data.length; at += 32)
        ps.append(HexFormat.of().formatHex(data, at, Math.min(data.length, at + 32))).append('\n');
      ps.append(">\ngrestore\nshowpage\n");
    }
    ps.append("%%EOF\n");
    Files.writeString(Path.of(fileName), ps, StandardCharsets.US_ASCII);
  }

  public static void Document_print__SWIG_0(Doc doc, Rec params) {
    printed(doc, params, null, null);
  }

  public static void Document_print__SWIG_1(Doc doc, Rec params, Rec cancel) {
    printed(doc, params, cancel, null);
  }

  public static void Document_print__SWIG_2(Doc doc, Rec params, Rec cancel, Rec progress) {
    printed(doc, params, cancel, progress);
  }

  public static void Document_printToFile__SWIG_0(Doc doc, Rec params, String fileName) throws IOException {
    postScript(doc, printed(doc, params, null, null), params, fileName);
  }

  public static void Document_printToFile__SWIG_1(Doc doc, Rec params, Rec cancel, String fileName) throws IOException {
    postScript(doc, printed(doc, params, cancel, null), params, fileName);
  }

  public static void Document_printToFile__SWIG_2(Doc doc, Rec params, Rec cancel, Rec progress, String fileName)
      throws IOException {
    postScript(doc, printed(doc, params, cancel, progress), params, fileName);
  }

  public static void Document_exportAsPostScript__SWIG_0(Doc doc, Rec params, String fileName) throws IOException {
    postScript(doc, printed(doc, params, null, null), params, fileName);
  }

  public static void Document_exportAsPostScript__SWIG_1(Doc doc, Rec params, Rec cancel, String fileName)
      throws IOException {
    postScript(doc, printed(doc, params, cancel, null), params, fileName);
  }

  public static void Document_exportAsPostScript__SWIG_2(Doc doc, Rec params, Rec cancel, Rec progress,
      String fileName) throws IOException {
    postScript(doc, printed(doc, params, cancel, progress), params, fileName);
  }
}
