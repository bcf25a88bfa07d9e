/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: name trees
 * (in the document's /Names) and number trees. A tree is a record of its root dictionary; a key
 * is found through the /Kids whose /Limits hold it, down to a /Names or /Nums array.
 */
package monaco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.cos.COSString;

public final class TreeHandlers {
  private TreeHandlers() {}

  private static Rec tree(String type, COSDictionary root, Doc doc) {
    return root == null ? null : new Rec(type, root).set("doc", doc);
  }

  private static COSDictionary names(Doc doc, boolean create) {
    COSDictionary catalog = doc.pd.getDocumentCatalog().getCOSObject();
    COSDictionary names = catalog.getCOSDictionary(COSName.NAMES);
    if (names == null && create)
      catalog.setItem(COSName.NAMES, names = new COSDictionary());
    return names;
  }

  private static COSDictionary root(COSName entries) {
    COSDictionary root = new COSDictionary();
    root.setItem(entries, new COSArray());
    return root;
  }

  /** The tree of that name in the document's /Names; a new empty one where there is none. */
  public static Rec Document_createNameTree(Doc doc, String treeName) {
    COSDictionary names = names(doc, true), root = names.getCOSDictionary(COSName.getPDFName(treeName));
    if (root == null)
      names.setItem(treeName, root = root(COSName.NAMES));
    return tree("NameTree", root, doc);
  }

  public static Rec Document_getNameTree(Doc doc, String treeName) {
    COSDictionary names = names(doc, false);
    return tree("NameTree", names == null ? null : names.getCOSDictionary(COSName.getPDFName(treeName)), doc);
  }

  public static void Document_removeNameTree(Doc doc, String treeName) {
    COSDictionary names = names(doc, false);
    if (names != null)
      names.removeItem(COSName.getPDFName(treeName));
  }

  public static Rec new_NameTree(Doc doc) {
    return tree("NameTree", root(COSName.NAMES), doc);
  }

  public static Rec new_NumberTree(Doc doc) {
    return tree("NumberTree", root(COSName.NUMS), doc);
  }

  public static Rec NameTree_getPDFDict(Rec tree) {
    return Pdf.object((COSBase) tree.peer, Pdf.doc(tree));
  }

  public static Rec NumberTree_getPDFDict(Rec tree) {
    return NameTree_getPDFDict(tree);
  }

  /** Trees are equal when they have the same root. */
  public static boolean NameTree_sameTypeEquals(Rec tree, Rec other) {
    return other != null && tree.peer == other.peer;
  }

  public static boolean NumberTree_sameTypeEquals(Rec tree, Rec other) {
    return NameTree_sameTypeEquals(tree, other);
  }

  private static int compare(COSBase a, COSBase b) {
    if (a instanceof COSNumber)
      return Long.compare(((COSNumber) a).longValue(), ((COSNumber) b).longValue());
    return Arrays.compareUnsigned(((COSString) a).getBytes(), ((COSString) b).getBytes());
  }

  /** Whether a node's /Limits, if it has them, hold the key. */
  private static boolean holds(COSDictionary node, COSBase key) {
    COSArray limits = node.getCOSArray(COSName.LIMITS);
    return limits == null || compare(key, limits.getObject(0)) >= 0 && compare(key, limits.getObject(1)) <= 0;
  }

  /** The value of a key (a reference where it is indirect), or null. */
  static COSBase find(COSDictionary node, COSName entries, COSBase key) {
    COSArray kids = node.getCOSArray(COSName.KIDS);
    for (int i = 0; kids != null && i < kids.size(); i++) {
      COSDictionary kid = (COSDictionary) kids.getObject(i);
      COSBase value = holds(kid, key) ? find(kid, entries, key) : null;
      if (value != null)
        return value;
    }
    COSArray pairs = node.getCOSArray(entries);
    for (int i = 0; pairs != null && i + 1 < pairs.size(); i += 2)
      if (compare(pairs.getObject(i), key) == 0)
        return pairs.get(i + 1);
    return null;
  }

  /**
   * Puts the key into the last kid whose lower limit is not above it (else the first kid), or in
   * order into the node's own array; widens the /Limits on the way.
   */
  static void put(COSDictionary node, COSName entries, COSBase key, COSBase value) {
    COSArray kids = node.getCOSArray(COSName.KIDS);
    if (kids != null && kids.size() > 0) {
      COSDictionary target = null;
      for (int i = 0; i < kids.size(); i++) {
        COSDictionary kid = (COSDictionary) kids.getObject(i);
        COSArray limits = kid.getCOSArray(COSName.LIMITS);
        if (target == null || limits == null || compare(key, limits.getObject(0)) >= 0)
          target = kid;
      }
      put(target, entries, key, value);
    } else {
      COSArray pairs = node.getCOSArray(entries);
      if (pairs == null)
        node.setItem(entries, pairs = new COSArray());
      int at = 0;
      while (at + 1 < pairs.size() && compare(pairs.getObject(at), key) < 0)
        at += 2;
      if (at + 1 < pairs.size() && compare(pairs.getObject(at), key) == 0) {
        pairs.set(at + 1, value);
      } else {
        pairs.add(at, key);
        pairs.add(at + 1, value);
      }
    }
    COSArray limits = node.getCOSArray(COSName.LIMITS);
    if (limits != null && compare(key, limits.getObject(0)) < 0)
      limits.set(0, key);
    if (limits != null && compare(key, limits.getObject(1)) > 0)
      limits.set(1, key);
  }

  /**
   * Removes the key where a node holds it, and narrows the /Limits of the kids on the way to the
   * keys that remain (a kid left with none goes); a key that the tree doesn't hold changes nothing.
   */
  static void remove(COSDictionary node, COSName entries, COSBase key) {
    COSArray kids = node.getCOSArray(COSName.KIDS);
    for (int i = 0; kids != null && i < kids.size(); i++) {
      COSDictionary kid = (COSDictionary) kids.getObject(i);
      if (holds(kid, key)) {
        remove(kid, entries, key);
        if (!narrow(kid, entries))
          kids.remove(i--);
      }
    }
    COSArray pairs = node.getCOSArray(entries);
    for (int i = 0; pairs != null && i + 1 < pairs.size(); i += 2)
      if (compare(pairs.getObject(i), key) == 0) {
        pairs.remove(i + 1);
        pairs.remove(i);
        return;
      }
  }

  /** Sets a node's /Limits to the first and last of its keys and its kids' limits; false where it has none. */
  private static boolean narrow(COSDictionary node, COSName entries) {
    List<COSBase> keys = new ArrayList<>();
    COSArray pairs = node.getCOSArray(entries), kids = node.getCOSArray(COSName.KIDS), limits = node.getCOSArray(COSName.LIMITS);
    for (int i = 0; pairs != null && i + 1 < pairs.size(); i += 2)
      keys.add(pairs.getObject(i));
    for (int i = 0; kids != null && i < kids.size(); i++) {
      COSArray kidLimits = ((COSDictionary) kids.getObject(i)).getCOSArray(COSName.LIMITS);
      if (kidLimits != null)
        keys.addAll(kidLimits.toList());
    }
    keys.sort(TreeHandlers::compare);
    if (limits != null && !keys.isEmpty()) {
      limits.set(0, keys.get(0));
      limits.set(1, keys.get(keys.size() - 1));
    }
    return !keys.isEmpty();
  }

  private static COSDictionary root(Rec tree) {
    return (COSDictionary) tree.peer;
  }

  public static void NameTree_put(Rec tree, Rec name, Rec value) {
    put(root(tree), COSName.NAMES, Pdf.cos(name), ObjectHandlers.value(value));
  }

  public static Rec NameTree_get(Rec tree, Rec name) {
    COSBase value = find(root(tree), COSName.NAMES, Pdf.cos(name));
    return value == null ? null : Pdf.object(value, Pdf.doc(tree));
  }

  public static void NameTree_remove(Rec tree, Rec name) {
    remove(root(tree), COSName.NAMES, Pdf.cos(name));
  }

  /** Calls the enumerator with each key and its value, in the tree's order, until it answers false. */
  public static void NameTree_enumEntries(Rec tree, Rec proc) throws ReflectiveOperationException {
    enumerate(root(tree), Pdf.doc(tree), proc);
  }

  private static boolean enumerate(COSDictionary node, Doc doc, Rec proc) throws ReflectiveOperationException {
    COSArray kids = node.getCOSArray(COSName.KIDS);
    for (int i = 0; kids != null && i < kids.size(); i++)
      if (!enumerate((COSDictionary) kids.getObject(i), doc, proc))
        return false;
    COSArray pairs = node.getCOSArray(COSName.NAMES);
    for (int i = 0; pairs != null && i + 1 < pairs.size(); i += 2)
      if (!ObjectHandlers.call(proc, Pdf.object(pairs.get(i), doc), Pdf.object(pairs.get(i + 1), doc)))
        return false;
    return true;
  }

  public static void NumberTree_put(Rec tree, int key, Rec value) {
    put(root(tree), COSName.NUMS, COSInteger.get(key), ObjectHandlers.value(value));
  }

  public static Rec NumberTree_get(Rec tree, int key) {
    COSBase value = find(root(tree), COSName.NUMS, COSInteger.get(key));
    return value == null ? null : Pdf.object(value, Pdf.doc(tree));
  }

  public static void NumberTree_remove(Rec tree, int key) {
    remove(root(tree), COSName.NUMS, COSInteger.get(key));
  }
}
