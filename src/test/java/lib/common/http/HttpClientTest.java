/*
 * Sends requests through HttpClient to the Backend rule and records which callbacks fire. Success,
 * a non-success ret code, an HTTP error, and a connection failure each reach their own callback,
 * and onAfter always comes after it.
 */
package lib.common.http;

import static org.junit.Assert.assertEquals;

import com.qianfanyun.base.entity.BaseEntity;

import net.duohuo.magapp.rnw.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import common.base.core.http.HttpCallback;
import network.ResponseCall;
import remote.base.api.service.weather.WeatherService;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * A path the backend does not serve, used to get a 404.
     */
    interface Unknown {
        @GET("no/such/endpoint")
        ResponseCall<BaseEntity<Object>> get();
    }

    /** Records each callback as "name:value", onAfter last. */
    private static class Recorder<T> extends HttpCallback<T> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuc(T t) {
            calls.add("suc");
        }

        @Override
        public void onOtherRet(T t, int ret) {
            calls.add("ret:" + ret);
        }

        @Override
        public void onFail(ResponseCall<T> call, Throwable t, int httpCode) {
            calls.add("fail:" + httpCode);
        }

        @Override
        public void onAfter() {
            calls.add("after");
        }
    }

    /**
     * Waits until onAfter has been recorded, so the list is complete once it returns.
     */
    private static <T> List<String> answer(ResponseCall<T> call) {
        Recorder<T> recorder = new Recorder<>();
        call.enqueue(recorder);
        Backend.waitFor(() -> recorder.calls.contains("after"));
        return recorder.calls;
    }

    @Test
    public void eachKindOfAnswerReachesItsCallbackThenOnAfter() {
        WeatherService weather = HttpClient.getInstance().create(WeatherService.class);
        assertEquals(List.of("suc", "after"), answer(weather.getWeather15Day("北京", "")));
        // An unknown city comes back as ret 1 and reaches onOtherRet, not onFail.
        assertEquals(List.of("ret:1", "after"), answer(weather.getWeather15Day("火星", "")));
        assertEquals(List.of("fail:404", "after"), answer(HttpClient.getInstance().create(Unknown.class).get()));

        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/"); // the setting is read at each create
        // Nothing answers at that address, so there is no HTTP response and onFail gets code 0.
        assertEquals(List.of("fail:0", "after"), answer(HttpClient.getInstance().create(WeatherService.class).getWeather15Day("北京", "")));
    }
}
