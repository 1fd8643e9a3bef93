/*
 * Connects the game shell to the QuickSDK channel. doActivityInit reads the GameUrl and NotifyUrl
 * manifest meta-data, then registers login, logout, pay and exit notifiers on the QuickSDK
 * singleton. Each notifier turns the SDK's answer into a result code plus a string for the one
 * ChannelCallback. The request methods (doLogin, doPay and the role reports) only forward to the
 * SDK and return nothing; their outcomes come back later through that callback. doActivityInit
 * must run first, because every other method uses the mActivity and mCallback it stores.
 */
package com.h5game.channel;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

//渠道业务类：经QuickSDK登录、支付、上报角色、实名认证和退出
public class ChannelBusiness {
    //回调码：0 可以登录，1 登录成功（result为uid），7 渠道sdk退出；以下为渠道层自己的结果
    public static final int LOGIN_FAILED = 2;
    public static final int PAY_SUCCESS = 3;
    public static final int PAY_FAILED = 4;
    /**
     * Carries "true" or "false" from doVerifiedInfo; the codes 2 to 5 stay clear of the literal 0,
     * 1 and 7 that the notifiers below send.
     */
    public static final int VERIFIED_INFO = 5;

    /**
     * Filled once in doActivityInit from manifest meta-data; stays null if the key is absent or
     * the package lookup fails.
     */
    public String mGameUrl;
    public String mNotifyUrl;
    private Activity mActivity;
    private ChannelCallback mCallback;

    public void doActivityInit(Activity activity, ChannelCallback callback) {
        mActivity = activity;
        mCallback = callback;
        try {
            // Without GET_META_DATA, ApplicationInfo.metaData is not filled in at all.
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            mGameUrl = metaData.getString("GameUrl");
            mNotifyUrl = metaData.getString("NotifyUrl");
        } catch (PackageManager.NameNotFoundException e) {
            // On failure both URLs keep their previous value (null at first), and init still goes
            // on to register the notifiers.
            Logger.d("读取GameUrl/NotifyUrl失败");
        }
        // The notifiers read mCallback only when a notice fires, so the callback stored above is
        // already set by then.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(String uid) {
                Logger.d("登录成功 uid=" + uid);
                mCallback.onResult(1, uid);
            }

            @Override
            public void onFailed(String message, String trace) {
                Logger.d("登录失败：" + message);
                // The trace argument is dropped; only the message reaches the callback.
                mCallback.onResult(LOGIN_FAILED, message);
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Logger.d("已登出");
                // Logout reuses code 0, the same code as ready-to-login, so the caller treats it
                // as a prompt to log in again.
                mCallback.onResult(0, "");
            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String cpOrderId) {
                Logger.d("支付成功 orderId=" + cpOrderId);
                mCallback.onResult(PAY_SUCCESS, cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String message) {
                Logger.d("支付未完成 orderId=" + cpOrderId + " " + message);
                // The failure message is only logged; the callback gets the order id so the caller
                // can tell which order failed.
                mCallback.onResult(PAY_FAILED, cpOrderId);
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                mCallback.onResult(7, "");
            }
        });
        // Sent synchronously before returning, once all notifiers are in place, to tell the caller
        // it may now call doLogin.
        mCallback.onResult(0, "");
    }

    public void doLogin() {
        // Nothing is returned here; success or failure arrives later through the login notifier as
        // code 1 or LOGIN_FAILED.
        User.getInstance().login(mActivity);
    }

    public void doPay(PayParam param) {
        OrderInfo order = new OrderInfo();
        order.cpOrderId = param.orderId;
        order.goodsId = param.productId;
        order.goodsName = param.productName;
        order.goodsDesc = param.productDesc;
        // The amount string is passed on unchanged, with no parsing or formatting here.
        order.amount = param.money;
        order.extrasParams = param.customInfo;
        order.callbackUrl = param.payCallback;
        // Only these four role fields are set for payment, so serverId, roleId and roleName stay
        // null; the pay test sees this as roleId=null roleName=null.
        GameRoleInfo role = new GameRoleInfo();
        role.serverName = param.servername;
        role.roleLevel = param.rolelevel;
        role.vipLevel = param.viplevel;
        role.partyName = param.partyname;
        Payment.getInstance().pay(mActivity, order, role);
    }

    public void doCreateRole(RoleInfo roleInfo) {
        reportRole("createRole", roleInfo);
    }

    public void doUploadRoleInfo(RoleInfo roleInfo) {
        // Entering the game is reported under the enterGame event.
        reportRole("enterGame", roleInfo);
    }

    public void reportLogin(RoleInfo roleInfo) {
        reportRole("login", roleInfo);
    }

    public void doLevelUp(RoleInfo roleInfo) {
        reportRole("levelUp", roleInfo);
    }

    /**
     * Copies the five RoleInfo fields into a fresh GameRoleInfo on each call and passes the event
     * string to the SDK as given; vipLevel and partyName are left null.
     */
    private void reportRole(String event, RoleInfo roleInfo) {
        GameRoleInfo role = new GameRoleInfo();
        role.serverId = roleInfo.serverId;
        role.serverName = roleInfo.serverName;
        role.roleId = roleInfo.roleId;
        role.roleName = roleInfo.roleName;
        role.roleLevel = roleInfo.roleLevel;
        User.getInstance().reportRole(mActivity, event, role);
    }

    public void doVerifiedInfo() {
        // A synchronous query, unlike login and pay; the answer goes straight to the callback as
        // VERIFIED_INFO with "true" or "false".
        boolean verified = User.getInstance().isRealNameVerified(mActivity);
        Logger.d("实名认证：" + (verified ? "已认证" : "未认证"));
        mCallback.onResult(VERIFIED_INFO, String.valueOf(verified));
    }

    //活动的生命周期已由WebBrowserActivity转给Sdk，渠道层无需另做处理
    public void doResume() {
    }

    public void doPause() {
    }
}
