/*
 * Tests LoginActivity against the test server: a successful SMS-code login and the session keys it
 * stores, the 3-4-4 grouping of the phone field and its clear button, the local phone and code
 * checks that send nothing, the 60-second resend countdown, a duplicate code reply starting only
 * one countdown, a wrong code, and a network failure. Each test gets a fresh activity from @Before
 * and the fields phone and code point at its inputs. waitForCalls waits on the app's shared OkHttp
 * dispatcher and then idles the main looper, so callbacks posted from responses have run before
 * any check.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestCase {

    private ActivityController<LoginActivity> controller;
    private LoginActivity login;
    private EditText phone;
    private EditText code;

    @Before
    public void openLogin() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        phone = login.findViewById(R.id.et_phone);
        code = login.findViewById(R.id.et_code);
    }

    @After
    public void closeLogin() {
        controller.pause().stop().destroy();
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String codeButtonText() {
        return ((TextView) login.findViewById(R.id.tv_codestring)).getText().toString();
    }

    /** Runs the main looper until OkHttp has no call left, so every answer has been handled. */
    private static void waitForCalls() {
        waitFor(() -> OkHttpManager.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginWithTheSmsCodeStoresTheSessionAndOpensHome() {
        // login, from the base class, returns the intent the screen started after signing in; the
        // session values below come from the server's reply for PHONE_110.
        Intent next = login(PHONE_110);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SPUtils.get(context, "user_is_login", ""));
        assertEquals("110", SPUtils.get(context, "account_type", ""));
        assertEquals(501, SPUtils.get(context, "teacher_id", 0));
        assertEquals(1001, SPUtils.get(context, "brand_id", 0));
        assertEquals(PHONE_110, SPUtils.get(context, "user_is_phone", ""));
    }

    @Test
    public void phoneIsGroupedThreeFourFourAsTypedAndClearedByTheButton() {
        View clear = login.findViewById(R.id.rl_delete);
        assertEquals(View.GONE, clear.getVisibility());
        // Appending one character at a time makes the field's formatting run for each keystroke,
        // as typing would, giving 3, 4 and 4 digits: "138 0000 0001".
        for (char c : PHONE_110.toCharArray()) {
            phone.getText().append(c);
        }
        assertEquals("138 0000 0001", phone.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());

        // a deleted space is not put back
        phone.setText("138 ");
        // delete(3, 4) removes the space at index 3 of "138 ", and the result stays "138".
        phone.getText().delete(3, 4);
        assertEquals("138", phone.getText().toString());

        click(R.id.rl_delete);
        assertEquals("", phone.getText().toString());
    }

    /** Clicks, lets any request it made be answered, and checks the latest toast. */
    private void clickAndSeeToast(int id, String toast) {
        click(id);
        waitForCalls();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneAndCodeChecksToastAndAskNothing() {
        // Each click is followed by waitForCalls, so a request made by mistake would have been
        // answered before the toast is read.
        clickAndSeeToast(R.id.rl_code, "手机号为空，请输入!");
        phone.setText("12345678901");
        clickAndSeeToast(R.id.rl_code, "手机号格式不正确");

        phone.setText(PHONE_110);
        clickAndSeeToast(R.id.rl_login, "验证码为空，请输入!");
        code.setText("123");
        clickAndSeeToast(R.id.rl_login, "验证码格式错误，请重新输入!");

        // No dialog was ever created, meaning none of the checks sent a request, and the code
        // button kept its initial text.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("获取验证码", codeButtonText());
    }

    @Test
    public void smsCountdownKeepsTheButtonOffUntilItsLastTick() {
        phone.setText(PHONE_110);
        click(R.id.rl_code);
        waitFor(() -> codeButtonText().equals("重新发送(59)"));
        assertFalse(login.findViewById(R.id.rl_code).isEnabled());

        // skip to the last second; the Timer's next real tick brings it to 0
        login.time = 1;
        waitFor(() -> codeButtonText().equals("重新发送"));
        assertTrue(login.findViewById(R.id.rl_code).isEnabled());
        assertEquals(60, login.time);

        // a new code counts down from 60 again
        click(R.id.rl_code);
        waitFor(() -> codeButtonText().equals("重新发送(59)"));
    }

    @Test
    public void twoCodeRepliesLeaveOneCountdownRunning() {
        phone.setText(PHONE_110);
        // java.util.Timer names its threads "Timer-" plus a number, so counting them before and
        // after shows how many countdown timers were started.
        long before = timerThreads();
        synchronized (server) { // the second tap goes out before the first reply
            click(R.id.rl_code);
            click(R.id.rl_code);
        }
        waitForCalls();
        // Two replies must end with exactly one new Timer thread, so the countdown is not started
        // twice.
        waitFor(() -> timerThreads() == before + 1);
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStaysHere() {
        phone.setText(PHONE_110);
        click(R.id.rl_code);
        waitForToast("验证码发送成功");
        // Picks a four-digit code that differs from the one the server issued for this phone.
        String wrong = server.smsCode(PHONE_110).equals("0000") ? "1111" : "0000";
        code.setText(wrong);
        click(R.id.rl_login);
        waitForToast("验证码错误");

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A rejected code stores no session: user_is_login stays at the "" default.
        assertEquals("", SPUtils.get(context, "user_is_login", ""));
    }

    @Test
    public void networkFailureLeavesTheScreenAsItWas() {
        // With the server stopped, both requests fail; the button keeps its label and stays
        // enabled, the dialog closes and no toast is shown.
        server.stop();
        phone.setText(PHONE_110);
        click(R.id.rl_code);
        waitForCalls();
        assertEquals("获取验证码", codeButtonText());
        assertTrue(login.findViewById(R.id.rl_code).isEnabled());

        code.setText("1234");
        click(R.id.rl_login);
        waitForCalls();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementsAndRegisterOpenTheirPages() {
        // The three arrays run in parallel: entry i of titles and pages belongs to the link at
        // entry i.
        int[] links = {R.id.tv_agree1, R.id.tv_agree2, R.id.rl_register};
        String[] titles = {"用户使用协议", "隐私协议", "机构注册"};
        String[] pages = {"/document/syxy", "/document/rsxy", "/teacher/view/reg"};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("apiurl").contains(pages[i]));
        }
    }
}
