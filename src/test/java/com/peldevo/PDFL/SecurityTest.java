/*
 * Secures documents with user and owner passwords, reopens them with either password, and checks
 * the permissions each one grants, both through Document and by having PDFBox read the saved file.
 * Each test starts from securedFile, a two-page document that allows print and copy. The main test
 * then re-secures the owner's copy with new passwords and encryption types, reading back the key
 * length, and checks that XMP metadata can be left readable in the file.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Securing documents and opening them with their passwords. */
class SecurityTest {
  /**
   * Every save in these tests writes the whole file.
   */
  static final EnumSet<SaveFlags> FULL = EnumSet.of(SaveFlags.FULL);
  static final PermissionRequestOperation OPEN = PermissionRequestOperation.OPEN;
  /**
   * Shared by every test in the class: made before the first test and deleted after the last.
   */
  static Library library;
  @TempDir
  Path dir;

  @BeforeAll
  static void start() {
    library = new Library();
  }

  @AfterAll
  static void end() {
    library.delete();
  }

  /** A secured file of two pages titled "Secret", printable and copyable, passwords "user" and "owner". */
  String securedFile() {
    Document doc = new Document();
    doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    doc.createPage(Document.LAST_PAGE, new Rect(0, 0, 612, 792));
    doc.setTitle("Secret");
    // A new, unsecured document grants owner rights.
    assertTrue(doc.getPermissionFlags().contains(PermissionFlags.OWNER));
    doc.secure(EnumSet.of(PermissionFlags.PRINT, PermissionFlags.COPY), "user", "owner");
    String file = dir.resolve("secured.pdf").toString();
    doc.save(FULL, file);
    // A wrong password grants nothing, even on the document that set the passwords.
    assertFalse(doc.permRequest("wrong", PermissionRequestOperation.MODIFY));
    return file;
  }

  static int keyLength(String file, String password) throws Exception {
    try (PDDocument pd = Loader.loadPDF(new File(file), password)) {
      // The encryption Length is the key length in bits, so the encryption type chosen shows up as
      // 40 or 256.
      return pd.getEncryption().getLength();
    }
  }

  @Test
  void securesAndOpensWithPasswords() throws Exception {
    String file = securedFile();
    // PDFBox cannot open the file without a password, so even reading it needs the user password.
    assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(new File(file)));

    Document asUser = new Document(file, "user", OPEN, false);
    assertEquals(2, asUser.getNumPages());
    EnumSet<PermissionFlags> flags = asUser.getPermissionFlags();
    // The user password grants opening plus the two permissions passed to secure, but neither
    // editing nor owner rights.
    assertTrue(flags.containsAll(EnumSet.of(PermissionFlags.OPEN, PermissionFlags.PRINT, PermissionFlags.COPY)));
    assertFalse(flags.contains(PermissionFlags.EDIT) || flags.contains(PermissionFlags.OWNER));
    assertTrue(asUser.permRequest(PermissionRequestOperation.PRINT_LOW));
    assertFalse(asUser.permRequest(PermissionRequestOperation.MODIFY));
    // Asking with the owner password raises the rights of a document that was opened as user.
    assertTrue(asUser.permRequest("owner", PermissionRequestOperation.MODIFY));
    String kept = dir.resolve("kept.pdf").toString();
    asUser.save(FULL, kept);
    // Saving keeps the encryption, and the owner password still opens the copy.
    assertThrows(InvalidPasswordException.class, () -> Loader.loadPDF(new File(kept)));
    assertEquals("Secret", new Document(kept, "owner", OPEN, false).getTitle());

    Document asOwner = new Document(file, "owner", OPEN, false);
    assertTrue(asOwner.getPermissionFlags().contains(PermissionFlags.OWNER));
    // Opened with the owner password, the document may drop its security; opened as user, unsecure
    // throws IllegalStateException instead.
    asOwner.unsecure();
    String open = dir.resolve("open.pdf").toString();
    asOwner.save(FULL, open);
    try (PDDocument pd = Loader.loadPDF(new File(open))) {
      assertFalse(pd.isEncrypted());
    }

    asOwner.secure(EnumSet.of(PermissionFlags.PRINT), "u2", "o2", EncryptionType.AES_256);
    asOwner.save(FULL, open);
    assertEquals(256, keyLength(open, "u2"));
    assertTrue(asOwner.permRequest("u2", PermissionRequestOperation.PRINT_LOW));
    assertTrue(asOwner.permRequest("o2", PermissionRequestOperation.SECURE));
    // Securing again replaces the passwords, so the first owner password no longer counts.
    assertFalse(asOwner.permRequest("owner", PermissionRequestOperation.SECURE));
    // With true as the last argument, RC_4_40 is accepted and its key reads back as 40 bits.
    asOwner.secure(EnumSet.of(PermissionFlags.PRINT), "u3", "o3", EncryptionType.RC_4_40, true);
    asOwner.save(FULL, open);
    assertEquals(40, keyLength(open, "o3"));

    asOwner.setXMPMetadataProperty("http://ns.adobe.com/xap/1.0/", "Label", "Plain", "");
    // With XMP metadata present and false as the last argument, RC_4_128 is refused while STANDARD
    // is accepted.
    assertThrows(IllegalArgumentException.class,
        () -> asOwner.secure(EnumSet.of(PermissionFlags.PRINT), "u4", "o4", EncryptionType.RC_4_128, false));
    asOwner.secure(EnumSet.of(PermissionFlags.PRINT), "u4", "o4", EncryptionType.STANDARD, false);
    asOwner.save(FULL, open);
    // Reading the file as ISO 8859-1 keeps each byte as one character, so the XMP packet can be
    // found as plain text in the encrypted file.
    assertTrue(Files.readString(Path.of(open), StandardCharsets.ISO_8859_1).contains("<xmp:Label>Plain</xmp:Label>"));
    Document reopened = new Document(open, "u4", OPEN, false);
    assertEquals("Secret", reopened.getTitle());
    assertEquals("Plain", reopened.getXMPMetadataProperty("http://ns.adobe.com/xap/1.0/", "Label"));
  }

  @Test
  void refusesWrongPasswordsAndUsers() {
    String file = securedFile();
    // A missing password and a wrong one both fail on opening, reported as UncheckedIOException.
    assertThrows(UncheckedIOException.class, () -> new Document(file));
    assertThrows(UncheckedIOException.class, () -> new Document(file, "wrong", OPEN, false));
    Document asUser = new Document(file, "user", OPEN, false);
    assertFalse(asUser.permRequest("wrong", OPEN));
    assertThrows(IllegalStateException.class, asUser::unsecure);
  }
}
