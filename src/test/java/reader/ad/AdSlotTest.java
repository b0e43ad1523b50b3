package reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bytedance.novel.proguard.gt;
import com.bytedance.novel.reader.view.NovelReaderView;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import reader.ad.express.data.ExpressAdData;
import reader.ad.nativead.data.NativeAdData;

/**
 * Stub ads stand in for network ones, so every callback is fired by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int relayouts;
    /**
     * Counts calls to E0 on the reader view the client wraps.
     */
    private final gt client = new gt(new NovelReaderView(activity) {
        @Override
        public void E0() {
            relayouts++;
        }
    });

    /** An express ad for which the ad network has no fill: its render answers (later) that it failed. */
    private static class UnfilledAd implements TTNativeExpressAd {
        ExpressAdInteractionListener listener;
        int renders;

        public Map<String, Object> getMediaExtraInfo() {
            return null;
        }

        public int getImageMode() {
            return 5;
        }

        public View getExpressAdView() {
            return null;
        }

        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        public void render() {
            renders++;
        }

        public void destroy() {
        }
    }

    @Test
    public void anAdWithNoFillFailsOnceAndIsNotRenderedAgain() {
        UnfilledAd ad = new UnfilledAd();
        ExpressAdData slot = new ExpressAdData(ad, "middle", client);
        slot.a(activity, client);
        assertEquals(1, slot.f());
        // The failure comes back through the listener the slot set on the ad. After it, f() reads
        // 3 instead of 1.
        ad.listener.onRenderFail(null, "no ad", 20001);
        assertEquals(3, slot.f());
        // A second a() after the failure must not render again, so renders stays 1.
        slot.a(activity, client);
        assertEquals(1, ad.renders);
        assertEquals("video", slot.m());
        slot.n();
        assertEquals(4, slot.f());
    }

    @Test
    public void aDislikedAdIsMarkedAndThePagesLaidOutAgain() {
        TTVfDislike.DislikeInteractionCallback[] dislike = new TTVfDislike.DislikeInteractionCallback[1];
        TTNtExpressObject ad = new TTNtExpressObject() {
            public View getExpressNtView() {
                return null;
            }

            public int getImageMode() {
                return 3;
            }

            public void setExpressInteractionListener(ExpressNtInteractionListener listener) {
            }

            public void setDislikeCallback(Activity activity, TTVfDislike.DislikeInteractionCallback callback) {
                dislike[0] = callback;
            }

            public void render() {
            }

            public void destroy() {
            }
        };
        NativeAdData slot = new NativeAdData(ad, "end", client);
        slot.a(activity, client);
        assertFalse(slot.e());
        // Selecting through the callback the slot registered makes e() true and calls E0 once.
        dislike[0].onSelected(2, "不感兴趣", false);
        assertTrue(slot.e());
        assertEquals(1, relayouts);
        assertEquals("image", slot.m());
    }
}
