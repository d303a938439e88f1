/*
 * Robolectric test of PersonActivity and its two editor screens, ReviseNameActivity and
 * ReviseIntroduceActivity, under account type 110. Each editor is built from the intent
 * PersonActivity starts, and the editor's result is handed back by hand with receiveResult,
 * because Robolectric runs each activity on its own. The test shows that a blank name is refused
 * and the screen stays open. It then shows that a changed signature returns result code 100 with
 * the new text under "myslogan", and that a newly opened profile loads that text from the server.
 */
package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PersonActivityTest extends ServerTestCase {

    /**
     * Idles the main looper after the click, so the work the click posts has run before anything
     * is checked.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Private counterpart of MessageListActivityTest.text that searches the whole activity instead
     * of one row.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileRefusesAnEmptyNameAndSavesTheSignature() {
        login(PHONE_110);
        ActivityController<PersonActivity> controller = Robolectric.buildActivity(PersonActivity.class).setup();
        PersonActivity person = controller.get();
        // Waits for the name to arrive from the server before the signature is read.
        waitFor(() -> "王明".equals(text(person, R.id.tv_name)));
        assertEquals("教书育人，乐在其中", text(person, R.id.tv_sign));

        click(person, R.id.rl_name);
        Intent name = shadowOf(person).getNextStartedActivity();
        ActivityController<ReviseNameActivity> nameController = Robolectric.buildActivity(ReviseNameActivity.class, name).setup();
        ReviseNameActivity revise = nameController.get();
        ((EditText) revise.findViewById(R.id.et_name)).setText("  ");
        click(revise, R.id.tv_confim);
        assertEquals("姓名为空，请输入!", ShadowToast.getTextOfLatestToast());
        // Refused input keeps the editor open.
        assertFalse(revise.isFinishing());
        nameController.pause().stop().destroy();

        click(person, R.id.rl_sign);
        // The signature editor is started for a result; sign keeps that intent so receiveResult
        // can match it later.
        ShadowActivity.IntentForResult sign = shadowOf(person).getNextStartedActivityForResult();
        ActivityController<ReviseIntroduceActivity> signController = Robolectric.buildActivity(ReviseIntroduceActivity.class, sign.intent).setup();
        ReviseIntroduceActivity introduce = signController.get();
        EditText field = introduce.findViewById(R.id.et_name);
        // The editor opens filled with the current signature; the test waits for it because the
        // text may arrive asynchronously.
        waitFor(() -> "教书育人，乐在其中".equals(field.getText().toString()));
        field.setText("每天进步一点点");
        click(introduce, R.id.tv_confim);
        // Waits for the editor to finish itself after saving, before its toast and result are
        // read.
        waitFor(introduce::isFinishing);
        assertEquals("签名修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(introduce).getResultCode());
        Intent result = shadowOf(introduce).getResultIntent();
        assertEquals("每天进步一点点", result.getStringExtra("myslogan"));
        signController.pause().stop().destroy();

        // Delivers the editor's result to PersonActivity as a return would, matched by the
        // original intent.
        shadowOf(person).receiveResult(sign.intent, 100, result);
        assertEquals("每天进步一点点", text(person, R.id.tv_sign));
        controller.pause().stop().destroy();

        // Saved on the server: the profile opens with it.
        ActivityController<PersonActivity> again = Robolectric.buildActivity(PersonActivity.class).setup();
        waitFor(() -> "王明".equals(text(again.get(), R.id.tv_name)));
        assertEquals("每天进步一点点", text(again.get(), R.id.tv_sign));
        again.pause().stop().destroy();
    }
}
