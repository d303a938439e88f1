/*
 * Shows a name edit screen with a back button and a confirm button. Back closes the screen, and
 * confirm runs the empty-input check, which toasts when the box is empty. initData and
 * initListeners are empty, so the screen holds no state beyond its bound views.
 */
package com.obvatec.yitub.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.utils.ToastUtils;

public class ReviseNameActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_confim)
    TextView tvConfim;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_revisename);
        // Binding runs after the layout is set, so the id lookups find the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("修改姓名");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Returns false with a toast when StringUtils.isEmpty treats the typed text as empty, and true
     * otherwise.
     */
    private boolean check() {
        if (StringUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast("姓名为空，请输入!");
            return false;
        }
        return true;
    }


    /**
     * Both ids are wired to this method by ReviseNameActivity_ViewBinding, and the branch is
     * chosen by view id.
     */
    @OnClick({R.id.rl_back, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confim:
                //更改名字
                check();
                break;
        }
    }



}
