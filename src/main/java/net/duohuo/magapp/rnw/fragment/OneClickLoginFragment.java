package net.duohuo.magapp.rnw.fragment;

import android.os.Bundle;

import com.qianfanyun.base.BaseFragment;

import common.app.base.util.AccountNavigator;

import net.duohuo.magapp.rnw.R;

/**
 * 一键登录: logs in with the SIM's number through the carrier's one-click service; where the
 * service is not available it gives way to the account login page.
 */
public class OneClickLoginFragment extends BaseFragment {

    /**
     * The bundle becomes the fragment's arguments. The same bundle is handed on if the fragment
     * gives way to LoginFragment.
     */
    public static OneClickLoginFragment newInstance(Bundle bundle) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // The layout is used only while one-click login is enabled; otherwise the fragment is
        // replaced at once.
        return R.layout.fragment_login_wx;
    }

    @Override
    public void initData() {
        if (!AccountNavigator.isOneClickLoginEnabled(context)) {
            Bundle arguments = getArguments();
            // comeType is dropped before the bundle passes to LoginFragment, so that page does not
            // see it. This changes this fragment's own arguments too.
            arguments.remove("comeType");
            replaceFragment(LoginFragment.newInstance(arguments));
        }
    }
}
