/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: PDF objects
 * over PDFBox's COS objects, made direct or indirect in a document, and found by their IDs.
 */
package monaco;

import java.util.ArrayList;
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
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.cos.COSObjectKey;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;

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
    COSDocument cos = doc.pd.getDocument();
    COSObjectKey key = new COSObjectKey(cos.getHighestXRefObjectNumber() + 1, 0);
    cos.setHighestXRefObjectNumber(key.getNumber());
    if (!shared(base))
      base.setKey(key);
    COSObject ref = new COSObject(base, key);
    made.computeIfAbsent(doc, d -> new ArrayList<>()).add(ref);
    return Pdf.object(ref, doc);
  }

  private static boolean shared(COSBase base) {
    return base instanceof COSNumber || base instanceof COSName || base instanceof COSBoolean;
  }

  /** The ID and generation of an indirect object; null for a direct one. */
  static COSObjectKey key(Rec object) {
    COSBase base = Pdf.cos(object), ref = (COSBase) object.get("ref");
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

  public static double PDFReal_getValue(Rec object) {
    return ((COSNumber) Pdf.cos(object)).floatValue();
  }

  public static String PDFName_getValue(Rec object) {
    return ((COSName) Pdf.cos(object)).getName();
  }

  public static boolean PDFBoolean_getValue(Rec object) {
    return ((COSBoolean) Pdf.cos(object)).getValue();
  }

  private static COSDictionary dict(Rec dict) {
    return (COSDictionary) Pdf.cos(dict);
  }

  public static Rec PDFDict_get__SWIG_0(Rec dict, Rec key) {
    return PDFDict_get__SWIG_1(dict, ((COSName) Pdf.cos(key)).getName());
  }

  public static Rec PDFDict_get__SWIG_1(Rec dict, String key) {
    COSBase value = dict(dict).getItem(key);
    return value == null ? null : Pdf.object(value, Pdf.doc(dict));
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

  /** An object in PDF syntax; an indirect object inside another as its reference. */
  static String syntax(COSBase base) {
    if (base instanceof COSObject)
      return base.getKey().getNumber() + " " + base.getKey().getGeneration() + " R";
    if (base instanceof COSDictionary) {
      StringBuilder s = new StringBuilder("<<");
      for (Map.Entry<COSName, COSBase> e : ((COSDictionary) base).entrySet())
        s.append(" /").append(e.getKey().getName()).append(' ').append(syntax(e.getValue()));
      return s.append(" >>").append(base instanceof COSStream ? " stream" : "").toString();
    }
    if (base instanceof COSArray) {
      StringBuilder s = new StringBuilder("[");
      for (COSBase item : (COSArray) base)
        s.append(s.length() > 1 ? " " : "").append(syntax(item));
      return s.append(']').toString();
    }
    if (base instanceof COSName)
      return "/" + ((COSName) base).getName();
    if (base instanceof COSString)
      return "(" + ((COSString) base).getString() + ")";
    if (base instanceof COSInteger)
      return Long.toString(((COSInteger) base).longValue());
    if (base instanceof COSFloat)
      return Float.toString(((COSFloat) base).floatValue());
    if (base instanceof COSBoolean)
      return Boolean.toString(((COSBoolean) base).getValue());
    return "null";
  }

  public static String PDFObject_toString(Rec object) {
    return syntax(Pdf.cos(object));
  }

  public static String PDFDict_toString(Rec object) {
    return PDFObject_toString(object);
  }

  public static String PDFInteger_toString(Rec object) {
    return PDFObject_toString(object);
  }

  public static String PDFReal_toString(Rec object) {
    return PDFObject_toString(object);
  }

  public static String PDFName_toString(Rec object) {
    return PDFObject_toString(object);
  }

  public static String PDFBoolean_toString(Rec object) {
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

  /** The document's indirect objects: those of its file, in order of ID, then those made since. */
  private static List<Rec> indirect(Doc doc) {
    COSDocument cos = doc.pd.getDocument();
    List<COSObject> refs = new ArrayList<>();
    for (COSObjectKey key : new TreeSet<>(cos.getXrefTable().keySet()))
      refs.add(cos.getObjectFromPool(key));
    refs.addAll(made.getOrDefault(doc, List.of()));
    List<Rec> all = new ArrayList<>();
    for (COSObject ref : refs) {
      Rec object = Pdf.object(ref, doc);
      if (object != null)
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
