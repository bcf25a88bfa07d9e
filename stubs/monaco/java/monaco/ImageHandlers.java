/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: images,
 * read and written through Java's ImageIO. An image is a record of its 8-bit samples (Data,
 * rows of Width pixels of NumberComponents samples), its colour space, its soft mask (an image
 * of one component) and the compression of its source; one placed into a document holds its
 * image XObject there as its peer.
 */
package monaco;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteOrder;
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
        "Matrix", GeometryHandlers.new_Matrix__SWIG_1(width, 0, 0, height, 0, 0));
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
    BufferedImage gray = null;
    if (name.equals("DeviceGray")) {
      gray = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
      new ColorConvertOp(null).filter(picture, gray);
    }
    for (int p = 0; p < w * h; p++) {
      int argb = picture.getRGB(p % w, p / w);
      alpha[p] = (byte) (argb >>> 24);
      if (gray != null)
        samples[p] = (byte) gray.getRaster().getSample(p % w, p / w, 0);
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
    for (int i = 0, n = all ? reader.getNumImages(true) : 1; i < n; i++) {
      BufferedImage picture = reader.read(i);
      int compression = compression(reader.getImageMetadata(i));
      Rec image = image(picture, space, compression, horizontalDpi, verticalDpi);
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

  public static void Image_internalGetData__SWIG_0(Rec image, byte[] buffer) {
    byte[] data = (byte[]) image.get("Data");
    System.arraycopy(data, 0, buffer, 0, data.length);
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
   * compression (TIFF), JPEG quality, reversed gray and TIFF byte order are applied.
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
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
      if (format.equals("tiff"))
        out.setByteOrder(p.num("TIFFByteOrder") == 1 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      writer.setOutput(out);
      boolean alpha = format.equals("png") || format.equals("tiff") || format.equals("gif");
      if (images.size() == 1) {
        BufferedImage picture = picture((Rec) images.get(0), alpha, p.flag("ReverseGray"));
        if (!writer.getOriginatingProvider().canEncodeImage(picture))
          throw new IllegalArgumentException("The runtime can't write this image as " + format);
        writer.write(null, new IIOImage(picture, null, null), param);
      } else if (writer.canWriteSequence() && !images.isEmpty()) {
        writer.prepareWriteSequence(null);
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

  private static Rec collection(List<Object> images) {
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
