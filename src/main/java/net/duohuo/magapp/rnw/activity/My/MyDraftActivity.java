package net.duohuo.magapp.rnw.activity.My;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.fragment.PublishUploadingFragment;
import net.duohuo.magapp.rnw.activity.My.fragment.WaitForPublishDraftFragment;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * My drafts: two pages, the drafts waiting to be published and the posts being uploaded. Only the
 * current page is resumed, so each page loads when it is first shown.
 */
public class MyDraftActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_draft);
        setSlideBack();
        ViewPager viewPager = findViewById(R.id.viewpager);
        // Pages off screen stay started but not resumed. A page's onResume runs only once it is
        // shown, so each page loads when first shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager has no fragment for this position yet, so a new
                // instance is made each time it is called.
                return position == 0 ? new WaitForPublishDraftFragment() : new PublishUploadingFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.draft_wait_for_publish : R.string.draft_publish_uploading);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The tab titles come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setAppTheme() {

    }

    /** Reloads the drafts waiting to be published, after one was deleted. */
    public void reloadDrafts() {
        // The pager keeps no reference, so every fragment of the manager is checked. If the
        // waiting page was never created, nothing reloads.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaitForPublishDraftFragment) {
                ((WaitForPublishDraftFragment) fragment).reloadData();
            }
        }
    }
}
