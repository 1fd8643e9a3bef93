// Stand-in for QuickSDK (a sign-in and billing service that is not rebuilt here): only what this project calls.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    //不接计费服务：记录订单，总是答复未支付
    public void pay(Activity activity, final OrderInfo order, GameRoleInfo role) {
        Log.d(QuickSDK.TAG, "pay " + order + " " + role);
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().payNotifier.onFailed(order.cpOrderId, "not paid: no billing service");
            }
        });
    }
}
