/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: bookmarks
 * (the document's outline), file attachments (its /EmbeddedFiles name tree) and its portable
 * collection (the catalog's /Collection).
 */
package monaco;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

public final class BookmarkHandlers {
  private BookmarkHandlers() {}

  /** The outline's root; null for a document without an outline. */
  public static Rec Document_getBookmarkRoot(Doc doc) {
    PDDocumentOutline outline = doc.pd.getDocumentCatalog().getDocumentOutline();
    return outline == null ? null : new Rec("Bookmark", outline.getCOSObject()).set("doc", doc);
  }

  /** The bookmark with that title that comes after as many others of that title, depth first; or null. */
  public static Rec Document_findBookmark__SWIG_0(Doc doc, String title, int index) {
    PDDocumentOutline outline = doc.pd.getDocumentCatalog().getDocumentOutline();
    PDOutlineItem found = outline == null ? null : find(outline, title, new int[] {index});
    return found == null ? null : new Rec("Bookmark", found.getCOSObject()).set("doc", doc);
  }

  public static Rec Document_findBookmark__SWIG_1(Doc doc, String title) {
    return Document_findBookmark__SWIG_0(doc, title, 0);
  }

  private static PDOutlineItem find(PDOutlineNode node, String title, int[] skip) {
    for (PDOutlineItem item : node.children()) {
      if (title.equals(item.getTitle()) && skip[0]-- == 0)
        return item;
      PDOutlineItem found = find(item, title, skip);
      if (found != null)
        return found;
    }
    return null;
  }

  /** The outline item (the outline for its root). */
  public static Rec Bookmark_getPDFDict(Rec bookmark) {
    return Pdf.object((COSDictionary) bookmark.peer, Pdf.doc(bookmark));
  }

  /** The file specification. */
  public static Rec FileAttachment_getPDFDict(Rec attachment) {
    return Bookmark_getPDFDict(attachment);
  }

  /** The catalog's /Collection dictionary. */
  public static Rec Collection_getPDFDict(Rec collection) {
    return Bookmark_getPDFDict(collection);
  }

  /** The file specifications of the document's /EmbeddedFiles name tree. */
  public static List<Object> Document_getAttachments(Doc doc) {
    List<Object> found = new ArrayList<>();
    COSDictionary names = doc.pd.getDocumentCatalog().getCOSObject().getCOSDictionary(COSName.NAMES);
    COSDictionary files = names == null ? null : names.getCOSDictionary(COSName.EMBEDDED_FILES);
    if (files != null)
      Document_lookForKidsInNameTree(doc, Pdf.object(files, doc), found);
    return found;
  }

  /** Adds the values of a name tree's /Names array (key, value, key, value...) to the list. */
  public static void Document_collectNamesOfTree(Doc doc, Rec array, List<Object> found) {
    COSArray names = (COSArray) Pdf.cos(array);
    for (int i = 1; i < names.size(); i += 2)
      found.add(new Rec("FileAttachment", names.getObject(i)).set("doc", doc));
  }

  /** Adds the values of a name tree node and of its /Kids, in order, to the list. */
  public static void Document_lookForKidsInNameTree(Doc doc, Rec dict, List<Object> found) {
    COSDictionary node = (COSDictionary) Pdf.cos(dict);
    COSArray kids = node.getCOSArray(COSName.KIDS), names = node.getCOSArray(COSName.NAMES);
    if (names != null)
      Document_collectNamesOfTree(doc, Pdf.object(names, doc), found);
    for (int i = 0; kids != null && i < kids.size(); i++)
      Document_lookForKidsInNameTree(doc, Pdf.object(kids.getObject(i), doc), found);
  }

  public static Rec Document_getCollection(Doc doc) {
    COSDictionary collection = doc.pd.getDocumentCatalog().getCOSObject().getCOSDictionary(COSName.COLLECTION);
    return collection == null ? null : new Rec("Collection", collection).set("doc", doc);
  }

  /** Gives the catalog a /Collection dictionary where it has none. */
  public static void Document_createCollection(Doc doc) {
    COSDictionary catalog = doc.pd.getDocumentCatalog().getCOSObject();
    if (catalog.getCOSDictionary(COSName.COLLECTION) == null) {
      COSDictionary collection = new COSDictionary();
      collection.setItem(COSName.TYPE, COSName.COLLECTION);
      catalog.setItem(COSName.COLLECTION, collection);
    }
  }

  public static void Document_removeCollection(Doc doc) {
    doc.pd.getDocumentCatalog().getCOSObject().removeItem(COSName.COLLECTION);
  }
}
