/*
 * Runs the main screen: three radio tabs switch a home, activate and settings fragment inside one
 * container, and start-up also empties the image folder, asks for storage, location and phone
 * permissions, and asks a server for a newer version. setContentView binds the views and registers
 * for EventBus events, which onDestroy undoes. initViews sets fm, which every later tab change
 * relies on. The version check saves the download address in updatePath and builds versionParams,
 * and dealAPK hands both to VersionDownloadManager. The download callbacks on this activity then
 * switch between the progress, fail and update dialogs.
 */
package com.obvatec.yitub.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.checkversionlibrary.callback.VersionDownloadListener;
import com.checkversionlibrary.core.VersionDownloadManager;
import com.checkversionlibrary.core.VersionParams;
import com.checkversionlibrary.utils.AppUtils;
import com.checkversionlibrary.utils.LogUtils;
import com.obvatec.yitub.R;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.bean.VersionBean;
import com.obvatec.yitub.constant.Constant;
import com.obvatec.yitub.event.OrganActivateEvent;
import com.obvatec.yitub.http.callback.LoadBackConent;
import com.obvatec.yitub.http.protocol.OkHttpManager;
import com.obvatec.yitub.ui.fragment.ActivateFragment;
import com.obvatec.yitub.ui.fragment.HomeFragment;
import com.obvatec.yitub.ui.fragment.SetFragment;
import com.obvatec.yitub.utils.AppAppUtils;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.ToastUtils;
import com.obvatec.yitub.weight.UpdataVersionDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own tab listener, permission callback and download listener, so all three
 * flows end in methods of this class.
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
		EasyPermissions.PermissionCallbacks,// 权限回调
		VersionDownloadListener { //更新回调

	private static final int RC_WRITE_EXTERNAL_STORAGE_PERM = 124;

	public static final String EXTRA_FROM_UPLOAD_NOTIFY = "extra_from_upload_notify";
	@BindView(R.id.fl)
	RelativeLayout fl;
	@BindView(R.id.line)
	View line;
	@BindView(R.id.rd_home)
	RadioButton rdHome;
	@BindView(R.id.rd_found)
	RadioButton rdFound;
	@BindView(R.id.rd_set)
	RadioButton rdSet;
	@BindView(R.id.rg_oper)
	RadioGroup rgOper;
	@BindView(R.id.all_unread_number)
	TextView allUnreadNumber;

	/**
	 * All four must be held for requestPermissionFirst to pass; if any one is missing, the whole
	 * array is requested again.
	 */
	private String[] permsStrings = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};
	private FragmentManager fm;
	FragmentTransaction transaction;
	private HomeFragment mHomeFragment;
	private FragmentTransaction transaction1;
	private SetFragment mSetFragment;
	private ActivateFragment mActivateFragment;
	/**
	 * Static, so the double-back flag is shared by every instance; exit() sets it and mmHandler
	 * clears it two seconds later.
	 */
	private static boolean isExit = false;


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_home);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void initViews() {
		// Runs at each initViews call, so the image folder is emptied before any tab is shown.
		initFile();
		rgOper.setOnCheckedChangeListener(this);
		fm = this.getSupportFragmentManager();
		transaction= fm.beginTransaction();
		mHomeFragment = (HomeFragment) fm.findFragmentByTag("mHomeFragment");
		mActivateFragment = (ActivateFragment) fm.findFragmentByTag("mActivateFragment");
		mSetFragment = (SetFragment) fm.findFragmentByTag("mSetFragment");
		FragmentManager fm = this.getSupportFragmentManager();
		// A new home fragment replaces whatever the container holds, including a fragment restored
		// under the same tag after recreation.
		mHomeFragment=new HomeFragment();
		fm.beginTransaction().replace(R.id.fl, mHomeFragment, "mHomeFragment").commit();
		// Restored tabs went with that replace too, so they are added afresh when picked.
		mActivateFragment = null;
		mSetFragment = null;
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		requestPermissionFirst();
		isUpdate();
	}

	@Subscribe
	public void onEvent(OrganActivateEvent event) {
		// Checking the activate tab fires onCheckedChanged, which shows ActivateFragment or adds
		// it on first use.
		rdFound.setChecked(true);
	}

	/**
	 * 创建创建文件夹
	 */
	private void initFile() {
		File file = new File(Constant.IMAGE_PATH);
		if (!file.exists()) file.mkdirs();
		// Only direct children are removed; File.delete fails on a non-empty subfolder, so nested
		// content stays. listFiles returns null when the path is not a readable folder, hence the
		// check.
		File[] listFiles = file.listFiles();
		if (listFiles != null) {
			for (int i = 0; i < listFiles.length; i++) {
				listFiles[i].delete();
			}
		}

		// Tells the media store about the emptied folder so galleries drop the deleted images.
		updataMedia(this,Constant.IMAGE_PATH);
	}

	private void updataMedia(final Context context,String fileName){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上扫描文件后通知媒体库
			// scanFile works asynchronously; the callback forwards the scanned uri as a scan
			// broadcast.
			MediaScannerConnection.scanFile(context, new String[]{fileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) {
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(uri);
					context.sendBroadcast(mediaScanIntent);
				}
			});
		} else { // 4.4以下刷新sdcard文件夹方法
			// The mount broadcast covers the parent folder; for a path /a/b/img it rescans /a/b.
			String dir = new File(fileName).getParent();
			File file = new File(dir);
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
		}
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each check change builds a new transaction that hides every existing tab fragment first,
		// then shows the chosen one or creates and adds it under its tag, so hidden tabs keep
		// their state.
		transaction1 = fm.beginTransaction();
		if (mHomeFragment != null) {
			Log.e("HomeActivity ：mHomeFragment");
			transaction1.hide(mHomeFragment);
		}
		if (mActivateFragment != null) {
			Log.e("HomeActivity ：mActivateFragment");
			transaction1.hide(mActivateFragment);
		}
		if (mSetFragment != null) {
			Log.e("HomeActivity ：mSetFragment");
			transaction1.hide(mSetFragment);
		}

		// Example: with home shown and settings never opened, tapping settings hides home and adds
		// a new SetFragment; a later visit to settings only calls show.
		if (checkedId == R.id.rd_home) {
			Log.e("HomeActivity ：rd_home");
			if (mHomeFragment == null) {
				mHomeFragment = new HomeFragment();
				transaction1.add(R.id.fl, mHomeFragment,"mHomeFragment");
			} else {
				transaction1.show(mHomeFragment);
			}
		} else if (checkedId == R.id.rd_found) {
			Log.e("HomeActivity ：rd_found");
			if (mActivateFragment == null) {
				mActivateFragment = new ActivateFragment();
				transaction1.add(R.id.fl, mActivateFragment, "mActivateFragment");
			} else {
				transaction1.show(mActivateFragment);
			}
		} else if (checkedId == R.id.rd_set) {
			Log.e("HomeActivity ：rd_activate");
			if (mSetFragment == null) {
				mSetFragment = new SetFragment();
				transaction1.add(R.id.fl, mSetFragment, "mSetFragment");
			} else {
				transaction1.show(mSetFragment);
			}
		}
		// commit schedules the change on the main thread rather than applying it at once.
		transaction1.commit();
	}

	private void isUpdate() {
		// Must run before update(): it builds versionParams, which dealAPK passes to the download,
		// and removes a cached APK that checkAPKIsExists rejects.
		verfiyAndDeleteAPK();
		update();
	}

	/**
	 * Last response with retcode 200, set in update's callback.
	 */
	private VersionBean version;

	/**
	 * Download address from the version response; null until a successful response arrives, and
	 * dealAPK downloads from it.
	 */
	private String updatePath;

	/**
	 * 请求需要的权限 高危权限 6.0动态权限
	 */
	@AfterPermissionGranted(RC_WRITE_EXTERNAL_STORAGE_PERM)
	public void requestPermissionFirst() {
		//判断权限
		if (EasyPermissions.hasPermissions(this, permsStrings)) {
			// Reached at start-up and again, through the annotation, after the user grants every
			// permission.
			Log.e("权限通过 :通过");
		} else {
			//没有权限
			EasyPermissions.requestPermissions(this, "这个程序需要访问您的媒体内容、定位权限才能够使用", RC_WRITE_EXTERNAL_STORAGE_PERM, permsStrings);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result lets EasyPermissions call onPermissionsGranted or
		// onPermissionsDenied and rerun the annotated method.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// A plain denial with permissions still missing only shows a toast; a permanent denial
		// instead opens the settings dialog, because the system request can no longer appear.
		if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			if (!EasyPermissions.hasPermissions(this, permsStrings)) {
				Toast.makeText(this, "拒绝权限通过，将无法使用当前功能功能", Toast.LENGTH_SHORT).show();
			}
		}
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this)
					.setRationale("这个程序没有请求的权限可能无法正确工作。打开应用程序设置修改应用程序的权限。")
					.setTitle("权限申请")
					.setPositiveButton("确定")
					.setNegativeButton("取消")
					.build().show();
		}
	}

	/**
	 * Update prompt from showVersionDialog; dismissAllDialog closes it when the download ends.
	 */
	protected Dialog versionDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is skipped for back, so exit() alone decides what back does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			// 继续执行父类其他点击事件
			return super.onKeyDown(keyCode, event);
		}
	}

	private void exit() {
		// First press sets the flag, shows a toast and queues a reset 2000 ms later; a second
		// press within those two seconds finds the flag set and ends the process.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mmHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
			System.exit(0);
		}
	}

	/**
	 * Any message clears the flag; exit() is its only sender.
	 */
	Handler mmHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}

	};

	/**
	 * Built in verfiyAndDeleteAPK with the cache path and silent download off, then reused by
	 * every download attempt, retries included.
	 */
	VersionParams versionParams;

	/**
	 * 更新版本展示dialog
	 *
	 * @param savePath
	 * @param content
	 */
	private void showVersionDialog(String savePath, String content) {
		// update() passes an empty save path; the dialog's update button starts dealAPK, and
		// cancel does nothing.
		versionDialog = UpdataVersionDialog.newInstance(this, savePath, content);
		versionDialog.show();
		UpdataVersionDialog.setUpdataVersionDialogListener(new UpdataVersionDialog.UpdataVersionDialogInterface() {
			@Override
			public void update() {
				dealAPK();
			}

			@Override
			public void cancel() {
			}
		});


	}

	public void dealAPK() {
		String downloadUrl = updatePath;

		// This activity receives start, progress, success and failure through the listener methods
		// below.
		VersionDownloadManager.downloadAPK(this, downloadUrl, versionParams, this, null);

	}

	@Override
	public void onStartDownload() {
	}

	@Override
	public void onCheckerDownloading(int progress) {
		// Called many times during a download; each call updates the same dialog.
		showLoadingDialog(progress);
	}

	@Override
	public void onCheckerDownloadSuccess(File file) {
		// Success only closes whichever dialogs are open.
		dismissAllDialog();
	}

	@Override
	public void onCheckerDownloadFail() {
		// Failure replaces the progress dialog with a retry dialog whose confirm button calls
		// dealAPK again.
		dismissAllDialog();
		showFailDialog();
	}

	/** 获取正在下载APK进度的dialog */
	protected Dialog loadingDialog;
	protected View loadingView;

	public void showLoadingDialog(int progress) {
		LogUtils.d("----showLoadingDialog()");
		// Built once; loadingView is kept so later calls find the bar and text again. Back and
		// outside taps cannot cancel it, so the finishing cancel listener runs only if cancel() is
		// called in code.
		if (loadingDialog == null) {
			loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_version_update_loading_progress, null);
			loadingDialog = new AlertDialog.Builder(this).setTitle("").setView(loadingView).create();
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}
		ProgressBar progressBar = (ProgressBar) loadingView.findViewById(R.id.version_loading);
		TextView progress_tv = (TextView) loadingView.findViewById(R.id.progress);
		// Example: progress 42 is formatted into the progress string and sets the bar to 42.
		progress_tv.setText(String.format(getString(R.string.versionchecklib_progress), progress));
		progressBar.setProgress(progress);
		loadingDialog.show();
	}

	private void dismissAllDialog() {
		// Each dialog may never have been built, hence the null checks.
		if (versionDialog != null && versionDialog.isShowing()) {
			versionDialog.dismiss();
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (failDialog != null && failDialog.isShowing()) {
			failDialog.dismiss();
		}
	}

	/** 获取下载apk失败的dialog */
	protected Dialog failDialog;

	public void showFailDialog() {
		// Built once and reused. It cannot be closed by back or an outside tap, so the user must
		// pick retry, which downloads again with the same address and parameters, or cancel, which
		// finishes the activity.
		if (failDialog == null) {
			failDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.versionchecklib_download_fail_retry)).setPositiveButton(getString(R.string.versionchecklib_confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				dealAPK();
				}
			}).setNegativeButton(getString(R.string.versionchecklib_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).create();
			failDialog.setCanceledOnTouchOutside(false);
			failDialog.setCancelable(false);
		}
		failDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in setContentView; the check skips unregistering when no
		// registration took place.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 判断是否需要更新apk
	 */
	private void update(){
		Map<String, String> map = new HashMap<>();
		// The app name is the only form field posted; the reply is parsed into VersionBean.
		map.put("appname", "sample-android-user");


		OkHttpManager.getInstance().postRequest("https://appapi.example/login/login/getappversion", new LoadBackConent<VersionBean>() {

			@Override
			protected void onFailure(Call call, IOException e) {
				// Failures and parse errors are only logged, so the user sees no prompt and no
				// message.
				Log.e("网络请求失败 ：onFailure---" + e.toString());
			}

			@Override
			protected void onSuccess(Call call, Response response, VersionBean bean) {


				Log.e("网络请求成功：onSuccess--" + bean.toString());
				// Only retcode 200 counts as success; any other code shows the server's retmsg.
				// updatePath is saved either way, but the dialog appears only when the server
				// version is strictly greater than the installed code: 12 against 11 prompts, 11
				// against 11 does not.
				if (bean.getRetcode() == 200) {
						version = new VersionBean();
						version = bean;
						int latestVersionCode = bean.getVersionInfo().getVersion();
						updatePath = version.getVersionInfo().getDownloadaddr();
						if (latestVersionCode > AppAppUtils.getAppVersionCode()) {
							showVersionDialog("",bean.getVersionInfo().getUpdatehints()+"");
						}
				} else {
					ToastUtils.showToast(bean.getRetmsg());
				}
			}

			@Override
			protected void onResponse(Response response) {
				Log.e("网络请求： response.toString()：" + response.toString());
			}

			@Override
			protected void onEror(Call call, int statusCode, Exception e) {
				Log.e("网络请求 json解析错误 ：onEror：statusCode:" + statusCode);
			}
		}, map);

	}

	/**
	 * 检测本地的apk是否有效，无效则删除
	 */
	private void verfiyAndDeleteAPK() {
		//版本参数，下载路径
		VersionParams.Builder builder = new VersionParams.Builder();
		builder.setDownloadAPKPath(AppUtils.getDownloadApkCachePath());
		builder.setSilentDownload(false);
		versionParams= builder.build();
		//本地apk
		String apkPath = versionParams.getDownloadAPKPath()
				+ getApplicationContext().getString(R.string.versionchecklib_download_apkname, getApplicationContext().getPackageName());

		// A file that checkAPKIsExists rejects is deleted; any exception from the delete is
		// ignored, so start-up carries on.
		if (!VersionDownloadManager.checkAPKIsExists(getApplicationContext(), apkPath)){
			try{
				LogUtils.d("----删除本地apk");
				new File(apkPath).delete();
			}catch (Exception e){

			}

		}


	}

}
