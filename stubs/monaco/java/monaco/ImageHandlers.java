/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: images,
 * read and written through Java's ImageIO. An image is an element (a matrix, a graphic state and
 * a clip) and a record of its 8-bit samples (Data, rows of Width pixels of NumberComponents
 * samples), its colour space, its soft mask (an image of one component), its rendering intent and
 * the compression of its source; one placed into a document holds its image XObject there as its
 * peer.
 */
package monaco;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceCMYK;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public final class ImageHandlers {
  /** CompressionCode's values. */
  static final int NONE = 0, LZW = 1, DCT = 2, FLATE = 3;
  /** ImageType's values, INVALID first. */
  private static final String[] FORMATS = {null, "tiff", "jpeg", "bmp", "png", "gif"};

  private ImageHandlers() {}

  /** An image of 8-bit samples. */
  static Rec image(int width, int height, int components, byte[] samples, Rec space, int compression) {
    return Rec.of("Image", "Width", width, "Height", height, "BitsPerComponent", 8, "NumberComponents", components,
        "Data", samples, "ColorSpace", space, "Compression", compression, "SoftMask", null, "IsImageMask", false,
        "Matrix", GeometryHandlers.new_Matrix__SWIG_1(width, 0, 0, height, 0, 0), "GraphicState",
        ColorSpaceHandlers.graphicState(), "Clip", null, "Intent", "RelativeColorimetric",
        "DidWarningsOccurDuringImport", false);
  }

  /**
   * The image of a picture: in DeviceGray or DeviceRGB as asked, else as the picture is; its alpha,
   * if it has one, as its soft mask. At the resolutions given, its matrix gives its size in points.
   */
  static Rec image(BufferedImage picture, Rec space, int compression, double horizontalDpi, double verticalDpi) {
    int w = picture.getWidth(), h = picture.getHeight();
    String name = space != null ? ColorSpaceHandlers.ColorSpace_getName(space)
        : picture.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY ? "DeviceGray" : "DeviceRGB";
    if (!name.equals("DeviceGray") && !name.equals("DeviceRGB"))
      throw new IllegalArgumentException("The runtime reads images in DeviceGray or DeviceRGB, not " + name);
    byte[] samples = new byte[w * h * (name.equals("DeviceGray") ? 1 : 3)], alpha = new byte[w * h];
    boolean gray = picture.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY;
    for (int p = 0; p < w * h; p++) {
      int argb = picture.getRGB(p % w, p / w);
      alpha[p] = (byte) (argb >>> 24);
      if (name.equals("DeviceGray"))
        samples[p] = (byte) (gray ? picture.getRaster().getSample(p % w, p / w, 0)
            : Math.round(0.3 * (argb >> 16 & 255) + 0.59 * (argb >> 8 & 255) + 0.11 * (argb & 255)));
      else
        for (int i = 0; i < 3; i++)
          samples[p * 3 + i] = (byte) (argb >> 16 - 8 * i);
    }
    Rec image = image(w, h, samples.length / (w * h), samples, ColorSpaceHandlers.named(name), compression);
    image.set("Matrix", GeometryHandlers.new_Matrix__SWIG_1(w * 72 / horizontalDpi, 0, 0, h * 72 / verticalDpi, 0, 0));
    if (picture.getColorModel().hasAlpha())
      image.set("SoftMask", image(w, h, 1, alpha, ColorSpaceHandlers.named("DeviceGray"), compression));
    return image;
  }

  /** How the picture's source was compressed, by its standard metadata. */
  private static int compression(IIOMetadata metadata) {
    if (metadata == null || !metadata.isStandardMetadataFormatSupported())
      return NONE;
    IIOMetadataNode names = (IIOMetadataNode) ((IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0"))
        .getElementsByTagName("CompressionTypeName").item(0);
    String name = names == null ? "" : names.getAttribute("value").toLowerCase();
    return name.contains("jpeg") ? DCT : name.contains("lzw") ? LZW
        : name.contains("deflate") || name.contains("zlib") ? FLATE : NONE;
  }

  /** The images of a file's bytes (the first alone, or all), placed into a document if one is given. */
  static List<Object> read(byte[] bytes, boolean all, Rec space, double horizontalDpi, double verticalDpi, Doc doc)
      throws IOException {
    ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes));
    Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
    if (!readers.hasNext())
      throw new IOException("Not an image file that the runtime reads");
    ImageReader reader = readers.next();
    reader.setInput(in);
    List<Object> images = new ArrayList<>();
    boolean[] warned = {false};
    reader.addIIOReadWarningListener((source, warning) -> warned[0] = true);
    for (int i = 0, n = all ? reader.getNumImages(true) : 1; i < n; i++) {
      warned[0] = false;
      BufferedImage picture = reader.read(i);
      int compression = compression(reader.getImageMetadata(i));
      Rec image = image(picture, space, compression, horizontalDpi, verticalDpi).set("DidWarningsOccurDuringImport",
          warned[0]);
      if (doc != null) {
        image.peer = compression == DCT ? JPEGFactory.createFromImage(doc.pd, picture)
            : LosslessFactory.createFromImage(doc.pd, picture);
        image.set("doc", doc);
      }
      images.add(image);
    }
    reader.dispose();
    return images;
  }

  public static Object new_Image__SWIG_0(String fileName) throws IOException {
    return new_Image__SWIG_1(fileName, null);
  }

  public static Object new_Image__SWIG_1(String fileName, Doc doc) throws IOException {
    return read(Files.readAllBytes(Paths.get(fileName)), false, null, 72, 72, doc).get(0);
  }

  public static Object new_Image__SWIG_2(Rec streamFile) throws IOException {
    return new_Image__SWIG_3(streamFile, null);
  }

  public static Object new_Image__SWIG_3(Rec streamFile, Doc doc) throws IOException {
    return read(Pdf.readAll(streamFile), false, null, 72, 72, doc).get(0);
  }

  /** The image in an image file's bytes, its samples in the colour space given. */
  public static Object new_Image__SWIG_4(byte[] data, int horizontalDpi, int verticalDpi, Rec space) throws IOException {
    return read(data, false, space, horizontalDpi, verticalDpi, null).get(0);
  }

  public static byte[] Image_getData(Rec image) {
    return ((byte[]) image.get("Data")).clone();
  }

  /**
   * The samples, into a buffer of width x height x components bytes; a CMYK image's as RGB into a
   * buffer of three bytes a pixel, as getBufferedImage reads every image of more than one
   * component as sRGB.
   */
  public static void Image_internalGetData__SWIG_0(Rec image, byte[] buffer) {
    byte[] data = (byte[]) image.get("Data");
    if ("DeviceCMYK".equals(ColorSpaceHandlers.ColorSpace_getName((Rec) image.get("ColorSpace")))
        && buffer.length * 4 == data.length * 3)
      data = samples(image, ColorSpaceHandlers.named("DeviceRGB"));
    System.arraycopy(data, 0, buffer, 0, data.length);
  }

  /** As many of the samples as the buffer's size given holds. */
  public static void Image_internalGetData__SWIG_1(Rec image, byte[] buffer, long bufferByteSize) {
    byte[] data = (byte[]) image.get("Data");
    System.arraycopy(data, 0, buffer, 0, (int) Math.min(data.length, Math.min(bufferByteSize, buffer.length)));
  }

  /** The intent is the XObject's /Intent too, where the image is placed. */
  public static void Image_setIntent(Rec image, String intent) {
    image.set("Intent", intent);
    if (image.peer != null)
      ((PDImageXObject) image.peer).getCOSObject().setName(COSName.INTENT, intent);
  }

  public static void Image_translate(Rec image, double x, double y) {
    ContentHandlers.Element_translate(image, x, y);
  }

  public static void Image_rotate(Rec image, double degrees) {
    ContentHandlers.Element_rotate(image, degrees);
  }

  public static Rec Image_clone__SWIG_0(Rec image) {
    return ContentHandlers.copy(image, 0);
  }

  public static Rec Image_clone__SWIG_1(Rec image, int flags) {
    return ContentHandlers.copy(image, flags);
  }

  /** No image of the runtime's is in an Indexed colour space: no colour table, no high value. */
  public static byte[] Image_internalGetColorSpaceTable(Rec image) {
    return new byte[0];
  }

  public static long Image_internalGetColorSpaceHival(Rec image) {
    return 0;
  }

  public static long Image_internalGetNumColorSpaceComps(Rec image) {
    return ColorSpaceHandlers.ColorSpace_getNumComponents((Rec) image.get("ColorSpace"));
  }

  /** The samples of w x h pixels of n components, resampled to tw x th pixels: each the nearest. */
  private static byte[] resample(byte[] data, int w, int h, int n, int tw, int th) {
    byte[] out = new byte[tw * th * n];
    for (int y = 0; y < th; y++)
      for (int x = 0; x < tw; x++)
        System.arraycopy(data, ((int) ((long) y * h / th) * w + (int) ((long) x * w / tw)) * n, out,
            (y * tw + x) * n, n);
    return out;
  }

  /**
   * A copy of the image (and of its soft mask) resampled to the resolution asked for, in pixels per
   * inch of its size on the page (its matrix), which stays; placed into the image's document, if any.
   */
  public static Rec Image_changeResolution(Rec image, int requestedResolution) throws IOException {
    Rec m = (Rec) image.get("Matrix"), copy = ContentHandlers.copy(image, ContentHandlers.COPY_CLIPPING);
    int w = (Integer) image.get("Width"), h = (Integer) image.get("Height");
    int tw = (int) Math.max(1, Math.round(Math.hypot(m.num("A"), m.num("B")) * requestedResolution / 72));
    int th = (int) Math.max(1, Math.round(Math.hypot(m.num("C"), m.num("D")) * requestedResolution / 72));
    copy.set("Width", tw).set("Height", th).set("Data",
        resample((byte[]) image.get("Data"), w, h, (Integer) image.get("NumberComponents"), tw, th));
    Rec mask = (Rec) image.get("SoftMask");
    if (mask != null)
      copy.set("SoftMask", image(tw, th, 1, resample((byte[]) mask.get("Data"), (Integer) mask.get("Width"),
          (Integer) mask.get("Height"), 1, tw, th), (Rec) mask.get("ColorSpace"), (Integer) mask.get("Compression")));
    return place(copy, image.peer == null ? null : Pdf.doc(image));
  }

  /**
   * A copy of a DeviceGray, DeviceRGB or DeviceCMYK image with its samples in the family of the
   * profile, by the plain formulas; placed into the document given, if any.
   */
  public static Rec Image_colorConvert(Rec image, Doc doc, int profile, int intent, boolean useDocumentCache)
      throws IOException {
    Rec from = (Rec) image.get("ColorSpace"), to = ColorSpaceHandlers.named(ContentHandlers.FAMILIES[profile]);
    if (!List.of(ContentHandlers.FAMILIES).contains(ColorSpaceHandlers.ColorSpace_getName(from)))
      throw new IllegalArgumentException("The runtime converts images in DeviceGray, DeviceRGB or DeviceCMYK, not "
          + ColorSpaceHandlers.ColorSpace_getName(from));
    Rec copy = ContentHandlers.copy(image, ContentHandlers.COPY_CLIPPING);
    copy.set("Data", samples(image, to)).set("NumberComponents", ColorSpaceHandlers.ColorSpace_getNumComponents(to))
        .set("ColorSpace", to);
    return place(copy, doc);
  }

  /** An image's samples, of a device colour space, converted to another with the plain formulas. */
  private static byte[] samples(Rec image, Rec to) {
    int n = ColorSpaceHandlers.ColorSpace_getNumComponents((Rec) image.get("ColorSpace"));
    int tn = ColorSpaceHandlers.ColorSpace_getNumComponents(to), pixels = (Integer) image.get("Width") * (Integer) image.get("Height");
    byte[] data = (byte[]) image.get("Data"), out = new byte[pixels * tn];
    double[] c = new double[n];
    for (int p = 0; p < pixels; p++) {
      for (int i = 0; i < n; i++)
        c[i] = (data[p * n + i] & 255) / 255.0;
      double[] t = ColorSpaceHandlers.convert(c, ColorSpaceHandlers.ColorSpace_getName(to));
      for (int i = 0; i < tn; i++)
        out[p * tn + i] = (byte) Math.round(t[i] * 255);
    }
    return out;
  }

  /** Places an image into a document (none: leaves it unplaced): an XObject of its samples and soft mask. */
  static Rec place(Rec image, Doc doc) throws IOException {
    image.peer = null;
    if (doc == null)
      return image;
    int n = (Integer) image.get("NumberComponents");
    PDImageXObject x = new PDImageXObject(new PDStream(doc.pd, new ByteArrayInputStream((byte[]) image.get("Data")),
        COSName.FLATE_DECODE), null);
    x.setWidth((Integer) image.get("Width"));
    x.setHeight((Integer) image.get("Height"));
    x.setBitsPerComponent(8);
    x.setColorSpace(n == 1 ? PDDeviceGray.INSTANCE : n == 3 ? PDDeviceRGB.INSTANCE : PDDeviceCMYK.INSTANCE);
    x.getCOSObject().setName(COSName.INTENT, (String) image.get("Intent"));
    Rec mask = (Rec) image.get("SoftMask");
    if (mask != null) {
      image.set("SoftMask", mask = place(ContentHandlers.copy(mask, 0), doc));
      x.getCOSObject().setItem(COSName.SMASK, (PDImageXObject) mask.peer);
    }
    image.peer = x;
    image.set("doc", doc);
    return image;
  }

  /** The samples in one block. */
  public static List<Object> Image_getLargeData(Rec image) {
    List<Object> blocks = new ArrayList<>();
    blocks.add(Rec.of("ImageData", "RawData", Image_getData(image)));
    return blocks;
  }

  /** The image XObject of an image placed into a document; null for one that is not. */
  public static Rec Image_getStream(Rec image) {
    return image.peer == null ? null : Pdf.object(((PDImageXObject) image.peer).getCOSObject(), Pdf.doc(image));
  }

  /** A picture of the image's samples, with its soft mask as alpha where asked. */
  private static BufferedImage picture(Rec image, boolean alpha, boolean reverseGray) {
    int w = (Integer) image.get("Width"), h = (Integer) image.get("Height"), n = (Integer) image.get("NumberComponents");
    byte[] data = (byte[]) image.get("Data");
    Rec mask = (Rec) image.get("SoftMask");
    boolean masked = alpha && mask != null && mask.get("Width").equals(w) && mask.get("Height").equals(h);
    if (n != 1 && n != 3)
      throw new IllegalArgumentException("The runtime writes images of 1 or 3 components, not " + n);
    if (n == 1 && !masked) {
      BufferedImage gray = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
      for (int p = 0; p < w * h; p++)
        gray.getRaster().setSample(p % w, p / w, 0, reverseGray ? 255 - (data[p] & 255) : data[p] & 255);
      return gray;
    }
    BufferedImage rgb = new BufferedImage(w, h, masked ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    for (int p = 0; p < w * h; p++) {
      int a = masked ? ((byte[]) mask.get("Data"))[p] & 255 : 255, argb = a << 24;
      for (int i = 0; i < 3; i++)
        argb |= (data[n == 1 ? p : p * 3 + i] & 255) << 16 - 8 * i;
      rgb.setRGB(p % w, p / w, argb);
    }
    return rgb;
  }

  /**
   * The images in a file of the type: a TIFF or GIF holds many, the others one. The parameters'
   * compression (TIFF), JPEG quality, reversed gray and TIFF byte order are applied; a soft mask is
   * written as alpha where the type holds it, unless alpha is disabled.
   */
  static void write(List<Object> images, String fileName, int type, Rec params) throws IOException {
    String format = type > 0 && type < FORMATS.length ? FORMATS[type] : null;
    if (format == null)
      throw new IllegalArgumentException("The runtime can't write images of type " + type);
    Rec p = params != null ? params : new_ImageSaveParams();
    ImageWriter writer = ImageIO.getImageWritersByFormatName(format).next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    if (format.equals("jpeg")) {
      param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
      param.setCompressionQuality((float) p.num("JPEGQuality") / 100);
    } else if (format.equals("tiff")) {
      int compression = (int) p.num("Compression");
      param.setCompressionMode(compression == NONE ? ImageWriteParam.MODE_DISABLED : ImageWriteParam.MODE_EXPLICIT);
      if (compression != NONE)
        param.setCompressionType(new String[] {null, "LZW", "JPEG", "Deflate"}[compression]);
    }
    IIOMetadata stream = null;
    if (format.equals("tiff")) {
      stream = writer.getDefaultStreamMetadata(param);
      IIOMetadataNode root = new IIOMetadataNode(stream.getNativeMetadataFormatName());
      IIOMetadataNode order = new IIOMetadataNode("ByteOrder");
      order.setAttribute("value", p.num("TIFFByteOrder") == 1 ? "BIG_ENDIAN" : "LITTLE_ENDIAN");
      root.appendChild(order);
      stream.mergeTree(stream.getNativeMetadataFormatName(), root);
    }
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
      writer.setOutput(out);
      boolean alpha = (format.equals("png") || format.equals("tiff") || format.equals("gif"))
          && !p.flag("DisableAlphaChannelGeneration");
      if (images.size() == 1) {
        BufferedImage picture = picture((Rec) images.get(0), alpha, p.flag("ReverseGray"));
        if (!writer.getOriginatingProvider().canEncodeImage(picture))
          throw new IllegalArgumentException("The runtime can't write this image as " + format);
        writer.write(stream, new IIOImage(picture, null, null), param);
      } else if (writer.canWriteSequence() && !images.isEmpty()) {
        writer.prepareWriteSequence(stream);
        for (Object image : images)
          writer.writeToSequence(new IIOImage(picture((Rec) image, alpha, p.flag("ReverseGray")), null, null), param);
        writer.endWriteSequence();
      } else {
        throw new IllegalArgumentException("A " + format + " file can't hold " + images.size() + " images");
      }
    }
    writer.dispose();
    Files.write(Paths.get(fileName), bytes.toByteArray());
  }

  public static void Image_save__SWIG_0(Rec image, String fileName, int type, Rec params) throws IOException {
    write(List.of(image), fileName, type, params);
  }

  public static void Image_save__SWIG_1(Rec image, String fileName, int type) throws IOException {
    write(List.of(image), fileName, type, null);
  }

  /** JPEG quality 75 (of 100), as ImageIO's JPEG writer has it; every other setting off. */
  public static Rec new_ImageSaveParams() {
    return Rec.of("ImageSaveParams", "JPEGQuality", 75).params();
  }

  static Rec collection(List<Object> images) {
    return Rec.of("ImageCollection", "Images", images);
  }

  public static Rec new_ImageCollection__SWIG_0() {
    return collection(new ArrayList<>());
  }

  public static Rec new_ImageCollection__SWIG_1(String fileName) throws IOException {
    return new_ImageCollection__SWIG_2(fileName, null);
  }

  public static Rec new_ImageCollection__SWIG_2(String fileName, Doc doc) throws IOException {
    return collection(read(Files.readAllBytes(Paths.get(fileName)), true, null, 72, 72, doc));
  }

  public static Rec new_ImageCollection__SWIG_3(Rec streamFile) throws IOException {
    return new_ImageCollection__SWIG_4(streamFile, null);
  }

  public static Rec new_ImageCollection__SWIG_4(Rec streamFile, Doc doc) throws IOException {
    return collection(read(Pdf.readAll(streamFile), true, null, 72, 72, doc));
  }

  public static Rec new_ImageCollection__SWIG_5(Rec seed) {
    List<Object> images = new ArrayList<>();
    images.add(seed);
    return collection(images);
  }

  public static int ImageCollection_getCount(Rec collection) {
    return Monaco.list(collection.get("Images")).size();
  }

  public static Rec ImageCollection_getImage(Rec collection, int index) {
    return (Rec) Monaco.list(collection.get("Images")).get(index);
  }

  public static void ImageCollection_append(Rec collection, Rec image) {
    Monaco.list(collection.get("Images")).add(image);
  }

  public static void ImageCollection_save__SWIG_0(Rec collection, String fileName, int type) throws IOException {
    write(Monaco.list(collection.get("Images")), fileName, type, null);
  }

  public static void ImageCollection_save__SWIG_1(Rec collection, String fileName, int type, Rec params)
      throws IOException {
    write(Monaco.list(collection.get("Images")), fileName, type, params);
  }
}
