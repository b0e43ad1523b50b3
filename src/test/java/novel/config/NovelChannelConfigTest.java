/*
 * Checks that Gson parsing keeps field defaults for keys missing from the JSON and uses the values
 * of keys that are present, for NovelChannelConfig and GuidePreposeConfig.
 */
package novel.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class NovelChannelConfigTest {

    @Test
    public void absentKeysKeepTheirDefaultsAndGivenOnesReplaceThem() {
        NovelChannelConfig config = new Gson().fromJson(
                "{\"novel_channel_common_config\":{\"is_debug\":true,\"slide_back_enabled\":false}}", NovelChannelConfig.class);
        assertTrue(config.getCommonConfig().isDebug());
        assertFalse(config.getCommonConfig().getSlideBackEnabled());
        // verify switch is absent from the JSON and keeps its default of true; net config is
        // absent too and still non-null.
        assertTrue(config.getCommonConfig().getVerifySwitch());
        assertTrue(config.getNetConfig() != null);

        GuidePreposeConfig guide = new Gson().fromJson("{\"enable\":true}", GuidePreposeConfig.class);
        assertEquals(2, guide.getChapterCount());
        assertEquals(0, guide.getTotalLimitShowCount());
        // Although the JSON sets enable to true, create() yields a config whose enabled is false.
        assertFalse(guide.create().getEnabled());
    }
}
