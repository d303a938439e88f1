package com.obvatec.yitub.utils;

/**
 * Outcome of a share through WXShare.
 */
public interface OnResponseListener {

    void onSuccess();

    void onCancel();

    void onFail(String message);
}
