/*
 * Shows a bottom-anchored dialog that lists the server's gifts as radio buttons and sends the
 * chosen one, one unit at a time, to the target held in the GiftSourceEntity. showDialog must run
 * first so that source is set. The list request fills both gifts and the radio group, and each
 * button's tag is its index into gifts, which is how send finds the chosen gift again. Both
 * requests answer through Answer, which toasts refusals and network failures. A successful send
 * posts a GiftResultEvent on the application bus and closes the dialog; a refused one posts an
 * event carrying only the tag and callback name.
 */
package com.qianfanyun.base.wedgit.dialog.gift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The bottom sheet for giving a gift to a user (for a post or the user's home page): it lists the
 * site's gifts; giving the chosen one is paid from the giver's virtual money on the server, and
 * the result goes out on the bus as a GiftResultEvent.
 */
public class GiftDialog extends DialogFragment {
    /**
     * Set only by showDialog; send refuses to act while it is null, and resultEvent reads it
     * without a check, relying on send having checked first.
     */
    private GiftSourceEntity source;
    /**
     * Empty until the list request succeeds, then replaced as a whole in the same step that
     * rebuilds the buttons, so button tags always index this array.
     */
    private JsonArray gifts = new JsonArray();
    private RadioGroup giftGroup;

    /** The gift requests. */
    public interface GiftApi {
        @GET("gift/list")
        ResponseCall<BaseEntity<JsonArray>> getGiftList();

        /**
         * Every argument goes as a query parameter even though the request is a POST.
         */
        @POST("gift/send")
        ResponseCall<BaseEntity<JsonObject>> sendGift(@Query("gift_id") int giftId, @Query("num") int num, @Query("to_uid") int toUid,
                                                     @Query("target_id") int targetId, @Query("type") int type);
    }

    /**
     * The source is stored even when the dialog is already added, so a second call while it is
     * showing retargets the next send without opening a second copy.
     */
    public void showDialog(FragmentManager manager, GiftSourceEntity source) {
        this.source = source;
        if (!isAdded()) {
            show(manager, "gift_dialog");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title bar must be dropped before the dialog gets its content, which is why this
            // happens before inflation.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_gift, container, false);
        giftGroup = view.findViewById(R.id.rg_gifts);
        // The listener is live before the list arrives; sending from an empty group finds no
        // checked button and only toasts.
        view.findViewById(R.id.btn_gift_send).setOnClickListener(v -> send());
        loadGifts();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Full width with the content's height, pinned to the bottom of the screen, so the
            // dialog sits like a bottom sheet.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void loadGifts() {
        HttpClient.getInstance().create(GiftApi.class).getGiftList().enqueue(new Answer<JsonArray>() {
            @Override
            public void onSuc(BaseEntity<JsonArray> entity) {
                // A response without data counts as an empty list, leaving the group cleared and
                // without buttons.
                gifts = entity.getData() == null ? new JsonArray() : entity.getData();
                giftGroup.removeAllViews();
                for (int i = 0; i < gifts.size(); i++) {
                    JsonObject gift = gifts.get(i).getAsJsonObject();
                    RadioButton button = new RadioButton(giftGroup.getContext());
                    // RadioGroup reports the checked button by its id, so each button needs a
                    // unique one for send to find it again.
                    button.setId(View.generateViewId());
                    // The tag is the index into gifts, e.g. the third gift gets tag 2 and send
                    // reads gifts.get(2).
                    button.setTag(i);
                    button.setTextColor(Color.WHITE);
                    // The label is the name, a space and the integer price, e.g. name "Rose" with
                    // price 10 shows "Rose 10".
                    button.setText(gift.get("name").getAsString() + " " + gift.get("price").getAsInt());
                    giftGroup.addView(button);
                }
            }
        });
    }

    private void send() {
        // getCheckedRadioButtonId gives -1 when nothing is checked, and the lookup then returns
        // null.
        View checked = giftGroup.findViewById(giftGroup.getCheckedRadioButtonId());
        // No choice and no source both show the same "choose a gift" message.
        if (checked == null || source == null) {
            Toast.makeText(getContext(), R.string.gift_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        final JsonObject gift = gifts.get((Integer) checked.getTag()).getAsJsonObject();
        // The quantity is fixed at 1; receiver, target and type all come from the source.
        HttpClient.getInstance().create(GiftApi.class)
                .sendGift(gift.get("id").getAsInt(), 1, source.getToUid(), source.getTargetId(), source.getType())
                .enqueue(new Answer<JsonObject>() {
                    @Override
                    public void onSuc(BaseEntity<JsonObject> entity) {
                        GiftResultEvent event = resultEvent();
                        event.setIsSuccess(1);
                        // The order id is read from the order_id field of the response data.
                        event.setOrderId(entity.getData().get("order_id").getAsString());
                        // The display count of 1 matches the quantity sent.
                        event.setDisplayEntity(new GiftResultEvent.GiftDisplayEntity(gift.get("name").getAsString(), 1));
                        MyApplication.getBus().post(event);
                        // The answer may arrive after the activity has saved its state, when a
                        // plain dismiss would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<JsonObject> entity, int ret) {
                        // The server's message is still toasted by Answer, and the asking page
                        // then gets an event with only its tag and callback name, isSuccess left
                        // at the event's default.
                        super.onOtherRet(entity, ret);
                        MyApplication.getBus().post(resultEvent());
                    }
                });
    }

    /** A result for the page (tag, JS function) that asked for the gift, if one did. */
    private GiftResultEvent resultEvent() {
        GiftResultEvent event = new GiftResultEvent();
        event.setTag(source.getTag());
        event.setJsCallbackName(source.getJsCallbackName());
        return event;
    }

    /** Tells the user of a refused or failed request. */
    private abstract class Answer<T> extends HttpCallback<BaseEntity<T>> {
        @Override
        public void onOtherRet(BaseEntity<T> entity, int ret) {
            // Any return code other than success shows the server's own text.
            toast(entity.getText());
        }

        @Override
        public void onFail(ResponseCall<BaseEntity<T>> call, Throwable t, int httpCode) {
            toast("网络连接失败");
        }

        @Override
        public void onAfter() {
        }

        void toast(String text) {
            // The answer can come after the fragment has been detached, when getContext returns
            // null and no toast is shown.
            if (getContext() != null) {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
