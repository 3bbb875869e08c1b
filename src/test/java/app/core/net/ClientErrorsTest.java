/*
 * Checks three failure paths of the client against the test server. A server error message must
 * reach RequestCallback.onError. An unknown token must give code 401 and a TokenExpiredBean on
 * EventBus. An unreachable server must give code -1. The test object itself is the EventBus
 * subscriber, and tokenExpired is its only state.
 */
package app.core.net;

import static app.core.net.StandInServer.api;
import static app.core.net.StandInServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ft.net.bean.TokenExpiredBean;
import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.PolicyProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.core.net.error.ApiException;
import app.core.net.transform.ApiTransformer;
import server.AppServer;

/** The client's error paths against the server stand-in: error code, token expired, network down. */
@RunWith(RobolectricTestRunner.class)
public class ClientErrorsTest {

    private boolean tokenExpired;

    @Subscribe
    public void onTokenExpired(TokenExpiredBean bean) {
        tokenExpired = true;
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void errorCodeReachesTheCallbackMessage() throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        // RequestCallback is used here instead of call, which would throw; the server's message
        // arrives as the string passed to onError.
        api().getPolicyInfo(9).compose(ApiTransformer.getInstance().<PolicyProtocol>transformer()).subscribe(new RequestCallback<PolicyProtocol>() {
            public void onSuccess(PolicyProtocol data) {
                out.set(data);
            }

            public void onError(String message) {
                out.set(message);
            }
        });
        assertEquals("no policy 9", StandInServer.await(out));
    }

    @Test
    public void unknownTokenPostsTokenExpired() throws Exception {
        // Registered only for this test and unregistered in finally, so the subscriber never stays
        // on the default bus.
        EventBus.getDefault().register(this);
        ApiClient.getInstance().setToken("unknown");
        try {
            call(api().getVipUserInfo());
            fail();
        } catch (ApiException e) {
            assertEquals("401", e.getCode());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(tokenExpired);
    }

    @Test
    public void networkDownGivesMinusOne() throws Exception {
        ApiClient.setBaseUrl(AppServer.baseUrl().replaceFirst(":\\d+/$", ":1/"));
        try {
            call(api().getAppInitInfo());
            fail();
        } catch (ApiException e) {
            assertEquals("-1", e.getCode());
        } finally {
            // Runs AppTestSupport.startServer again, the same setup each test starts from.
            AppTestSupport.startServer();
        }
    }
}
