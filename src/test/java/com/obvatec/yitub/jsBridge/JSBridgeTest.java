package com.obvatec.yitub.jsBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.event.MessageEvent;
import com.obvatec.yitub.ui.activity.WebViewCommonOneActivity;
import com.obvatec.yitub.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/**
 * A page's prompt reaching the bridge modules of WebViewCommonOneActivity through
 * JSBridgeWebChromeClient.onJsPrompt, and the answers the page gets through loadUrl.
 */
public class JSBridgeTest extends ServerTestCase {

    /**
     * Set by openPage and stays null in a test that never opened the page, which is why closePage
     * checks it.
     */
    private ActivityController<WebViewCommonOneActivity> controller;
    private WebView webView;

    /**
     * setup() takes the activity through create, start and resume, so the WebView and its chrome
     * client exist before prompt or answer read webView.
     */
    private WebViewCommonOneActivity openPage() {
        Intent intent = new Intent(context, WebViewCommonOneActivity.class)
                .putExtra("title", "通知公告").putExtra("apiurl", "https://webapp.example/page.html");
        controller = Robolectric.buildActivity(WebViewCommonOneActivity.class, intent).setup();
        webView = controller.get().findViewById(R.id.web_view);
        return controller.get();
    }

    @After
    public void closePage() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The page's window.prompt(message); returns what the prompt gives back to the page. */
    private String prompt(String message) {
        // The no-op receiver means confirm or cancel only record the outcome inside this result
        // object, which the lines below read back.
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "https://webapp.example/page.html", message, "", result);
        // Every message, including unknown modules and broken JSON, is expected to be confirmed;
        // callers tell success from failure by the string, where "" means the call was accepted
        // and anything else is an error text.
        assertTrue(result.getResult());
        return result.getStringResult();
    }

    /** Waits for JSBridge.onFinish(callbackId, json) to be loaded into the page; returns the json. */
    private JSONObject answer(String callbackId) throws Exception {
        // The loaded URL has the shape head + json + ");", so the JSON is what lies between the
        // head and the last two characters: for "javascript:JSBridge.onFinish('9',
        // {\"code\":200});" the substring is {"code":200}.
        String head = "javascript:JSBridge.onFinish('" + callbackId + "', ";
        // String.valueOf turns a not-yet-loaded (null) URL into "null", so the wait keeps polling
        // instead of throwing.
        waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(head));
        String js = shadowOf(webView).getLastLoadedUrl();
        return new JSONObject(js.substring(head.length(), js.length() - 2));
    }

    /**
     * Subscriber for the default EventBus; it keeps only the most recent MessageEvent, read after
     * unregistering.
     */
    public static class MessageCatcher {
        MessageEvent last;

        @Subscribe
        public void onEvent(MessageEvent event) {
            last = event;
        }
    }

    @Test
    public void pageModuleShowsAlertsPostsEventsAndOpensPages() throws Exception {
        WebViewCommonOneActivity activity = openPage();

        // toast answers synchronously with "" and loads no onFinish callback.
        assertEquals("", prompt("JSBridge://page:1/toast?{\"msg\":\"保存成功\"}"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // appAlert does not answer at once; the page's callback "2" is only loaded after the
        // dialog's negative button is clicked, with code 200, msg "ok" and a null data.
        prompt("JSBridge://page:2/appAlert?{\"msg\":\"请先填写标题\"}");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请先填写标题", shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("{\"code\":200,\"msg\":\"ok\",\"data\":null}", answer("2").toString());

        MessageCatcher catcher = new MessageCatcher();
        EventBus.getDefault().register(catcher);
        // The finally unregisters even if the prompt throws, so the catcher never stays on the
        // process-wide default bus for later tests.
        try {
            prompt("JSBridge://page:3/message?{\"type\":\"live\",\"typeID\":3001,\"title\":\"直播提醒\"}");
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals("live", catcher.last.type);
        assertEquals(3001, catcher.last.typeID);
        assertEquals("直播提醒", catcher.last.title);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        prompt("JSBridge://page:4/next?{\"title\":\"通知详情\",\"url\":\"https://webapp.example/detail.html?id=5002\"}");
        // Idling the main looper runs any work the module posted there before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewCommonOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("通知详情", next.getStringExtra("title"));
        assertEquals("https://webapp.example/detail.html?id=5002", next.getStringExtra("apiurl"));

        // Checking that the activity is not finishing first shows that goBack, and nothing
        // earlier, made it finish.
        assertFalse(activity.isFinishing());
        prompt("JSBridge://page:5/goBack?{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getDataAnswersWithTheServersJsonOrCode500() throws Exception {
        login(PHONE_110);
        openPage();
        // The token comes from the session stored by login; without a login SPUtils would return
        // the "" default.
        String args = "{\"apiurl\":\"index/account\",\"token\":\"" + SPUtils.get(context, "user_token", "") + "\"}";

        prompt("JSBridge://page:11/getData?" + args);
        // On success the page gets the server's JSON unchanged, with its own retcode and datas
        // keys, not a code/msg wrapper.
        JSONObject page = answer("11");
        assertEquals(200, page.getInt("retcode"));
        assertEquals("王明", page.getJSONObject("datas").getJSONObject("userInfo").getString("name"));

        // comment and topic show a progress dialog for each call while the server answers.
        for (String module : new String[]{"comment", "topic"}) {
            // first is captured between the two prompts, so both progress dialogs are checked; the
            // callback ids are the module name plus 0 or 1, e.g. "comment0" and "comment1".
            ProgressDialog first;
            synchronized (server) { // the server answers neither call before both are out
                prompt("JSBridge://" + module + ":" + module + "0/getData?" + args);
                first = (ProgressDialog) ShadowDialog.getLatestDialog();
                prompt("JSBridge://" + module + ":" + module + "1/getData?" + args);
            }
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("页面加载中...", shadowOf(dialog).getMessage().toString());
            // The URL check matches either callback of this module, and the wait also needs both
            // dialogs dismissed, so each call must close its own dialog.
            waitFor(() -> !first.isShowing() && !dialog.isShowing()
                    && String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:JSBridge.onFinish('" + module));
            assertTrue(shadowOf(webView).getLastLoadedUrl().contains("王明"));
        }

        String upload = "{\"apiurl\":\"api/uploadfileBybase64.php\",\"filename\":\"a.png\",\"fileID\":\"f1\",\"base64\":\"iVBORw0KGgo=\"}";
        prompt("JSBridge://page:12/uploadScript?" + upload);
        // uploadScript answers with the same fileID the page sent, letting the page match the
        // reply to its file.
        assertEquals("f1", answer("12").getString("fileID"));

        // With the server stopped, page and comment getData both answer code 500 instead of the
        // server's JSON, and the comment module's progress dialog is still dismissed.
        server.stop();
        prompt("JSBridge://page:13/getData?" + args);
        assertEquals(500, answer("13").getInt("code"));
        prompt("JSBridge://comment:14/getData?" + args);
        assertEquals(500, answer("14").getInt("code"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promptsNamingNoModuleOrMethodOrBadArgumentsGiveAnErrorText() {
        openPage();

        String unknownModule = prompt("JSBridge://video:1/play?{}");
        // The error text is also the assertion message, so a failing run shows what the bridge
        // returned.
        assertTrue(unknownModule, unknownModule.contains("video"));
        String unknownMethod = prompt("JSBridge://page:2/fly?{}");
        assertTrue(unknownMethod, unknownMethod.contains("fly"));
        assertNotEquals("", prompt("JSBridge://page:3/toast?{\"msg\":"));
        // getData without its apiurl throws inside the module: the page gets an error, the app lives on.
        assertNotEquals("", prompt("JSBridge://topic:4/getData?{}"));
        assertNotEquals("", prompt("not a bridge call"));

        // After all the failing calls, the last loaded URL is still the page itself, so none of
        // them loaded an onFinish callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://webapp.example/page.html", shadowOf(webView).getLastLoadedUrl());
        // A call whose arguments come URL-encoded still runs.
        assertEquals("", prompt("JSBridge://page:5/toast?%7B%22msg%22%3A%22%E5%A5%BD%22%7D"));
        assertEquals("好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callbackAnswersThePageOnTheMainThread() throws Exception {
        openPage();
        JSCallback callback = new JSCallback(webView, "9");
        JSONObject reply = new JSONObject().put("code", 200);

        // apply runs on another thread, and join makes sure it has returned before the checks.
        Thread worker = new Thread(() -> callback.apply(reply));
        worker.start();
        worker.join();

        // Right after apply returns nothing has been loaded yet, which shows apply posts the
        // loadUrl to the main looper rather than calling it on the worker thread.
        assertEquals("https://webapp.example/page.html", shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:JSBridge.onFinish('9', {\"code\":200});", shadowOf(webView).getLastLoadedUrl());
    }
}
