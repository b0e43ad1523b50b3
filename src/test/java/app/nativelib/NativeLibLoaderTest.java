/*
 * Checks that NativeLibLoader finds a library in the installed APK, copies it into the files
 * directory and loads it. Each test builds a zip "APK" that holds a real shared library of this
 * JDK under a chosen entry, wraps the application so getApplicationInfo().sourceDir points at that
 * zip and getFilesDir at a temporary folder, and sets Build.CPU_ABI through reflection. Every test
 * uses its own library name, because once a name has loaded, later calls succeed without reading
 * the APK.
 */
package app.nativelib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NativeLibLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A real shared library of this machine (the JDK's PC/SC binding), for System.load to take. */
    private static byte[] realLibrary() throws Exception {
        // System.mapLibraryName yields the platform's file name, for example lib<name>.so on
        // Linux, under the JDK's lib directory.
        return Files.readAllBytes(new File(System.getProperty("java.home"), "lib/" + System.mapLibraryName("j2pcsc")).toPath());
    }

    /** An installed "APK" holding the given entry, and a context whose files directory is files. */
    private Context appWith(String entry, File files) throws Exception {
        File apk = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(realLibrary());
            zip.closeEntry();
        }
        ApplicationInfo info = new ApplicationInfo();
        // sourceDir tells the loader where the APK is.
        info.sourceDir = apk.getPath();
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }

            @Override
            public File getFilesDir() {
                return files;
            }
        };
    }

    @Test
    public void extractsTheLibraryOutOfTheApkAndLoadsIt() throws Exception {
        // CPU_ABI is a static final field, so it is set by reflection.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        File files = tmp.newFolder();
        // The library is stored under lib/<CPU_ABI>/, the first path the loader is expected to
        // try.
        Context context = appWith("lib/arm64-v8a/" + System.mapLibraryName("rnwtest1"), files);
        assertTrue(NativeLibLoader.loadLibrary(context, "rnwtest1"));
        // The copy goes to libso/ in the files directory and must be executable.
        File copy = new File(files, "libso/" + System.mapLibraryName("rnwtest1"));
        assertTrue(copy.isFile());
        assertTrue(copy.canExecute());
        // loaded once: a second call needs neither the APK nor the files directory
        assertTrue(NativeLibLoader.loadLibrary(null, "rnwtest1"));
    }

    @Test
    public void fallsBackToTheAbiCutAtItsFirstDash() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        // Only lib/arm64/ holds the library: "arm64-v8a" cut at its first dash gives "arm64",
        // which is found.
        Context context = appWith("lib/arm64/" + System.mapLibraryName("rnwtest2"), tmp.newFolder());
        assertTrue(NativeLibLoader.loadLibrary(context, "rnwtest2"));
    }

    @Test
    public void failsWithoutAnEntryOrAFilesDirectoryAndLeavesNoFile() throws Exception {
        // "x86_64" and its cut form "x86" both miss the lib/armeabi/ entry, so loading fails and
        // no copy is left behind.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86_64");
        File files = tmp.newFolder();
        Context context = appWith("lib/armeabi/" + System.mapLibraryName("rnwtest3"), files);
        assertFalse(NativeLibLoader.loadLibrary(context, "rnwtest3"));
        assertFalse(new File(files, "libso/" + System.mapLibraryName("rnwtest3")).exists());
        // An APK without a matching entry and a null files directory also fail.
        assertFalse(NativeLibLoader.loadLibrary(appWith("x", null), "rnwtest3"));
    }
}
