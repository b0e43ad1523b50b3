/*
 * Drives the gift dialog against the Backend rule as signed-in user 1. give opens the dialog for
 * one gift target, waits for the gift list to load, picks a gift and sends it. It then waits for
 * the GiftResultEvent that the test receives through onEvent after registering on the application
 * bus. Two gifts in a row show that the second fails once the first has used up the gold.
 */
package com.qianfanyun.base.wedgit.dialog.gift;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import vendor.toolkit.database.UserDatabase;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Collects every result event in arrival order; give compares its size before and after
     * sending to know a new one came in.
     */
    public final List<GiftResultEvent> events = new ArrayList<>();

    /**
     * Receives results only while the test is registered on the application bus.
     */
    public void onEvent(GiftResultEvent event) {
        events.add(event);
    }

    /** Gives the gift at the index to user 2 for post 7, as signed-in user 1 (100 gold). */
    private void give(FragmentActivity activity, int index) {
        // The source names type 1, receiver uid 2 and target id 7. The dialog is committed and the
        // pending transactions are run at once, so getView is not null on the next lines.
        GiftDialog dialog = new GiftDialog();
        GiftSourceEntity source = new GiftSourceEntity();
        source.setType(1);
        source.setToUid(2);
        source.setTargetId(7);
        dialog.showDialog(activity.getSupportFragmentManager(), source);
        activity.getSupportFragmentManager().executePendingTransactions();
        RadioGroup gifts = dialog.getView().findViewById(R.id.rg_gifts);
        // The gifts load asynchronously; the three radio buttons must exist before one can be
        // clicked.
        Backend.waitFor(() -> gifts.getChildCount() == 3);
        gifts.getChildAt(index).performClick();
        int before = events.size();
        dialog.getView().findViewById(R.id.btn_gift_send).performClick();
        Backend.waitFor(() -> events.size() > before);
    }

    @Test
    public void givingAGiftIsPaidFromTheGiversGold() {
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        // Registration must come before the first give, or give would wait for an event it can
        // never see.
        MyApplication.getBus().register(this);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        give(activity, 2); // a car: 100 of the 100 gold
        assertEquals(1, events.get(0).getIsSuccess());
        assertEquals("跑车", events.get(0).getDisplayEntity().getGiftName());
        give(activity, 0); // a flower: nothing left to pay with
        // A failed payment reports 0 instead of 1 in getIsSuccess.
        assertEquals(0, events.get(1).getIsSuccess());
        MyApplication.getBus().unregister(this);
    }
}
