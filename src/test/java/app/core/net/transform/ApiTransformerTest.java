package app.core.net.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ft.net.base.BaseResponse;
import com.ft.net.bean.TokenExpiredBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.net.error.ApiException;

@RunWith(RobolectricTestRunner.class)
public class ApiTransformerTest {

    private boolean tokenExpired;

    @Subscribe
    public void onTokenExpired(TokenExpiredBean bean) {
        tokenExpired = true;
    }

    private static BaseResponse<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
    }

    @Test
    public void code200GivesData() throws Exception {
        assertEquals("x", ApiTransformer.unwrap(parse("{\"code\":200,\"msg\":\"ok\",\"data\":\"x\"}")));
    }

    @Test
    public void otherCodesFailAnd401PostsTokenExpired() {
        EventBus.getDefault().register(this);
        try {
            ApiTransformer.unwrap(parse("{\"code\":500,\"msg\":\"busy\"}"));
            fail();
        } catch (ApiException e) {
            assertEquals("500", e.getCode());
            assertEquals("busy", e.getMessage());
        }
        assertEquals(false, tokenExpired);
        try {
            ApiTransformer.unwrap(parse("{\"code\":401,\"msg\":\"expired\"}"));
            fail();
        } catch (ApiException e) {
            assertEquals("401", e.getCode());
        }
        assertTrue(tokenExpired);
        EventBus.getDefault().unregister(this);
    }
}
