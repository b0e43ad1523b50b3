/*
 * Hosts one web page in a lazily loaded fragment: onCreateView builds the web view, and lazyLoad
 * configures it and loads the page. Both web view clients send each link to openLink, which loads
 * web links in place and passes other schemes to the app. url tracks the current page, so each
 * load() syncs cookies for it. From lazyLoad until onDestroyView the fragment is on the app bus
 * for refresh and login events.
 */
package net.duohuo.magapp.rnw.webviewlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;

import com.core.base.util.setting.LoginManager;

import app.module.core.base.event.LoginEvent;
import app.module.core.base.util.SignHelper;
import app.module.core.base.util.UserAgentHelper;
import app.module.main.core.util.FileOpenUtils;
import lib.base.common.util.ChannelInfo;
import lib.core.webview.WebViewApi;
import lib.core.webview.WebviewBuilder;
import lib.core.webview.system.SysViewClient;
import lib.core.webview.x5.X5ViewClient;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseLazyFragment;
import net.duohuo.magapp.rnw.js.WebAppInterface;
import net.duohuo.magapp.rnw.js.system.SystemCookieUtil;
import s.b.a.a.e0.scroll.ScrollHelper;

/**
 * A page in a tab (a user's home page tab, a shop): the app's web view with the page functions
 * (QFH5), loading its url when first shown. Web links load in place, the app's links open their
 * screens; the page reloads when it asks to and when a user logged in.
 */
public class SystemWebViewFragment extends BaseLazyFragment implements ScrollHelper.ScrollViewProvider {
    /**
     * Starts as the argument and is replaced by each web link that is followed, so later loads go
     * to the page now shown.
     */
    private String url;
    private WebViewApi webview;
    /**
     * The current time in milliseconds joined to the url, unique per lazyLoad; a refresh event
     * must carry this tag to reload this page.
     */
    private String webTag;

    public static SystemWebViewFragment newInstance(String url, String title, boolean showTitle, boolean isTab) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("show_title", showTitle);
        args.putBoolean("is_tab", isTab);
        fragment.setArguments(args);
        return fragment;
    }

    public static SystemWebViewFragment newShopInstance(String url, String title, boolean isTab) {
        return newInstance(url, title, false, isTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void setupViews() {
        url = requireArguments().getString("url");
    }

    /** The page's web view is the fragment's view, so that a home page's scrolling layout reads it (ScrollViewProvider). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is not used; the returned web view becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState);
        webview = LoginManager.getInstance().isUseX5() ? new CustomWebviewX5(getActivity()) : new CustomWebview(getActivity());
        return webview.getIView();
    }

    @Override
    public void lazyLoad() {
        webTag = System.currentTimeMillis() + url;
        webview.setWebviewBuilderWithBuild(new WebviewBuilder()
                .setUserAgent(UserAgentHelper.buildUserAgent(url, webview.getUserAgentString()))
                .setChannel(ChannelInfo.getChannel())
                .setTag(webTag)
                .setJsEnabled(true)
                .setDomStorageEnabled(true)
                .setSign(SignHelper.getSign())
                .addJavascriptInterface(new WebAppInterface(getActivity(), webview, true, 0, 0), "QFH5")
                .setWebViewClient(new SysViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String link) {
                        // Both engines' clients share openLink, so links are handled the same way
                        // whichever engine runs.
                        return openLink(link);
                    }
                })
                .setX5WebViewClient(new X5ViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String link) {
                        return openLink(link);
                    }
                }));
        // Registered only after webTag is set, so onEvent never compares against a null tag.
        MyApplication.getBus().register(this);
        load();
    }

    private boolean openLink(String link) {
        // Covers both http and https; such links reload this view through load(), so cookies are
        // synced for the new page.
        if (link.startsWith("http")) {
            url = link;
            load();
        } else {
            FileOpenUtils.openScheme(getActivity(), link, false);
        }
        // Always true, so the web view never loads a link by itself.
        return true;
    }

    private void load() {
        // Cookies are synced for url before every load, including the reload after a login.
        SystemCookieUtil.syncBBSCookie(getActivity(), url);
        webview.loadUrl(url, new java.util.HashMap<>());
    }

    public void onEvent(QfH5_RefreshEvent event) {
        // Tags differ from page to page, so a refresh aimed at another web page is ignored.
        if (webTag.equals(event.getTag())) {
            webview.reload();
        }
    }

    public void onEvent(LoginEvent event) {
        load();
    }

    @Override
    public void onDestroyView() {
        // webview is null when no view was created; this undoes the bus registration made in
        // lazyLoad.
        if (webview != null) {
            MyApplication.getBus().unregister(this);
            webview.destroy();
        }
        super.onDestroyView();
    }
}
