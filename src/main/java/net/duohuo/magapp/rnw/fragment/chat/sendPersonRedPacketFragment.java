/*
 * Drives the red packet form. Each edit of the amount, and of the packet count when the layout has
 * one, runs updateForm. updateForm asks brokenRule for the first rule the form breaks, shows the
 * rounded-down total and that rule, and enables the send button only when no rule is broken.
 * count() is the hook that subclasses override; this class always answers 1. Sending joins the
 * target from packetEntity with the form values into one colon-separated order string and hands it
 * to PayService.pay.
 */
package net.duohuo.magapp.rnw.fragment.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.core.base.util.setting.LoginManager;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.packet.SendPacketEntity;

import java.math.BigDecimal;

import billing.PayService;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

/**
 * The form of a red packet to one person: its amount and greeting. The amount has at most two
 * decimals, at least 0.01 yuan a packet and at most the base settings' most a send may hold; the
 * send button works only while the form keeps these rules, and the broken rule shows under the
 * form. Sending asks the payment service to pay and posts its answer as a PayResultEvent.
 */
public class sendPersonRedPacketFragment extends BaseFragment {
    protected EditText etAmount;
    protected EditText etMsg;
    protected TextView tvTotal;
    protected TextView tvError;
    protected Button btnSend;
    protected SendPacketEntity packetEntity;

    public static sendPersonRedPacketFragment newInstance(Bundle bundle) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_person_red_packet;
    }

    @Override
    public void initViews() {
        // The arguments must carry a SendPacketEntity under red_packet_entity, because send reads
        // its target type and id.
        packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        etAmount = rootView.findViewById(R.id.et_amount);
        etMsg = rootView.findViewById(R.id.et_msg);
        tvTotal = rootView.findViewById(R.id.tv_total);
        tvError = rootView.findViewById(R.id.tv_error);
        btnSend = rootView.findViewById(R.id.btn_send);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateForm();
            }
        };
        etAmount.addTextChangedListener(watcher);
        EditText etNum = rootView.findViewById(R.id.et_num);
        // Only a layout with an et_num field gets this watcher. Without one, the count comes from
        // count() alone.
        if (etNum != null) {
            etNum.addTextChangedListener(watcher);
        }
        btnSend.setOnClickListener(v -> send());
        // Runs once before any edit, so the empty form starts with the send button off and a rule
        // shown.
        updateForm();
    }

    /** How many packets the amount is split into. */
    protected int count() {
        return 1;
    }

    private BigDecimal amount() {
        try {
            // An empty or non-numeric field gives null. BigDecimal keeps the typed scale, so
            // "1.50" has scale 2 and "1.5" has scale 1.
            return new BigDecimal(etAmount.getText().toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The rule the form breaks, or null when it may be sent. */
    private String brokenRule() {
        LoginManager setting = LoginManager.getInstance();
        BigDecimal amount = amount();
        int count = count();
        // The count rules come first, so with a count of 0 the count message shows whatever the
        // amount holds.
        if (count < 1) {
            return getString(R.string.red_packet_rule_count);
        }
        if (count > setting.getRedPacketMaxNum()) {
            return getString(R.string.red_packet_rule_max_count, setting.getRedPacketMaxNum());
        }
        if (amount == null) {
            return getString(R.string.red_packet_rule_amount);
        }
        if (amount.scale() > 2) {
            return getString(R.string.red_packet_rule_decimals);
        }
        // The minimum grows with the count. For example, 5 packets need at least 5 × 0.01 = 0.05,
        // so 0.04 fails here while 0.05 passes.
        if (amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) {
            return getString(R.string.red_packet_rule_min_amount);
        }
        if (amount.compareTo(BigDecimal.valueOf(setting.getRedPacketMaxAmount())) > 0) {
            return getString(R.string.red_packet_rule_max_amount, setting.getRedPacketMaxAmount());
        }
        return null;
    }

    private void updateForm() {
        String rule = brokenRule();
        BigDecimal amount = amount();
        // The total is truncated to two places, not rounded. "1.239" shows 1.23 while the decimals
        // rule keeps sending off, and "5" shows 5.00.
        tvTotal.setText(getString(R.string.red_packet_total, amount == null ? "0.00" : amount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()));
        tvError.setText(rule == null ? "" : rule);
        btnSend.setEnabled(rule == null);
    }

    private void send() {
        // When the greeting is empty, the field's hint text is sent instead, so that hint must be
        // set.
        String msg = etMsg.getText().toString().isEmpty() ? etMsg.getHint().toString() : etMsg.getText().toString();
        // amount() is non-null here because the button is enabled only after brokenRule passed.
        // The amount keeps its typed form, so 1.5 for one packet with target type t and id 7 gives
        // "t:7:1.5:1:msg".
        String order = packetEntity.getTargetType() + ":" + packetEntity.getTargetId() + ":" + amount().toPlainString() + ":" + count() + ":" + msg;
        // The callback wraps the result code and text in a PayResultEvent and posts it on the
        // application bus. This class does not react to it itself.
        PayService.pay(order, (resultCode, resultText) -> {
            PayResultEvent event = new PayResultEvent();
            event.setResultCode(resultCode);
            event.setResultText(resultText);
            MyApplication.getBus().post(event);
        });
    }
}
