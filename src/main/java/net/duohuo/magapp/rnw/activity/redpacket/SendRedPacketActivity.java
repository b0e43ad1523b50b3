/*
 * Hosts the send-red-packet flow. It reads a SendPacketEntity from the intent, titles the toolbar
 * by target type, waits for base settings from LoginManager, and then puts a person or group
 * sending fragment into fl_container. It stays registered on the app bus until onDestroy, so a
 * successful PayResultEvent re-posts a SendPacketEvent for the target and closes the screen.
 */
package net.duohuo.magapp.rnw.activity.redpacket;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import com.core.base.util.setting.LoginManager;
import com.core.base.util.setting.callback.BaseSettingListener;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.fragment.chat.sendGroupRedPacketFragment;
import net.duohuo.magapp.rnw.fragment.chat.sendPersonRedPacketFragment;

import org.module.main.common.event.SendPacketEvent;

public class SendRedPacketActivity extends BaseActivity implements BaseSettingListener {

    public static final String TAG = SendRedPacketActivity.class.getSimpleName();

    private Toolbar toolbar;

    private SendPacketEntity packetEntity;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_red_packet);
        setSlideBack();
        // The bus registration is paired with unregister in onDestroy; the bus delivers to
        // onEvent.
        MyApplication.getBus().register(this);
        // The loading view stays up until onBaseSettingReceived reports the result.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }

        initToolbar();
        initView();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the screen finishes, from both the system back and the
        // toolbar arrow.
        hideSoftKeyboard();
        finish();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
    }

    private void initView() {
        if (getIntent() != null) {
            packetEntity = (SendPacketEntity) getIntent().getSerializableExtra("red_packet_entity");
        }
        // Without the "red_packet_entity" extra, the screen closes at once.
        if (packetEntity == null) {
            finish();
            return;
        }

        // Chat and group targets get the plain send title; any other target type gets the
        // share-packet title.
        if (SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT == packetEntity.getTargetType() || SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP == packetEntity.getTargetType()) {
            setBaseBackToolbar(toolbar, "发红包");
        } else {
            setBaseBackToolbar(toolbar, "发分享红包");
        }

        // The answer arrives asynchronously in onBaseSettingReceived.
        LoginManager.getInstance().requestBaseSetting(this);

        // Tapping the empty container area dismisses the keyboard.
        findViewById(R.id.fl_container).setOnClickListener(v -> hideSoftKeyboard());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void setAppTheme() {

    }


    @Override
    public void onBaseSettingReceived(boolean isBaseSuccess) {
        if (isBaseSuccess) {
            if (mLoadingView != null) {
                mLoadingView.dismissLoadingView();
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("red_packet_entity", packetEntity);

            // Only the chat target uses the person fragment; group and every other target type use
            // the group fragment. Both receive the entity in the bundle.
            if (SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT == packetEntity.getTargetType()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, sendPersonRedPacketFragment.newInstance(bundle)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, sendGroupRedPacketFragment.newInstance(bundle)).commit();
            }
        } else {
            if (mLoadingView != null) {
                // On failure, code 9998 is shown, and tapping the failed view repeats the settings
                // request.
                mLoadingView.showFailed(9998);
                mLoadingView.setOnFailedClickListener(v -> LoginManager.getInstance().requestBaseSetting(SendRedPacketActivity.this));
            }
        }
    }

    /**
     * 支付成功
     */
    public void onEvent(PayResultEvent event) {
        // Result code 9000 is the success case. The packet's target type and id are passed on
        // before the screen finishes.
        if (event != null && event.getResultCode() == 9000) {
            if (packetEntity != null) {
                MyApplication.getBus().post(new SendPacketEvent(packetEntity.getTargetType(), packetEntity.getTargetId()));
            }
            finish();
        }
    }

    private void setBaseBackToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // The keyboard can only be hidden through a focused view's window token, so nothing
        // happens when no view has focus.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
