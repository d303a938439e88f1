package com.obvatec.yitub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obvatec.yitub.ui.activity.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Starts the stand-in API server on a free loopback port for each test and points the app at it
 * through the yitub.server setting, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    /** Accounts of the server's data file: type 110 with two brands, and type 120. */
    protected static final String PHONE_110 = "13800000001";
    protected static final String PHONE_120 = "13800000002";

    protected ApiServer server;
    protected Application context;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // ButterKnife re-enables clicks through a message to the clicked view; a test that ended
        // before it ran would leave the next test's first click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = ApiServer.start(0);
        System.setProperty("yitub.server", server.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("yitub.server");
    }

    /** Runs the main looper until done holds; server answers arrive from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the latest toast reads text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs in through LoginActivity with the code the server's SMS gateway sent, and returns the
     * intent it starts (HomeActivity) once the session is stored.
     */
    protected Intent login(String phone) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.rl_code).performClick();
        waitForToast("验证码发送成功");
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        login.findViewById(R.id.rl_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        controller.pause().stop().destroy();
        return next;
    }
}
