package net.duohuo.magapp.rnw.activity.My.fragment;

import butterknife.BindView;

import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseLazyFragment;

/**
 * The posts being uploaded. Nothing in the app queues a post for upload yet, so the page shows its
 * empty message.
 */
public class PublishUploadingFragment extends BaseLazyFragment {
    /**
     * Bound, but lazyLoad never fills it.
     */
    @BindView(R.id.pull_recyclerView)
    public PullRefreshRecycleView pullRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_uploading;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Requests nothing. Every first load shows only the empty message.
     */
    @Override
    public void lazyLoad() {
        mLoadingView.showEmptyMessage("没有正在发布的内容", false);
    }
}
