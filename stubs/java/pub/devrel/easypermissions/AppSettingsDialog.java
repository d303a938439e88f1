// Stand-in for pub.devrel:easypermissions' AppSettingsDialog (outside code: the served 3.0.0 shows it
// from an androidx AppCompat screen, which cannot run beside this app's support library). It is not
// that library: a support-library AlertDialog over the activity.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * 权限被永久拒绝后，引导用户去系统设置里本应用的详情页打开权限。
 */
public class AppSettingsDialog {

    private static final int SETTINGS_REQUEST_CODE = 1001;

    private final AlertDialog.Builder builder;

    private AppSettingsDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    /** 显示对话框；确定打开系统设置中本应用的详情页 */
    public void show() {
        builder.show();
    }

    public static class Builder {

        private final Activity activity;
        private final AlertDialog.Builder builder;

        public Builder(Activity activity) {
            this.activity = activity;
            this.builder = new AlertDialog.Builder(activity);
        }

        public Builder setRationale(String rationale) {
            builder.setMessage(rationale);
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setPositiveButton(String text) {
            builder.setPositiveButton(text, (dialog, which) -> activity.startActivityForResult(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)),
                    SETTINGS_REQUEST_CODE));
            return this;
        }

        public Builder setNegativeButton(String text) {
            builder.setNegativeButton(text, null);
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(builder);
        }
    }
}
