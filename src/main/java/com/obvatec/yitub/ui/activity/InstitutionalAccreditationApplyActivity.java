/*
 * Collects four text fields and three gallery photos for an organisation's verification request.
 * Picking a photo shows it at once and starts its upload; a successful upload stores the returned
 * address in one of three fields. Submitting first runs check, which needs all four texts and all
 * three addresses, then posts everything in one request. Each photo slot is addressed everywhere
 * by its request code: the picker, the result handler and the upload callback all switch on it to
 * reach the matching ImageView and address field.
 */
package com.obvatec.yitub.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.CommonBean;
import com.obvatec.yitub.bean.FileUrlBean;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.http.protocol.ProtocolConstant;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.weight.CustomLoading;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 机构认证: name, ID number, organisation and credit code, and three photos picked from the
 * gallery, each uploaded at once. Submitting refuses empty fields or a missing photo.
 */
public class InstitutionalAccreditationApplyActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_idcard)
    RelativeLayout rlIdcard;
    @BindView(R.id.et_organ)
    EditText etOrgan;
    @BindView(R.id.rl_organname)
    RelativeLayout rlOrganname;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.iv_idcardface)
    ImageView ivIdcardface;
    @BindView(R.id.rl_idcardface)
    RelativeLayout rlIdcardface;
    @BindView(R.id.iv_idcardback)
    ImageView ivIdcardback;
    @BindView(R.id.rl_idcardback)
    RelativeLayout rlIdcardback;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.rl_authto)
    RelativeLayout rlAuthto;

    //相册请求码：身份证正面、反面、营业执照
    private static final int REQUEST_IDCARDFACE = 1;
    /**
     * The codes travel through startActivityForResult and come back in onActivityResult, and
     * upimage also uses them in the uploaded file name, so each must stay distinct.
     */
    private static final int REQUEST_IDCARDBACK = 2;
    private static final int REQUEST_COMPANY = 3;

    //上传后的图片地址
    private String idcardfaceUrl;
    /**
     * Each address is null until its upload succeeds, and is cleared again when a new photo is
     * picked for that slot; check treats null or empty as missing.
     */
    private String idcardbackUrl;
    private String companyUrl;

    /**
     * ButterKnife.bind must follow setContentView, since it looks the annotated views up in the
     * layout just inflated.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_institutional_accreditation);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("机构认证");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /**
     * rl_right is wired here but has no case, so clicking it does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_right, R.id.iv_idcardface, R.id.iv_idcardback, R.id.iv_company, R.id.rl_authto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_idcardface:
                pickImage(REQUEST_IDCARDFACE);
                break;
            case R.id.iv_idcardback:
                pickImage(REQUEST_IDCARDBACK);
                break;
            case R.id.iv_company:
                pickImage(REQUEST_COMPANY);
                break;
            case R.id.rl_authto:
                // Submission only goes out once check passes; check shows its own toast for the
                // first missing item.
                if (check()) {
                    authapply();
                }
                break;
        }
    }

    //从相册选择图片
    private void pickImage(int requestCode) {
        // ACTION_PICK on the external images table opens a gallery chooser; the chosen image's
        // content URI comes back in onActivityResult under the same request code.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves the slot's earlier preview and
        // address as they were.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        ImageView target;
        switch (requestCode) {
            case REQUEST_IDCARDFACE:
                target = ivIdcardface;
                // Clearing the old address makes check refuse submission until the new photo's
                // upload succeeds, so a stale address never goes out with a new picture.
                idcardfaceUrl = null;
                break;
            case REQUEST_IDCARDBACK:
                target = ivIdcardback;
                idcardbackUrl = null;
                break;
            case REQUEST_COMPANY:
                target = ivCompany;
                companyUrl = null;
                break;
            // An unknown request code returns before any preview or upload, leaving every slot
            // untouched.
            default:
                return;
        }
        // The preview comes straight from the local URI and does not wait for the upload, so a
        // photo can show while its address is still missing.
        Glide.with(this).load(uri).apply(new RequestOptions().centerCrop()).into(target);
        upimage(requestCode, uri);
    }

    /**
     * Posts the picked image as base64 to the image server and keeps the address it answers.
     */
    private void upimage(final int requestCode, Uri uri) {
        // The whole image is read into memory before encoding, so its full size is held twice:
        // once as bytes and again as the base64 string.
        byte[] bytes;
        try {
            bytes = readBytes(uri);
        } catch (IOException e) {
            Log.e("读取图片失败：" + e.toString());
            ToastUtils.showToast("读取图片失败");
            return;
        }
        // Only an exact image/png type gives png; image/jpeg, image/webp or a null type all fall
        // back to jpg.
        String type = getContentResolver().getType(uri);
        String ext = "image/png".equals(type) ? "png" : "jpg";
        Map<String, String> params = new HashMap<>();
        // Missing preferences fall back to a token of 1 and ids of 0, so the request is still sent
        // with those values.
        params.put("token", "" + SPUtils.get(this, "user_token", "1"));
        params.put("uid", "" + SPUtils.get(this, "teacher_id", 0));
        params.put("brandid", "" + SPUtils.get(this, "brand_id", 0));
        // The name joins the request code and extension, e.g. a PNG for the back of the ID card
        // gives auth2.png.
        params.put("filename", "auth" + requestCode + "." + ext);
        // NO_WRAP keeps the base64 on one line with no line breaks inside the form value.
        params.put("base64", Base64.encodeToString(bytes, Base64.NO_WRAP));
        // The loading dialog stays up until one of onFailure, onSuccess or onEror hides it.
        CustomLoading.show(this, "图片上传中");
        OkHttpManager.getInstance().postRequest(ProtocolConstant.UPIMAGEURL, new LoadBackConent<FileUrlBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
                CustomLoading.hides();
                ToastUtils.showToast("图片上传失败");
            }

            @Override
            protected void onSuccess(Call call, Response response, FileUrlBean bean) {
                CustomLoading.hides();
                // Only a 200 code with a non-empty URL counts; anything else leaves the slot's
                // address null, so check will still ask for that photo.
                if (bean.getRetcode() == 200 && bean.getDatas() != null && !StringUtils.isEmpty(bean.getDatas().getUrl())) {
                    String url = bean.getDatas().getUrl();
                    Log.e("图片上传成功：" + url);
                    // requestCode is the final parameter captured by this callback, so the address
                    // lands in the slot that started this upload.
                    switch (requestCode) {
                        case REQUEST_IDCARDFACE:
                            idcardfaceUrl = url;
                            break;
                        case REQUEST_IDCARDBACK:
                            idcardbackUrl = url;
                            break;
                        case REQUEST_COMPANY:
                            companyUrl = url;
                            break;
                    }
                } else {
                    // The server's message is shown when there is one, else a generic failure
                    // text.
                    ToastUtils.showToast(StringUtils.isEmpty(bean.getRetmsg()) ? "图片上传失败" : bean.getRetmsg());
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
                CustomLoading.hides();
                ToastUtils.showToast("图片上传失败");
            }
        }, params);
    }

    /**
     * Copies the stream into memory in 8 KB chunks until read returns -1, and closes the stream in
     * finally even when a read throws.
     */
    private byte[] readBytes(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // A null stream from the resolver is turned into an IOException, so upimage treats it like
        // any other read failure.
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Every field and all three photos are needed; the first one missing is named in a toast.
     */
    private boolean check() {
        // The order of the checks sets which message the user sees first: the four text fields top
        // to bottom, then the front, back and business licence photos.
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showToast("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(etIdcard.getText().toString().trim())) {
            ToastUtils.showToast("请输入身份证号");
            return false;
        }
        if (StringUtils.isEmpty(etOrgan.getText().toString().trim())) {
            ToastUtils.showToast("请输入机构名称");
            return false;
        }
        if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtils.showToast("请输入统一社会信用代码");
            return false;
        }
        if (StringUtils.isEmpty(idcardfaceUrl)) {
            ToastUtils.showToast("请上传身份证正面照片");
            return false;
        }
        if (StringUtils.isEmpty(idcardbackUrl)) {
            ToastUtils.showToast("请上传身份证反面照片");
            return false;
        }
        if (StringUtils.isEmpty(companyUrl)) {
            ToastUtils.showToast("请上传营业执照");
            return false;
        }
        return true;
    }

    //提交认证
    private void authapply() {
        // Texts are trimmed the same way check trimmed them, so what passed validation is exactly
        // what is sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SPUtils.get(this, "user_token", "1"));
        params.put("uid", "" + SPUtils.get(this, "teacher_id", 0));
        params.put("brandid", "" + SPUtils.get(this, "brand_id", 0));
        params.put("name", etName.getText().toString().trim());
        params.put("idcard", etIdcard.getText().toString().trim());
        params.put("organ", etOrgan.getText().toString().trim());
        params.put("code", etCode.getText().toString().trim());
        // check has already made sure these three addresses are non-empty.
        params.put("idcardface", idcardfaceUrl);
        params.put("idcardback", idcardbackUrl);
        params.put("company", companyUrl);
        CustomLoading.show(this, "提交中");
        OkHttpManager.getInstance().postRequest(ProtocolConstant.AUTHAPPLY, new LoadBackConent<CommonBean>() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Log.e("网络请求失败 ：onFailure---" + e.toString());
                CustomLoading.hides();
            }

            @Override
            protected void onSuccess(Call call, Response response, CommonBean bean) {
                Log.e("网络请求成功：onSuccess--" + bean.toString());
                CustomLoading.hides();
                ToastUtils.showToast(bean.getRetmsg());
                // The server's message is toasted for every answer, but the screen closes only on
                // code 200.
                if (bean.getRetcode() == 200) {
                    finish();
                }
            }

            @Override
            protected void onResponse(Response response) {
                Log.e("网络请求： response.toString()：" + response.toString());
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
                CustomLoading.hides();
            }
        }, params);
    }
}
