/*
 * Checks the lifetime of the process-wide runtime and the settings that Library objects hold. The
 * first test builds a Library with each constructor and confirms the runtime is up and installed
 * where the system property points. It then shows that terminating one object ends the runtime for
 * all, and that a new Library can start it again. The second test shows that settings made through
 * one Library are seen by another, that log params are copied in and out, and that working color
 * spaces accept only matching, existing profiles.
 */
package com.peldevo.PDFL;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starting and ending the runtime, and its settings. */
class LibraryTest {
  @TempDir
  Path dir;

  @Test
  void startsInEachFormAndEnds() throws Exception {
    List<String> folders = Arrays.asList(dir.toString());
    EnumSet<LibraryFlags> flags = EnumSet.of(LibraryFlags.CHECK_SUB_FONTS);
    // This holds only if no other Library is alive when the test starts.
    assertFalse(Library.initialized());
    // Eight objects, one per constructor, with the same folder list and flags reused across the
    // forms.
    Library[] libraries = {new Library(new String[] {dir.toString()}), new Library(flags), new Library(),
        new Library(new String[] {dir.toString()}, flags), new Library(folders), new Library(folders, flags),
        new Library(folders, "user", "company", flags), new Library(folders, "user", "company", "key", flags)};
    assertTrue(Library.initialized());
    assertEquals(new File(System.getProperty("com.peldevo.PDFL.library.path")).getCanonicalPath(),
        Library.getInstallLocation());
    assertTrue(Library.getResourceDirectory().startsWith(Library.getInstallLocation()));
    // Terminating just the first of the eight takes the runtime down for every one of them.
    libraries[0].terminate();
    assertFalse(Library.initialized());
    // With no running runtime, even making log params is refused.
    assertThrows(IllegalStateException.class, LogParams::new);

    Library again = new Library();
    assertTrue(Library.initialized());
    again.delete();
    assertFalse(Library.initialized());
  }

  @Test
  void keepsItsSettings() throws Exception {
    Library lib = new Library();
    try {
      lib.setDefaultTempPath(dir.toString());
      assertEquals(dir.toString(), lib.getDefaultTempPath());
      lib.setDefaultTempStore(TempStoreType.MEMORY);
      assertEquals(TempStoreType.MEMORY, lib.getDefaultTempStore());
      lib.setDefaultTempStoreMemLimit(4096);
      assertEquals(4096, lib.getDefaultTempStoreMemLimit());
      lib.setAllowRelaxedSyntax(true);
      assertTrue(lib.getAllowRelaxedSyntax());
      lib.setAllowOpeningXFA(true);
      assertTrue(lib.getAllowOpeningXFA());
      Library other = new Library();
      // A second Library reads back what the first one set, so these settings are shared and not
      // kept per object.
      assertEquals(dir.toString(), other.getDefaultTempPath());
      assertEquals(TempStoreType.MEMORY, other.getDefaultTempStore());
      assertEquals(4096, other.getDefaultTempStoreMemLimit());
      assertTrue(other.getAllowRelaxedSyntax() && other.getAllowOpeningXFA());
      other.delete();

      LogParams log = new LogParams();
      log.setLogFileName("monaco.log");
      log.setLogFormat("%m");
      log.setLogOutputFlags(EnumSet.of(LogOutputFlags.CONSOLE, LogOutputFlags.FILE));
      lib.setLogParams(log);
      // This changes the params after they were handed over, so the asserts below prove that
      // setLogParams kept its own copy.
      log.setLogFileName("other.log");
      LogParams back = lib.getLogParams();
      assertEquals("monaco.log", back.getLogFileName());
      assertEquals("%m", back.getLogFormat());
      assertEquals(EnumSet.of(LogOutputFlags.CONSOLE, LogOutputFlags.FILE), back.getLogOutputFlags());
      back.setLogFormat("%d");
      // The edit on the returned params did not reach the library, so getLogParams hands out a
      // copy as well.
      assertEquals("%m", lib.getLogParams().getLogFormat());

      // Java's built-in sRGB profile, written to disk, gives a real ICC file to load by path.
      Path srgb = Files.write(dir.resolve("sRGB.icc"), ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData());
      lib.changeWorkingSpaceRGB(srgb.toString());
      lib.changeWorkingSpaceCMYK(ColorProfile.DEVICE_CMYK);
      lib.changeWorkingSpaceGray(ColorProfile.DEVICE_GRAY);
      // An RGB profile is rejected as the gray working space, and so is a path with no file behind
      // it.
      assertThrows(IllegalArgumentException.class, () -> lib.changeWorkingSpaceGray(srgb.toString()));
      assertThrows(IllegalArgumentException.class,
          () -> lib.changeWorkingSpaceRGB(dir.resolve("missing.icc").toString()));

      Library.setLicenseKey("any key");
      assertEquals("any key", Library.getLicenseKey());
      // An arbitrary key is stored and read back, but it does not turn on licensed behavior.
      assertFalse(Library.enableLicensedBehavior("any key"));
    } finally {
      lib.delete();
    }
  }
}
