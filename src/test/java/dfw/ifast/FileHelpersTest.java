/*
 * Checks dfwface's file helpers after building the ad activity, which the tests rely on to set
 * dfwio.main. A saved library version is read back and also loaded by the dfwface constructor.
 * Files are copied, moved and deleted, and library paths are built under the package's data
 * folder.
 */
package dfw.ifast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldania.AdFullMainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileHelpersTest {

	@Before
	public void startGame() {
		Robolectric.buildActivity(AdFullMainActivity.class).setup();
	}

	@Test
	public void soVersionIsSavedAndReadAtStart() throws Exception {
		dfwface.saveso_ver("12", "ver.txt");
		assertEquals("12", dfwface.getso_ver("ver.txt"));
		// Constructing dfwface must read the saved version into serverconfig_run_sover.
		new dfwface();
		assertEquals("12", dfwface.serverconfig_run_sover);
	}

	@Test
	public void filesAreCopiedMovedAndDeleted() throws Exception {
		File dir = dfwio.main.getFilesDir();
		File a = new File(dir, "a"), b = new File(dir, "b"), c = new File(dir, "c");
		Files.write(a.toPath(), new byte[3000]);

		assertTrue(dfwface.copyFile(a.getPath(), b.getPath()));
		assertEquals(3000, b.length());
		// Copying a missing source must return false and create no target file.
		assertFalse(dfwface.copyFile(new File(dir, "missing").getPath(), c.getPath()));
		assertFalse(c.exists());

		dfwface.moveFile(b.getPath(), c.getPath());
		assertFalse(b.exists());
		assertEquals(3000, c.length());
		dfwface.delFile(c.getPath());
		assertFalse(c.exists());
	}

	@Test
	public void soPathsLieUnderTheDataFolder() {
		// The suffix goes between libgame and .so. For example, "3" gives libgame3.so; getsopath
		// inserts lib/ and getsopath_files inserts files/ after the package folder.
		assertEquals("/data/data/com.jaldania/libgame.so", dfwface.getsopath2(""));
		assertEquals("/data/data/com.jaldania/libgame3.so", dfwface.getsopath2("3"));
		assertEquals("/data/data/com.jaldania/lib/libgame.so", dfwface.getsopath(""));
		assertEquals("/data/data/com.jaldania/files/libgame3.so", dfwface.getsopath_files("3"));
		assertEquals("libgame3.so", dfwface.getlibgame("3"));
	}
}
