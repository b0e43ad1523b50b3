package net.duohuo.magapp.rnw.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * A page that loads its data only when first shown. The page is shown when it is resumed, which
 * a pager does for its current page only: the first time runs onPageShown (and so lazyLoad), each
 * later time onPageResumed. mLoadingView lies over the layout that getLayoutId gives.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected LoadingView mLoadingView;
    private Unbinder unbinder;
    private boolean shown;

    public abstract int getLayoutId();

    /** Runs once the layout is inflated and bound. */
    public abstract void setupViews();

    /** Loads the page's data; runs when the page is first shown. */
    public abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        // Inflated against root only for its layout params; the loading view is added above it.
        root.addView(inflater.inflate(getLayoutId(), root, false));
        mLoadingView = new LoadingView(getActivity());
        root.addView(mLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Bound to the new root, so the fields point into this view.
        unbinder = ButterKnife.bind(this, root);
        // Reset for each new view, so a page whose view was destroyed loads again when next shown.
        shown = false;
        setupViews();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown) {
            onPageResumed();
        } else {
            shown = true;
            onPageShown();
        }
    }

    public void onPageShown() {
        lazyLoad();
    }

    public void onPageResumed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every onCreateView binds anew, so every onDestroyView must unbind once.
        unbinder.unbind();
    }
}
