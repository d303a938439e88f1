/*
 * Robolectric tests of the app's WebView screens: each screen is started with an intent, checked
 * for the URL it loads, made to answer a page's file input, and left through its back button.
 * Robolectric has no WebView provider, so installWebViewProvider builds one from dynamic proxies
 * for the main test and a finally block removes it, so the static field does not carry into other
 * tests. FileInput serves as both the page's file request and the callback that gets the picked
 * files. The second test walks WebViewCommonOneActivity's gotype 1 and 2 modes under both account
 * types, checking the title, the create button and the reload on return.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebScreensTest extends ServerTestCase {

    /** A file input of the page: the chooser intent it asks for, and what the page received. */
    private static class FileInput extends WebChromeClient.FileChooserParams implements ValueCallback<Uri[]> {
        /**
         * Null until the screen answers, then the Uri array it passed, which may itself be null.
         */
        Uri[] received;

        @Override
        public void onReceiveValue(Uri[] value) {
            received = value;
        }

        @Override
        public Intent createIntent() {
            // The chooser the screen is expected to start: ACTION_GET_CONTENT for openable images.
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        }

        /**
         * These getters give fixed answers for a single-image picker without capture.
         */
        public int getMode() { return MODE_OPEN; }

        public String[] getAcceptTypes() { return new String[]{"image/*"}; }

        public boolean isCaptureEnabled() { return false; }

        public CharSequence getTitle() { return null; }

        public String getFilenameHint() { return null; }
    }

    /**
     * Robolectric has no WebView package, so FileChooserParams.parseResult finds no provider: this
     * stands in for the platform's part, which answers a picked file's Uri (none when cancelled).
     */
    private static void installWebViewProvider(boolean on) {
        WebViewFactoryProvider.Statics statics = (WebViewFactoryProvider.Statics) proxy(WebViewFactoryProvider.Statics.class,
                args -> (int) args[0] == Activity.RESULT_OK && args[1] != null && ((Intent) args[1]).getData() != null
                        ? new Uri[]{((Intent) args[1]).getData()} : null);
        // The provider proxy returns statics from every method, so only getStatics matters.
        Object provider = proxy(WebViewFactoryProvider.class, args -> statics);
        // WebViewFactory keeps its provider in the static sProviderInstance; setting it sends
        // FileChooserParams.parseResult to the proxy, and null removes it again.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", on ? provider : null);
    }

    /** An object of the interface whose one used method answers through call. */
    private static Object proxy(Class<?> type, java.util.function.Function<Object[], Object> call) {
        // The handler ignores the proxy and the method and passes only the arguments to call, so
        // every interface method gets the same answer; for a method with no parameters, args is
        // null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> call.apply(args));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PopupWindow latestPopup() {
        // The latest popup shown anywhere in the app; callers compare it by identity to tell a new
        // popup from an older one.
        return shadowOf(context).getLatestPopupWindow();
    }

    /** Starts the screen, checks the page it loads, answers a file input, and leaves it by back. */
    private void check(Class<? extends Activity> screen, Intent intent, String page, boolean asksBeforeLeaving) throws Exception {
        // setClass changes the passed Intent itself; checkEachScreen reuses one Intent, and each
        // call points it at the screen being checked.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup();
        Activity activity = controller.get();
        WebView webView = activity.findViewById(R.id.web_view);
        String name = screen.getSimpleName();
        // The screen must have loaded exactly the given page.
        assertEquals(name, page, shadowOf(webView).getLastLoadedUrl());

        FileInput input = new FileInput();
        // onShowFileChooser must return true, meaning the screen takes the request and will answer
        // the callback.
        assertTrue(name, shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, input, input));
        // The chooser is started for a result, so its request is recorded and receiveResult can
        // match it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(name, Intent.ACTION_GET_CONTENT, chooser.getAction());
        // The picked file's Uri, numbered by the length of the screen's name.
        Uri picked = Uri.parse("content://media/external/images/media/" + name.length());
        webView.loadUrl("javascript:fill()"); // the page keeps what is filled in when the chooser answers
        // The screen goes through pause, stop and restart before the result arrives, as when a
        // picker covers it, and resumes only after delivery.
        controller.pause().stop().restart();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        controller.resume();
        // The callback must get exactly the picked Uri, obtained through the proxy's parseResult.
        assertArrayEquals(name, new Uri[]{picked}, input.received);
        // The last load must still be the fill script, so the screen did not reload the page while
        // it was covered.
        assertEquals(name, "javascript:fill()", shadowOf(webView).getLastLoadedUrl());
        // the older file input, answered with no file, gets none
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Looks by reflection for a one-argument openFileChooser declared on the client's own
        // class; a client that declares none skips this check.
        for (Method legacy : chrome.getClass().getDeclaredMethods()) {
            if (legacy.getName().equals("openFileChooser") && legacy.getParameterCount() == 1) {
                Uri[] got = {picked};
                legacy.setAccessible(true);
                // got starts as picked, so a callback that is never called leaves it non-null and
                // the check fails.
                legacy.invoke(chrome, (ValueCallback<Uri>) uri -> got[0] = uri);
                // Answers RESULT_OK with an intent carrying no data; the callback must then
                // receive null.
                shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
                assertEquals(name, null, got[0]);
            }
        }

        View back = activity.findViewById(R.id.rl_back);
        // Screens without rl_back skip the leaving check.
        if (back != null) {
            // Kept so that a popup shown by the back click can be told apart by identity.
            PopupWindow before = latestPopup();
            back.performClick();
            idle();
            // Screens that ask first must stay open behind a confirmation popup: cancel closes the
            // popup and keeps the screen, then a second back and confirm finish it.
            if (asksBeforeLeaving) {
                assertFalse(name, activity.isFinishing());
                PopupWindow ask = latestPopup();
                assertTrue(name, ask != before && ask.isShowing());
                assertEquals("确认返回?", ((TextView) ask.getContentView().findViewById(R.id.textview_title)).getText().toString());
                ask.getContentView().findViewById(R.id.button_cancel).performClick();
                assertFalse(name, ask.isShowing() || activity.isFinishing());
                back.performClick();
                idle();
                latestPopup().getContentView().findViewById(R.id.button_confirm).performClick();
            }
            // Either way, the screen must end up finishing.
            assertTrue(name, activity.isFinishing());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void eachScreenLoadsItsPageAnswersFileInputsAndConfirmsLeavingWhereItShould() throws Exception {
        // The provider is removed in finally even when a check fails, because it sits in a static
        // field that would outlast this test.
        installWebViewProvider(true);
        try {
            checkEachScreen();
        } finally {
            installWebViewProvider(false);
        }
    }

    private void checkEachScreen() throws Exception {
        login(PHONE_110);
        // Grants these permissions up front, so any check the screens make for them passes.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        String session = "token=" + SPUtils.get(context, "user_token", "") + "&uid=501&brandID=1001";
        String page = "https://webapp.example/teacher/view/page.html?" + session;
        // One intent shared by the plain screens; check rewrites its component on each call.
        Intent web = new Intent().putExtra("title", "页面").putExtra("apiurl", page);

        check(WebViewActivity.class, web, page, false);
        check(WebOnlineClassDetailsActivity.class, web, page, false);
        check(WebCensusActivity.class, web, page, false);
        check(WebEditActivity.class, web, page, true);
        check(WebSendMessageActivity.class, web, page, true);
        // WebLiveActivity takes its page under "url" and the account type under IDtype instead of
        // title and apiurl.
        check(WebLiveActivity.class, new Intent().putExtra("url", page).putExtra("IDtype", 120), page, false);
        // The copy constructor leaves web unchanged while gotype varies; modes 3 and 4 must ask
        // before leaving and mode 5 must not.
        check(WebViewCommonOneActivity.class, new Intent(web).putExtra("gotype", 5), page, false);
        check(WebViewCommonOneActivity.class, new Intent(web).putExtra("gotype", 3), page, true);
        check(WebViewCommonOneActivity.class, new Intent(web).putExtra("gotype", 4), page, true);
        // The create screens put today's date in the default locale into their URL, so the
        // expected URL is built the same way.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String add = "&date=" + today + "&uid=501&brandID=1001&appname=demo-android-user";
        // Started with an empty intent, so the whole URL comes from the screen and the stored
        // session; its host and appname differ from the other pages'.
        check(WebCreateOnLineClassActivity.class, new Intent(), "https://school.example/teacher/view/onlinecourse/onlinecourseadd/index.html?token="
                + SPUtils.get(context, "user_token", "") + add, true);
        check(WebCreateLiveActivity.class, new Intent(), "https://school.example/teacher/view/live/liveadd/index.html?token="
                + SPUtils.get(context, "user_token", "") + add, true);
    }

    @Test
    public void managementModesTitleTheScreenAndOfferCreatingForType110() {
        // Rows for type 120 carry null for the button and the screen, meaning rl_right must not be
        // visible.
        String[][] modes = {
                // gotype, IDtype, title, right button, create screen
                {"1", "110", "直播管理", "新建直播", WebCreateLiveActivity.class.getName()},
                {"1", "120", "直播列表", null, null},
                {"2", "110", "线上课管理", "新建线上课", WebCreateOnLineClassActivity.class.getName()},
                {"2", "120", "我的线上课", null, null},
        };
        for (String[] mode : modes) {
            Intent intent = new Intent(context, WebViewCommonOneActivity.class).putExtra("title", "管理")
                    .putExtra("apiurl", "https://webapp.example/list.html").putExtra("gotype", Integer.parseInt(mode[0]))
                    .putExtra("IDtype", Integer.parseInt(mode[1]));
            ActivityController<WebViewCommonOneActivity> controller = Robolectric.buildActivity(WebViewCommonOneActivity.class, intent).setup();
            WebViewCommonOneActivity activity = controller.get();
            assertEquals(mode[2], ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            View right = activity.findViewById(R.id.rl_right);
            // The expected title is the failure message, so a failure names its mode.
            assertEquals(mode[2], mode[3] != null, right.getVisibility() == View.VISIBLE);
            if (mode[3] != null) {
                assertEquals(mode[3], ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
                right.performClick();
                idle();
                assertEquals(mode[4], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                // Back from the create screen, the list loads again and shows the new entry.
                WebView webView = activity.findViewById(R.id.web_view);
                // Loads another URL first, so the check below can only pass if list.html is loaded
                // again.
                webView.loadUrl("https://webapp.example/other.html");
                // The activity goes through pause, stop, restart and resume, as on return from the
                // create screen.
                controller.pause().stop().restart().resume();
                assertEquals("https://webapp.example/list.html", shadowOf(webView).getLastLoadedUrl());
            }
            controller.pause().stop().destroy();
        }
    }
}
