// Stand-in for com.checkversionlibrary.core.VersionDownloadManager (an outside version-check
// library that no package registry serves). It is not that library: it downloads the APK over
// OkHttp and checks a downloaded APK.
package com.checkversionlibrary.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.checkversionlibrary.callback.VersionDownloadListener;
import com.checkversionlibrary.utils.LogUtils;
import com.obvatec.yitub.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * APK 下载与校验。When the System property yitub.server is set, the download goes to that server,
 * keeping the URL's path and query, as the app's own requests do.
 */
public class VersionDownloadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 下载 apk 到 versionParams.getDownloadAPKPath() 目录，回调均在主线程：开始、进度（0-100，
     * 静默下载时不回调）、成功（下载好的文件）或失败（地址或目录缺失、请求失败、写文件失败）。
     *
     * @param apkName 文件名；为 null 时取 versionchecklib_download_apkname 配上包名
     */
    public static void downloadAPK(Context context, String url, final VersionParams versionParams,
                                   final VersionDownloadListener listener, String apkName) {
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        if (target == null || versionParams == null || versionParams.getDownloadAPKPath() == null) {
            LogUtils.d("----download url or path missing: " + url);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCheckerDownloadFail();
                }
            });
            return;
        }
        String server = System.getProperty("yitub.server");
        if (server != null && server.length() > 0) {
            HttpUrl base = HttpUrl.parse(server);
            if (base != null) {
                target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
        }
        Context app = context.getApplicationContext();
        String name = apkName != null ? apkName
                : app.getString(R.string.versionchecklib_download_apkname, app.getPackageName());
        final File file = new File(versionParams.getDownloadAPKPath() + name);

        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartDownload();
            }
        });
        LogUtils.d("----download " + target + " to " + file);
        CLIENT.newCall(new Request.Builder().url(target).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("----download failed: " + e);
                fail(file, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        LogUtils.d("----download failed: HTTP " + response.code());
                        fail(file, listener);
                        return;
                    }
                    save(response.body(), file, versionParams.isSilentDownload() ? null : listener);
                } catch (IOException e) {
                    LogUtils.d("----download failed: " + e);
                    fail(file, listener);
                    return;
                } finally {
                    response.close();
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCheckerDownloadSuccess(file);
                    }
                });
            }
        });
    }

    /** Writes the body to file, reporting each new whole percent when the length is known. */
    private static void save(ResponseBody body, File file, final VersionDownloadListener progressListener)
            throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                if (progressListener != null && total > 0) {
                    final int progress = (int) (done * 100 / total);
                    if (progress != reported) {
                        reported = progress;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onCheckerDownloading(progress);
                            }
                        });
                    }
                }
            }
        } finally {
            out.close();
        }
    }

    private static void fail(File file, final VersionDownloadListener listener) {
        file.delete();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onCheckerDownloadFail();
            }
        });
    }

    /**
     * 本地 apk 是否可用：文件存在，且系统能读出它的包信息，或它是以 "PK" 开头的非空 zip。
     */
    public static boolean checkAPKIsExists(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm.getPackageArchiveInfo(path, 0) != null) {
            return true;
        }
        if (file.length() < 2) {
            return false;
        }
        byte[] head = new byte[2];
        try {
            InputStream in = new FileInputStream(file);
            try {
                return in.read(head) == 2 && head[0] == 'P' && head[1] == 'K';
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
