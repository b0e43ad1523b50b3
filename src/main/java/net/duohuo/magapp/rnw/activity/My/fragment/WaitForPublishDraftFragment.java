/*
 * Shows the saved drafts of type 0 in a pull-refresh list. They load the first time the lazy
 * fragment loads, and again on each resume once the page has been shown. lazyLoad, onPageResumed
 * and reloadData all go through loadDraftData. That method reads the drafts, shows the empty
 * message or dismisses the loading view, and installs a fresh adapter each time.
 */
package net.duohuo.magapp.rnw.activity.My.fragment;

import butterknife.BindView;

import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.NewDraftEntity;

import common.base.core.draft.DraftManager;
import app.utils.common.DensityUtil;
import common.tools.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.My.MyDraftActivity;
import net.duohuo.magapp.rnw.activity.My.adapter.NewDraftListAdapter;
import net.duohuo.magapp.rnw.base.BaseLazyFragment;
import net.duohuo.magapp.rnw.entity.draft.NewDraftDelegateEntity;
import net.duohuo.magapp.rnw.wedgit.LinearSpacesBottomItemDecoration;

public class WaitForPublishDraftFragment extends BaseLazyFragment {
    @BindView(R.id.pull_recyclerView)
    public PullRefreshRecycleView pullRecyclerView;
    private NewDraftListAdapter adapter;
    private List<NewDraftEntity> draftEntities;
    private List<NewDraftDelegateEntity> draftDelegateEntities;
    /**
     * Set by onPageShown; until then onPageResumed does nothing, so resumes before the first
     * showing skip reloading.
     */
    public boolean isLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_for_publish_draft;
    }

    @Override
    public void setupViews() {
        // Set once a view: added on each load, the decorations would stack and the spacing grow.
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtil.dp2px(getActivity(), 14.0F), true));
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
    }

    private void loadDraftData() {
        draftEntities = DraftManager.getDrafts(0);
        // An empty result shows the empty message, but the list below is still rebuilt, so any
        // older entries are replaced by an empty adapter.
        if (draftEntities.size() == 0) {
            mLoadingView.showEmptyMessage("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            mLoadingView.dismissLoadingView();
        }

        draftDelegateEntities = new ArrayList<>();
        for (NewDraftEntity newDraftEntity : draftEntities) {
            NewDraftDelegateEntity newDraftDelegateEntity = new NewDraftDelegateEntity(newDraftEntity);
            draftDelegateEntities.add(newDraftDelegateEntity);
        }
        // The cast requires the hosting activity to be a MyDraftActivity, otherwise this throws
        // ClassCastException.
        adapter = new NewDraftListAdapter((MyDraftActivity) getActivity(), draftDelegateEntities);
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setmPageSize(999);
    }


    @Override
    public void lazyLoad() {
        // Calls clearNew for type 0, the same type loadDraftData reads, before the drafts are
        // loaded.
        DraftManager.clearNew(0);
        mLoadingView.setLoadingVisible(false);
        loadDraftData();
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        isLoaded = true;
    }

    @Override
    public void onPageResumed() {
        if (isLoaded) {
            pullRecyclerView.refresh();
            loadDraftData();
        }
    }

    /**
     * Public way to re-read the drafts, without the refresh call that onPageResumed makes first.
     */
    public void reloadData() {
        loadDraftData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.debug("hiden" + hidden);
        super.onHiddenChanged(hidden);
    }
}
