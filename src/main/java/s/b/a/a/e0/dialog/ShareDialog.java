/*
 * Builds a bottom-anchored dialog that doubles as a share sheet for a web page. The constructor
 * inflates one layout and wires only the cancel button. Builder then hides the name button and
 * wires the share buttons. Callers set the refresh listener, web view, hide flags and page items,
 * then call showDialog. showDialog stores the entity and bitmap that the click handlers read, and
 * it sets which sections are visible. Each handler dismisses the dialog after acting.
 */
package s.b.a.a.e0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.quadalio.baidu.R;

import java.util.List;

import app.utils.common.DensityUtil;
import lib.base.common.js.JsInjector;
import lib.base.common.util.ShareHelper;
import lib.base.common.widget.listener.ShareDialogListener;
import lib.core.webview.WebViewApi;

/**
 * 设置昵称的弹窗
 */
public class ShareDialog extends Dialog {

	/**
	 * Root of the inflated layout; every child lookup in the class goes through it.
	 */
	private LinearLayout contentView;
	private Button nickNameButton;
	private Button      cancelButton;

	public ShareDialog(Context context) {
		// 根据自己的需求布局主题(例如还可以设置 动画)
		super(context, R.style.DialogTheme);
		// Inflated with no parent, so the root's own layout params are ignored, and the window
		// size is set below instead.
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(net.duohuo.magapp.rnw.R.layout.dialog_person_share, null, false);
		this.setContentView(contentView);
		Window win = this.getWindow();
		//底部显示，左右充满，上下为内容高度。
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.qf_anim_bottom);
		// Width is the full screen width in pixels, and height wraps the content.
		win.setLayout(DensityUtil.getScreenWidth(context),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setCanceledOnTouchOutside(true);

		// Must follow the inflation above, because initViews looks up children of contentView.
		initViews();
	}

	private void initViews() {

		// No listener is set here; callers attach one through getNickNameButton.
		nickNameButton = contentView.findViewById(net.duohuo.magapp.rnw.R.id.btn_set_nick_name);
		cancelButton = contentView.findViewById(R.id.btn_cancel);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public Button getNickNameButton() {
		return nickNameButton;
	}

	// The share sheet: platforms, refresh, open in the browser and a page's own items.
	private ShareEntity shareEntity;
	/**
	 * Passed to ShareHelper on every platform tap; it comes straight from showDialog and may be
	 * null.
	 */
	private Bitmap shareBitmap;
	private ShareDialogListener refreshListener;
	private WebViewApi webview;
	/**
	 * showRefresh and showOutOpen are set only by Builder, and the two hide flags only by their
	 * setters; all four are read only in showDialog.
	 */
	private boolean showRefresh;
	private boolean showOutOpen;
	private boolean hideOutOpen;
	private boolean hideShare;

	public static class Builder {
		private final Context context;
		private final int shareScene;
		private boolean showRefresh;
		private boolean showOutOpen;

		public Builder(Context context, int shareScene) {
			this.context = context;
			this.shareScene = shareScene;
		}

		public Builder setShowRefresh(boolean showRefresh) {
			this.showRefresh = showRefresh;
			return this;
		}

		public Builder setShowOutOpen(boolean showOutOpen) {
			this.showOutOpen = showOutOpen;
			return this;
		}

		/**
		 * The constructor runs initViews first, then build copies the flags and wires the share
		 * buttons, so a built dialog has both sets of listeners.
		 */
		public ShareDialog build() {
			ShareDialog dialog = new ShareDialog(context);
			dialog.showRefresh = showRefresh;
			dialog.showOutOpen = showOutOpen;
			dialog.nickNameButton.setVisibility(View.GONE);
			dialog.initShareViews();
			return dialog;
		}
	}

	private void initShareViews() {
		// Array order must match the switch in share: index 0 is WeChat, 1 Moments, 2 QQ, 3 Qzone
		// and 4 Weibo.
		int[] platforms = {net.duohuo.magapp.rnw.R.id.btn_share_wechat, net.duohuo.magapp.rnw.R.id.btn_share_moments,
				net.duohuo.magapp.rnw.R.id.btn_share_qq, net.duohuo.magapp.rnw.R.id.btn_share_qzone,
				net.duohuo.magapp.rnw.R.id.btn_share_weibo};
		for (int i = 0; i < platforms.length; i++) {
			// The loop index is copied into a final local so that each lambda captures its own
			// value.
			final int platform = i;
			contentView.findViewById(platforms[i]).setOnClickListener(v -> {
				share(platform);
				dismiss();
			});
		}
		contentView.findViewById(net.duohuo.magapp.rnw.R.id.btn_share_refresh).setOnClickListener(v -> {
			// With no listener set, a refresh tap only dismisses the dialog.
			if (refreshListener != null) {
				refreshListener.onRefresh();
			}
			dismiss();
		});
		contentView.findViewById(net.duohuo.magapp.rnw.R.id.btn_share_out_open).setOnClickListener(v -> {
			String link = shareEntity.getWebviewUrl() == null ? shareEntity.getUrl() : shareEntity.getWebviewUrl();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			// If no app can handle ACTION_VIEW, startActivity would throw, so in that case the tap
			// only dismisses the dialog.
			if (intent.resolveActivity(getContext().getPackageManager()) != null) {
				getContext().startActivity(intent);
			}
			dismiss();
		});
	}

	private void share(int platform) {
		// A new helper is built on each tap from the entity last passed to showDialog.
		ShareHelper helper = new ShareHelper(getContext(), shareEntity.getShareId(), shareEntity.getTitle(), shareEntity.getUrl(),
				shareEntity.getContent(), shareEntity.getImage(), shareEntity.getShareScene(), shareEntity.getShareType(),
				shareEntity.getWxParams(), shareEntity.getShareWord());
		helper.setBitmap(shareBitmap);
		switch (platform) {
			case 0:
				helper.shareToWechat();
				break;
			case 1:
				helper.shareToMoments();
				break;
			case 2:
				helper.shareToQq();
				break;
			case 3:
				helper.shareToQzone();
				break;
			// Covers index 4 (Weibo) and any other value.
			default:
				helper.shareToWeibo();
				break;
		}
	}

	/** Shows the sheet for what is shared; the refresh and browser items as built and as the page set them. */
	public void showDialog(ShareEntity entity, Bitmap bitmap) {
		shareEntity = entity;
		shareBitmap = bitmap;
		// Visibility is recomputed on every call, so flags changed after showDialog take effect
		// only on the next call.
		contentView.findViewById(net.duohuo.magapp.rnw.R.id.ll_share_platforms).setVisibility(hideShare ? View.GONE : View.VISIBLE);
		contentView.findViewById(net.duohuo.magapp.rnw.R.id.btn_share_refresh).setVisibility(showRefresh ? View.VISIBLE : View.GONE);
		// Both conditions must hold. For example, showOutOpen true with hideOutOpen true gives
		// GONE.
		contentView.findViewById(net.duohuo.magapp.rnw.R.id.btn_share_out_open)
				.setVisibility(showOutOpen && !hideOutOpen ? View.VISIBLE : View.GONE);
		show();
	}

	public void setOnRefreshListener(ShareDialogListener listener) {
		refreshListener = listener;
	}

	public void setHideOutOpen(boolean hideOutOpen) {
		this.hideOutOpen = hideOutOpen;
	}

	public void setHideShare(boolean hideShare) {
		this.hideShare = hideShare;
	}

	/** A page's own items: a tap calls the item's function in the page. */
	public void setCustomShareList(List<CusShareEntity> list) {
		// Views are cleared first, so a second call replaces the earlier buttons instead of
		// appending to them.
		LinearLayout custom = contentView.findViewById(net.duohuo.magapp.rnw.R.id.ll_custom_share);
		custom.removeAllViews();
		for (final CusShareEntity item : list) {
			// Plain Buttons are added in list order; an empty list leaves the section with no
			// buttons.
			Button button = new Button(getContext());
			button.setText(item.title);
			button.setOnClickListener(v -> {
				// Uses the web view stored by setWebview at tap time, so setWebview should be
				// called before the sheet is shown.
				JsInjector.callback(webview, 1, "", item.callback);
				dismiss();
			});
			custom.addView(button);
		}
	}

	/**
	 * The web view is read only by the custom item buttons.
	 */
	public void setWebview(WebViewApi webview) {
		this.webview = webview;
	}
}
