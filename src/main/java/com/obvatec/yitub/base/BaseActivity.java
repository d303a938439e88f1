package com.obvatec.yitub.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen. onCreate sets the layout, then the views, the listeners and the data, in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView();
        initViews();
        initListeners();
        initData();
    }

    /** Sets the layout (and binds the views). */
    public abstract void setContentView();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();
}
