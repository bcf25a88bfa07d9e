/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: how its
 * native objects stand for PDFBox's, and how it calls the binding's callbacks.
 */
package monaco;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSBoolean;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import com.peldevo.PDFL.CancelProc;
import com.peldevo.PDFL.JavaStreamFile;
import com.peldevo.PDFL.ProgressMonitor;

public final class Pdf {
  private Pdf() {}

  /** A page of a document. */
  public static Rec page(Doc doc, PDPage page) {
    return new Rec("Page", page).set("doc", doc);
  }

  /** The page as it stands now: a new PDPage each time, as PDFBox's keeps its boxes once read. */
  public static PDPage pdPage(Object page) {
    return new PDPage(((PDPage) ((Rec) page).peer).getCOSObject());
  }

  /** The document that a page, an object or another part of a document belongs to. */
  public static Doc doc(Object part) {
    return (Doc) ((Rec) part).get("doc");
  }

  /** A Rect: Left, Bottom, Right and Top. */
  public static Rec rect(double left, double bottom, double right, double top) {
    return Rec.of("Rect", "Left", left, "Bottom", bottom, "Right", right, "Top", top);
  }

  public static Rec rect(PDRectangle r) {
    return r == null ? null : rect(r.getLowerLeftX(), r.getLowerLeftY(), r.getUpperRightX(), r.getUpperRightY());
  }

  public static PDRectangle pdRect(Object rect) {
    Rec r = (Rec) rect;
    double left = Math.min(r.num("Left"), r.num("Right")), bottom = Math.min(r.num("Bottom"), r.num("Top"));
    return new PDRectangle((float) left, (float) bottom, (float) Math.abs(r.num("Right") - r.num("Left")),
        (float) Math.abs(r.num("Top") - r.num("Bottom")));
  }

  /**
   * A PDF object of a document: the binding's class for its COS type, with the object itself as
   * its peer. An indirect reference stands for the object that it refers to, and is kept as the
   * field "ref" (ObjectHandlers.key reads the object's ID from it).
   */
  public static Rec object(COSBase base, Doc doc) {
    COSBase ref = base instanceof COSObject ? base : null;
    if (ref != null)
      base = ((COSObject) ref).getObject();
    if (base == null)
      return null;
    return new Rec(objectType(base), base).set("doc", doc).set("ref", ref);
  }

  static String objectType(COSBase base) {
    if (base instanceof COSStream)
      return "PDFStream";
    if (base instanceof COSDictionary)
      return "PDFDict";
    if (base instanceof COSArray)
      return "PDFArray";
    if (base instanceof COSInteger)
      return "PDFInteger";
    if (base instanceof COSFloat)
      return "PDFReal";
    if (base instanceof COSName)
      return "PDFName";
    if (base instanceof COSString)
      return "PDFString";
    if (base instanceof COSBoolean)
      return "PDFBoolean";
    return "PDFObject";
  }

  public static COSBase cos(Object pdfObject) {
    return (COSBase) ((Rec) pdfObject).peer;
  }

  /** Everything that a JavaStreamFile gives, read through its read() callback. */
  public static byte[] readAll(Object streamFile) {
    JavaStreamFile file = (JavaStreamFile) ((Rec) streamFile).peer;
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    byte[] buffer = new byte[65536];
    for (int n; (n = file.read(buffer)) >= 0;)
      all.write(buffer, 0, n);
    return all.toByteArray();
  }

  /** Hands the bytes to a JavaStreamFile through its write() callback. */
  public static void writeAll(Object streamFile, byte[] data) {
    JavaStreamFile file = (JavaStreamFile) ((Rec) streamFile).peer;
    for (int at = 0; at < data.length; at += 65536)
      file.write(Arrays.copyOfRange(data, at, Math.min(data.length, at + 65536)));
  }

  /** Whether a CancelProc (or none) asks to stop. */
  public static boolean cancelled(Object cancelProc) {
    return cancelProc != null && ((CancelProc) ((Rec) cancelProc).peer).Call();
  }

  /** Tells a ProgressMonitor (or none) how far an operation has come. */
  public static void progress(Object monitor, int current, int total) {
    if (monitor != null)
      ((ProgressMonitor) ((Rec) monitor).peer).Call(current, total);
  }
}
