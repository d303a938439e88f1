package com.obvatec.yitub.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvatec.yitub.ServerTestCase;
import com.obvatec.yitub.utils.SPUtils;

import org.junit.Test;

public class LoginActivityTest extends ServerTestCase {

    @Test
    public void loginWithTheSmsCodeStoresTheSessionAndOpensHome() {
        Intent next = login(PHONE_110);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SPUtils.get(context, "user_is_login", ""));
        assertEquals("110", SPUtils.get(context, "account_type", ""));
        assertEquals(501, SPUtils.get(context, "teacher_id", 0));
    }
}
