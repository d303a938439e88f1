/*
 * Checks through the test server which LoadBackConent callbacks OkHttpManager.postRequest calls,
 * and in what order. post collects callback names and asserts each one runs on the main looper. It
 * waits until a callback other than onResponse arrives, because onResponse comes first and the
 * call's outcome follows it.
 */
package com.obvatec.yitub.http.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.bean.SmsCodeBean;
import com.obvatec.yitub.http.callback.LoadBackConent;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttpManagerTest extends ServerTestCase {

    /** Posts to the path and returns the callbacks it got, in order, once one of them ends it. */
    private List<String> post(String path) {
        List<String> calls = new ArrayList<>();
        // The test expects these paths to be answered by the server ServerTestCase starts, so only
        // the path part matters here.
        OkHttpManager.getInstance().postRequest("https://k12teacherapi.example" + path, new LoadBackConent<SmsCodeBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                record("onFailure");
            }

            @Override
            protected void onSuccess(Call call, Response response, SmsCodeBean bean) {
                record("onSuccess " + bean.getRetcode());
            }

            @Override
            protected void onResponse(Response response) {
                record("onResponse " + response.code());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                record("onEror " + statusCode);
            }

            private void record(String call) {
                // An OkHttp worker thread would fail this, so callbacks must be handed to the main
                // thread before they run.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                calls.add(call);
            }
        }, null);
        // Each round of waitFor idles the main looper first, so callbacks posted there have run
        // before this check.
        waitFor(() -> calls.size() > 0 && !calls.get(calls.size() - 1).startsWith("onResponse"));
        return calls;
    }

    @Test
    public void badBodyOrErrorStatusEndsInOnEror() {
        // An image body at 200 cannot become a SmsCodeBean and a 404 is an error status, both
        // ending in onEror; the /index/index JSON parses, so its retcode 401 reaches onSuccess.
        assertEquals(List.of("onResponse 200", "onEror 200"), post("/img/logo.png"));
        assertEquals(List.of("onResponse 404", "onEror 404"), post("/upload/none.png"));
        assertEquals(List.of("onResponse 200", "onSuccess 401"), post("/index/index"));
    }
}
