package net.duohuo.magapp.rnw.fragment.chat;

import android.os.Bundle;
import android.widget.EditText;

import net.duohuo.magapp.rnw.R;

/**
 * The form of a red packet to a group or a shared content: the sendPersonRedPacketFragment form
 * with how many packets the amount is split into, at least one and at most the base settings'
 * most, each at least 0.01 yuan.
 */
public class sendGroupRedPacketFragment extends sendPersonRedPacketFragment {

    public static sendGroupRedPacketFragment newInstance(Bundle bundle) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // This layout must hold et_num, because count() reads it and initViews watches it.
        return R.layout.fragment_send_group_red_packet;
    }

    @Override
    protected int count() {
        try {
            return Integer.parseInt(((EditText) rootView.findViewById(R.id.et_num)).getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
