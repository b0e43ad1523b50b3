package net.duohuo.magapp.rnw.activity.My;

import static org.junit.Assert.assertEquals;

import com.common.base.api.AlbumApi;
import com.google.gson.Gson;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.rnw.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import common.base.core.http.HttpCallback;
import i.e0.a.e.BlacklistApi;
import lib.common.http.HttpClient;
import network.ResponseCall;
import vendor.toolkit.database.UserDatabase;

/** The calls PersonHomeActivity makes (still out of the build) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeApiTest {

    @Rule
    public Backend backend = new Backend();

    private static <T> HttpCallback<BaseEntity<T>> answerTo(AtomicReference<BaseEntity<T>> answer) {
        return new HttpCallback<BaseEntity<T>>() {
            @Override
            public void onSuc(BaseEntity<T> entity) {
                answer.set(entity);
            }

            @Override
            public void onOtherRet(BaseEntity<T> entity, int ret) {
                answer.set(entity);
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<T>> call, Throwable error, int httpCode) {
                throw new AssertionError(error);
            }

            @Override
            public void onAfter() {
            }
        };
    }

    private static <T> BaseEntity<T> await(ResponseCall<BaseEntity<T>> call) {
        AtomicReference<BaseEntity<T>> answer = new AtomicReference<>();
        call.enqueue(answerTo(answer));
        Backend.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private static CompanyActivityEntity.ExtItemEntity home(String uid) {
        return await(HttpClient.getInstance().create(AlbumApi.class).getUserHomeData(uid)).getData().getExt();
    }

    @Test
    public void followThenUnfollowFlipsTheRelationAndBlacklistHidesThePage() {
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"小林\",\"token\":\"t-8f2c1a\"}", UserDataEntity.class));
        AlbumApi api = HttpClient.getInstance().create(AlbumApi.class);
        assertEquals(0, home("2").getIs_follow());
        assertEquals(1, home("2").getIs_be_followed());
        assertEquals(3, home("2").getTabs().size());
        assertEquals(0, await(api.followUser("2", 1)).getRet());
        assertEquals(1, home("2").getIs_follow());
        await(api.followUser("2", 0));
        assertEquals(0, home("2").getIs_follow());
        assertEquals(1, await(api.followUser("1", 1)).getRet()); // not oneself

        AtomicReference<BaseEntity<Void>> blacklisted = new AtomicReference<>();
        new BlacklistApi().changeBlacklist("0", "2", answerTo(blacklisted));
        Backend.waitFor(() -> blacklisted.get() != null);
        assertEquals(1, home("2").getIn_blacklist());
        UserDatabase.getInstance().saveUser(new Gson().fromJson("{\"user_id\":2,\"username\":\"阿梅\",\"token\":\"t-3d94be\"}", UserDataEntity.class));
        assertEquals(0, home("1").getTabs().size()); // the blacklisted user sees no content
        assertEquals(1, await(api.followUser("1", 1)).getRet());
    }
}
