/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: PDF objects
 * over PDFBox's COS objects, made direct or indirect in a document, and found by their IDs.
 */
package monaco;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.WeakHashMap;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSBoolean;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSDocument;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNull;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.multipdf.PDFCloneUtility;
import org.apache.pdfbox.cos.ICOSVisitor;
import org.apache.pdfbox.pdfwriter.COSWriter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDMetadata;

import com.peldevo.PDFL.PDFObject;
import com.peldevo.PDFL.PDFObjectEnumProc;

public final class ObjectHandlers {
  /** The indirect objects that the binding made in each document, as references. */
  private static final Map<Doc, List<COSObject>> made = new WeakHashMap<>();

  private ObjectHandlers() {}

  /**
   * A new object of a document: direct, or indirect with the next free object number. PDFBox
   * shares one instance of a number, name or boolean among its uses, so only a reference gives
   * those an ID.
   */
  static Rec make(COSBase base, Doc doc, boolean indirect) {
    if (!indirect) {
      if (base instanceof COSDictionary || base instanceof COSArray)
        base.setDirect(true);
      return Pdf.object(base, doc);
    }
    number(doc);
    return Pdf.object(register(base, doc), doc);
  }

  /** Gives an object the document's next free object number; a reference to it. */
  private static COSObject register(COSBase base, Doc doc) {
    COSDocument cos = doc.pd.getDocument();
    COSObjectKey key = new COSObjectKey(cos.getHighestXRefObjectNumber() + 1, 0);
    cos.setHighestXRefObjectNumber(key.getNumber());
    if (!shared(base))
      base.setKey(key);
    COSObject ref = new COSObject(base, key);
    made.computeIfAbsent(doc, d -> new ArrayList<>()).add(ref);
    return ref;
  }

  /**
   * Numbers the catalog and the nodes of the page tree, which a file holds as indirect objects,
   * where they have no number yet.
   */
  static void number(Doc doc) {
    COSDictionary catalog = doc.pd.getDocumentCatalog().getCOSObject();
    if (catalog.getKey() == null)
      register(catalog, doc);
    numberTree(catalog.getCOSDictionary(COSName.PAGES), doc);
  }

  private static void numberTree(COSDictionary node, Doc doc) {
    if (node.getKey() == null)
      register(node, doc);
    COSArray kids = node.getCOSArray(COSName.KIDS);
    for (int i = 0; kids != null && i < kids.size(); i++)
      if (kids.getObject(i) instanceof COSDictionary)
        numberTree((COSDictionary) kids.getObject(i), doc);
  }

  /** A write of a PDF document. */
  interface Write {
    void to(PDDocument pd) throws IOException;
  }

  /** Stands for a value while it is written as an indirect object: it writes as the value. */
  private static final class Alone extends COSStream {
    private final COSBase value;

    Alone(COSBase value) {
      this.value = value;
    }

    @Override
    public void accept(ICOSVisitor visitor) throws IOException {
      value.accept(visitor);
    }
  }

  /**
   * Writes a document so that each indirect object stays its own object. PDFBox's writer takes
   * indirect objects with equal numbers, names, booleans or strings for one, so while it writes,
   * each of those stands behind an object of its own, which it writes as a top-level object.
   */
  static void write(PDDocument pd, Doc doc, Write write) throws IOException {
    COSDocument cos = pd.getDocument();
    List<COSObject> refs = new ArrayList<>(made.getOrDefault(doc, List.of()));
    for (COSObjectKey key : cos.getXrefTable().keySet())
      refs.add(cos.getObjectFromPool(key));
    Map<COSObject, COSBase> values = new IdentityHashMap<>();
    Map<COSObjectKey, Alone> alone = new HashMap<>();
    try {
      Field held = COSObject.class.getDeclaredField("baseObject");
      held.setAccessible(true);
      try {
        for (COSObject ref : refs) {
          COSBase value = ref.getObject();
          if (shared(value) || value instanceof COSString) {
            values.put(ref, value);
            held.set(ref, alone.computeIfAbsent(ref.getKey(), k -> new Alone(value)));
          }
        }
        write.to(pd);
      } finally {
        for (Map.Entry<COSObject, COSBase> e : values.entrySet())
          held.set(e.getKey(), e.getValue());
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static boolean shared(COSBase base) {
    return base instanceof COSNumber || base instanceof COSName || base instanceof COSBoolean;
  }

  /** The ID and generation of an indirect object; null for a direct one. */
  static COSObjectKey key(Rec object) {
    COSBase base = Pdf.cos(object), ref = (COSBase) object.get("ref");
    if (ref == null && base.getKey() == null && base instanceof COSDictionary && Pdf.doc(object) != null
        && Arrays.asList(COSName.PAGE, COSName.PAGES).contains(((COSDictionary) base).getCOSName(COSName.TYPE)))
      number(Pdf.doc(object));
    if (!shared(base) && base.getKey() != null)
      return base.getKey();
    return ref == null ? null : ref.getKey();
  }

  /** What a container holds for an object: a reference where the object is indirect. */
  static COSBase value(Rec object) {
    COSObjectKey key = key(object);
    if (key == null)
      return Pdf.cos(object);
    Object ref = object.get("ref");
    return ref != null ? (COSObject) ref : new COSObject(Pdf.cos(object), key);
  }

  public static Rec new_PDFDict__SWIG_0(Doc doc, boolean indirect) {
    return make(new COSDictionary(), doc, indirect);
  }

  public static Rec new_PDFDict__SWIG_1(Rec source, boolean indirect) {
    return make(new COSDictionary(), Pdf.doc(source), indirect);
  }

  public static Rec new_PDFInteger__SWIG_0(int value, Doc doc, boolean indirect) {
    return make(COSInteger.get(value), doc, indirect);
  }

  public static Rec new_PDFInteger__SWIG_1(int value, Rec source, boolean indirect) {
    return make(COSInteger.get(value), Pdf.doc(source), indirect);
  }

  public static Rec new_PDFReal__SWIG_0(double value, Doc doc, boolean indirect) {
    return make(new COSFloat((float) value), doc, indirect);
  }

  public static Rec new_PDFReal__SWIG_1(double value, Rec source, boolean indirect) {
    return make(new COSFloat((float) value), Pdf.doc(source), indirect);
  }

  public static Rec new_PDFName__SWIG_0(String value, Doc doc, boolean indirect) {
    return make(COSName.getPDFName(value), doc, indirect);
  }

  public static Rec new_PDFName__SWIG_1(String value, Rec source, boolean indirect) {
    return make(COSName.getPDFName(value), Pdf.doc(source), indirect);
  }

  public static Rec new_PDFBoolean__SWIG_0(boolean value, Doc doc, boolean indirect) {
    return make(COSBoolean.getBoolean(value), doc, indirect);
  }

  public static Rec new_PDFBoolean__SWIG_1(boolean value, Rec source, boolean indirect) {
    return make(COSBoolean.getBoolean(value), Pdf.doc(source), indirect);
  }

  public static Rec new_PDFString(String value, Doc doc, boolean indirect) {
    return make(new COSString(value), doc, indirect);
  }

  public static int PDFInteger_getValue(Rec object) {
    return ((COSNumber) Pdf.cos(object)).intValue();
  }

  /** The real as the file writes it (PDFBox holds a float). */
  public static double PDFReal_getValue(Rec object) {
    return Double.parseDouble(Float.toString(((COSNumber) Pdf.cos(object)).floatValue()));
  }

  public static String PDFName_getValue(Rec object) {
    return ((COSName) Pdf.cos(object)).getName();
  }

  public static boolean PDFBoolean_getValue(Rec object) {
    return ((COSBoolean) Pdf.cos(object)).getValue();
  }

  public static String PDFString_getValue(Rec object) {
    return ((COSString) Pdf.cos(object)).getString();
  }

  public static int PDFArray_getLength(Rec array) {
    return ((COSArray) Pdf.cos(array)).size();
  }

  public static Rec PDFArray_get(Rec array, int index) {
    return Pdf.object(((COSArray) Pdf.cos(array)).get(index), Pdf.doc(array));
  }

  private static COSDictionary dict(Rec dict) {
    return (COSDictionary) Pdf.cos(dict);
  }

  public static Rec PDFDict_get__SWIG_0(Rec dict, Rec key) {
    return PDFDict_get__SWIG_1(dict, ((COSName) Pdf.cos(key)).getName());
  }

  /** A null value, or a reference to a destroyed object, is no entry. */
  public static Rec PDFDict_get__SWIG_1(Rec dict, String key) {
    return PDFDict_contains__SWIG_1(dict, key) ? Pdf.object(dict(dict).getItem(key), Pdf.doc(dict)) : null;
  }

  public static void PDFDict_put__SWIG_0(Rec dict, Rec key, Rec value) {
    dict(dict).setItem((COSName) Pdf.cos(key), value(value));
  }

  public static void PDFDict_put__SWIG_1(Rec dict, String key, Rec value) {
    dict(dict).setItem(key, value(value));
  }

  public static void PDFDict_remove__SWIG_0(Rec dict, Rec key) {
    dict(dict).removeItem((COSName) Pdf.cos(key));
  }

  public static void PDFDict_remove__SWIG_1(Rec dict, String key) {
    dict(dict).removeItem(COSName.getPDFName(key));
  }

  public static boolean PDFDict_contains__SWIG_0(Rec dict, Rec key) {
    return dict(dict).getDictionaryObject((COSName) Pdf.cos(key)) != null;
  }

  public static boolean PDFDict_contains__SWIG_1(Rec dict, String key) {
    return dict(dict).getDictionaryObject(key) != null;
  }

  /** The dictionary's keys, as names. */
  public static List<Object> PDFDict_getKeys(Rec dict) {
    List<Object> keys = new ArrayList<>();
    for (COSName key : dict(dict).keySet())
      keys.add(Pdf.object(key, Pdf.doc(dict)));
    return keys;
  }

  /** The packet of the dictionary's /Metadata stream; empty where it has none. */
  public static String PDFDict_getXMPMetadata(Rec dict) throws IOException {
    COSStream metadata = dict(dict).getCOSStream(COSName.METADATA);
    if (metadata == null)
      return "";
    try (InputStream in = metadata.createInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** Writes the packet as the dictionary's /Metadata stream, a new indirect object. */
  public static void PDFDict_setXMPMetadata(Rec dict, String xmp) throws IOException {
    PDMetadata metadata = new PDMetadata(Pdf.doc(dict).pd, new ByteArrayInputStream(xmp.getBytes(StandardCharsets.UTF_8)));
    dict(dict).setItem(COSName.METADATA, value(make(metadata.getCOSObject(), Pdf.doc(dict), true)));
  }

  /** An object inside another: an indirect one as its reference. */
  private static String inner(COSBase base) throws IOException {
    COSObjectKey key = base instanceof COSObject || !shared(base) ? base.getKey() : null;
    return key == null ? syntax(base) : key.getNumber() + " " + key.getGeneration() + " R";
  }

  /** An object in PDF syntax. */
  static String syntax(COSBase base) throws IOException {
    if (base instanceof COSDictionary) {
      StringBuilder s = new StringBuilder("<<");
      for (Map.Entry<COSName, COSBase> e : ((COSDictionary) base).entrySet())
        s.append(' ').append(syntax(e.getKey())).append(' ').append(inner(e.getValue()));
      return s.append(" >>").append(base instanceof COSStream ? " stream" : "").toString();
    }
    if (base instanceof COSArray) {
      StringBuilder s = new StringBuilder("[");
      for (COSBase item : (COSArray) base)
        s.append(s.length() > 1 ? " " : "").append(inner(item));
      return s.append(']').toString();
    }
    if (base instanceof COSString || base instanceof COSName || base instanceof COSFloat) {
      ByteArrayOutputStream s = new ByteArrayOutputStream();
      if (base instanceof COSString)
        COSWriter.writeString((COSString) base, s);
      else if (base instanceof COSName)
        ((COSName) base).writePDF(s);
      else
        ((COSFloat) base).writePDF(s);
      return s.toString(StandardCharsets.ISO_8859_1);
    }
    if (base instanceof COSInteger)
      return Long.toString(((COSInteger) base).longValue());
    if (base instanceof COSBoolean)
      return Boolean.toString(((COSBoolean) base).getValue());
    return "null";
  }

  public static String PDFObject_toString(Rec object) throws IOException {
    return syntax(Pdf.cos(object));
  }

  public static String PDFDict_toString(Rec object) throws IOException {
    return PDFObject_toString(object);
  }

  public static String PDFInteger_toString(Rec object) throws IOException {
    return PDFObject_toString(object);
  }

  public static String PDFReal_toString(Rec object) throws IOException {
    return PDFObject_toString(object);
  }

  public static String PDFName_toString(Rec object) throws IOException {
    return PDFObject_toString(object);
  }

  public static String PDFBoolean_toString(Rec object) throws IOException {
    return PDFObject_toString(object);
  }

  public static boolean PDFObject_getIndirect(Rec object) {
    return key(object) != null;
  }

  public static int PDFObject_getID(Rec object) {
    COSObjectKey key = key(object);
    return key == null ? 0 : (int) key.getNumber();
  }

  public static int PDFObject_getGeneration(Rec object) {
    COSObjectKey key = key(object);
    return key == null ? 0 : key.getGeneration();
  }

  /** Indirect objects are equal when they are the same object of a document; direct ones by value. */
  public static boolean PDFObject_sameTypeEquals(Rec object, Rec other) {
    if (other == null)
      return false;
    COSObjectKey key = key(object), otherKey = key(other);
    if (key != null || otherKey != null)
      return Objects.equals(key, otherKey) && Pdf.doc(object) == Pdf.doc(other);
    return Pdf.cos(object).equals(Pdf.cos(other));
  }

  public static int PDFObject_getPDFHashValue(Rec object) {
    COSObjectKey key = key(object);
    return key != null ? key.hashCode() : Pdf.cos(object).hashCode();
  }

  public static Doc PDFObject_getDocument(Rec object) {
    return Pdf.doc(object);
  }

  /** The wrapper of a native object by its handle. */
  public static Object PDFObject_fromCPtr(long handle) {
    return Monaco.get(handle);
  }

  /**
   * A copy of the object in a document, direct or indirect. In its own document the indirect
   * objects that it refers to are shared; into another one they are copied too.
   */
  static Rec copy(Rec object, Doc doc, boolean indirect) throws IOException {
    COSBase base = Pdf.cos(object);
    return make(doc == Pdf.doc(object) ? copy(base) : new PDFCloneUtility(doc.pd) {}.cloneForNewDocument(base), doc, indirect);
  }

  private static COSBase copy(COSBase base) throws IOException {
    if (base instanceof COSDictionary) {
      COSDictionary copy = base instanceof COSStream ? new COSStream() : new COSDictionary();
      if (base instanceof COSStream)
        try (InputStream in = ((COSStream) base).createRawInputStream(); OutputStream out = ((COSStream) copy).createRawOutputStream()) {
          in.transferTo(out);
        }
      for (Map.Entry<COSName, COSBase> e : ((COSDictionary) base).entrySet())
        copy.setItem(e.getKey(), copy(e.getValue()));
      return copy;
    }
    if (base instanceof COSArray) {
      COSArray copy = new COSArray();
      for (int i = 0; i < ((COSArray) base).size(); i++)
        copy.add(copy(((COSArray) base).get(i)));
      return copy;
    }
    return base instanceof COSString ? new COSString(((COSString) base).getBytes()) : base;
  }

  public static Rec PDFObject_clone__SWIG_0(Rec object) throws IOException {
    return copy(object, Pdf.doc(object), PDFObject_getIndirect(object));
  }

  public static Rec PDFObject_clone__SWIG_1(Rec object, Doc doc) throws IOException {
    return copy(object, doc, PDFObject_getIndirect(object));
  }

  public static Rec PDFObject_clone__SWIG_2(Rec object, Doc doc, boolean indirect) throws IOException {
    return copy(object, doc, indirect);
  }

  public static Rec PDFObject_clone__SWIG_3(Rec object, Rec parent) throws IOException {
    return copy(object, Pdf.doc(parent), PDFObject_getIndirect(object));
  }

  public static Rec PDFObject_clone__SWIG_4(Rec object, Rec parent, boolean indirect) throws IOException {
    return copy(object, Pdf.doc(parent), indirect);
  }

  /**
   * Takes an indirect object out of its document: what refers to it refers to null from then on.
   * A direct object belongs to what holds it.
   */
  public static void PDFObject_destroy(Rec object) {
    COSObject ref = (COSObject) object.get("ref");
    if (ref != null) {
      made.getOrDefault(Pdf.doc(object), new ArrayList<>()).remove(ref);
      ref.setToNull();
    }
  }

  /**
   * LESS, EQUAL or GREATER: indirect objects by ID and generation, numbers by value, other objects
   * by their PDF syntax.
   */
  public static int PDFObject_compareTo(Rec object, Rec other) throws IOException {
    COSObjectKey key = key(object), otherKey = key(other);
    COSBase a = Pdf.cos(object), b = Pdf.cos(other);
    int c = key != null && otherKey != null ? key.compareTo(otherKey)
        : a instanceof COSNumber && b instanceof COSNumber ? Double.compare(((COSNumber) a).floatValue(), ((COSNumber) b).floatValue())
        : syntax(a).compareTo(syntax(b));
    return Integer.signum(c) + 1;
  }

  /**
   * Calls the enumerator with each object that the object holds (a dictionary's values, an
   * array's elements) and the object as their parent, until it answers false.
   */
  public static boolean PDFObject_enumPDFObjects(Rec object, Rec proc) throws ReflectiveOperationException {
    COSBase base = Pdf.cos(object);
    Iterable<COSBase> held = base instanceof COSDictionary ? ((COSDictionary) base).getValues()
        : base instanceof COSArray ? (COSArray) base : List.of();
    for (COSBase item : held)
      if (!call(proc, Pdf.object(item, Pdf.doc(object)), object))
        return false;
    return true;
  }

  /**
   * The document's indirect objects: those of its file, in order of ID, then those made since;
   * none that was destroyed.
   */
  private static List<Rec> indirect(Doc doc) {
    number(doc);
    COSDocument cos = doc.pd.getDocument();
    List<COSObject> refs = new ArrayList<>();
    for (COSObjectKey key : new TreeSet<>(cos.getXrefTable().keySet()))
      refs.add(cos.getObjectFromPool(key));
    refs.addAll(made.getOrDefault(doc, List.of()));
    List<Rec> all = new ArrayList<>();
    for (COSObject ref : refs) {
      Rec object = Pdf.object(ref, doc);
      if (object != null && !(Pdf.cos(object) instanceof COSNull))
        all.add(object);
    }
    return all;
  }

  public static Rec Document_findPDFObjectByID(Doc doc, int id) {
    for (Rec object : indirect(doc))
      if (PDFObject_getID(object) == id)
        return object;
    throw new IllegalArgumentException("No object of the document has ID " + id);
  }

  /** Calls the enumerator once for each indirect object; false where it answered false. */
  public static boolean Document_enumIndirectPDFObjects(Doc doc, Rec proc) throws ReflectiveOperationException {
    for (Rec object : indirect(doc))
      if (!call(proc, object, null))
        return false;
    return true;
  }

  /** Calls the Java PDFObjectEnumProc that the binding's caller handed to the engine. */
  static boolean call(Rec proc, Rec object, Rec parent) throws ReflectiveOperationException {
    return ((PDFObjectEnumProc) proc.peer).Call(Monaco.wrap(object, PDFObject.class), Monaco.wrap(parent, PDFObject.class));
  }

  /** A plain enumerator goes on to the next object. */
  public static boolean PDFObjectEnumProc_Call(Rec proc, Rec object, Rec parent) {
    return true;
  }

  public static boolean PDFObjectEnumProc_CallSwigExplicitPDFObjectEnumProc(Rec proc, Rec object, Rec parent) {
    return true;
  }
}
