/*
 * Starts the local server once, then sends GET requests through the HttpHelper singleton and
 * checks which callback answered, and with what code and text. Each call gets its own Result, and
 * the test thread blocks on it until a callback arrives, so the assertions only read fields a
 * callback has already written.
 */
package com.talrivel.zhuoyueparent.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrivel.zhuoyueparent.AppDriver;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpHelper's handling of the server's envelope: the codes every screen's callback branches on. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @BeforeClass
    public static void server() {
        AppDriver.startServer();
    }

    /** Result of one call: which callback, its code and text. */
    static final class Result implements CallBack {
        /**
         * A count of one: the first callback, success or failure, releases await, and nothing
         * resets it, so each Result serves a single call.
         */
        final CountDownLatch done = new CountDownLatch(1);
        boolean success;
        int code;
        String text;

        @Override
        public void success(int requestCode, String string) {
            // Only success sets this, so after a failure it stays false; the code alone can't tell
            // the two apart, since both can carry 1.
            success = true;
            code = requestCode;
            text = string;
            done.countDown();
        }

        @Override
        public void failure(int requestCode, String failText) {
            code = requestCode;
            text = failText;
            done.countDown();
        }

        Result await() throws InterruptedException {
            // The wait is bounded: with no callback in 20 seconds the test fails here instead of
            // asserting on code 0 and null text.
            assertTrue("no answer", done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void dataAnswersCodeOneAndAnEmptyListCodeTwo() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "2");
        Result banners = new Result();
        HttpHelper.getHttpHelper().doGet(Connects.GET_ALL_BANNER, params, banners);
        banners.await();
        assertTrue(banners.success);
        assertEquals(1, banners.code);
        assertTrue(banners.text, banners.text.contains("imgUrl"));

        // The map can be changed here because await above returned only after the first call had
        // answered.
        params.put("pageIndex", "999");
        Result none = new Result();
        HttpHelper.getHttpHelper().doGet(Connects.GET_ALL_BANNER, params, none);
        none.await();
        assertTrue(none.success);
        assertEquals(2, none.code);
    }

    @Test
    public void anErrorStatusAnswersFailureThreeWithTheServersMessage() throws Exception {
        Result r = new Result();
        HttpHelper.getHttpHelper().doGet(Connects.user_info_url, new HashMap<String, Object>(), r);
        r.await();
        assertTrue(!r.success);
        assertEquals(3, r.code);
        assertTrue(r.text, r.text.contains("User Token"));
    }

    @Test
    public void noServerAnswersFailureOne() throws Exception {
        Result r = new Result();
        // Port 1 on loopback is expected to have no listener, so this gives a connection failure
        // rather than an answer from the server.
        HttpHelper.getHttpHelper().doGet("http://127.0.0.1:1/nothing", new HashMap<String, Object>(), r);
        r.await();
        assertTrue(!r.success);
        assertEquals(1, r.code);
    }
}
