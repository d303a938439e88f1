package com.obvatec.yitub.utils.file;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the asset files the live screens read from disk (named one per line in
 * assets/assets.lst) into the app's files folder on external storage, or the internal one when
 * there is none. Files already there are kept. No list means nothing to copy.
 */
public class AssetCopyer {

    private static final String ASSET_LIST_FILENAME = "assets.lst";

    private final Context mContext;
    private final AssetManager mAssetManager;

    public AssetCopyer(Context context) {
        mContext = context;
        mAssetManager = context.getAssets();
    }

    public void copy() throws IOException {
        File appDirectory = mContext.getExternalFilesDir(null);
        if (appDirectory == null) {
            appDirectory = mContext.getFilesDir();
        }
        for (String asset : getAssetsList()) {
            File target = new File(appDirectory, asset);
            if (!target.exists()) {
                copy(asset, target);
            }
        }
    }

    private List<String> getAssetsList() throws IOException {
        List<String> files = new ArrayList<>();
        InputStream listFile;
        try {
            listFile = mAssetManager.open(ASSET_LIST_FILENAME);
        } catch (FileNotFoundException e) {
            return files;
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(listFile, "UTF-8"));
        try {
            String path;
            while ((path = br.readLine()) != null) {
                path = path.trim();
                if (path.length() > 0) {
                    files.add(path);
                }
            }
        } finally {
            br.close();
        }
        return files;
    }

    private void copy(String asset, File target) throws IOException {
        File parent = target.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Written to a temporary file first, so a copy cut short is not taken for a whole one.
        File tmp = new File(parent, target.getName() + ".tmp");
        InputStream in = mAssetManager.open(asset);
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }
}
