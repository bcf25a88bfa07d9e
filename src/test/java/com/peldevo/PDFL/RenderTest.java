package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 9: drawing pages into images and bytes. */
class RenderTest {
  static Library lib;

  @BeforeAll
  static void start() {
    lib = new Library();
  }

  @AfterAll
  static void end() {
    lib.delete();
  }

  /** Two pages of 200 x 100 points: a red rectangle (20, 20)-(80, 60), then a black one (120, 40)-(180, 90). */
  static Document twoPages(Path dir) throws Exception {
    Path file = dir.resolve("pages.pdf");
    try (PDDocument pd = new PDDocument()) {
      Color[] colors = {Color.RED, Color.BLACK};
      for (int i = 0; i < 2; i++) {
        PDPage page = new PDPage(new PDRectangle(200, 100));
        pd.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
          cs.setNonStrokingColor(colors[i]);
          cs.addRect(20 + 100 * i, 20 + 20 * i, 60, 40 + 10 * i);
          cs.fill();
        }
      }
      pd.save(file.toFile());
    }
    return new Document(file.toString());
  }

  @Test
  void drawsPagesIntoImagesAndBytes(@TempDir Path dir) throws Exception {
    Document doc = twoPages(dir);
    Page red = doc.getPage(0), black = doc.getPage(1);
    Matrix flip = new Matrix(1, 0, 0, -1, 0, 100);

    BufferedImage bitmap = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    bitmap.createGraphics().fillRect(0, 0, 200, 100);
    red.drawContents(bitmap, flip, new Rect(0, 0, 50, 100));
    assertEquals(0xFF0000, bitmap.getRGB(30, 60) & 0xFFFFFF);
    assertEquals(0xFFFFFF, bitmap.getRGB(60, 60) & 0xFFFFFF, "outside the clip");

    PageImageParams params = new PageImageParams(NamedColorSpace.makeDeviceRGB(), EnumSet.noneOf(SmoothFlags.class),
        0, 0, 144, 144, EnumSet.noneOf(DrawFlags.class));
    BufferedImage rgb = red.makeBufferedImage(null, params);
    assertEquals(400, rgb.getWidth());
    assertEquals(200, rgb.getHeight());
    assertEquals(0xFFFF0000, rgb.getRGB(100, 120));
    assertEquals(0xFFFFFFFF, rgb.getRGB(10, 10));
    params.setImageColorSpace(NamedColorSpace.makeDeviceGray());
    BufferedImage gray = black.makeBufferedImage(null, params);
    assertEquals(0, gray.getRaster().getSample(300, 60, 0));
    assertEquals(255, gray.getRaster().getSample(100, 60, 0));
    params.setImageColorSpace(NamedColorSpace.makeDeviceRGBA());
    BufferedImage rgba = red.makeBufferedImage(new Rect(0, 0, 100, 100), params);
    assertEquals(200, rgba.getWidth());
    assertEquals(0xFFFF0000, rgba.getRGB(100, 120));
    assertEquals(0, rgba.getRGB(10, 10) >>> 24, "no paper");

    DrawParams draw = new DrawParams();
    draw.setMatrix(flip);
    draw.setDestRect(new Rect(0, 0, 200, 100));
    draw.setColorSpace(NamedColorSpace.makeDeviceGray());
    byte[] bytes = black.drawContents(draw);
    assertEquals(200 * 100, bytes.length);
    assertEquals(0, bytes[35 * 200 + 150]);
    assertEquals((byte) 255, bytes[35 * 200 + 50]);

    List<Ink> inks = red.listInks();
    List<BufferedImage> plates = red.drawContents(draw,
        List.of(new SeparationColorSpace(red, inks.get(0)), new SeparationColorSpace(red, inks.get(1))));
    assertEquals(2, plates.size());
    assertEquals(255, plates.get(0).getRaster().getSample(50, 60, 0), "red has no cyan");
    assertEquals(0, plates.get(1).getRaster().getSample(50, 60, 0), "red is all magenta");
    assertEquals(255, plates.get(1).getRaster().getSample(5, 5, 0));

    params.setImageColorSpace(NamedColorSpace.makeDeviceRGB());
    params.setPixelWidth(30);
    params.setPixelHeight(20);
    Image image = red.getImage(new Rect(20, 20, 80, 60), params);
    assertEquals(30, image.getWidth());
    assertEquals(20, image.getHeight());
    assertEquals(3, image.getNumberComponents());
    byte[] data = image.getData();
    assertArrayEquals(new byte[] {(byte) 255, 0, 0}, java.util.Arrays.copyOfRange(data, data.length - 3, data.length));
    assertEquals(200, red.getImage(null).getWidth());
  }

  @Test
  void refusesAColorSpaceThatItCannotBuildAnImageIn(@TempDir Path dir) throws Exception {
    Document doc = twoPages(dir);
    PageImageParams params = new PageImageParams();
    params.setImageColorSpace(NamedColorSpace.makeDeviceCMYK());
    assertThrows(IllegalArgumentException.class, () -> doc.getPage(1).makeBufferedImage(null, params));
  }
}
