/*
 * Runs ApiClient.getUserInfo through Retrofit against a JDK HttpServer on loopback that answers
 * every path with the JSON held in reply and records the token header values of userinfo requests.
 * setUp points the ghyb.baseUrl property at that server and then rebuilds the network singletons,
 * so the order matters. Results reach the ApiSubscriber fields, and NetEvents posted on the
 * default EventBus are collected by registering the test itself.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.api.ApiClient;
import app.base.BaseApplication;
import app.net.converter.ApiException;
import app.util.SpUtils;

import com.google.gson.Gson;
import com.lantafen.ghyb.TestBackend;
import com.lantafen.common.base.entity.DataEntity;
import com.lantafen.common.base.entity.NetEvent;
import com.lantafen.ghyb.entity.UserinfoEntity;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.disposables.Disposable;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The converter's rule and the token header, through ApiClient and Retrofit against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private String reply;
    private final List<String> tokens = new ArrayList<>();
    private final List<NetEvent> events = new ArrayList<>();
    private DataEntity<UserinfoEntity> data;
    private ApiException error;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("userinfo")) {
                // get returns every value of the header, so a request carrying two token headers
                // adds both; the first test relies on this to see t1 and t2 in that order.
                tokens.addAll(exchange.getRequestHeaders().get("token"));
            }
            // Each test sets reply before calling requestUserInfo; the handler runs on the
            // server's thread and sends the same body for any path.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("ghyb.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Clearing RemoteHelper.instance and making a new ApiClient makes the clients be built
        // again now that the property names this server's port, not one from an earlier test.
        RemoteHelper.instance = null;
        ApiClient.SingletonHolder.instance = new ApiClient();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps a finished test instance from still collecting events meant for the
        // next one.
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onNetEvent(NetEvent event) {
        events.add(event);
    }

    private void requestUserInfo() {
        ApiClient.getInstance().getUserInfo("t1").subscribe(new ApiSubscriber<DataEntity<UserinfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onFailure(ApiException e) {
                error = e;
            }

            @Override
            public void onSuccess(DataEntity<UserinfoEntity> entity) {
                data = entity;
            }
        });
        // waitFor idles the main looper, where the callbacks arrive; its result is not checked, so
        // a timeout shows up as a failed assertion on a null field.
        TestBackend.waitFor(() -> data != null || error != null);
    }

    @Test
    public void codeZeroGivesDataAndTheStoredTokenGoesOut() {
        // The stored token t2 is expected to be sent after the explicit t1 passed to getUserInfo.
        SpUtils.put(BaseApplication.getContext(), "token", "t2");
        // Gson turns the nested maps into a JSON object; code 0 is the case expected to reach
        // onSuccess.
        reply = new Gson().toJson(Map.of("code", 0, "msg", "", "data", Map.of("name", "Li")));
        requestUserInfo();
        assertNull(error);
        assertEquals("Li", data.getData().getName());
        assertEquals(List.of("t1", "t2"), tokens);
        // A successful reply is expected to post no NetEvent at all.
        assertEquals(0, events.size());
    }

    @Test
    public void serverErrorKeepsItsCodeAndMessage() {
        // No data field and a nonzero code; the code and message must reach both the ApiException
        // and the posted NetEvent unchanged.
        reply = new Gson().toJson(Map.of("code", 999, "msg", "token失效"));
        requestUserInfo();
        assertNull(data);
        assertEquals(999, error.getCode());
        assertEquals("token失效", error.getMessage());
        assertEquals(999, events.get(0).getCode());
        assertEquals("token失效", events.get(0).getMsg());
    }
}
