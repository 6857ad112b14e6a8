/*
 * Robolectric tests of baselib's HTTP layer against a JDK HttpServer bound to the port of the
 * server.url system property. The server records each request as one line of method, URI,
 * Content-Type and body, and answers with the code and body the test set beforehand. The tests
 * cover a presenter request delivered to a BaseObserver, a failed request's toast and loading
 * dialog, ApiHelper's JSON parsing, and the three interceptors, each run alone in a bare
 * OkHttpClient.
 */
package com.selvirio.baselib.base;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.works.RankingBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.network.ApiHelper;
import com.selvirio.baselib.base.network.interceptor.OnlineCacheInterceptor;
import com.selvirio.baselib.base.network.interceptor.ParamInterceptor;
import com.selvirio.baselib.base.network.interceptor.TokenInterceptor;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selvirio.gaowei.AppTest.idleUntil;

/** The request plumbing every job rests on, against a server on the address of the server setting. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private HttpServer server;
    private String base;
    /** what the server answers next, and what it received last */
    private volatile int code = 200;
    private volatile String reply = "{}";
    /**
     * These fields are volatile because the handler thread writes lastRequest and reads code and
     * reply, while the test thread does the opposite.
     */
    private volatile String lastRequest;

    @Before
    public void startServer() throws Exception {
        base = System.getProperty("server.url");
        URI uri = URI.create(base);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] b = new byte[4096];
                // read returns -1 at the end of the body, which ends the loop, so the whole body
                // is buffered before the record is built.
                for (int n; (n = in.read(b)) > 0; ) body.write(b, 0, n);
            }
            // A GET has no Content-Type, so its record holds "null" followed by an empty body, as
            // in "GET /g?v=1 null ".
            lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Pragma", "no-cache");
            // The content length is the UTF-8 byte count, not the character count, because replies
            // may hold Chinese text.
            exchange.sendResponseHeaders(code, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void presenterRequestReachesObserverAndExpiredSessionIsCleared() throws Exception {
        // The token starts non-empty, so clearing it can be observed.
        UserSession.token = "t1";
        // The status is 200 but the message is "user unlogin"; the test shows that this message
        // makes BaseObserver clear the session while onNext still receives the response.
        reply = "{\"status\":200,\"message\":\"user unlogin\",\"data\":[{\"nickname\":\"小明\"}]}";
        // A one-element array lets the anonymous observer store its result in a final local.
        final Object[] got = new Object[1];
        BasePresenter<Object> presenter = new BasePresenter<Object>() {};
        presenter.attachView(this);
        presenter.subscribeUi(presenter.api.getRankings(), new BaseObserver<BaseResponseBean<List<RankingBean>>>(false) {
            @Override
            public void onNext(BaseResponseBean<List<RankingBean>> response) {
                super.onNext(response);
                got[0] = response;
            }
        });
        idleUntil(() -> got[0] != null);
        // "GET /xueyuan/rank" is 4 + 13 = 17 characters, so only the method and path are compared,
        // and the query, content type and body are ignored.
        assertEquals("GET /xueyuan/rank", lastRequest.substring(0, 17));
        assertEquals(200, ((BaseResponseBean) got[0]).getStatus());
        assertEquals("", UserSession.token);
    }

    @Test
    public void failedRequestShowsObserverToastAndDropsLoadingDialog() throws Exception {
        // A 500 reply makes the request fail, which routes it to onError.
        code = 500;
        // A real loading dialog is first shown on a fully set-up Activity, so that the failure
        // path's removal of it can be checked.
        LoadingDialogUtil.showLoading(Robolectric.buildActivity(Activity.class).setup().get());
        final boolean[] failed = new boolean[1];
        BasePresenter<Object> presenter = new BasePresenter<Object>() {};
        presenter.attachView(this);
        presenter.subscribeUi(presenter.api.getSlideshow(), new BaseObserver<Object>(true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                failed[0] = true;
            }
        });
        idleUntil(() -> failed[0]);
        // The base onError shows this fixed server-error toast and also sets
        // LoadingDialogUtil.dialog back to null.
        assertEquals("服务器访问异常", ShadowToast.getTextOfLatestToast());
        assertNull(LoadingDialogUtil.dialog);
    }

    @Test
    public void apiHelperReadsEmptyStringAsZero() throws Exception {
        // Here the status is sent as an empty string instead of a number.
        reply = "{\"status\":\"\",\"message\":\"ok\"}";
        // blockingFirst waits for the single response on the test thread, with no observer
        // involved.
        BaseResponseBean response = ApiHelper.getApiService().getCompostypes().blockingFirst();
        // The empty string is read as 0 rather than raising a parse error.
        assertEquals(0, response.getStatus());
    }

    private Response call(Interceptor interceptor, Request request) throws Exception {
        // A fresh client per call, holding only the interceptor under test, so no other
        // interceptor alters the record.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        return client.newCall(request).execute();
    }

    @Test
    public void interceptorsRewriteRequests() throws Exception {
        // TokenInterceptor: a JSON POST goes on as JSON with the token and a timestamp; a form POST as it came
        JsonObject json = new JsonObject();
        json.addProperty("token", "abc");
        call(new TokenInterceptor(), new Request.Builder().url(base + "/a")
                .post(RequestBody.create(MediaType.parse("text/plain"), json.toString())).build()).close();
        // The output is typed application/json with a UTF-8 charset, and the timestamp is appended
        // after the existing token field as a string of digits.
        assertTrue(lastRequest, lastRequest.matches("POST /a application/json;charset=UTF-8 \\{\"token\":\"abc\",\"timestamp\":\"\\d+\"}"));
        call(new TokenInterceptor(), new Request.Builder().url(base + "/f").post(new FormBody.Builder().add("a", "1").build()).build()).close();
        // Form bodies pass through unchanged, keeping OkHttp's form Content-Type with no charset.
        assertEquals("POST /f application/x-www-form-urlencoded a=1", lastRequest);

        // ParamInterceptor: URL params on every request, body params appended to a form POST
        ParamInterceptor params = new ParamInterceptor.Builder().addUrlParam("v", "1").addBodyParam("b", "2").build();
        call(params, new Request.Builder().url(base + "/p").post(new FormBody.Builder().add("a", "1").build()).build()).close();
        // The URL parameter goes into the query and b=2 follows the existing a=1, while the
        // rebuilt form gains ";charset=UTF-8".
        assertEquals("POST /p?v=1 application/x-www-form-urlencoded;charset=UTF-8 a=1&b=2", lastRequest);
        call(params, new Request.Builder().url(base + "/g").build()).close();
        // A GET gets the URL parameter too, but no body is added.
        assertEquals("GET /g?v=1 null ", lastRequest);

        // OnlineCacheInterceptor: the response may be cached for ten seconds
        Response response = call(new OnlineCacheInterceptor(), new Request.Builder().url(base + "/c").build());
        // max-age=10 permits caching the response for ten seconds.
        assertEquals("public, max-age=10", response.header("Cache-Control"));
        assertNull(response.header("Pragma"));
        assertTrue(response.isSuccessful());
        response.close();
    }
}
