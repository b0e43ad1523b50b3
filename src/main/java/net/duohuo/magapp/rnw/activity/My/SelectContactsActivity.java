/*
 * Fills the shared choose-list screen with the contacts the server returns, one row per contact
 * labelled with its nickname. navToActivityFromForum stores the caller's callback in a static
 * field before starting the screen. A row's tap passes that contact to the callback and closes the
 * screen.
 */
package net.duohuo.magapp.rnw.activity.My;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.List;

import common.base.core.api.ForumApi;
import common.base.core.callback.data.DataCallback;
import common.base.core.network.rx.HttpCallback;
import common.base.core.network.rx.SchedulerTransformers;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.newforum.activity.ChooseListActivity;

/**
 * Chooses a contact to @ in a post; the chosen one goes to the caller's callback.
 */
public class SelectContactsActivity extends ChooseListActivity {
    /**
     * Static so it carries over from the launcher call to the new instance. Each launch overwrites
     * it, so only the latest caller gets the choice. Starting the screen any other way leaves it
     * at its last value, null if never set.
     */
    private static DataCallback<ContactsDetailEntity> callback;

    public static void navToActivityFromForum(Context context, DataCallback<ContactsDetailEntity> dataCallback) {
        callback = dataCallback;
        context.startActivity(new Intent(context, SelectContactsActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "选择联系人";
    }

    @Override
    protected void loadChoices() {
        // An empty contact list adds no rows and shows no message.
        HttpClient.getInstance().create(ForumApi.class).getContacts()
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new HttpCallback<List<ContactsDetailEntity>>() {
                    @Override
                    public void onSuccess(List<ContactsDetailEntity> contacts) {
                        for (ContactsDetailEntity contact : contacts) {
                            addRow(contact.nickname, v -> {
                                callback.getData(contact);
                                finish();
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity baseEntity, int ret) {
                        // A non-success answer shows the failed state with the server's ret code,
                        // as a network failure does with the HTTP code.
                        mLoadingView.showFailed(ret);
                    }

                    @Override
                    public void onFail(Throwable e, int httpCode) {
                        mLoadingView.showFailed(httpCode);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
