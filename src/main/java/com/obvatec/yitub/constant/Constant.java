package com.obvatec.yitub.constant;

import android.os.Environment;

/**
 * App-wide constants.
 */
public class Constant {

    /** Folder for the images the app saves; HomeActivity creates and empties it at start. */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yitub/images/";
}
