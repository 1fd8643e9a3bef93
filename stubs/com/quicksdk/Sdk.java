// Stand-in for QuickSDK (a sign-in and billing service that is not rebuilt here): only what this project calls.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d(QuickSDK.TAG, "init productCode=" + productCode);
        final boolean configured = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                if (configured) {
                    QuickSDK.getInstance().initNotifier.onSuccess();
                } else {
                    QuickSDK.getInstance().initNotifier.onFailed("ProductCode or ProductKey is empty", "");
                }
            }
        });
    }

    public boolean isSDKShowExitDialog() {
        return false;
    }

    public void exit(Activity activity) {
        Log.d(QuickSDK.TAG, "exit");
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().exitNotifier.onSuccess();
            }
        });
    }

    public void onCreate(Activity activity) {
        Log.d(QuickSDK.TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(QuickSDK.TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.d(QuickSDK.TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(QuickSDK.TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(QuickSDK.TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.d(QuickSDK.TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.d(QuickSDK.TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(QuickSDK.TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(QuickSDK.TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }
}
