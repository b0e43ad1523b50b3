/*
 * Connects a LoginFragment to the views of its inflated layout. The constructor assigns each view
 * field of the fragment from the source view and routes clicks on four views to the fragment's
 * onClick; unbind undoes both. The four clickable views are also kept in fields here, because
 * unbind needs them to remove their listeners. Calling unbind a second time throws.
 */
package net.duohuo.magapp.rnw.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import g.c.c_2;
import g.c.f_2;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;
import net.duohuo.magapp.rnw.wedgit.ClearableEditText;
import net.duohuo.magapp.rnw.wedgit.WarningView;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the binding as already
   * released.
   */
  private LoginFragment target;

  /**
   * These four fields hold the clickable views for one reason: so unbind can detach their
   * listeners.
   */
  private View viewService;

  private View viewPrivacy;

  private View viewSelectPrivacy;

  private View viewFinish;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.btnLogin = f_2.f(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
    target.btnQq = f_2.f(source, R.id.btn_qq, "field 'btnQq'", ImageView.class);
    target.btnWeibo = f_2.f(source, R.id.btn_weibo, "field 'btnWeibo'", ImageView.class);
    target.btnWeixin = f_2.f(source, R.id.btn_weixin, "field 'btnWeixin'", ImageView.class);
    target.etUserName = f_2.f(source, R.id.username, "field 'etUserName'", ClearableEditText.class);
    target.etPassword = f_2.f(source, R.id.password, "field 'etPassword'", ClearableEditText.class);
    target.tvRegister = f_2.f(source, R.id.regist, "field 'tvRegister'", TextView.class);
    target.tvForget = f_2.f(source, R.id.forget, "field 'tvForget'", TextView.class);
    target.rlThirdloginTip = f_2.f(source, R.id.con, "field 'rlThirdloginTip'", RelativeLayout.class);
    target.llThird = f_2.f(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.linearName = f_2.f(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.imageDropdown = f_2.f(source, R.id.image_dropdown, "field 'imageDropdown'", ImageView.class);
    target.rlDrop = f_2.f(source, R.id.rl_drop, "field 'rlDrop'", RelativeLayout.class);
    target.tvSmsLogin = f_2.f(source, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    target.warningView = f_2.f(source, R.id.warningview, "field 'warningView'", WarningView.class);
    target.llInputPassword = f_2.f(source, R.id.ll_input_password, "field 'llInputPassword'", LinearLayout.class);
    // tv_service is both a field and a click source. The one view fetched here feeds tvService,
    // viewService and the listener.
    view = f_2.e(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = f_2.c(view, R.id.tv_service, "field 'tvService'", VariableStateButton.class);
    viewService = view;
    // The anonymous listener captures the final target parameter and hands the clicked view
    // straight to the fragment's onClick.
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = f_2.e(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = f_2.c(view, R.id.tv_privacy, "field 'tvPrivacy'", VariableStateButton.class);
    viewPrivacy = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDescPrivacy = f_2.f(source, R.id.tv_des_privacy, "field 'tvDescPrivacy'", TextView.class);
    view = f_2.e(source, R.id.iv_select_privacy_login, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = f_2.c(view, R.id.iv_select_privacy_login, "field 'iv_privacy'", ImageView.class);
    viewSelectPrivacy = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.givBg = f_2.f(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    // rl_finish has no field on the fragment; only a listener is bound, so viewFinish is the only
    // reference to it here.
    view = f_2.e(source, R.id.rl_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fragment's fields are nulled. A
    // repeated call then sees null and throws instead of redoing the work.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references into the released view tree.
    target.btnLogin = null;
    target.btnQq = null;
    target.btnWeibo = null;
    target.btnWeixin = null;
    target.etUserName = null;
    target.etPassword = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.rlThirdloginTip = null;
    target.llThird = null;
    target.linearName = null;
    target.imageDropdown = null;
    target.rlDrop = null;
    target.tvSmsLogin = null;
    target.warningView = null;
    target.llInputPassword = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.tvDescPrivacy = null;
    target.iv_privacy = null;
    target.givBg = null;

    // Each listener holds the fragment through its captured target, so listeners are removed
    // before the stored views are dropped; otherwise the views would keep the fragment reachable.
    viewService.setOnClickListener(null);
    viewService = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewSelectPrivacy.setOnClickListener(null);
    viewSelectPrivacy = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
