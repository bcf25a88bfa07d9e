/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: a
 * document's information dictionary, catalog entries, file IDs and XMP metadata (in xmpbox).
 */
package monaco;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.pdfbox.pdmodel.interactive.action.PDURIDictionary;
import org.apache.xmpbox.XMPMetadata;
import org.apache.xmpbox.schema.AdobePDFSchema;
import org.apache.xmpbox.schema.DublinCoreSchema;
import org.apache.xmpbox.schema.XMPSchema;
import org.apache.xmpbox.schema.XMPSchemaFactory;
import org.apache.xmpbox.schema.XmpSchemaException;
import org.apache.xmpbox.type.AbstractField;
import org.apache.xmpbox.type.AbstractSimpleProperty;
import org.apache.xmpbox.type.ArrayProperty;
import org.apache.xmpbox.type.Cardinality;
import org.apache.xmpbox.type.PropertyType;
import org.apache.xmpbox.xml.DomXmpParser;
import org.apache.xmpbox.xml.XmpParsingException;
import org.apache.xmpbox.xml.XmpSerializer;

public final class MetadataHandlers {
  /** The catalog's /PageMode for each PageMode value; none for NO_PREFERENCE. */
  private static final String[] PAGE_MODES = {null, "UseNone", "UseThumbs", "UseOutlines", "FullScreen", null,
      "UseOC", "UseAttachments"};

  private MetadataHandlers() {}

  private static PDDocumentInformation info(Doc doc) {
    return doc.pd.getDocumentInformation();
  }

  private static PDDocumentCatalog catalog(Doc doc) {
    return doc.pd.getDocumentCatalog();
  }

  public static void Document_setInfo(Doc doc, String key, String value) {
    info(doc).setCustomMetadataValue(key, value);
    DocumentHandlers.changed(doc);
  }

  /** The Info entry, or "" where it has none. */
  public static String Document_getInfo(Doc doc, String key) {
    String value = info(doc).getCustomMetadataValue(key);
    return value == null ? "" : value;
  }

  public static void Document_setTitle(Doc doc, String value) {
    Document_setInfo(doc, "Title", value);
  }

  public static String Document_getTitle(Doc doc) {
    return Document_getInfo(doc, "Title");
  }

  public static void Document_setSubject(Doc doc, String value) {
    Document_setInfo(doc, "Subject", value);
  }

  public static String Document_getSubject(Doc doc) {
    return Document_getInfo(doc, "Subject");
  }

  public static void Document_setAuthor(Doc doc, String value) {
    Document_setInfo(doc, "Author", value);
  }

  public static String Document_getAuthor(Doc doc) {
    return Document_getInfo(doc, "Author");
  }

  public static void Document_setKeywords(Doc doc, String value) {
    Document_setInfo(doc, "Keywords", value);
  }

  public static String Document_getKeywords(Doc doc) {
    return Document_getInfo(doc, "Keywords");
  }

  public static void Document_setCreator(Doc doc, String value) {
    Document_setInfo(doc, "Creator", value);
  }

  public static String Document_getCreator(Doc doc) {
    return Document_getInfo(doc, "Creator");
  }

  public static void Document_setProducer(Doc doc, String value) {
    Document_setInfo(doc, "Producer", value);
  }

  public static String Document_getProducer(Doc doc) {
    return Document_getInfo(doc, "Producer");
  }

  /** The catalog's /URI /Base. */
  public static void Document_setBaseURI(Doc doc, String base) {
    PDURIDictionary uri = catalog(doc).getURI();
    if (uri == null)
      catalog(doc).setURI(uri = new PDURIDictionary());
    uri.setBase(base);
    DocumentHandlers.changed(doc);
  }

  public static String Document_getBaseURI(Doc doc) {
    PDURIDictionary uri = catalog(doc).getURI();
    return uri == null || uri.getBase() == null ? "" : uri.getBase();
  }

  public static void Document_setPageMode(Doc doc, int mode) {
    catalog(doc).getCOSObject().setName(COSName.PAGE_MODE, PAGE_MODES[mode]);
    DocumentHandlers.changed(doc);
  }

  public static int Document_getPageMode(Doc doc) {
    String mode = catalog(doc).getCOSObject().getNameAsString(COSName.PAGE_MODE);
    return mode == null ? 0 : Math.max(0, Arrays.asList(PAGE_MODES).indexOf(mode));
  }

  public static Rec Document_getInfoDict(Doc doc) {
    return Pdf.object(info(doc).getCOSObject(), doc);
  }

  public static Rec Document_getRoot(Doc doc) {
    return Pdf.object(catalog(doc).getCOSObject(), doc);
  }

  /** An element of the trailer's /ID; none before the document has one. */
  private static byte[] id(Doc doc, int i) {
    COSArray ids = doc.pd.getDocument().getTrailer().getCOSArray(COSName.ID);
    COSBase id = ids == null || ids.size() <= i ? null : ids.getObject(i);
    return id instanceof COSString ? ((COSString) id).getBytes() : new byte[0];
  }

  public static byte[] Document_getPermanentID(Doc doc) {
    return id(doc, 0);
  }

  public static byte[] Document_getInstanceID(Doc doc) {
    return id(doc, 1);
  }

  public static String Document_getXMPMetadata(Doc doc) throws IOException {
    PDMetadata metadata = catalog(doc).getMetadata();
    if (metadata == null)
      return "";
    try (InputStream in = metadata.exportXMPMetadata()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static XMPMetadata parse(byte[] packet) {
    try {
      DomXmpParser parser = new DomXmpParser();
      parser.setStrictParsing(false);
      return parser.parse(packet);
    } catch (XmpParsingException e) {
      throw new IllegalArgumentException("Not an XMP packet: " + e.getMessage(), e);
    }
  }

  private static void store(Doc doc, byte[] packet) throws IOException {
    PDMetadata metadata = new PDMetadata(doc.pd);
    metadata.importXMPMetadata(packet);
    catalog(doc).getCOSObject().setItem(COSName.METADATA, ObjectHandlers.value(ObjectHandlers.make(metadata.getCOSObject(), doc, true)));
    DocumentHandlers.changed(doc);
  }

  /** Sets the packet once xmpbox has read it as XMP. */
  public static void Document_setXMPMetadata(Doc doc, String packet) throws IOException {
    parse(packet.getBytes(StandardCharsets.UTF_8));
    store(doc, packet.getBytes(StandardCharsets.UTF_8));
  }

  private static XMPMetadata xmp(Doc doc) throws IOException {
    String packet = Document_getXMPMetadata(doc);
    return packet.isEmpty() ? XMPMetadata.createXMPMetadata() : parse(packet.getBytes(StandardCharsets.UTF_8));
  }

  private static void store(Doc doc, XMPMetadata xmp) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      new XmpSerializer().serialize(xmp, out, true);
    } catch (TransformerException e) {
      throw new IOException(e);
    }
    byte[] packet = out.toByteArray();
    parse(packet); // refuses a name that is no XML name, or an empty namespace (an unbound prefix)
    store(doc, packet);
  }

  /** The schema of a namespace; a new one (with its usual prefix where xmpbox knows it) if asked. */
  private static XMPSchema schema(XMPMetadata xmp, String namespace, boolean create) throws IOException {
    XMPSchema schema = xmp.getSchema(namespace);
    if (schema != null || !create)
      return schema;
    XMPSchemaFactory factory = xmp.getTypeMapping().getSchemaFactory(namespace);
    if (factory == null)
      return xmp.createAndAddDefaultSchema("ns" + (xmp.getAllSchemas().size() + 1), namespace);
    try {
      return factory.createXMPSchema(xmp, null);
    } catch (XmpSchemaException e) {
      throw new IOException(e);
    }
  }

  /** A property's name without the prefix that it may be given with: "xmp:Label" names Label. */
  private static String local(String name) {
    return name.substring(name.indexOf(':') + 1);
  }

  private static String value(AbstractField field) {
    if (field instanceof AbstractSimpleProperty)
      return ((AbstractSimpleProperty) field).getStringValue();
    if (field instanceof ArrayProperty)
      return String.join(", ", ((ArrayProperty) field).getElementsAsString());
    return "";
  }

  public static String Document_getXMPMetadataProperty(Doc doc, String namespace, String name) throws IOException {
    XMPSchema schema = schema(xmp(doc), namespace, false);
    return schema == null ? "" : value(schema.getProperty(local(name)));
  }

  public static void Document_setXMPMetadataProperty(Doc doc, String namespace, String name, String value,
      String options) throws IOException {
    XMPMetadata xmp = xmp(doc);
    schema(xmp, namespace, true).setTextPropertyValue(local(name), value);
    store(doc, xmp);
  }

  private static List<AbstractField> items(Doc doc, String namespace, String name) throws IOException {
    XMPSchema schema = schema(xmp(doc), namespace, false);
    ArrayProperty array = schema == null ? null : schema.getArrayProperty(local(name));
    return array == null ? new ArrayList<>() : array.getAllProperties();
  }

  public static int Document_countXMPMetadataArrayItems(Doc doc, String namespace, String name) throws IOException {
    return items(doc, namespace, name).size();
  }

  public static String Document_getXMPMetadataArrayItem(Doc doc, String namespace, String name, int index)
      throws IOException {
    return value(items(doc, namespace, name).get(index));
  }

  /**
   * Sets the text item at the index (0 for the first) of an array, or adds one at its end; a new
   * array takes the kind that xmpbox knows for it, or else is ordered.
   */
  public static void Document_setXMPMetadataArrayItem(Doc doc, String namespace, String name, String property,
      int index, String value) throws IOException {
    XMPMetadata xmp = xmp(doc);
    XMPSchema schema = schema(xmp, namespace, true);
    name = local(name);
    ArrayProperty array = schema.getArrayProperty(name);
    if (array == null) {
      XMPSchemaFactory factory = xmp.getTypeMapping().getSchemaFactory(namespace);
      PropertyType type = factory == null ? null : factory.getPropertyType(name);
      schema.addProperty(array = schema.createArrayProperty(name,
          type != null && type.card().isArray() ? type.card() : Cardinality.Seq));
    }
    List<AbstractField> old = new ArrayList<>(array.getAllProperties()), items = new ArrayList<>(old);
    if (index < 0 || index > items.size())
      throw new IndexOutOfBoundsException("No item " + index + " in an array of " + items.size());
    AbstractField item = schema.createTextType("li", value);
    if (index == items.size())
      items.add(item);
    else
      items.set(index, item);
    old.forEach(array::removeProperty);
    items.forEach(array::addProperty);
    store(doc, xmp);
  }

  /** The Info keywords, then the XMP pdf:Keywords and dc:subject items, each once. */
  private static Set<String> keywords(Doc doc) throws IOException {
    Set<String> all = new LinkedHashSet<>();
    XMPMetadata xmp = xmp(doc);
    AdobePDFSchema pdf = xmp.getAdobePDFSchema();
    DublinCoreSchema dc = xmp.getDublinCoreSchema();
    for (String list : new String[] {Document_getKeywords(doc), pdf == null ? null : pdf.getKeywords()})
      if (list != null)
        for (String keyword : list.split("[,;]"))
          if (!keyword.isBlank())
            all.add(keyword.trim());
    if (dc != null && dc.getSubjects() != null)
      all.addAll(dc.getSubjects());
    return all;
  }

  public static String Document_getMergedXMPKeywords(Doc doc) throws IOException {
    return String.join(", ", keywords(doc));
  }

  /** Gives the Info keywords, pdf:Keywords and dc:subject all the keywords that any of them has. */
  public static void Document_mergeXMPKeywords(Doc doc) throws IOException {
    Set<String> keywords = keywords(doc);
    String merged = String.join(", ", keywords);
    Document_setKeywords(doc, merged);
    XMPMetadata xmp = xmp(doc);
    AdobePDFSchema pdf = xmp.getAdobePDFSchema();
    (pdf == null ? xmp.createAndAddAdobePDFSchema() : pdf).setKeywords(merged);
    DublinCoreSchema dc = xmp.getDublinCoreSchema();
    if (dc == null)
      dc = xmp.createAndAddDublinCoreSchema();
    else if (dc.getSubjects() != null)
      for (String subject : new ArrayList<>(dc.getSubjects()))
        dc.removeSubject(subject);
    for (String keyword : keywords)
      dc.addSubject(keyword);
    store(doc, xmp);
  }
}
