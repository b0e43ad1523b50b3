package s.b.a.a.e0.skin;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.google.android.material.tabs.TabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.MyDraftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinProcessorsTest {

    @Test
    public void theDraftScreensTabsShowTheSkinsMainColour() {
        ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getSkin().put("color_main", "#00AA55");
        MyDraftActivity activity = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        int selected = tabLayout.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0);
        assertEquals(Color.parseColor("#00AA55"), selected);
    }

    @Test
    public void anEntryTheSkinLeavesOutKeepsTheLayoutsColour() {
        ConfigProvider.getInstance(RuntimeEnvironment.getApplication()).getConfig().getSkin().clear();
        MyDraftActivity activity = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        int selected = tabLayout.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0);
        assertEquals(activity.getColor(R.color.color_main), selected);
    }
}
