/*
 * A smoke run with no assertions: its only output is the printed URL and dialog text, so it never
 * fails on wrong content.
 */
package h5game.chineseall.com.h5platform;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

//启动应用：Robolectric像启动器一样启动WebBrowserActivity，用户允许权限，打印屏幕所示
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // setup() drives the activity through create, start and resume before any permission
        // answer is given.
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Granting on the shadow application first means later permission checks inside the
        // activity see the grant, which matches the result array passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Draining the main looper runs the notices the stub SDK posted, so any dialog they open
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("web view: " + ((WebView) activity.findViewById(R.id.web_browser)).getUrl());
        // Null when no dialog was ever shown, hence the check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
    }
}
