/*
 * Hosts NewDetailVideoFragment in the fl_system_post container of activity_system_post.
 */
package net.duohuo.magapp.rnw.activity.Forum;

import android.os.Bundle;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.fragment.pai.NewDetailVideoFragment;

/** The site's video posts, one a page, in the short-video feed. */
public class SystemPostActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_post);
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores it, and adding again would stack a second copy. commitNow attaches it before
        // init returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_system_post, new NewDetailVideoFragment()).commitNow();
        }
    }

    @Override
    public void setAppTheme() {
    }
}
