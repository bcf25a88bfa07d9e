/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: the
 * optimizer. It keeps its settings, and writes the document out as a PDF of the version set, with
 * object streams when asked; it resamples, recompresses and discards nothing.
 */
package monaco;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.pdfwriter.compress.CompressParameters;

public final class OptimizeHandlers {
  private static final int OBJECTS_NONE = 1, OBJECTS_LEAVE_UNCHANGED = 3;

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
      throws IOException {
    byte[] pdf = optimized(optimizer, doc, monitor, cancel);
    if (pdf != null)
      Files.write(Path.of(fileName), pdf);
  }

  public static void PDFOptimizer_optimize__SWIG_1(Rec optimizer, Doc doc, String fileName) throws IOException {
    PDFOptimizer_optimize__SWIG_0(optimizer, doc, fileName, null, null);
  }

  public static void PDFOptimizer_optimize__SWIG_2(Rec optimizer, Doc doc, Rec stream, Rec monitor, Rec cancel)
      throws IOException {
    byte[] pdf = optimized(optimizer, doc, monitor, cancel);
    if (pdf != null)
      Pdf.writeAll(stream, pdf);
  }

  public static void PDFOptimizer_optimize__SWIG_3(Rec optimizer, Doc doc, Rec stream) throws IOException {
    PDFOptimizer_optimize__SWIG_2(optimizer, doc, stream, null, null);
  }

  /**
   * The document as the optimizer writes it, its pages told to the monitor one by one; null where
   * the cancel proc stops it. No version set keeps the document's own.
   */
  static byte[] optimized(Rec optimizer, Doc doc, Rec monitor, Rec cancel) throws IOException {
    int pages = doc.pd.getNumberOfPages();
    for (int i = 0; i < pages; i++) {
      if (Pdf.cancelled(cancel))
        return null;
      Pdf.progress(monitor, i + 1, pages);
    }
    int major = (int) optimizer.num("MajorVersion"), minor = (int) optimizer.num("MinorVersion");
    if (major != 0 && !(major == 1 && minor >= 0 && minor <= 7) && !(major == 2 && minor == 0))
      throw new IllegalArgumentException("No PDF version " + major + "." + minor);
    float header = doc.pd.getDocument().getVersion();
    String catalog = doc.pd.getDocumentCatalog().getVersion();
    float version = major == 0 ? doc.pd.getVersion() : major + minor / 10f;
    int objects = (int) optimizer.num("ObjectCompression");
    boolean objectStreams = objects == OBJECTS_LEAVE_UNCHANGED ? doc.pd.getDocument().isXRefStream()
        : objects != OBJECTS_NONE;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      doc.pd.getDocument().setVersion(version);
      doc.pd.getDocumentCatalog().setVersion(String.valueOf(version));
      // PDFBox writes object streams only into a PDF of version 1.6 or later.
      doc.pd.save(out, objectStreams && version >= 1.6f ? CompressParameters.DEFAULT_COMPRESSION
          : CompressParameters.NO_COMPRESSION);
    } finally {
      doc.pd.getDocument().setVersion(header);
      doc.pd.getDocumentCatalog().setVersion(catalog);
    }
    return out.toByteArray();
  }
}
