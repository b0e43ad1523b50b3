/*
 * Drives x.request against two servers: the Backend rule's server, whose base URL is read from the
 * HttpClient.BASE_URL_PROPERTY system property, and a local JDK HttpServer that echoes back what
 * it receives. Also covers a call with no url, a method that yields code 0, and x.getAPIParams
 * returning an empty object.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.Backend;

@RunWith(RobolectricTestRunner.class)
public class BridgeRequestTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void aPagesRequestReachesTheServerWithItsQueryAndHeaders() throws Exception {
        Page page = new Page("request");
        String base = System.getProperty(HttpClient.BASE_URL_PROPERTY);
        // For this GET, params is sent as the query; the answer carries the HTTP status as
        // httpCode and the parsed body as response.
        JSONObject answer = page.call("x.request", "{url:'" + base + "weather/15day', method:'GET', params:{city:'广州'}}");
        assertEquals(1, answer.getInt("code"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals(200, data.getInt("httpCode"));
        assertEquals(7, data.getJSONObject("response").getJSONArray("data").length());

        // The method is written in lower case here and still works like GET; a header map is sent
        // along with the request, and the expected total is the string 128.50.
        JSONObject cash = page.call("x.request", "{url:'" + base + "user/cash-detail?type=1', method:'get', header:{token:'t-8f2c1a'}}")
                .getJSONObject("data").getJSONObject("response");
        assertEquals("128.50", cash.getJSONObject("data").getString("total"));
    }

    @Test
    public void aPostSendsItsBodyAsAFormToTheUrl() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress below.
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/echo", exchange -> {
            // The echo reply joins the method, the raw query and the body with spaces into one
            // JSON string field named got.
            byte[] body = ("{\"got\":\"" + exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        echo.start();
        String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/echo";
        JSONObject answer = new Page("post").call("x.request", "{url:'" + url + "?q=1', method:'POST', body:{a:1, s:'x y'}}");
        // The server is stopped straight after the call, so the call must already have returned
        // with the echoed answer.
        echo.stop(0);
        // The body object goes out form-encoded as a=1&s=x%20y, with the space encoded as %20,
        // while the url's own query q=1 is kept.
        assertEquals("POST q=1 a=1&s=x%20y", answer.getJSONObject("data").getJSONObject("response").getString("got"));
    }

    @Test
    public void aRequestWithoutUrlIsAParamErrorAndApiParamsAnswer() throws Exception {
        Page page = new Page("request");
        assertEquals(-3, page.call("x.request", "{method:'GET'}").getInt("code"));
        // Code 0 here, not -3: the url is present, so this is not a parameter error.
        assertEquals(0, page.call("x.request", "{url:'http://127.0.0.1:1/', method:'PATCH'}").getInt("code")); // answered, not left waiting
        JSONObject answer = page.call("x.getAPIParams", "{}");
        assertEquals(1, answer.getInt("code"));
        // The call succeeds even though apiParams is an empty object.
        assertEquals(0, answer.getJSONObject("data").getJSONObject("apiParams").length());
    }
}
