/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: the
 * optimizer. It keeps its settings, and writes a copy of the document out as a PDF of the version
 * set, with object streams when asked, without what the DISCARD options name and with its optional
 * content flattened when asked; it resamples and recompresses nothing.
 */
package monaco;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.pdfwriter.COSWriter;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

import com.peldevo.PDFL.OptimizerOption;

/**
 * Keeps the optimizer's settings as fields of a Rec, keyed by a name plus the option number or
 * image type, and on optimize writes a changed copy of the document to a file or a stream.
 * optimized first reports every page to the monitor, checking cancel before each one, and does
 * this before any other work. It then takes the version to write: 0 keeps the document's own, and
 * otherwise only 1.0 to 1.7 and 2.0 are accepted. It uses object streams only at 1.5 or above:
 * ObjectCompression 1 turns them off, 3 keeps what the document has, and any other value turns
 * them on. On the copy it flattens optional content, runs discard and saves through a COSWriter
 * whose header carries the version set. discard visits each object reachable from the trailer
 * once, by identity, to drop the named keys and JavaScript actions, then drops annotations page by
 * page by subtype.
 */
public final class OptimizeHandlers {
  private static final int OBJECTS_NONE = 1, OBJECTS_LEAVE_UNCHANGED = 3;
  /** The keys that a DISCARD option removes from every dictionary of the file. */
  private static final Map<OptimizerOption, String> DISCARDS = Map.of(OptimizerOption.DISCARD_DOCUMENT_INFO, "Info",
      OptimizerOption.DISCARD_METADATA, "Metadata", OptimizerOption.DISCARD_BOOKMARKS, "Outlines",
      OptimizerOption.DISCARD_PAGE_LABELS, "PageLabels", OptimizerOption.DISCARD_FILE_ATTACHMENTS, "EmbeddedFiles",
      OptimizerOption.DISCARD_ACROFORMS, "AcroForm", OptimizerOption.DISCARD_THUMBNAILS, "Thumb",
      OptimizerOption.DISCARD_OUTPUT_INTENT, "OutputIntents", OptimizerOption.DISCARD_STRUCTURE_TREES,
      "StructTreeRoot StructParents StructParent MarkInfo", OptimizerOption.DISCARD_JAVA_SCRIPT_ACTIONS, "JavaScript");
  /** The subtypes of the annotations that are comments. */
  private static final List<String> COMMENTS = List.of("Text", "FreeText", "Line", "Square", "Circle", "Polygon",
      "PolyLine", "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret", "Ink", "Popup", "Sound");

  private OptimizeHandlers() {}

  public static boolean PDFOptimizer_getOption(Rec optimizer, int option) {
    return optimizer.flag("Option" + option);
  }

  public static void PDFOptimizer_setOption(Rec optimizer, int option, boolean value) {
    optimizer.set("Option" + option, value);
  }

  /** The settings kept for each image type. */
  public static int PDFOptimizer_getMaxResolution(Rec optimizer, int imageType) {
    return (int) optimizer.num("MaxResolution" + imageType);
  }

  public static void PDFOptimizer_setMaxResolution(Rec optimizer, int imageType, int value) {
    optimizer.set("MaxResolution" + imageType, value);
  }

  public static int PDFOptimizer_getResampleToResolution(Rec optimizer, int imageType) {
    return (int) optimizer.num("ResampleToResolution" + imageType);
  }

  public static void PDFOptimizer_setResampleToResolution(Rec optimizer, int imageType, int value) {
    optimizer.set("ResampleToResolution" + imageType, value);
  }

  public static int PDFOptimizer_getRecompressionType(Rec optimizer, int imageType) {
    return (int) optimizer.num("RecompressionType" + imageType);
  }

  public static void PDFOptimizer_setRecompressionType(Rec optimizer, int imageType, int value) {
    optimizer.set("RecompressionType" + imageType, value);
  }

  public static int PDFOptimizer_getCompressionQuality(Rec optimizer, int imageType) {
    return (int) optimizer.num("CompressionQuality" + imageType);
  }

  public static void PDFOptimizer_setCompressionQuality(Rec optimizer, int imageType, int value) {
    optimizer.set("CompressionQuality" + imageType, value);
  }

  public static void PDFOptimizer_optimize__SWIG_0(Rec optimizer, Doc doc, String fileName, Rec monitor, Rec cancel)
      throws Exception {
    byte[] pdf = optimized(optimizer, doc, monitor, cancel);
    if (pdf != null)
      Files.write(Path.of(fileName), pdf);
  }

  public static void PDFOptimizer_optimize__SWIG_1(Rec optimizer, Doc doc, String fileName) throws Exception {
    PDFOptimizer_optimize__SWIG_0(optimizer, doc, fileName, null, null);
  }

  public static void PDFOptimizer_optimize__SWIG_2(Rec optimizer, Doc doc, Rec stream, Rec monitor, Rec cancel)
      throws Exception {
    byte[] pdf = optimized(optimizer, doc, monitor, cancel);
    if (pdf != null)
      Pdf.writeAll(stream, pdf);
  }

  public static void PDFOptimizer_optimize__SWIG_3(Rec optimizer, Doc doc, Rec stream) throws Exception {
    PDFOptimizer_optimize__SWIG_2(optimizer, doc, stream, null, null);
  }

  /**
   * The document as the optimizer writes it, its pages told to the monitor one by one; null where
   * the cancel proc stops it. No version set keeps the document's own. The options are applied to
   * a copy, so the document stays as it was.
   */
  static byte[] optimized(Rec optimizer, Doc doc, Rec monitor, Rec cancel) throws Exception {
    int pages = doc.pd.getNumberOfPages();
    for (int i = 0; i < pages; i++) {
      if (Pdf.cancelled(cancel))
        return null;
      Pdf.progress(monitor, i + 1, pages);
    }
    int major = (int) optimizer.num("MajorVersion"), minor = (int) optimizer.num("MinorVersion");
    if (major != 0 && !(major == 1 && minor >= 0 && minor <= 7) && !(major == 2 && minor == 0))
      throw new IllegalArgumentException("No PDF version " + major + "." + minor);
    float version = major == 0 ? doc.pd.getVersion() : major + minor / 10f;
    int objects = (int) optimizer.num("ObjectCompression");
    boolean objectStreams = (objects == OBJECTS_LEAVE_UNCHANGED ? doc.pd.getDocument().isXRefStream()
        : objects != OBJECTS_NONE) && version >= 1.5f;
    Doc optimized = ConvertHandlers.copy(doc);
    try (PDDocument copy = optimized.pd) {
      if (on(optimizer, OptimizerOption.FLATTEN_OPTIONAL_CONTENT))
        OptionalContentHandlers.Document_flattenOptionalContent__SWIG_0(optimized);
      discard(copy, optimizer);
      copy.getDocument().setVersion(version);
      copy.getDocumentCatalog().setVersion(String.valueOf(version));
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      save(copy, out, objectStreams);
      return out.toByteArray();
    }
  }

  /**
   * Writes a PDF document at its own version, with object streams or without: PDFBox would raise
   * a file with object streams to 1.6, but 1.5 has them.
   */
  static void save(PDDocument pd, OutputStream out, boolean objectStreams) throws IOException {
    pd.getDocument().setIsXRefStream(objectStreams);
    new COSWriter(out, objectStreams ? CompressParameters.DEFAULT_COMPRESSION : CompressParameters.NO_COMPRESSION) {
      @Override
      protected void doWriteHeader(COSDocument cos) throws IOException {
        getStandardOutput().write(("%PDF-" + cos.getVersion() + "\n%\u00e2\u00e3\u00cf\u00d3\n").getBytes(ISO_8859_1));
      }
    }.write(pd);
  }

  static boolean on(Rec optimizer, OptimizerOption option) throws ReflectiveOperationException {
    return optimizer.flag("Option" + Monaco.swigValue(option));
  }

  /**
   * Drops what the DISCARD options name: the document's Info, and the keys of DISCARDS from every
   * dictionary of the file; JavaScript actions wherever they are; the annotations asked for.
   */
  static void discard(PDDocument pd, Rec optimizer) throws ReflectiveOperationException {
    Set<String> keys = new HashSet<>();
    for (Map.Entry<OptimizerOption, String> e : DISCARDS.entrySet())
      if (on(optimizer, e.getKey()))
        keys.addAll(List.of(e.getValue().split(" ")));
    boolean javaScript = on(optimizer, OptimizerOption.DISCARD_JAVA_SCRIPT_ACTIONS);
    Deque<COSBase> todo = new ArrayDeque<>(List.of(pd.getDocument().getTrailer()));
    Set<COSBase> seen = OptionalContentHandlers.seen();
    while (!todo.isEmpty()) {
      COSBase base = todo.pop();
      base = base instanceof COSObject ? ((COSObject) base).getObject() : base;
      if (base == null || !seen.add(base))
        continue;
      if (base instanceof COSDictionary) {
        COSDictionary d = (COSDictionary) base;
        for (COSName key : new ArrayList<>(d.keySet()))
          if (keys.contains(key.getName()) || javaScript && isJavaScript(d.getDictionaryObject(key)))
            d.removeItem(key);
          else
            todo.push(d.getItem(key));
      } else if (base instanceof COSArray) {
        COSArray a = (COSArray) base;
        for (int i = a.size() - 1; i >= 0; i--)
          if (javaScript && isJavaScript(a.getObject(i)))
            a.remove(i);
          else
            todo.push(a.get(i));
      }
    }
    boolean annotations = on(optimizer, OptimizerOption.DISCARD_ANNOTATIONS);
    Set<String> subtypes = new HashSet<>();
    if (on(optimizer, OptimizerOption.DISCARD_COMMENTS))
      subtypes.addAll(COMMENTS);
    if (on(optimizer, OptimizerOption.DISCARD_ACROFORMS))
      subtypes.add("Widget");
    if (on(optimizer, OptimizerOption.DISCARD_FILE_ATTACHMENTS))
      subtypes.add("FileAttachment");
    for (PDPage page : pd.getPages()) {
      COSArray annots = page.getCOSObject().getCOSArray(COSName.ANNOTS);
      for (int i = annots == null ? -1 : annots.size() - 1; i >= 0; i--) {
        COSBase a = annots.getObject(i);
        String subtype = a instanceof COSDictionary ? ((COSDictionary) a).getNameAsString(COSName.SUBTYPE) : null;
        if (annotations && !"Widget".equals(subtype) || subtypes.contains(subtype))
          annots.remove(i);
      }
    }
  }

  static boolean isJavaScript(COSBase action) {
    return action instanceof COSDictionary && COSName.JAVA_SCRIPT.equals(((COSDictionary) action).getCOSName(COSName.S));
  }
}
