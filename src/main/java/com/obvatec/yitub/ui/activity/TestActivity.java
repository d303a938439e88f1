/*
 * An empty BaseActivity subclass whose four overrides do nothing, so it sets no layout.
 */
package com.obvatec.yitub.ui.activity;

import com.obvatec.yitub.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    public void setContentView() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
