/*
 * Exercises BaseLoader against the locally started backend: a read whose JSON answer becomes a
 * typed StatusBean, a write answered with a success status, and a failing call that must reach
 * onFail instead of onSuccess. The Answer callback records whichever of its two methods fires and
 * lets each test wait for that. The last test parses the request envelope built by
 * ParamUtils.generateParams, including the user gid that the setup stores in preferences before
 * every test.
 */
package com.Jalrelin.fitting.user.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.discover.PersonalCenterBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BaseLoaderTest {

    /** Collects one answer, running the main looper where Retrofit hands it over. */
    static class Answer<T> implements ResultCallback<T, Object> {
        /**
         * Set only by onSuccess, so it stays null when the call fails.
         */
        T result;
        String fail;
        /**
         * Set by either callback, and await() waits on this flag alone, so each test must check
         * fail or result itself to tell success from failure.
         */
        boolean done;

        @Override
        public void onSuccess(T result, Object extra) {
            this.result = result;
            done = true;
        }

        @Override
        public void onFail(String msg) {
            fail = msg;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            Await.until(() -> done);
            return this;
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        // Preferences are initialised before every test because
        // requestEnvelopeNamesTheCallAndTheUser expects this stored gid to come back as
        // LoginInfo.UserGid in the envelope.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("app_user_gid", "user-1", true);
    }

    @Test
    public void readIsParsedIntoItsBean() throws Exception {
        Answer<StatusBean<PersonalCenterBean>> answer = new Answer<>();
        new BaseLoader().GetPersonalCenterData("user-1", answer);
        answer.await();
        assertNull(answer.fail);
        assertEquals("Success", answer.result.getStatus());
        assertEquals("NickName 1", answer.result.getData().getNickName());
    }

    @Test
    public void writeGetsItsSuccessAnswer() throws Exception {
        Answer<StatusBean<Void>> answer = new Answer<>();
        new BaseLoader().UpdateExpressInfo("order-1", "express-1", "SF001", answer);
        answer.await();
        assertNull(answer.fail);
        assertEquals("Success", answer.result.getStatus());
    }

    @Test
    public void httpErrorEndsInOnFail() throws Exception {
        // The backend's data directory is pointed at a fresh empty temp directory, and the test
        // expects the call to end in onFail with "数据异常". The property is cleared in finally so
        // later tests see the default data again.
        System.setProperty("fitting.backend.data", Files.createTempDirectory("empty").toString());
        try {
            Answer<StatusBean<Void>> answer = new Answer<>();
            new BaseLoader().UpdateExpressInfo("order-1", "express-1", "SF001", answer);
            answer.await();
            assertEquals("数据异常", answer.fail);
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void requestEnvelopeNamesTheCallAndTheUser() {
        // The final true argument is expected to come out as NullValueIgnore, and the map entry as
        // ObjectData.Gid.
        JsonObject json = JsonParser.parseString(ParamUtils.generateParams(
                Collections.singletonMap("Gid", "order-1"), "FitApp.FitReturnOrderDomain", "UpdateExpressInfo", true)).getAsJsonObject();
        assertEquals("FitApp.FitReturnOrderDomain", json.get("UniqueKey").getAsString());
        assertEquals("UpdateExpressInfo", json.get("MethodName").getAsString());
        assertEquals("order-1", json.getAsJsonObject("ObjectData").get("Gid").getAsString());
        assertEquals("user-1", json.getAsJsonObject("LoginInfo").get("UserGid").getAsString());
        assertTrue(json.get("NullValueIgnore").getAsBoolean());
    }
}
