/*
 * Lists the user's addresses, fetched once from user/address-list, as tappable text rows and
 * reports the outcome to a web page through the app event bus. Both events carry the tag and
 * functionName extras unchanged, so the page can match the answer to its request. The chosen flag
 * links the row tap to the overridden finish: a tap sets it before finishing, and finish sends the
 * cancel event only while it is still false. A tapped address is therefore never followed by a
 * cancel.
 */
package net.duohuo.magapp.rnw.activity.My.address;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.QfH5_AddressEvent;
import com.qianfanyun.base.entity.reward.AddressCancelEvent;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import network.ResponseCall;
import retrofit2.http.GET;

/**
 * Chooses one of the logged-in user's addresses for a web page (extras tag, functionName): the
 * tapped address's id goes to the page (QfH5_AddressEvent); leaving without one tells the page
 * (AddressCancelEvent).
 */
public class ChooseAddressActivity extends BaseActivity {
    /**
     * False until a row is tapped; finish reads it to decide on the cancel event.
     */
    private boolean chosen;

    /** The user's addresses: id, name, mobile, address. */
    public interface AddressApi {
        @GET("user/address-list")
        ResponseCall<BaseEntity<JsonArray>> getAddressList();
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_address);
        // Cancel leaves through finish, which sends the cancel event because nothing was chosen.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        final LinearLayout list = findViewById(R.id.ll_addresses);
        final TextView empty = findViewById(R.id.tv_empty);
        HttpClient.getInstance().create(AddressApi.class).getAddressList().enqueue(new HttpCallback<BaseEntity<JsonArray>>() {
            @Override
            public void onSuc(BaseEntity<JsonArray> entity) {
                for (int i = 0; i < entity.getData().size(); i++) {
                    final JsonObject address = entity.getData().get(i).getAsJsonObject();
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_choose_address, list, false);
                    // Each address object needs name, mobile, address and id. A row shows name and
                    // mobile on one line and the address on the next.
                    row.setText(address.get("name").getAsString() + "  " + address.get("mobile").getAsString()
                            + "\n" + address.get("address").getAsString());
                    row.setOnClickListener(v -> {
                        // Set before finish, so the override skips the cancel event.
                        chosen = true;
                        MyApplication.getBus().post(new QfH5_AddressEvent(getIntent().getStringExtra("tag"),
                                address.get("id").getAsInt(), getIntent().getStringExtra("functionName")));
                        finish();
                    });
                    list.addView(row);
                }
                // Set after the rows are added: the no-address message when the list is empty, and
                // cleared when at least one address exists.
                empty.setText(entity.getData().size() == 0 ? "还没有收货地址" : "");
            }

            @Override
            public void onOtherRet(BaseEntity<JsonArray> entity, int ret) {
                empty.setText(entity.getText());
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<JsonArray>> call, Throwable t, int httpCode) {
                // A network failure shows a fixed message in the same text view used for the empty
                // and server messages.
                empty.setText("网络连接失败");
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        if (!chosen) {
            MyApplication.getBus().post(new AddressCancelEvent(getIntent().getStringExtra("tag"), getIntent().getStringExtra("functionName")));
        }
    }
}
