/*
 * Drives the binding end to end. A Library is created first and deleted last in a finally block. A
 * Document is built, titled, saved and deleted. The saved file is then reopened and queried, so
 * every native object is released before the library.
 */
import java.util.EnumSet;

import com.peldevo.PDFL.Document;
import com.peldevo.PDFL.Library;
import com.peldevo.PDFL.Rect;
import com.peldevo.PDFL.SaveFlags;

/**
 * The binding as a caller uses it: starts the runtime, makes a document of three Letter pages,
 * titles it, saves it, then opens the saved file and prints its page count, title and media box.
 */
public class Example {
  public static void main(String[] args) {
    String file = args.length > 0 ? args[0] : "example.pdf";
    Library library = new Library();
    try {
      Document doc = new Document();
      // 612 x 792 is 8.5 x 11 inches at 72 points per inch.
      for (int i = 0; i < 3; i++)
        doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
      doc.setTitle("Monaco example");
      doc.save(EnumSet.of(SaveFlags.FULL), file);
      doc.delete();

      Document saved = new Document(file);
      Rect box = saved.getPage(0).getMediaBox();
      System.out.println(file + ": " + saved.getNumPages() + " pages, title \"" + saved.getTitle()
          + "\", media box " + box.getRoundedWidth() + " x " + box.getRoundedHeight());
      saved.delete();
    } finally {
      library.delete();
    }
  }
}
