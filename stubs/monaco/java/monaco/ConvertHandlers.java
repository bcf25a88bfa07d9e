/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: conversions.
 * A PDF/A or PDF/X clone is a copy of the document that carries the identification of its type
 * (nothing in it is made to conform); an XPS package gives a page for each fixed page, of its size,
 * with its glyphs' text and its paths drawn in their solid fills; an Office file gets the PDF's
 * text, through Apache POI.
 */
package monaco;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.util.Matrix;
import org.apache.poi.ooxml.POIXMLDocument;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.xmpbox.XMPMetadata;
import org.apache.xmpbox.schema.PDFAIdentificationSchema;
import org.apache.xmpbox.xml.DomXmpParser;
import org.apache.xmpbox.xml.XmpSerializer;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.peldevo.PDFL.PDFProcessorPDFAConversionOption;
import com.peldevo.PDFL.PDFProcessorPDFXConversionOption;
import com.peldevo.PDFL.SaveFlags;

public final class ConvertHandlers {
  private ConvertHandlers() {}

  /**
   * A copy of the document with the part and conformance of the option (KPDFPROCESSOR_CONVERT_TO_PDFA_2B_RGB:
   * part 2, conformance B) in its XMP; the document records the save flags that the copy needs.
   */
  public static Doc Document_cloneAsPDFADocumentInternal(Doc doc, int option, Rec params) throws Exception {
    String level = Monaco.toEnum(PDFProcessorPDFAConversionOption.class, option).name().split("_")[4];
    Doc clone = copy(doc);
    PDMetadata metadata = clone.pd.getDocumentCatalog().getMetadata();
    XMPMetadata xmp = metadata == null ? XMPMetadata.createXMPMetadata()
        : new DomXmpParser().parse(metadata.toByteArray());
    PDFAIdentificationSchema id = xmp.getPDFAIdentificationSchema();
    if (id == null)
      id = xmp.createAndAddPDFAIdentificationSchema();
    id.setPart(level.charAt(0) - '0');
    id.setConformance(level.substring(1));
    ByteArrayOutputStream packet = new ByteArrayOutputStream();
    new XmpSerializer().serialize(xmp, packet, true);
    metadata = new PDMetadata(clone.pd);
    metadata.importXMPMetadata(packet.toByteArray());
    clone.pd.getDocumentCatalog().setMetadata(metadata);
    doc.set("PDFASaveFlags", saveFlags(level.charAt(0) == '1'));
    return clone;
  }

  public static int Document_retrieveCloneAsPDFADocumentSaveFlags(Doc doc) {
    return (int) doc.num("PDFASaveFlags");
  }

  /**
   * A copy of the document with the PDF/X version of the option in its Info; the document records
   * the save flags that the copy needs.
   */
  public static Doc Document_cloneAsPDFXDocumentInternal(Doc doc, int option, Rec params) throws Exception {
    String version;
    switch (Monaco.toEnum(PDFProcessorPDFXConversionOption.class, option)) {
      case KPDFPROCESSOR_CONVERT_TO_PDFX_1A_2001:
        version = "PDF/X-1a:2001";
        break;
      case KPDFPROCESSOR_CONVERT_TO_PDFX_32003:
        version = "PDF/X-3:2003";
        break;
      default:
        version = "PDF/X-4";
    }
    Doc clone = copy(doc);
    clone.pd.getDocumentInformation().setCustomMetadataValue("GTS_PDFXVersion", version);
    doc.set("PDFXSaveFlags", saveFlags(!version.equals("PDF/X-4")));
    return clone;
  }

  public static int Document_retrieveCloneAsPDFXDocumentSaveFlags(Doc doc) {
    return (int) doc.num("PDFXSaveFlags");
  }

  /** A copy of the document; the document keeps its version and cross-reference form. */
  static Doc copy(Doc doc) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    boolean xrefStream = doc.pd.getDocument().isXRefStream();
    doc.pd.save(out, CompressParameters.NO_COMPRESSION);
    doc.pd.getDocument().setIsXRefStream(xrefStream);
    return new Doc(Loader.loadPDF(out.toByteArray()), null);
  }

  /** A full save, without object streams for a standard on a PDF version that has none. */
  static int saveFlags(boolean beforeObjectStreams) throws ReflectiveOperationException {
    return Monaco.swigValue(SaveFlags.FULL)
        | Monaco.swigValue(beforeObjectStreams ? SaveFlags.UNCOMPRESSED : SaveFlags.COMPRESSED);
  }

  /**
   * A document of the XPS package's fixed pages, in the order of its fixed document sequence, each
   * page of the fixed page's size (in 1/96 inch).
   */
  public static Doc new_Document__SWIG_3(String fileName, Rec params) throws Exception {
    PDDocument pd = new PDDocument();
    try (ZipFile zip = new ZipFile(fileName)) {
      ZipEntry sequence = zip.stream().filter(e -> e.getName().endsWith(".fdseq")).findFirst()
          .orElseThrow(() -> new IOException(fileName + " holds no fixed document sequence"));
      for (String document : sources(zip, sequence.getName(), "DocumentReference"))
        for (String page : sources(zip, document, "PageContent")) {
          Element fixedPage = xml(zip, page).getDocumentElement();
          PDPage pdPage = new PDPage(new PDRectangle(Float.parseFloat(fixedPage.getAttribute("Width")) * 0.75f,
              Float.parseFloat(fixedPage.getAttribute("Height")) * 0.75f));
          pd.addPage(pdPage);
          draw(pd, pdPage, fixedPage);
        }
    }
    return new Doc(pd, null);
  }

  /**
   * Draws a fixed page's Glyphs (the characters of their UnicodeString that Helvetica's encoding
   * has, in Helvetica) and its Paths of abbreviated M/L/C/Z Data, each in its solid Fill (by the
   * even-odd rule, or the non-zero one for F1), at 0.75 point a unit from the top left corner.
   */
  static void draw(PDDocument pd, PDPage page, Element fixedPage) throws IOException {
    float height = page.getMediaBox().getHeight();
    NodeList elements = fixedPage.getElementsByTagName("*");
    try (PDPageContentStream cs = new PDPageContentStream(pd, page)) {
      for (int i = 0; i < elements.getLength(); i++) {
        Element e = (Element) elements.item(i);
        String fill = e.getAttribute("Fill");
        if (!fill.startsWith("#"))
          continue;
        cs.setNonStrokingColor(new Color(Integer.parseInt(fill.substring(fill.length() - 6), 16)));
        if (e.getTagName().equals("Glyphs")) {
          PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
          cs.beginText();
          cs.setFont(font, Float.parseFloat(e.getAttribute("FontRenderingEmSize")) * 0.75f);
          cs.newLineAtOffset(Float.parseFloat(e.getAttribute("OriginX")) * 0.75f,
              height - Float.parseFloat(e.getAttribute("OriginY")) * 0.75f);
          cs.showText(e.getAttribute("UnicodeString").codePoints()
              .filter(c -> FontHandlers.encodes(font, Character.toString(c)))
              .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString());
          cs.endText();
        } else if (e.getTagName().equals("Path") && !e.getAttribute("Data").isEmpty()) {
          cs.saveGraphicsState();
          cs.transform(new Matrix(0.75f, 0, 0, -0.75f, 0, height));
          path(cs, e.getAttribute("Data"));
          if (e.getAttribute("Data").matches("(?s)\\s*F\\s*1.*"))
            cs.fill();
          else
            cs.fillEvenOdd();
          cs.restoreGraphicsState();
        }
      }
    }
  }

  /**
   * Adds a path of abbreviated geometry syntax: M, L, C and Z, the first three with their points
   * (a leading fill rule, F0 or F1, is draw's to read).
   */
  static void path(PDPageContentStream cs, String data) throws IOException {
    char command = 'M';
    List<Float> n = new ArrayList<>();
    for (String token : data.trim().split("[\\s,]+|(?<=[A-Za-z])|(?=[A-Za-z])")) {
      if (token.isEmpty())
        continue;
      if (Character.isLetter(token.charAt(0))) {
        command = token.charAt(0);
        n.clear();
        if (command == 'Z')
          cs.closePath();
        continue;
      }
      n.add(Float.parseFloat(token));
      if (command == 'M' && n.size() == 2) {
        cs.moveTo(n.get(0), n.get(1));
        command = 'L';
      } else if (command == 'L' && n.size() == 2) {
        cs.lineTo(n.get(0), n.get(1));
      } else if (command == 'C' && n.size() == 6) {
        cs.curveTo(n.get(0), n.get(1), n.get(2), n.get(3), n.get(4), n.get(5));
      } else {
        continue;
      }
      n.clear();
    }
  }

  /** The parts that a part's elements of the tag name as their Source, as entry names. */
  static List<String> sources(ZipFile zip, String part, String tag) throws Exception {
    List<String> parts = new ArrayList<>();
    NodeList elements = xml(zip, part).getElementsByTagName(tag);
    for (int i = 0; i < elements.getLength(); i++) {
      String source = ((Element) elements.item(i)).getAttribute("Source");
      parts.add(URI.create("/" + part).resolve(source).getPath().substring(1));
    }
    return parts;
  }

  static org.w3c.dom.Document xml(ZipFile zip, String part) throws Exception {
    ZipEntry entry = zip.getEntry(part);
    if (entry == null)
      throw new IOException("No part " + part + " in " + zip.getName());
    try (InputStream in = zip.getInputStream(entry)) {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }
  }

  /** The text of each page of a PDF file; null for a file that is no PDF. */
  static List<String> pageTexts(String fileName) throws IOException {
    PDDocument pd;
    try {
      pd = Loader.loadPDF(new File(fileName));
    } catch (IOException e) {
      return null;
    }
    try (pd) {
      List<String> texts = new ArrayList<>();
      PDFTextStripper stripper = new PDFTextStripper();
      for (int i = 1; i <= pd.getNumberOfPages(); i++) {
        stripper.setStartPage(i);
        stripper.setEndPage(i);
        texts.add(stripper.getText(pd));
      }
      return texts;
    }
  }

  static void write(POIXMLDocument office, String fileName) throws IOException {
    try (office; OutputStream out = Files.newOutputStream(Path.of(fileName))) {
      office.write(out);
    }
  }

  /** A Word document of a paragraph for each line of the PDF's text. */
  public static boolean Document_convertToWord(String inputFilename, String outputFilename) throws IOException {
    List<String> pages = pageTexts(inputFilename);
    if (pages == null)
      return false;
    XWPFDocument word = new XWPFDocument();
    for (String page : pages)
      page.lines().forEach(line -> word.createParagraph().createRun().setText(line));
    write(word, outputFilename);
    return true;
  }

  /** A workbook of one sheet, with a row for each line of the PDF's text. */
  public static boolean Document_convertToExcel(String inputFilename, String outputFilename) throws IOException {
    List<String> pages = pageTexts(inputFilename);
    if (pages == null)
      return false;
    XSSFWorkbook excel = new XSSFWorkbook();
    XSSFSheet sheet = excel.createSheet();
    for (String page : pages)
      page.lines().forEach(line -> sheet.createRow(sheet.getPhysicalNumberOfRows()).createCell(0).setCellValue(line));
    write(excel, outputFilename);
    return true;
  }

  /** A slide show of a slide for each page, with the page's text in a text box. */
  public static boolean Document_convertToPowerPoint(String inputFilename, String outputFilename) throws IOException {
    List<String> pages = pageTexts(inputFilename);
    if (pages == null)
      return false;
    XMLSlideShow slides = new XMLSlideShow();
    for (String page : pages) {
      XSLFTextBox box = slides.createSlide().createTextBox();
      box.setAnchor(new Rectangle(slides.getPageSize()));
      box.setText(String.join("\n", page.lines().toList()));
    }
    write(slides, outputFilename);
    return true;
  }
}
