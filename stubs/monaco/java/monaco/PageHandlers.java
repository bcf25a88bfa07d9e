/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: pages of a
 * document, their boxes, rotation, user unit, dictionary and the bounds of what they draw.
 */
package monaco;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import org.apache.pdfbox.contentstream.PDFGraphicsStreamEngine;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDVectorFont;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.pdfbox.util.Matrix;
import org.apache.pdfbox.util.Vector;

/**
 * Backs the binding's page calls with PDFBox: each getter builds a fresh PDPage over the page's
 * dictionary and turns the box into a Rect, while each setter first marks the owning document as
 * changed. Rotation is read back with floorMod, so -90 reads as 270. The page number is the page's
 * index in the document's page tree. Page_getBBox runs a graphics stream engine over the content,
 * where paths, images, shadings and outline glyphs each add their bounds, cut to the current clip,
 * to a running union; a page that paints nothing gives an empty rectangle at the origin.
 */
public final class PageHandlers {
  private PageHandlers() {}

  public static Rec new_Page__SWIG_0(Doc doc, int pageIndex) {
    return DocumentHandlers.Document_getPage(doc, pageIndex);
  }

  /** A page of the document, given a new media box. */
  public static Rec new_Page__SWIG_1(Doc doc, int pageIndex, Rec mediaBox) {
    Rec page = DocumentHandlers.Document_getPage(doc, pageIndex);
    Page_setMediaBox(page, mediaBox);
    return page;
  }

  /** The page, marking its document as changed. */
  private static PDPage changing(Rec page) {
    DocumentHandlers.changed(Pdf.doc(page));
    return Pdf.pdPage(page);
  }

  public static Rec Page_getMediaBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getMediaBox());
  }

  public static void Page_setMediaBox(Rec page, Rec box) {
    changing(page).setMediaBox(Pdf.pdRect(box));
  }

  public static Rec Page_getCropBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getCropBox());
  }

  public static void Page_setCropBox(Rec page, Rec box) {
    changing(page).setCropBox(Pdf.pdRect(box));
  }

  public static Rec Page_getBleedBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getBleedBox());
  }

  public static void Page_setBleedBox(Rec page, Rec box) {
    changing(page).setBleedBox(Pdf.pdRect(box));
  }

  public static Rec Page_getTrimBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getTrimBox());
  }

  public static void Page_setTrimBox(Rec page, Rec box) {
    changing(page).setTrimBox(Pdf.pdRect(box));
  }

  public static Rec Page_getArtBox(Rec page) {
    return Pdf.rect(Pdf.pdPage(page).getArtBox());
  }

  public static void Page_setArtBox(Rec page, Rec box) {
    changing(page).setArtBox(Pdf.pdRect(box));
  }

  public static int Page_getRotation(Rec page) {
    return Math.floorMod(Pdf.pdPage(page).getRotation(), 360);
  }

  public static void Page_setRotation(Rec page, int rotation) {
    changing(page).setRotation(rotation);
  }

  /** Where the page stands in its document now; -1 once it has been deleted. */
  public static int Page_getPageNumber(Rec page) {
    return Pdf.doc(page).pd.getPages().indexOf(Pdf.pdPage(page));
  }

  public static float Page_getUserUnit(Rec page) {
    return Pdf.pdPage(page).getUserUnit();
  }

  public static void Page_setUserUnit(Rec page, float unit) {
    changing(page).setUserUnit(unit);
  }

  public static Rec Page_getPDFDict(Rec page) {
    return Pdf.object(Pdf.pdPage(page).getCOSObject(), Pdf.doc(page));
  }

  /** The bounds, in page space, of what a page's content paints, each mark within its clip. */
  private static final class Marks extends PDFGraphicsStreamEngine {
    final GeneralPath path = new GeneralPath();
    Rectangle2D bounds;
    /** The winding rule of a clip that the path sets once it is painted or ended; -1 for none. */
    int clip = -1;

    Marks(PDPage page) {
      super(page);
    }

    private void mark(Rectangle2D area) {
      Rectangle2D r = area.createIntersection(getGraphicsState().getCurrentClippingPath().getBounds2D());
      if (r.getWidth() >= 0 && r.getHeight() >= 0)
        bounds = bounds == null ? r : bounds.createUnion(r);
    }

    /** Marks the path, stroked (widened by half the line width) or not. */
    private void paint(boolean stroke) {
      if (path.getCurrentPoint() != null) {
        Rectangle2D r = path.getBounds2D();
        double half = stroke ? getGraphicsState().getLineWidth()
            * Math.abs(getGraphicsState().getCurrentTransformationMatrix().getScalingFactorX()) / 2 : 0;
        mark(new Rectangle2D.Double(r.getX() - half, r.getY() - half, r.getWidth() + 2 * half, r.getHeight() + 2 * half));
      }
      endPath();
    }

    @Override
    public void appendRectangle(Point2D p0, Point2D p1, Point2D p2, Point2D p3) {
      moveTo((float) p0.getX(), (float) p0.getY());
      lineTo((float) p1.getX(), (float) p1.getY());
      lineTo((float) p2.getX(), (float) p2.getY());
      lineTo((float) p3.getX(), (float) p3.getY());
      closePath();
    }

    @Override
    public void drawImage(PDImage image) {
      AffineTransform ctm = getGraphicsState().getCurrentTransformationMatrix().createAffineTransform();
      mark(ctm.createTransformedShape(new Rectangle2D.Double(0, 0, 1, 1)).getBounds2D());
    }

    @Override
    public void clip(int windingRule) {
      clip = windingRule;
    }

    @Override
    public void moveTo(float x, float y) {
      path.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
      path.lineTo(x, y);
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public Point2D getCurrentPoint() {
      return path.getCurrentPoint();
    }

    @Override
    public void closePath() {
      path.closePath();
    }

    @Override
    public void endPath() {
      if (clip >= 0) {
        path.setWindingRule(clip);
        getGraphicsState().intersectClippingPath(path);
        clip = -1;
      }
      path.reset();
    }

    @Override
    public void strokePath() {
      paint(true);
    }

    @Override
    public void fillPath(int windingRule) {
      paint(false);
    }

    @Override
    public void fillAndStrokePath(int windingRule) {
      paint(true);
    }

    @Override
    public void shadingFill(COSName shading) {
      mark(getGraphicsState().getCurrentClippingPath().getBounds2D());
    }

    /** A glyph of a font that has outlines, unless the text is invisible (a Type 3 glyph paints its own marks). */
    @Override
    protected void showFontGlyph(Matrix textMatrix, PDFont font, int code, Vector displacement) throws IOException {
      RenderingMode mode = getGraphicsState().getTextState().getRenderingMode();
      if (!(font instanceof PDVectorFont) || !(mode.isFill() || mode.isStroke()))
        return;
      GeneralPath glyph = ((PDVectorFont) font).getNormalizedPath(code);
      AffineTransform at = textMatrix.createAffineTransform();
      at.concatenate(font.getFontMatrix().createAffineTransform());
      if (glyph.getCurrentPoint() != null)
        mark(at.createTransformedShape(glyph).getBounds2D());
    }
  }

  /** The bounds of what the page's content paints; an empty rectangle where it paints nothing. */
  public static Rec Page_getBBox(Rec page) throws IOException {
    PDPage pd = Pdf.pdPage(page);
    Marks marks = new Marks(pd);
    marks.processPage(pd);
    Rectangle2D b = marks.bounds == null ? new Rectangle2D.Double() : marks.bounds;
    return Pdf.rect(b.getMinX(), b.getMinY(), b.getMaxX(), b.getMaxY());
  }
}
