/*
 * Looks up each view of NewForumPublishActivity by id in the given root and stores it in the
 * activity's field. Clicks on thirteen views go to the activity's single onViewClicked, which
 * tells them apart by the view passed. The clickable views are also kept in fields here, so unbind
 * can take their listeners off after it has cleared the activity's fields. target doubles as the
 * mark that the bindings are live.
 */
package net.duohuo.magapp.rnw.newforum.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.newforum.widget.ExpressionView;

/**
 * Binds NewForumPublishActivity's views and sends the clicks of its @OnClick views to
 * onViewClicked; unbind() reverses every binding and may run only once.
 */
public class NewForumPublishActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private NewForumPublishActivity target;

  /**
   * These view fields, one for each clickable view, exist only so unbind can remove the click
   * listeners. tv_cancel has no field in the activity, so viewCancel is the only handle on it.
   */
  private View viewIvEmoje;

  private View viewPublishForumTitle;

  private View viewTvForumPreview;

  private View viewIvAt;

  private View viewIvDashang;

  private View viewIvZaiyao;

  private View viewIvYingyue;

  private View viewIvFengmian;

  private View viewIvHuati;

  private View viewTvChooseAddress;

  private View viewIvDeleteAddress;

  private View viewTvChooseWatchLimit;

  private View viewCancel;

  /**
   * Searches the whole window from the decor view, so any id in the activity's content is found.
   */
  @UiThread
  public NewForumPublishActivity_ViewBinding(NewForumPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing or the view has another type. Its
   * description names the field or method that needed the view, so a layout change fails here, at
   * binding time.
   */
  @UiThread
  public NewForumPublishActivity_ViewBinding(final NewForumPublishActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // Clickable views are found first as plain Views, so the same reference can be cast into the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_emoje, "field 'ivEmoje' and method 'onViewClicked'");
    target.ivEmoje = Utils.castView(view, R.id.iv_emoje, "field 'ivEmoje'", ImageView.class);
    viewIvEmoje = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until its
    // re-enable post runs on the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, so one handler serves every button by its id.
        target.onViewClicked(v);
      }
    });
    // The root layout is bound as a field only; it gets no click listener.
    target.activityPublish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activityPublish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.publish_forum_title, "field 'publishForumTitle' and method 'onViewClicked'");
    target.publishForumTitle = Utils.castView(view, R.id.publish_forum_title, "field 'publishForumTitle'", TextView.class);
    viewPublishForumTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forum_preview, "field 'tv_forum_preview' and method 'onViewClicked'");
    target.tv_forum_preview = Utils.castView(view, R.id.tv_forum_preview, "field 'tv_forum_preview'", TextView.class);
    viewTvForumPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is bound as a field only; no click handling is attached to it here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
    target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
    viewIvAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dashang, "field 'ivDashang' and method 'onViewClicked'");
    target.ivDashang = Utils.castView(view, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
    viewIvDashang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zaiyao, "field 'ivZaiyao' and method 'onViewClicked'");
    target.ivZaiyao = Utils.castView(view, R.id.iv_zaiyao, "field 'ivZaiyao'", ImageView.class);
    viewIvZaiyao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yingyue, "field 'ivYingyue' and method 'onViewClicked'");
    target.ivYingyue = Utils.castView(view, R.id.iv_yingyue, "field 'ivYingyue'", ImageView.class);
    viewIvYingyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onViewClicked'");
    target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    viewIvFengmian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huati, "field 'ivHuati' and method 'onViewClicked'");
    target.ivHuati = Utils.castView(view, R.id.iv_huati, "field 'ivHuati'", ImageView.class);
    viewIvHuati = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar and the expression view are bound as fields only.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ExpressionView is a widget of this app; the cast checks that the layout really holds one.
    target.expression_view = Utils.findRequiredViewAsType(source, R.id.expression_view, "field 'expression_view'", ExpressionView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'tv_choose_address' and method 'onViewClicked'");
    target.tv_choose_address = Utils.castView(view, R.id.tv_choose_address, "field 'tv_choose_address'", TextView.class);
    viewTvChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_address, "field 'iv_delete_address' and method 'onViewClicked'");
    target.iv_delete_address = Utils.castView(view, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
    viewIvDeleteAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit' and method 'onViewClicked'");
    target.tv_choose_watch_limit = Utils.castView(view, R.id.tv_choose_watch_limit, "field 'tv_choose_watch_limit'", TextView.class);
    viewTvChooseWatchLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_cancel is bound for its click alone: the description names only the method, and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Overrides must call this through super. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewForumPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the next call hits the check above.
    this.target = null;

    // After this the activity's view fields are null, and its code must not reach them once the
    // bindings are cleared.
    target.rlTitleBar = null;
    target.ivEmoje = null;
    target.activityPublish = null;
    target.publishForumTitle = null;
    target.tv_forum_preview = null;
    target.recyclerView = null;
    target.ivAt = null;
    target.ivDashang = null;
    target.ivZaiyao = null;
    target.ivYingyue = null;
    target.ivFengmian = null;
    target.ivHuati = null;
    target.llBottom = null;
    target.expression_view = null;
    target.tv_choose_address = null;
    target.iv_delete_address = null;
    target.tv_choose_watch_limit = null;

    // Each listener captures the activity, so removing it drops the view's reference to the
    // activity; then the field lets go of the view.
    viewIvEmoje.setOnClickListener(null);
    viewIvEmoje = null;
    viewPublishForumTitle.setOnClickListener(null);
    viewPublishForumTitle = null;
    viewTvForumPreview.setOnClickListener(null);
    viewTvForumPreview = null;
    viewIvAt.setOnClickListener(null);
    viewIvAt = null;
    viewIvDashang.setOnClickListener(null);
    viewIvDashang = null;
    viewIvZaiyao.setOnClickListener(null);
    viewIvZaiyao = null;
    viewIvYingyue.setOnClickListener(null);
    viewIvYingyue = null;
    viewIvFengmian.setOnClickListener(null);
    viewIvFengmian = null;
    viewIvHuati.setOnClickListener(null);
    viewIvHuati = null;
    viewTvChooseAddress.setOnClickListener(null);
    viewTvChooseAddress = null;
    viewIvDeleteAddress.setOnClickListener(null);
    viewIvDeleteAddress = null;
    viewTvChooseWatchLimit.setOnClickListener(null);
    viewTvChooseWatchLimit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
