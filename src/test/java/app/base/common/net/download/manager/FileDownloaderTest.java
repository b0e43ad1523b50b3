/*
 * Runs FileDownloader against the Backend rule's server. A saved page must land in a directory
 * whose path ends in Pictures and keep the expected text. A 404 response and a malformed address
 * must each reach onError with their own message.
 */
package app.base.common.net.download.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.duohuo.magapp.rnw.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Slot 0 holds the saved path and slot 1 the error; JUnit creates a fresh instance for each
     * test, so both start as null.
     */
    private final String[] answer = new String[2];

    private final FileDownloader.DownloadCallback callback = new FileDownloader.DownloadCallback() {
        @Override
        public void onSuccess(String path) {
            answer[0] = path;
        }

        @Override
        public void onError(String errorMessage) {
            answer[1] = errorMessage;
        }
    };

    @Test
    public void savesTheFileAtTheAddress() throws Exception {
        FileDownloader.saveImage(backend.server.baseUrl() + "page/privacy.html", callback);
        // If an error arrives instead of a path, new File(null) below throws, so the test fails
        // rather than waiting forever.
        Backend.waitFor(() -> answer[0] != null || answer[1] != null);
        File saved = new File(answer[0]);
        assertTrue(saved.getParentFile().getPath().endsWith("Pictures"));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("隐私政策"));
    }

    @Test
    public void aMissingFileOrABadAddressIsAnError() {
        FileDownloader.download(backend.server.baseUrl() + "page/none.html", callback);
        Backend.waitFor(() -> answer[1] != null);
        assertEquals("下载失败：404", answer[1]);
        // answer[1] still holds the 404 message here and there is no wait, so this assertion
        // passes only if saveImage reports the bad address before it returns.
        FileDownloader.saveImage("not a link", callback);
        assertEquals("图片地址无效", answer[1]);
    }
}
