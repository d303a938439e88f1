/*
 * Tests the institution verification form. loginInBrand1002 logs in and then stores the token,
 * teacher id and brand id of brand 1002, taken from the server's home data. The test taps submit
 * repeatedly and checks each validation toast in turn (name, institution name, ID card front,
 * business licence). Each photo is supplied by answering the gallery pick with a small PNG file
 * and waiting for its upload, and the form is accepted once all three are in.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InstitutionalAccreditationApplyActivityTest extends ServerTestCase {

    /**
     * Bytes of a picture written to the cache directory and returned as the gallery's choice.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * Acts in brand 1002 (not yet verified) of the type 110 account: stores the session the brand
     * switch stores, taken from the home data's brand list.
     */
    private void loginInBrand1002() throws Exception {
        login(PHONE_110);
        // The home data is fetched directly with OkHttp, outside the app, using the token login
        // stored.
        Request request = new Request.Builder().url(server.url() + "/index/index")
                .post(new FormBody.Builder().add("token", (String) SPUtils.get(context, "user_token", "")).build()).build();
        // try-with-resources closes the response body after it is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONArray brands = new JSONObject(response.body().string()).getJSONObject("datas")
                    .getJSONArray("brandDatas").getJSONObject(0).getJSONArray("brandList");
            // Only the first brandDatas entry's brandList is searched; if no brand has ID 1002
            // nothing is stored and the assertion below fails on the default 0.
            for (int i = 0; i < brands.length(); i++) {
                JSONObject brand = brands.getJSONObject(i);
                if (brand.getInt("brandID") == 1002) {
                    SPUtils.put(context, "user_token", brand.getString("token"));
                    SPUtils.put(context, "teacher_id", brand.getInt("teacherID"));
                    SPUtils.put(context, "brand_id", 1002);
                }
            }
        }
        assertEquals(1002, SPUtils.get(context, "brand_id", 0));
    }

    private static void submit(Activity activity) {
        // rl_authto is the submit button; idling lets its toast or request go out before the
        // caller checks.
        activity.findViewById(R.id.rl_authto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo, answers the gallery with a picture file, and waits for its upload. */
    private static void pickPhoto(Activity activity, int view, File picture) {
        activity.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must start a gallery pick for a result, which receiveResult then answers with
        // RESULT_OK and the file's URI.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The latest dialog no longer showing is taken as the upload having finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusesEmptyFieldsThenSubmitsTheFieldsAndThreeGalleryPhotos() throws Exception {
        loginInBrand1002();
        File picture = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        ActivityController<InstitutionalAccreditationApplyActivity> controller =
                Robolectric.buildActivity(InstitutionalAccreditationApplyActivity.class).setup();
        InstitutionalAccreditationApplyActivity activity = controller.get();

        // With nothing filled in, the name is the first field checked.
        submit(activity);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("王明");
        ((EditText) activity.findViewById(R.id.et_idcard)).setText("110101199001011234");
        // The ID number is filled with the name, so this submit passes both and stops at the
        // institution name.
        submit(activity);
        assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_organ)).setText("星辰艺术中心");
        ((EditText) activity.findViewById(R.id.et_code)).setText("91110000MA01ABCD2X");
        submit(activity);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        pickPhoto(activity, R.id.iv_idcardface, picture);
        pickPhoto(activity, R.id.iv_idcardback, picture);
        // With both ID card photos uploaded, the business licence is the last missing item, and
        // the form stays open.
        submit(activity);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        pickPhoto(activity, R.id.iv_company, picture);
        submit(activity);
        // The success toast comes from the server's reply, so it is awaited instead of read at
        // once.
        waitForToast("提交成功，请等待审核");
        assertTrue(activity.isFinishing());
        // Torn down here because this class has no @After.
        controller.pause().stop().destroy();
    }
}
