/*
 * Connects a LoginWxFragment to its layout. The constructor fills six view fields and routes
 * clicks on tv_privacy, the privacy checkbox and rl_finish to the fragment's onClick. unbind
 * clears those fields and the three listeners. A second unbind throws, since target is nulled on
 * the first.
 */
package net.duohuo.magapp.rnw.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import g.c.c_2;
import g.c.f_2;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.wedgit.Button.VariableStateButton;

public class LoginWxFragment_ViewBinding implements Unbinder {
  private LoginWxFragment target;

  private View viewPrivacy;

  private View viewSelectPrivacy;

  private View viewFinish;

  @UiThread
  public LoginWxFragment_ViewBinding(final LoginWxFragment target, View source) {
    this.target = target;

    View view;
    // btnLogin, tvLoginMore and tvService get no listener here; LoginWxFragment.initViews wires
    // them itself.
    target.btnLogin = f_2.f(source, R.id.btn_login, "field 'btnLogin'", VariableStateButton.class);
    target.tvLoginMore = f_2.f(source, R.id.tv_login_more, "field 'tvLoginMore'", TextView.class);
    target.tvService = f_2.f(source, R.id.tv_service, "field 'tvService'", TextView.class);
    // tv_privacy serves as both field and click source from one lookup, and viewPrivacy keeps it
    // for unbind.
    view = f_2.e(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = f_2.c(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewPrivacy = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.givBg = f_2.f(source, R.id.giv_bg, "field 'givBg'", ImageView.class);
    view = f_2.e(source, R.id.iv_select_privacy_loginwx, "field 'iv_privacy' and method 'onClick'");
    target.iv_privacy = f_2.c(view, R.id.iv_select_privacy_loginwx, "field 'iv_privacy'", ImageView.class);
    viewSelectPrivacy = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_finish has no fragment field, so viewFinish is its only reference here.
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
    LoginWxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.tvLoginMore = null;
    target.tvService = null;
    target.tvPrivacy = null;
    target.givBg = null;
    target.iv_privacy = null;

    // Each listener captures target, so the listeners are removed before the views are dropped;
    // this keeps the fragment from staying reachable through the views.
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewSelectPrivacy.setOnClickListener(null);
    viewSelectPrivacy = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
