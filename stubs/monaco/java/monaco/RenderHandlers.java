/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: drawing
 * pages, through PDFBox's renderer, into the buffers that the binding hands over. Areas and
 * matrices are in page space (a page's /Rotate is not applied); device space has its y axis down.
 * Drawing shows what an optional content context shows: the one given, else the document's.
 */
package monaco;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDColorSpace;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceCMYK;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceN;
import org.apache.pdfbox.pdmodel.graphics.color.PDSeparation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.PageDrawer;
import org.apache.pdfbox.rendering.PageDrawerParameters;

import com.peldevo.PDFL.RenderProgressProc;
import com.peldevo.PDFL.SeparationColorSpace;

public final class RenderHandlers {
  static final int SMOOTH_TEXT = 1, SMOOTH_LINE_ART = 2, SMOOTH_IMAGE = 4, USE_ANNOT_FACES = 1 << 6;
  private static final List<String> PROCESS_INKS = List.of("Cyan", "Magenta", "Yellow", "Black");

  private RenderHandlers() {}

  public static Rec new_PageImageParams__SWIG_0() {
    return new_PageImageParams__SWIG_1(ColorSpaceHandlers.named("DeviceRGB"), 0, 0, 0, 72, 72, 0);
  }

  public static Rec new_PageImageParams__SWIG_1(Rec space, int smoothing, int pixelWidth, int pixelHeight,
      double horizontalResolution, double verticalResolution, int drawFlags) {
    return Rec.of("PageImageParams", "ImageColorSpace", space, "Smoothing", smoothing, "PixelWidth", pixelWidth,
        "PixelHeight", pixelHeight, "HorizontalResolution", horizontalResolution, "VerticalResolution",
        verticalResolution, "PageDrawFlags", drawFlags).params();
  }

  public static Rec new_DrawParams__SWIG_0() {
    return Rec.of("DrawParams", "Matrix", GeometryHandlers.new_Matrix__SWIG_0(), "ColorSpace",
        ColorSpaceHandlers.named("DeviceRGB")).params();
  }

  public static Rec new_DrawParams__SWIG_1(Rec source) {
    Rec copy = new Rec("DrawParams").params();
    copy.fields.putAll(source.fields);
    return copy;
  }

  /** The area of the page that a clip names; the crop box for none. */
  private static PDRectangle area(Rec page, Rec clip) {
    return clip == null ? Pdf.pdPage(page).getCropBox() : Pdf.pdRect(clip);
  }

  /** A pixel count: the one given, or else the points at the resolution. */
  private static int pixels(double given, double points, double resolution) {
    return given > 0 ? (int) given : (int) Math.round(points * resolution / 72);
  }

  public static void Page_calculateBufferDimension__SWIG_1(Rec page, int[] dim, Rec clip, Rec parms) {
    PDRectangle area = area(page, clip);
    dim[0] = pixels(parms.num("PixelWidth"), area.getWidth(), parms.num("HorizontalResolution"));
    dim[1] = pixels(parms.num("PixelHeight"), area.getHeight(), parms.num("VerticalResolution"));
  }

  /** When asked, a bitmap of that size (rows padded to four bytes) that no Java array can hold is an error. */
  public static void Page_calculateBufferDimension__SWIG_0(Rec page, int[] dim, Rec clip, Rec parms,
      boolean validateMemoryRequirements) {
    Page_calculateBufferDimension__SWIG_1(page, dim, clip, parms);
    long stride = ((long) dim[0] * ColorSpaceHandlers.ColorSpace_getNumComponents((Rec) parms.get("ImageColorSpace"))
        + 3) & ~3;
    if (validateMemoryRequirements && stride * dim[1] > Integer.MAX_VALUE - 8)
      throw new IllegalArgumentException("A bitmap of " + dim[0] + " x " + dim[1] + " pixels is too large");
  }

  /** The page's area drawn onto width x height pixels in the parameters' colour space. */
  static BufferedImage render(Rec page, Rec clip, int width, int height, Rec parms) throws IOException {
    PDRectangle area = area(page, clip);
    String space = ColorSpaceHandlers.ColorSpace_getName((Rec) parms.get("ImageColorSpace"));
    return paint(page, toPixels(area, width, height), null, width, height, space, (int) parms.num("Smoothing"),
        (int) parms.num("PageDrawFlags"), null, null);
  }

  /** Tells a RenderProgressProc (or none) how much of the drawing is done, from 0 to 1. */
  static void progress(Object proc, double done) {
    if (proc != null)
      ((RenderProgressProc) ((Rec) proc).peer).Call(done);
  }

  /** Maps an area of the page onto width x height pixels, its top left corner at the origin. */
  private static AffineTransform toPixels(PDRectangle area, int width, int height) {
    double sx = width / area.getWidth(), sy = height / area.getHeight();
    return new AffineTransform(sx, 0, 0, -sy, -area.getLowerLeftX() * sx, area.getUpperRightY() * sy);
  }

  /**
   * A new image of the page through the matrix: DeviceGray and DeviceRGB on white paper,
   * DeviceRGBA on none; with an ink, the gray plate of that separation. It shows what the optional
   * content context shows (the document's for none).
   */
  static BufferedImage paint(Rec page, AffineTransform toDevice, Shape clip, int width, int height,
      String space, int smoothing, int drawFlags, String ink, Rec context) throws IOException {
    int type;
    switch (space) {
      case "DeviceGray":
        type = BufferedImage.TYPE_BYTE_GRAY;
        break;
      case "DeviceRGB":
        type = BufferedImage.TYPE_INT_RGB;
        break;
      case "DeviceRGBA":
        type = BufferedImage.TYPE_INT_ARGB;
        break;
      default:
        throw new IllegalArgumentException("The runtime draws pages in DeviceGray, DeviceRGB or DeviceRGBA, not " + space);
    }
    BufferedImage drawn = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    draw(page, drawn.createGraphics(), toDevice, smoothing, (drawFlags & USE_ANNOT_FACES) != 0, ink, context);
    BufferedImage image = new BufferedImage(width, height, type);
    Graphics2D g = image.createGraphics();
    if (type != BufferedImage.TYPE_INT_ARGB) {
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, width, height);
    }
    if (clip != null)
      g.setClip(toDevice.createTransformedShape(clip));
    g.drawImage(drawn, 0, 0, null);
    g.dispose();
    return image;
  }

  /**
   * Draws the page onto g through a matrix from page space, showing what the context (the
   * document's for none) shows; the page keeps the drawing's warnings.
   */
  static void draw(Rec page, Graphics2D g, AffineTransform toDevice, int smoothing, boolean annotations,
      String ink, Rec context) throws IOException {
    PDPage pd = Pdf.pdPage(page);
    PDDocument doc = Pdf.doc(page).pd;
    if (context == null)
      context = OptionalContentHandlers.Document_getOptionalContentContext(Pdf.doc(page));
    PageRenderer renderer = ink == null ? new PageRenderer(doc, context) : new Plate(doc, context, ink);
    Object on = RenderingHints.VALUE_ANTIALIAS_ON, off = RenderingHints.VALUE_ANTIALIAS_OFF;
    RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
        (smoothing & (SMOOTH_TEXT | SMOOTH_LINE_ART)) != 0 ? on : off);
    hints.put(RenderingHints.KEY_INTERPOLATION, (smoothing & SMOOTH_IMAGE) != 0
        ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    renderer.setRenderingHints(hints);
    if (!annotations)
      renderer.setAnnotationsFilter(annotation -> false);
    g.setBackground(new Color(0, 0, 0, 0));
    g.transform(toDevice);
    // PDFBox maps page space to its own device space (y down from the crop box's top, turned by
    // /Rotate); undone here so that the matrix given is the whole mapping.
    PDRectangle box = pd.getCropBox();
    int rotation = pd.getRotation();
    AffineTransform pdfbox = new AffineTransform();
    if (rotation != 0) {
      pdfbox.translate(rotation == 90 ? box.getHeight() : rotation == 180 ? box.getWidth() : 0,
          rotation == 270 ? box.getWidth() : rotation == 180 ? box.getHeight() : 0);
      pdfbox.rotate(Math.toRadians(rotation));
    }
    pdfbox.translate(0, box.getHeight());
    pdfbox.scale(1, -1);
    pdfbox.translate(-box.getLowerLeftX(), -box.getLowerLeftY());
    try {
      g.transform(pdfbox.createInverse());
    } catch (NoninvertibleTransformException e) {
      throw new IllegalStateException(e);
    }
    renderer.renderPageToGraphics(doc.getPages().indexOf(pd), g);
    g.dispose();
    page.set("RenderWarnings", renderer.warnings);
  }

  /** The number of operators that the page's last drawing had to leave out; 0 before any. */
  public static int Page_getRenderWarnings(Rec page) {
    return (int) page.num("RenderWarnings");
  }

  private static AffineTransform matrix(Rec m) {
    return new AffineTransform(m.num("A"), m.num("B"), m.num("C"), m.num("D"), m.num("H"), m.num("V"));
  }

  /**
   * The samples of an image as the runtime writes a byte bitmap: rows of stride bytes, the
   * components of a pixel in reverse order on a little-endian host (blue, green, red), but red,
   * green, blue and alpha in that order, as the binding's RGBA images read them.
   */
  static void bytes(BufferedImage image, byte[] out, int stride) {
    Raster raster = image.getRaster();
    int n = raster.getNumBands();
    boolean reverse = n != 4 && ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
    int[] pixel = new int[n];
    for (int y = 0; y < image.getHeight(); y++)
      for (int x = 0; x < image.getWidth(); x++) {
        raster.getPixel(x, y, pixel);
        for (int i = 0; i < n; i++)
          out[y * stride + x * n + (reverse ? n - 1 - i : i)] = (byte) pixel[i];
      }
  }

  public static void Page_DrawContentsToJavaBitmapInternal__SWIG_1(Rec page, byte[] bitmap, int pixelWidth,
      int pixelHeight, int stride, Rec clip, Rec parms) throws IOException {
    bytes(render(page, clip, pixelWidth, pixelHeight, parms), bitmap, stride);
  }

  public static void Page_DrawContentsToJavaBitmapInternal__SWIG_2(Rec page, byte[] bitmap, int pixelWidth,
      int pixelHeight, int stride, Rec clip, Rec parms, Rec progressProc) throws IOException {
    Page_DrawContentsToJavaBitmapInternal__SWIG_1(page, bitmap, pixelWidth, pixelHeight, stride, clip, parms);
    progress(progressProc, 1);
  }

  /** An RGBA bitmap: each pixel's red, green, blue and alpha bytes in that order in memory. */
  public static void Page_DrawContentsToJavaBitmapInternal__SWIG_0(Rec page, int[] bitmap, int pixelWidth,
      int pixelHeight, int stride, Rec clip, Rec parms) throws IOException {
    BufferedImage image = render(page, clip, pixelWidth, pixelHeight, parms);
    boolean little = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
    for (int y = 0; y < pixelHeight; y++)
      for (int x = 0; x < pixelWidth; x++) {
        int argb = image.getRGB(x, y), a = argb >>> 24, r = argb >> 16 & 255, g = argb >> 8 & 255, b = argb & 255;
        bitmap[y * stride / 4 + x] = little ? a << 24 | b << 16 | g << 8 | r : r << 24 | g << 16 | b << 8 | a;
      }
  }

  public static void Page_DrawContentsRGBAInternal__SWIG_0(Rec page, int[] bitmap, long width, long height,
      Rec ctm, Rec clip) throws IOException {
    Page_DrawContentsRGBAInternal__SWIG_1(page, bitmap, width, height, ctm, clip, 0, false, false);
  }

  /**
   * Draws the page's contents over the pixels of an int bitmap (0xAARRGGBB, as Java's int images
   * hold them), through the matrix, inside the clip (in page space) and, when asked, the page.
   */
  public static void Page_DrawContentsRGBAInternal__SWIG_1(Rec page, int[] bitmap, long width, long height,
      Rec ctm, Rec clip, long smoothing, boolean clipToPage, boolean calibrateDeviceSpace) throws IOException {
    Shape area = clip == null ? null : rectangle(Pdf.pdRect(clip));
    if (clipToPage)
      area = area == null ? rectangle(Pdf.pdPage(page).getCropBox())
          : area.getBounds2D().createIntersection(rectangle(Pdf.pdPage(page).getCropBox()));
    BufferedImage drawn = paint(page, matrix(ctm), area, (int) width, (int) height, "DeviceRGBA", (int) smoothing, 0,
        null, null);
    ColorModel argb = ColorModel.getRGBdefault();
    BufferedImage target = new BufferedImage(argb, Raster.createPackedRaster(new DataBufferInt(bitmap, bitmap.length),
        (int) width, (int) height, (int) width, new int[] {0xFF0000, 0xFF00, 0xFF, 0xFF000000}, null), false, null);
    Graphics2D g = target.createGraphics();
    g.drawImage(drawn, 0, 0, null);
    g.dispose();
  }

  private static Rectangle2D rectangle(PDRectangle r) {
    return new Rectangle2D.Double(r.getLowerLeftX(), r.getLowerLeftY(), r.getWidth(), r.getHeight());
  }

  /**
   * The page through the parameters' matrix, onto the pixels of their destination rectangle, showing
   * what their optional content context shows.
   */
  static BufferedImage paint(Rec page, Rec params, String space, String ink) throws IOException {
    Rec dest = (Rec) params.get("DestRect");
    if (dest == null)
      throw new IllegalArgumentException("The DrawParams have no destination rectangle");
    PDRectangle pixels = Pdf.pdRect(dest);
    AffineTransform toDevice = AffineTransform.getTranslateInstance(-pixels.getLowerLeftX(), -pixels.getLowerLeftY());
    toDevice.concatenate(matrix((Rec) params.get("Matrix")));
    Rec update = (Rec) params.get("UpdateRect");
    return paint(page, toDevice, update == null ? null : rectangle(Pdf.pdRect(update)),
        GeometryHandlers.Rect_getRoundedWidth(dest), GeometryHandlers.Rect_getRoundedHeight(dest), space,
        (int) params.num("SmoothFlags"), (int) params.num("Flags"), ink, (Rec) params.get("OptionalContentContext"));
  }

  /** The bitmap drawn as a byte bitmap is, its rows padded to four bytes. */
  public static byte[] Page_drawContents(Rec page, Rec params) throws IOException {
    BufferedImage image = paint(page, params, ColorSpaceHandlers.ColorSpace_getName((Rec) params.get("ColorSpace")), null);
    int stride = (image.getWidth() * image.getRaster().getNumBands() + 3) & ~3;
    byte[] out = new byte[stride * image.getHeight()];
    bytes(image, out, stride);
    progress(params.get("ProgressProc"), 1);
    return out;
  }

  /** One gray plate for each separation, into the buffers in the list's order. */
  public static void Page_DrawContentsSeparatedInternal(Rec page, Rec params, List<Object> separations,
      boolean keepBufferOrder, byte[][] buffers) throws IOException, ReflectiveOperationException {
    for (int i = 0; i < separations.size(); i++) {
      BufferedImage plate = paint(page, params, "DeviceGray", ink(separations.get(i)));
      bytes(plate, buffers[i], buffers[i].length / plate.getHeight());
      progress(params.get("ProgressProc"), (i + 1.0) / separations.size());
    }
  }

  public static Rec Page_getImage__SWIG_0(Rec page, Rec clip, Rec parms) throws IOException {
    int[] dim = new int[2];
    Page_calculateBufferDimension__SWIG_1(page, dim, clip, parms);
    return ImageHandlers.image(render(page, clip, dim[0], dim[1], parms), null, ImageHandlers.NONE,
        parms.num("HorizontalResolution"), parms.num("VerticalResolution"));
  }

  public static Rec Page_getImage__SWIG_1(Rec page, Rec clip) throws IOException {
    return Page_getImage__SWIG_0(page, clip, new_PageImageParams__SWIG_0());
  }

  /**
   * An image of one component in the separation's colour space for each separation: the amount of
   * its ink at each pixel (255 for the full amount).
   */
  static List<Rec> separationImages(Rec page, Rec clip, Rec parms, List<Object> separations, Rec progressProc)
      throws IOException, ReflectiveOperationException {
    int[] dim = new int[2];
    Page_calculateBufferDimension__SWIG_1(page, dim, clip, parms);
    AffineTransform toPixels = toPixels(area(page, clip), dim[0], dim[1]);
    List<Rec> images = new ArrayList<>();
    for (int i = 0; i < separations.size(); i++) {
      Raster plate = paint(page, toPixels, null, dim[0], dim[1], "DeviceGray", (int) parms.num("Smoothing"),
          (int) parms.num("PageDrawFlags"), ink(separations.get(i)), null).getRaster();
      byte[] samples = new byte[dim[0] * dim[1]];
      for (int p = 0; p < samples.length; p++)
        samples[p] = (byte) (255 - plate.getSample(p % dim[0], p / dim[0], 0));
      images.add(ImageHandlers.image(dim[0], dim[1], 1, samples, (Rec) separations.get(i), ImageHandlers.NONE));
      progress(progressProc, (i + 1.0) / separations.size());
    }
    return images;
  }

  /** An image in a DeviceN colour space of the separations' inks: the separations' images, interleaved. */
  public static Rec Page_getImage__SWIG_2(Rec page, Rec clip, Rec parms, List<Object> separations)
      throws IOException, ReflectiveOperationException {
    int[] dim = new int[2];
    Page_calculateBufferDimension__SWIG_1(page, dim, clip, parms);
    List<Rec> images = separationImages(page, clip, parms, separations, null);
    int n = images.size();
    byte[] samples = new byte[dim[0] * dim[1] * n];
    List<Object> inks = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      byte[] plate = (byte[]) images.get(i).get("Data");
      for (int p = 0; p < plate.length; p++)
        samples[p * n + i] = plate[p];
      inks.add(ink(separations.get(i)));
    }
    return ImageHandlers.image(dim[0], dim[1], n, samples, ColorSpaceHandlers.new_DeviceNColorSpace(inks, null, null),
        ImageHandlers.NONE);
  }

  public static Rec Page_getImageSeparations__SWIG_0(Rec page, Rec clip, Rec parms, List<Object> separations)
      throws IOException, ReflectiveOperationException {
    return Page_getImageSeparations__SWIG_1(page, clip, parms, separations, null);
  }

  public static Rec Page_getImageSeparations__SWIG_1(Rec page, Rec clip, Rec parms, List<Object> separations,
      Rec progressProc) throws IOException, ReflectiveOperationException {
    return ImageHandlers.collection(new ArrayList<>(separationImages(page, clip, parms, separations, progressProc)));
  }

  /** The colourant that a separation colour space names, read as the binding reads it. */
  private static String ink(Object separation) throws ReflectiveOperationException {
    return Monaco.wrap(separation, SeparationColorSpace.class).getSeparationName();
  }

  /**
   * PDFBox's renderer, drawing what an optional content context shows. Marked content (BDC /OC),
   * forms and annotations are judged by their /OC as flattening judges them
   * (OptionalContentHandlers.visible), never by PDFBox. Counts the operators left out as warnings.
   */
  static class PageRenderer extends PDFRenderer {
    final Rec context;
    int warnings;

    PageRenderer(PDDocument doc, Rec context) {
      super(doc);
      this.context = context;
    }

    @Override
    protected PageDrawer createPageDrawer(PageDrawerParameters parameters) throws IOException {
      return new Drawer(parameters);
    }

    boolean shown(COSBase oc) {
      return !(OptionalContentHandlers.deref(oc) instanceof COSDictionary)
          || OptionalContentHandlers.visible(context, oc);
    }

    interface Drawing {
      void run() throws IOException;
    }

    class Drawer extends PageDrawer {
      /** For each marked content sequence open, whether what it holds is hidden. */
      private final Deque<Boolean> hidden = new ArrayDeque<>();

      Drawer(PageDrawerParameters parameters) throws IOException {
        super(parameters);
      }

      @Override
      protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
        String op = operator.getName();
        boolean off = Boolean.TRUE.equals(hidden.peek());
        if (op.equals("BDC") || op.equals("BMC")) {
          COSBase oc = op.equals("BDC") && operands.size() == 2 && COSName.OC.equals(operands.get(0)) ? operands.get(1)
              : null;
          if (oc instanceof COSName)
            oc = resource(COSName.PROPERTIES, oc);
          hidden.push(off || oc != null && !shown(oc));
        } else if (op.equals("EMC")) {
          hidden.poll();
        } else if (!off) {
          COSBase x = op.equals("Do") && !operands.isEmpty() ? resource(COSName.XOBJECT, operands.get(0)) : null;
          judged(x instanceof COSDictionary ? (COSDictionary) x : null,
              () -> super.processOperator(operator, operands));
        }
      }

      /** A named resource of the content being drawn; null for none. */
      private COSBase resource(COSName kind, COSBase name) {
        COSDictionary d = getResources() == null ? null : getResources().getCOSObject().getCOSDictionary(kind);
        return d == null || !(name instanceof COSName) ? null : d.getDictionaryObject((COSName) name);
      }

      @Override
      public void showAnnotation(PDAnnotation annotation) throws IOException {
        judged(annotation.getCOSObject(), () -> super.showAnnotation(annotation));
      }

      /** Draws unless the object's /OC is hidden; PDFBox, drawing, does not see the /OC. */
      private void judged(COSDictionary object, Drawing drawing) throws IOException {
        COSBase oc = object == null ? null : object.getItem(COSName.OC);
        if (oc != null && !shown(oc))
          return;
        if (oc != null)
          object.removeItem(COSName.OC);
        try {
          drawing.run();
        } finally {
          if (oc != null)
            object.setItem(COSName.OC, oc);
        }
      }

      @Override
      protected void operatorException(Operator operator, List<COSBase> operands, IOException e) throws IOException {
        warnings++;
        super.operatorException(operator, operands, e);
      }
    }
  }

  /** Draws a separation's plate: each colour as gray, black for the full amount of the ink. */
  static final class Plate extends PageRenderer {
    private final String ink;

    Plate(PDDocument doc, Rec context, String ink) {
      super(doc, context);
      this.ink = ink;
    }

    @Override
    protected PageDrawer createPageDrawer(PageDrawerParameters parameters) throws IOException {
      return new Drawer(parameters) {
        @Override
        protected Paint getPaint(PDColor color) throws IOException {
          float gray = 1 - tint(color);
          return new Color(gray, gray, gray);
        }
      };
    }

    /** How much of the ink a colour lays down; process inks from a device colour's CMYK. */
    private float tint(PDColor color) throws IOException {
      PDColorSpace space = color.getColorSpace();
      float[] c = color.getComponents();
      if (space instanceof PDSeparation)
        return ((PDSeparation) space).getColorantName().equals(ink) ? c[0] : 0;
      if (space instanceof PDDeviceN) {
        int i = ((PDDeviceN) space).getColorantNames().indexOf(ink);
        return i < 0 ? 0 : c[i];
      }
      int process = PROCESS_INKS.indexOf(ink);
      if (process < 0)
        return 0;
      if (space instanceof PDDeviceCMYK)
        return c[process];
      int rgb = color.toRGB();
      float r = (rgb >> 16 & 255) / 255f, g = (rgb >> 8 & 255) / 255f, b = (rgb & 255) / 255f;
      float k = 1 - Math.max(r, Math.max(g, b));
      if (process == 3 || k >= 1)
        return process == 3 ? k : 0;
      return (1 - new float[] {r, g, b}[process] - k) / (1 - k);
    }
  }
}
