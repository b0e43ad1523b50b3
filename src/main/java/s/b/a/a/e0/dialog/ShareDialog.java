package s.b.a.a.e0.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quadalio.baidu.R;

import app.utils.common.DensityUtil;

/**
 * 设置昵称的弹窗
 */
public class ShareDialog extends Dialog {

	private LinearLayout contentView;
	private Button nickNameButton;
	private Button      cancelButton;

	public ShareDialog(Context context) {
		// 根据自己的需求布局主题(例如还可以设置 动画)
		super(context, R.style.DialogTheme);
		// The root must be a LinearLayout, or the cast fails; initViews looks up both buttons
		// inside it.
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(net.duohuo.magapp.rnw.R.layout.dialog_person_share, null, false);
		this.setContentView(contentView);
		Window win = this.getWindow();
		//底部显示，左右充满，上下为内容高度。
		win.setGravity(Gravity.BOTTOM);
		// Width is set to the screen width in pixels, so the sheet spans the screen under any
		// theme padding.
		win.setWindowAnimations(R.style.qf_anim_bottom);
		win.setLayout(DensityUtil.getScreenWidth(context),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setCanceledOnTouchOutside(true);

		initViews();
	}

	private void initViews() {

		// Only cancel gets a listener here; callers attach behaviour to the nickname button
		// through getNickNameButton().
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
}
