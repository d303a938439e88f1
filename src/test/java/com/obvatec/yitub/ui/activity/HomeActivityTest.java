/*
 * Runs HomeActivity against the test server after logging in with PHONE_110. It covers switching
 * the three tabs by their fragment tags, leaving the app with two back presses less than two
 * seconds apart, the startup permission request and how a denial is handled, and the version
 * update dialog whose failed download offers a retry. @Before builds the activity from the intent
 * that login returns, and @After idles the main looper for two seconds before destroying it.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.checkversionlibrary.utils.AppUtils;
import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import apiserver.ApiServer;

public class HomeActivityTest extends ServerTestCase {

    /**
     * The order matters: the request is compared with assertArrayEquals, and
     * onRequestPermissionsResult is fed these four with a denied array of the same length.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE};

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        // login returns the intent the login screen would start, so home opens with the same
        // extras as after a real login.
        controller = Robolectric.buildActivity(HomeActivity.class, login(PHONE_110)).setup();
        home = controller.get();
    }

    @After
    public void closeHome() {
        // lets the back-press window close, so the static flag is clear for the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.destroy();
    }

    /**
     * Returns null when no fragment was added under that tag.
     */
    private Fragment tab(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Only the key-down event is dispatched; idling then runs whatever the press posted, such as
     * the toast.
     */
    private void back() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesTabsAndLeavesOnBackTwiceWithinTwoSeconds() {
        assertTrue(tab("mHomeFragment").isVisible());
        home.findViewById(R.id.rd_found).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab("mActivateFragment").isVisible());
        assertTrue(tab("mHomeFragment").isHidden());
        home.findViewById(R.id.rd_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab("mSetFragment").isVisible());
        assertTrue(tab("mActivateFragment").isHidden());
        home.findViewById(R.id.rd_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab("mHomeFragment").isVisible());
        assertTrue(tab("mSetFragment").isHidden());

        // back to the app, then recreated as on rotation before the tabs' answers came: those answers
        // are dropped, and a tab shows again when picked
        synchronized (server) {
            controller.pause().resume();
            controller.recreate();
        }
        // recreate builds a new activity instance, so the field is read again; the old one is
        // destroyed.
        home = controller.get();
        home.findViewById(R.id.rd_found).performClick();
        // A non-empty tv_name shows the tab loaded its data again after recreation, not only that
        // it became visible.
        waitFor(() -> tab("mActivateFragment").isVisible()
                && ((TextView) tab("mActivateFragment").getView().findViewById(R.id.tv_name)).length() > 0);

        // Resetting toasts makes shownToastCount count only the back presses below.
        ShadowToast.reset();
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Exactly 2000 ms after the first press the window has closed, so the next press is
        // treated as a first press again: a second toast (count 2) and no exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        back();
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // the second press within 2 s ends the app (System.exit, stopped here by a security manager)
        SecurityManager previous = System.getSecurityManager();
        // Both checkPermission overloads allow everything, so the test can still restore the
        // previous manager; only checkExit throws, carrying the exit status in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // 1900 ms after the last press is still inside the two-second window, so this press
            // ends the app.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            back();
            // Reached only if back() returned without System.exit being called.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the throwing manager.
            System.setSecurityManager(previous);
        }
        assertTrue(home.isFinishing());
    }

    @Test
    public void asksPermissionsAndExplainsADenialOrOffersTheSettings() {
        // The request is made during setup; 124 is the request code the activity uses and that the
        // results below are sent with.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        assertArrayEquals(PERMS, request.requestedPermissions);
        // Clearing started activities makes the null check below reflect only the handling of the
        // results.
        shadowOf(home).clearNextStartedActivities();

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With rationale allowed for all four, a denial only shows a toast and starts nothing.
        for (String perm : PERMS) {
            shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        }
        ShadowToast.reset();
        home.onRequestPermissionsResult(124, PERMS, denied);
        assertEquals("拒绝权限通过，将无法使用当前功能功能", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // "don't ask again" on one of them
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        home.onRequestPermissionsResult(124, PERMS, denied);
        assertEquals(1, ShadowToast.shownToastCount());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals("权限申请", ((TextView) settings.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("这个程序没有请求的权限可能无法正确工作。打开应用程序设置修改应用程序的权限。",
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens this app's application-details settings screen, addressed by a
        // package: URI.
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:" + home.getPackageName()), details.getData());
    }

    @Test
    public void newerVersionOffersTheUpdateAndAFailedDownloadOffersRetry() {
        File apk = new File(AppUtils.getDownloadApkCachePath() + home.getPackageName() + ".apk");
        // Deleted first so the length check at the end proves the file came from this download.
        apk.delete();
        waitFor(() -> home.versionDialog != null && home.versionDialog.isShowing());
        assertEquals("1. 修复已知问题\n2. 优化直播体验",
                ((TextView) home.versionDialog.findViewById(R.id.tv_content)).getText().toString());

        // Stopping the server before confirming makes the download fail, so the version dialog
        // closes and the retry dialog appears.
        server.stop();
        home.versionDialog.findViewById(R.id.rl_confim).performClick();
        waitFor(() -> home.failDialog != null && home.failDialog.isShowing());
        assertFalse(home.versionDialog.isShowing());
        assertEquals("下载失败，是否重试？",
                ((TextView) home.failDialog.findViewById(android.R.id.message)).getText().toString());

        // Port 0 picks a free port, so the new server's address differs and the yitub.server
        // property is set to it again.
        server = ApiServer.start(0);
        System.setProperty("yitub.server", server.url());
        ((AlertDialog) home.failDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The loading dialog closing with the fail dialog hidden marks the retried download's end;
        // its progress views then read 100.
        waitFor(() -> home.loadingDialog != null && !home.loadingDialog.isShowing() && !home.failDialog.isShowing());
        assertEquals(100, ((ProgressBar) home.loadingView.findViewById(R.id.version_loading)).getProgress());
        assertEquals("下载进度：100%", ((TextView) home.loadingView.findViewById(R.id.progress)).getText().toString());
        assertTrue(apk.length() > 0);
        assertFalse(home.isFinishing());
    }
}
