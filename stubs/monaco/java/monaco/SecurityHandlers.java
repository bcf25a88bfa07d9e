/*
 * Part of the stand-in for the Monaco PDF runtime (stubs/monaco), not the real engine: security.
 * A document is held decrypted; its security (the encryption that it was opened with, or the one
 * that secure() asked for) is applied to what each save writes.
 */
package monaco;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.cos.COSString;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.DecryptionMaterial;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.PDEncryption;
import org.apache.pdfbox.pdmodel.encryption.ProtectionPolicy;
import org.apache.pdfbox.pdmodel.encryption.SecurityHandler;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.encryption.StandardSecurityHandler;

import com.peldevo.PDFL.PermissionRequestOperation;

public final class SecurityHandlers {
  /** The permission bits of a PDF file's /P entry, which PermissionFlags shares. */
  private static final int PERMISSION_BITS = 0xF3C, RESERVED_BITS = 0xFFFFF0C0, OPEN = 0x1,
      ALL = 0xFFFFFFFF;
  private static final int STANDARD = 0, AES_256 = 1, AES_256_ACRO_X = 2, RC_4_40 = 3, RC_4_128 = 4;

  private SecurityHandlers() {}

  /**
   * A security handler that only encrypts, as a file is written: the XMP metadata stream too, unless
   * the handler leaves metadata unencrypted.
   */
  private abstract static class Encrypting extends SecurityHandler<ProtectionPolicy> {
    Encrypting(ProtectionPolicy policy) {
      super(policy);
    }

    @Override
    public void prepareForDecryption(PDEncryption encryption, COSArray id, DecryptionMaterial material) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void encryptStream(COSStream stream, long number, int generation) throws IOException {
      if (isDecryptMetadata() || !COSName.METADATA.equals(stream.getCOSName(COSName.TYPE)))
        super.encryptStream(stream, number, generation);
    }
  }

  /** Writes again with the encryption (dictionary and key) that the file was opened with. */
  private static final class Kept extends Encrypting {
    final COSDictionary encrypt;

    Kept(PDDocument pd) throws IOException {
      super(new StandardProtectionPolicy("", "", new AccessPermission()));
      SecurityHandler<ProtectionPolicy> opened = pd.getEncryption().getSecurityHandler();
      setEncryptionKey(opened.getEncryptionKey());
      setKeyLength(opened.getKeyLength());
      setAES(opened.isAES());
      setDecryptMetadata(opened.isDecryptMetadata());
      encrypt = pd.getEncryption().getCOSObject();
    }

    @Override
    public void prepareDocumentForEncryption(PDDocument pd) {}
  }

  /** The standard security handler's encryption with /EncryptMetadata false: the XMP metadata stays readable. */
  private static final class ClearMetadata extends Encrypting {
    final StandardProtectionPolicy policy;

    ClearMetadata(StandardProtectionPolicy policy) {
      super(policy);
      this.policy = policy;
    }

    @Override
    public void prepareDocumentForEncryption(PDDocument pd) throws IOException {
      StandardSecurityHandler standard = new StandardSecurityHandler(policy);
      standard.prepareDocumentForEncryption(pd);
      PDEncryption encryption = pd.getEncryption();
      encryption.getCOSObject().setBoolean(COSName.ENCRYPT_META_DATA, false);
      byte[] key = standard.getEncryptionKey();
      if (encryption.getRevision() == 4) {
        // Revision 4 takes the setting into the key, and so into /U.
        byte[] user = policy.getUserPassword().getBytes(StandardCharsets.ISO_8859_1), owner = encryption.getOwnerKey(),
            id = ((COSString) pd.getDocument().getDocumentID().getObject(0)).getBytes();
        int p = encryption.getPermissions(), length = encryption.getLength() / 8;
        key = standard.computeEncryptedKey(user, owner, null, null, null, p, id, 4, length, false, false);
        encryption.setUserKey(standard.computeUserPassword(user, owner, p, id, 4, length, false));
      } else if (encryption.getRevision() == 6) {
        // Revision 6 tells it in byte 8 of /Perms.
        try {
          Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
          aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
          byte[] perms = aes.doFinal(encryption.getPerms());
          perms[8] = 'F';
          aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
          encryption.setPerms(aes.doFinal(perms));
        } catch (GeneralSecurityException e) {
          throw new IOException(e);
        }
      }
      setEncryptionKey(key);
      setKeyLength(standard.getKeyLength());
      setAES(standard.isAES());
      setDecryptMetadata(false);
    }
  }

  /**
   * An open whose password does not allow the operation asked is refused; an opened encrypted
   * document keeps its encryption for its saves, and is held decrypted.
   */
  static void opened(Doc doc, int operation) throws IOException, ReflectiveOperationException {
    if (!allows(doc.pd.getCurrentAccessPermission(), operation)) {
      doc.pd.close();
      throw new IllegalStateException("PERMISSION_DENIED: the password does not allow the operation asked");
    }
    if (!doc.pd.isEncrypted())
      return;
    doc.set("Security", new Kept(doc.pd));
    doc.pd.setAllSecurityToBeRemoved(true);
  }

  /** A PDF file, encrypted as the document's security asks. */
  static byte[] secured(Doc doc, byte[] pdf) throws IOException {
    Object security = doc.get("Security");
    if (security == null)
      return pdf;
    try (PDDocument copy = Loader.loadPDF(pdf)) {
      if (security instanceof Kept) {
        copy.getDocument().getTrailer().setItem(COSName.ENCRYPT, ((Kept) security).encrypt);
        copy.getEncryption().setSecurityHandler((Kept) security);
      } else if (security instanceof ClearMetadata) {
        copy.setEncryptionDictionary(new PDEncryption());
        copy.getEncryption().setSecurityHandler((ClearMetadata) security);
      } else {
        copy.protect((ProtectionPolicy) security);
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // With object streams only where the file has them, which keeps its version.
      ObjectHandlers.write(copy, null, pd -> pd.save(out, pd.getDocument().isXRefStream()
          ? CompressParameters.DEFAULT_COMPRESSION : CompressParameters.NO_COMPRESSION));
      return out.toByteArray();
    }
  }

  private static void changeSecurity(Doc doc, Object security) {
    if (!doc.pd.getCurrentAccessPermission().isOwnerPermission())
      throw new IllegalStateException("PERMISSION_DENIED: changing security needs the owner password");
    doc.set("Security", security);
    DocumentHandlers.changed(doc);
  }

  /** Only the AES types, whose crypt filters PDF lets leave the metadata unencrypted, may do so. */
  private static void secure(Doc doc, int flags, String user, String owner, int type, boolean metadata) {
    if (!metadata && (type == RC_4_40 || type == RC_4_128))
      throw new IllegalArgumentException("Only AES encryption can leave the metadata unencrypted");
    StandardProtectionPolicy policy = new StandardProtectionPolicy(owner, user,
        new AccessPermission(RESERVED_BITS | (flags & PERMISSION_BITS)));
    policy.setEncryptionKeyLength(type == AES_256 || type == AES_256_ACRO_X ? 256 : type == RC_4_40 ? 40 : 128);
    policy.setPreferAES(type != RC_4_40 && type != RC_4_128);
    changeSecurity(doc, metadata ? policy : new ClearMetadata(policy));
  }

  public static void Document_secure__SWIG_0(Doc doc, int flags, String user, String owner) {
    secure(doc, flags, user, owner, STANDARD, true);
  }

  public static void Document_secure__SWIG_1(Doc doc, int flags, String user, String owner, int type) {
    secure(doc, flags, user, owner, type, true);
  }

  public static void Document_secure__SWIG_2(Doc doc, int flags, String user, String owner, int type,
      boolean metadata) {
    secure(doc, flags, user, owner, type, metadata);
  }

  public static void Document_unsecure(Doc doc) {
    changeSecurity(doc, null);
  }

  private static int flags(AccessPermission permission) {
    return permission.isOwnerPermission() ? ALL : OPEN | (permission.getPermissionBytes() & PERMISSION_BITS);
  }

  /** The permissions that the document was opened with: all of them with no password or the owner's. */
  public static int Document_getPermissionFlags(Doc doc) {
    return flags(doc.pd.getCurrentAccessPermission());
  }

  private static boolean allows(AccessPermission p, int operation) throws ReflectiveOperationException {
    switch (Monaco.toEnum(PermissionRequestOperation.class, operation)) {
      case PRINT_LOW:
        return p.canPrint();
      case PRINT_HIGH:
        return p.canPrintFaithful();
      case COPY:
      case EXPORT:
        return p.canExtractContent();
      case ACCESSIBLE:
        return p.canExtractForAccessibility();
      case FILL_IN:
      case IMPORT:
      case SUBMIT_STANDALONE:
      case SPAWN_TEMPLATE:
        return p.canFillInForm();
      case CREATE:
      case DELETE:
      case MODIFY:
      case ROTATE:
      case CROP:
      case FULL_SAVE:
        return p.canModify();
      case INSERT:
      case REPLACE:
      case REORDER:
        return p.canAssembleDocument();
      case SECURE:
      case ALL_OPERATIONS:
        return p.isOwnerPermission();
      case UNKNOWN_OPERATION:
        return false;
      default:
        return true;
    }
  }

  /** Whether the document, as it was opened, allows the operation. */
  public static boolean Document_permRequest__SWIG_1(Doc doc, int operation) throws ReflectiveOperationException {
    return allows(doc.pd.getCurrentAccessPermission(), operation);
  }

  /**
   * What the password grants under the document's current security: everything where it is not
   * secured, all to its owner password, what secure() allowed to its user password; null where the
   * password opens nothing. An opened file's own security is asked of the file.
   */
  private static AccessPermission permission(Doc doc, String password) throws IOException {
    Object security = doc.get("Security");
    String given = password == null ? "" : password;
    if (security instanceof ClearMetadata)
      security = ((ClearMetadata) security).policy;
    if (security == null)
      return AccessPermission.getOwnerAccessPermission();
    if (security instanceof StandardProtectionPolicy) {
      StandardProtectionPolicy policy = (StandardProtectionPolicy) security;
      // As the standard security handler does, an empty owner password is the user password.
      String owner = policy.getOwnerPassword().isEmpty() ? policy.getUserPassword() : policy.getOwnerPassword();
      return given.equals(owner) ? AccessPermission.getOwnerAccessPermission()
          : given.equals(policy.getUserPassword()) ? policy.getPermissions() : null;
    }
    try (PDDocument again = Loader.loadPDF((byte[]) doc.get("Source"), given)) {
      return again.getCurrentAccessPermission();
    } catch (InvalidPasswordException e) {
      return null;
    }
  }

  /** Whether the password opens the document as it is now secured and allows the operation. */
  static boolean permits(Doc doc, String password, int operation) throws IOException, ReflectiveOperationException {
    AccessPermission permission = permission(doc, password);
    return permission != null && allows(permission, operation);
  }

  public static boolean Document_permRequest__SWIG_0(Doc doc, String password, int operation)
      throws IOException, ReflectiveOperationException {
    return permits(doc, password, operation);
  }
}
