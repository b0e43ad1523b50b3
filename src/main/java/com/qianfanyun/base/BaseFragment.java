package com.qianfanyun.base;

import android.content.Context;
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
 * A page built from the layout that getLayoutId gives: once it is inflated and bound, initViews
 * runs, then initData. errorView lies over the layout; rootView holds both.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected View rootView;
    protected LoadingView errorView;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    /** Sets up the views; runs once the layout is inflated and bound. */
    public void initViews() {
    }

    /** Loads the page's data; runs after initViews. */
    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is set in onAttach, which runs before onCreateView.
        FrameLayout root = new FrameLayout(context);
        root.addView(inflater.inflate(getLayoutId(), root, false));
        // Added after the layout, so errorView draws above it.
        errorView = new LoadingView(context);
        root.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView = root;
        // Bound before initViews so the bound fields are ready there; binding on root finds the
        // ids inside the layout.
        unbinder = ButterKnife.bind(this, root);
        initViews();
        initData();
        return root;
    }

    /** Puts fragment in this page's place in the container that holds it. */
    public void replaceFragment(Fragment fragment) {
        // The container is rootView's parent, so this works only once the view is attached and
        // that parent has an id.
        getParentFragmentManager().beginTransaction()
                .replace(((View) rootView.getParent()).getId(), fragment)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a recreated view binds again in onCreateView, and initViews and
        // initData run again.
        unbinder.unbind();
    }
}
