/*
 * Reads images from files, ImageIO streams and raw bytes, and checks their size, components,
 * compression, sample data and soft masks. It saves images in several formats and reads the
 * results back with ImageIO. It also checks resampling, matrix moves and rotations, clones, CMYK
 * conversion and multi-frame TIFF collections. Every test draws on small flat-colour pictures from
 * picture, written to the temporary directory by write. Because every pixel has the same colour,
 * any sample can stand for the whole image.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumSet;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Images read, inspected and saved, alone and in collections. */
class ImageTest {
  static Library lib;
  @TempDir
  Path dir;

  @BeforeAll
  static void start() {
    lib = new Library();
  }

  @AfterAll
  static void end() {
    lib.delete();
  }

  /** A 4 x 2 picture of one colour, with alpha 128 where asked. */
  static BufferedImage picture(int rgb, boolean alpha) {
    // Every pixel gets the same colour, so any pixel or sample index can be checked against the
    // one value.
    BufferedImage picture = new BufferedImage(4, 2, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 4; x++)
      for (int y = 0; y < 2; y++)
        picture.setRGB(x, y, (alpha ? 0x80000000 : 0) | rgb);
    return picture;
  }

  Path write(BufferedImage picture, String format, String name) throws Exception {
    Path file = dir.resolve(name);
    ImageIO.write(picture, format, file.toFile());
    return file;
  }

  @Test
  void readsInspectsAndSavesImages() throws Exception {
    // 0xC86432 is R 200, G 100, B 50, the bytes checked below.
    Path png = write(picture(0xC86432, false), "png", "brown.png");
    Image image = new Image(png.toString());
    assertEquals(4, image.getWidth());
    assertEquals(2, image.getHeight());
    assertEquals(8, image.getBitsPerComponent());
    assertEquals(3, image.getNumberComponents());
    assertEquals(CompressionCode.FLATE, image.getCompression());
    // An image without alpha gets no soft mask.
    assertNull(image.getSoftMask());
    assertArrayEquals(new byte[] {(byte) 200, 100, 50}, Arrays.copyOf(image.getData(), 3));
    // For this small image the first large-data chunk holds the same bytes as getData.
    assertArrayEquals(image.getData(), image.getLargeData().get(0).getRawData());
    // The image comes back fully opaque, with alpha byte FF.
    assertEquals(0xFFC86432, image.getBufferedImage().getRGB(3, 1));

    Image translucent = new Image(write(picture(0x0000FF, true), "png", "blue.png").toString());
    assertEquals(1, translucent.getSoftMask().getNumberComponents());
    // The mask has one sample per pixel: 4 x 2 gives 8 samples, index 7 is the last, and it holds
    // the 128 alpha from picture.
    assertEquals((byte) 128, translucent.getSoftMask().getData()[7]);

    // A JPEG read through an ImageIO stream reports DCT compression.
    Image jpeg = new Image(ImageIO.createImageInputStream(write(picture(0x808080, false), "jpeg", "gray.jpg").toFile()));
    assertEquals(CompressionCode.DCT, jpeg.getCompression());
    Image gray = new Image(Files.readAllBytes(png), 144, 144, NamedColorSpace.makeDeviceGray());
    assertEquals(1, gray.getNumberComponents());
    // The gray sample must match the weighted sum 0.3 * 200 + 0.59 * 100 + 0.11 * 50 = 124.5,
    // within 1.
    assertEquals(0.3 * 200 + 0.59 * 100 + 0.11 * 50, gray.getData()[0] & 255, 1);
    assertEquals(1, gray.getBufferedImage().getRaster().getNumBands());
    // An image made without a document has no stream. Giving it a document creates one.
    assertNull(image.getStream());
    assertNotNull(new Image(png.toString(), new Document()).getStream());

    ImageSaveParams params = new ImageSaveParams();
    params.setJPEGQuality(100);
    params.setCompression(CompressionCode.LZW);
    // One set of params serves every format in the loop, and each format applies what concerns it.
    params.setTIFFByteOrder(TIFFByteOrder.BIG_ENDIAN);
    for (ImageType type : new ImageType[] {ImageType.TIFF, ImageType.JPEG, ImageType.BMP, ImageType.PNG, ImageType.GIF}) {
      File saved = dir.resolve("saved." + type).toFile();
      image.save(saved.getPath(), type, params);
      BufferedImage back = ImageIO.read(saved);
      assertEquals(4, back.getWidth(), type.toString());
      // Compared within a tolerance so that a lossy format such as JPEG still passes.
      assertEquals(0xC86432, back.getRGB(1, 1) & 0xFFFFFF, 0x040404, type.toString());
    }
    // TIFF files begin with "MM" for big-endian and "II" for little-endian byte order.
    assertEquals('M', Files.readAllBytes(dir.resolve("saved.TIFF"))[0]);
    params.setTIFFByteOrder(TIFFByteOrder.LITTLE_ENDIAN);
    image.save(dir.resolve("little.tif").toString(), ImageType.TIFF, params);
    assertEquals('I', Files.readAllBytes(dir.resolve("little.tif"))[0]);
    translucent.save(dir.resolve("alpha.png").toString(), ImageType.PNG);
    // A PNG save keeps the soft mask as alpha 0x80 over the blue pixel.
    assertEquals(0x800000FF, ImageIO.read(dir.resolve("alpha.png").toFile()).getRGB(0, 0));
    // With alpha generation turned off, the same image saves without an alpha channel.
    params.setDisableAlphaChannelGeneration(true);
    translucent.save(dir.resolve("opaque.png").toString(), ImageType.PNG, params);
    assertFalse(ImageIO.read(dir.resolve("opaque.png").toFile()).getColorModel().hasAlpha());
  }

  @Test
  void resamplesMovesClonesAndConvertsImages() throws Exception {
    // 4 x 2 pixels at 72 pixels an inch: 4 x 2 points on the page
    Image image = new Image(write(picture(0xC86432, true), "png", "brown.png").toString());
    // Going from 72 to 36 pixels an inch halves each side, 4 x 2 to 2 x 1. The soft mask is
    // resampled with the image.
    Image half = image.changeResolution(36);
    assertEquals(2, half.getWidth());
    assertEquals(1, half.getHeight());
    // The matrix stays equal, because fewer pixels still cover the same 4 x 2 points.
    assertEquals(image.getMatrix(), half.getMatrix(), "the same size on the page");
    assertArrayEquals(new byte[] {(byte) 200, 100, 50, (byte) 200, 100, 50}, half.getData());
    assertEquals(2, half.getSoftMask().getWidth());

    Image moved = image.clone();
    moved.translate(10, 20);
    // The move is in image space, scaled by the matrix: 10 * 4 = 40 and 20 * 2 = 40. The original,
    // a separate clone, keeps a zero offset.
    assertEquals(new Matrix(4, 0, 0, 2, 40, 40), moved.getMatrix());
    assertEquals(new Matrix(4, 0, 0, 2, 0, 0), image.getMatrix());
    moved.rotate(90);
    // Rotating by 90 degrees turns the matrix's scale part (4, 0, 0, 2) into (0, 2, -4, 0). The
    // offset of 40, 40 stays where it was.
    assertEquals(new Matrix(0, 2, -4, 0, 40, 40), moved.getMatrix());

    Image cmyk = image.colorConvert(new Document(), ColorProfile.DEVICE_CMYK, RenderIntent.PERCEPTUAL, false);
    assertEquals(4, cmyk.getNumberComponents());
    // With K = 255 - 200 = 55, the values are M = (255 - 100 - 55) / 200 * 255 ≈ 128 and Y = (255
    // - 50 - 55) / 200 * 255 ≈ 191. C is 0.
    assertArrayEquals(new byte[] {0, (byte) 128, (byte) 191, 55}, Arrays.copyOf(cmyk.getData(), 4));
    // Converting the CMYK samples back to RGB gives the original colour.
    assertEquals(0xFFC86432, cmyk.getBufferedImage().getRGB(0, 0));
    assertNotNull(cmyk.getStream());
  }

  @Test
  void readsAppendsAndSavesAMultiImageTiff() throws Exception {
    // Two frames of different size and type: a 4 x 2 RGB frame and a 6 x 3 gray frame.
    File tiff = dir.resolve("two.tif").toFile();
    ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
    try (ImageOutputStream out = ImageIO.createImageOutputStream(tiff)) {
      writer.setOutput(out);
      writer.prepareWriteSequence(null);
      writer.writeToSequence(new IIOImage(picture(0xFF0000, false), null, null), null);
      writer.writeToSequence(new IIOImage(new BufferedImage(6, 3, BufferedImage.TYPE_BYTE_GRAY), null, null), null);
      writer.endWriteSequence();
    }
    ImageCollection images = new ImageCollection(ImageIO.createImageInputStream(tiff));
    assertEquals(2, images.getCount());
    assertEquals(6, images.getImage(1).getWidth());
    assertEquals(1, images.getImage(1).getNumberComponents());
    // Appending a green PNG image makes a third frame, which survives the TIFF save and reload.
    images.append(new Image(write(picture(0x00FF00, false), "png", "green.png").toString()));
    String three = dir.resolve("three.tif").toString();
    images.save(three, ImageType.TIFF);
    ImageCollection back = new ImageCollection(three);
    assertEquals(3, back.getCount());
    assertEquals(0xFF00FF00, back.getImage(2).getBufferedImage().getRGB(0, 0));
  }

  @Test
  void refusesATypeThatItCannotWrite() throws Exception {
    Image image = new Image(write(picture(0xC86432, false), "png", "brown.png").toString());
    String file = dir.resolve("image.none").toString();
    // ImageType.INVALID is refused before any file is created.
    assertThrows(IllegalArgumentException.class, () -> image.save(file, ImageType.INVALID));
    assertFalse(new File(file).exists());
  }

  @Test
  void aPlacedImagesCloneIsAnImageOfItsOwn() throws Exception {
    Document doc = new Document();
    Image original = new Image(write(picture(0xC86432, false), "png", "brown.png").toString(), doc);
    // The original's stream is placed in the catalog so that the saved file keeps it.
    doc.getRoot().put("Original", original.getStream());
    // Changing the clone's intent must not reach the original stream, either in memory or in the
    // saved file.
    original.clone().setIntent("Perceptual");
    assertFalse(original.getStream().toString().contains("Perceptual"));
    String file = dir.resolve("image.pdf").toString();
    doc.save(EnumSet.of(SaveFlags.FULL), file);
    assertFalse(new Document(file).getRoot().get("Original").toString().contains("Perceptual"));
  }
}
