// Stand-in for QuickSDK (a sign-in and billing service that is not rebuilt here): only what this project calls.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    //登录框：输入账号名，确定后以账号名作为uid登录
    public void login(Activity activity) {
        // Asks for an account name in a local dialog and hands it back as the uid, with no check
        // of the account; the real service's own sign-in screen is not shown.
        final EditText account = new EditText(activity);
        account.setSingleLine();
        new AlertDialog.Builder(activity)
                .setMessage("请输入账号")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uid = account.getText().toString().trim();
                        if (uid.isEmpty()) {
                            QuickSDK.getInstance().loginNotifier.onFailed("account is empty", "");
                        } else {
                            QuickSDK.getInstance().loginNotifier.onSuccess(uid);
                        }
                    }
                })
                .show();
    }

    public void logout(Activity activity) {
        Log.d(QuickSDK.TAG, "logout");
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().logoutNotifier.onSuccess();
            }
        });
    }

    //event: createRole, enterGame, login, levelUp
    public void reportRole(Activity activity, String event, GameRoleInfo role) {
        Log.d(QuickSDK.TAG, "reportRole " + event + " " + role);
    }

    public boolean isRealNameVerified(Activity activity) {
        Log.d(QuickSDK.TAG, "isRealNameVerified");
        return false;
    }
}
