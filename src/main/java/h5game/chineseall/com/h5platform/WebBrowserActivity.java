/*
 * Hosts a full-screen WebView game shell that connects web pages to the QuickSDK channel SDK.
 * onCreate reads the SDK keys from manifest metadata, builds the WebView, then starts the SDK
 * either at once or after the permission prompt. Only the SDK's init-success callback creates
 * mBusiness through initChannel, so every path that touches mBusiness depends on that having
 * happened. Channel results then drive the page: login loads the game URL with the user id, and
 * the page calls back through the JSBRIDGE_MI object for payment, role reports and logout. Each
 * lifecycle callback is forwarded to Sdk, and mHomePressed decides whether the WebView is paused.
 */
package h5game.chineseall.com.h5platform;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;

import com.h5game.channel.ChannelBusiness;
import com.h5game.channel.ChannelCallback;
import com.h5game.channel.Logger;
import com.h5game.channel.PayParam;
import com.h5game.channel.RoleInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.notifier.InitNotifier;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

public class WebBrowserActivity extends Activity {
    private WebView webView;
    //渠道业务类QuickSDK（由渠道商提供）
    private ChannelBusiness mBusiness = null;
    private boolean mIsFinish;
    /**
     * Set true when the user leaves by choice (Home or the user-leave hint) and cleared in onStart
     * and onResume. onPause uses it so that the page's timers stop only in that case, while an
     * activity placed on top, such as an SDK screen, leaves the game running.
     */
    private boolean mHomePressed = false;

    //-----quicksdk参数start------
    private String quick_ProductCode = "";
    private String quick_ProductKey = "";
    private String quick_Callback_Key = "";
    private String quick_Md5_Key = "";
    //-----quicksdk参数end-------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays null if the package lookup fails. The next block then throws on appInfo.metaData,
        // the catch swallows it, and the four keys keep their initial values.
        ApplicationInfo appInfo = null;
        //------------quick参数--------------
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {Log.d("Web--->>>","读取metadata信息失败");}
        // Each key is read from the manifest meta-data bundle; a missing key yields null from
        // getString, and any exception here skips the remaining reads.
        try {
            quick_ProductCode = appInfo.metaData.getString("ProductCode");
            quick_ProductKey = appInfo.metaData.getString("ProductKey");
            quick_Callback_Key = appInfo.metaData.getString("Callback_Key");
            quick_Md5_Key = appInfo.metaData.getString("Md5_Key");
        } catch (Exception e) {Log.d("Web--->>>","读取metadata信息失败");}
        //---------------------
// 如果想在bugly平台标识APP的渠道，可以调用setAppChannel接口
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion("1.0.2");
        try {
            if (appInfo != null)
                strategy.setAppChannel("quicksdk");
        } catch (Exception e) {Log.d("Web--->>>","初始化bugly渠道失败");}
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        setFinishOnTouchOutside(false);//点击窗口外部不关闭
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initView must run after setContentView, because it looks up the WebView by id in the
        // inflated layout.
        initView();
// 申请权限，完成quicksdk初始化工作
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d("QuickSDK --->>>","初始化成功");
// SDK初始化成功后再初始化渠道
                initChannel();

            }
            @Override
            public void onFailed(String message, String trace) {
                Log.d("QuickSDK --->>>","初始化失败：message="+message+"  trace="+trace);
            }
        });
        // The init notifier is registered above before any Sdk.init call, so whichever branch
        // starts init, its success reaches initChannel.
        try {
// 已授权则直接初始化，否则先申请权限
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) {
                // Init runs here only when both permissions are already granted; otherwise it
                // waits for onRequestPermissionsResult, which the request below triggers with
                // request code 1.
                Sdk.getInstance().init(this, quick_ProductCode, quick_ProductKey);
            }else{
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        } catch (Exception e) {
            // If the permission check itself throws, the same request is made, so init still ends
            // up in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        super.onCreate(savedInstanceState);
        try {
            // Every Sdk lifecycle forward in this class sits in an empty catch, so a failure
            // inside the SDK never stops the activity callback.
            Sdk.getInstance().onCreate(this);
        } catch (Exception e) {
        }
    }

    private void initView() {
        webView = findViewById(R.id.web_browser);
        WebSettings webSettings = webView.getSettings();
//自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true); //加载JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true); //开启本地存储
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath); //设置缓存路径
        webSettings.setAllowFileAccess(true); //允许访问文件
        webSettings.setSupportMultipleWindows(true);
        // This replaces the NARROW_COLUMNS algorithm set a few lines above; only the last setter
        // call stays in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);//禁用缩放
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAppCacheEnabled(true); //设置webview缓存能用
        webView.getSettings().getUserAgentString();
        webView.bringToFront();
//---WEB页中JS调用java  ***注意！！！！JS的变量名必须和jsInterface相对应，否则会出现错误！***
        webView.addJavascriptInterface(new WebAppInterface(this), "JSBRIDGE_MI");
        // Pages that isGamePage accepts load in this WebView, which carries the JSBRIDGE_MI
        // bridge, and every other URL goes to the system through an ACTION_VIEW intent.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (isGamePage(url)) {
                        view.loadUrl(url); //在本地调用
                    } else {
                        //外部网站不在带JSBRIDGE_MI的webView中打开，交给系统浏览器
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }catch (Exception e){e.printStackTrace();}
                // Returning true in every case tells the WebView the navigation was handled here.
                // An exception, such as no app able to open the URL, is only printed, and the
                // current page stays.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("QuickSDK web-->>>", "progress:" + newProgress + " url:" + view.getUrl());
                // This only logs; progress 100 is treated as the page having finished loading.
                if (newProgress >= 100) {
                    Log.i("QuickSDK web-->>> ", "load finished.  url:" + view.getUrl());
                }
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Log.i("web--js--alert>>>", "url:" + url + "  message:" + message);
                // The alert is modal: cancelable is false and the key listener consumes every key,
                // including Back. The only way out is the button, which confirms the JsResult and
                // lets the page's alert() call return.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                result.confirm();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        return true;
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                Log.i("web--js--confirm>>>", "url:" + url + "  message:" + message);
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The positive button maps to confirm(), which the page sees as
                                // true, and the neutral button maps to cancel(), which it sees as
                                // false.
                                result.confirm();
                            }
                        });
                builder.setNeutralButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.cancel();
                            }
                        });
                // The cancel listener reports cancel when the dialog is cancelled without a
                // button, such as by a touch outside it, so the page's confirm() call does not
                // stay waiting. The key listener below swallows Back, so that key cannot cancel.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        result.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        Log.i("web--js--confirm-->>>", "keyCode==" + i + "event=" + keyEvent);
                        return true;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                Log.i("web--js--confirm>>>", "url:" + url + "  message:" + message);
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                // A single-line field prefilled with the page's default value. The positive button
                // returns its current text as the prompt() result, and the neutral button cancels,
                // which the page sees as null.
                final EditText et = new EditText(view.getContext());
                et.setSingleLine();
                et.setText(defaultValue);
                builder.setView(et);
                builder.setMessage(message).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.confirm(et.getText().toString());
                            }
                        });
                builder.setNeutralButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                result.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        Log.i("web--js--Prompt-->>>", "keyCode==" + i + "event=" + keyEvent);
                        return true;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            }
        });
//////----初始本地加载---start---
        try {
            // The bundled local index page is shown first; the game URL is loaded only after
            // channel login succeeds.
            webView.loadUrl("file:///android_asset/web/index.html");//本地真实使用
        } catch (Exception e) {
            e.printStackTrace();
        }
//----初始本地加载---end--
    }
    //本地页面或与游戏地址同源的页面
    private boolean isGamePage(String url) {
        // Bundled asset pages always count as game pages, even before the channel is set up.
        if (url.startsWith("file:///android_asset/"))
            return true;
        // Before initChannel has run, or when no game URL is known, every non-asset URL is treated
        // as external.
        if (mBusiness == null || mBusiness.mGameUrl == null)
            return false;
        Uri page = Uri.parse(url);
        Uri game = Uri.parse(mBusiness.mGameUrl);
        // Only scheme and authority (host and port) are compared, ignoring case; path and query
        // are ignored. For example, a page on the game's host served over http, when the game URL
        // uses https, fails the scheme test and opens in the system browser.
        return game.getScheme().equalsIgnoreCase(page.getScheme()) && game.getAuthority().equalsIgnoreCase(page.getAuthority());
    }
    //渠道商提供的初始化，并处理渠道回调
    private void initChannel() {
        // Created only from the SDK init-success callback. Until then mBusiness is null, which
        // onResume, onPause and isGamePage check for, while the bridge methods and loginSuccess
        // use it directly.
        mBusiness = new ChannelBusiness();
        mBusiness.doActivityInit(this, new ChannelCallback() {
            @Override
            public void onResult(int resultCode, String result) {
                // Channel result codes handled here: 0 means the channel is ready, 1 carries the
                // logged-in user id in result, and 7 means the channel asked to quit.
                switch (resultCode) {
                    case 0:
//渠道商（quicksdk）进行登录操作
                        try {
                            // The local start page is loaded again before doLogin, so it is what
                            // shows while the SDK login runs.
                            webView.loadUrl("file:///android_asset/web/index.html");//本地真实使用
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mBusiness.doLogin();
                        break;
//渠道商（quicksdk）登录
                    case 1:
                        loginSuccess(result);
                        break;
                    // Quitting goes through onBackPressed, so the user still sees an exit dialog,
                    // either the SDK's own or the one built there.
                    case 7:
//渠道sdk退出
                        mIsFinish = true;
                        WebBrowserActivity.this.onBackPressed();
                        break;
                    case 9:
                        switch(resultCode){
                            case 93:
                                mIsFinish = true;
                                WebBrowserActivity.this.onBackPressed();
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    public void loginSuccess(String uid) {
        // The user id is appended as a query parameter: with uid 42, the loaded URL is mGameUrl
        // followed by ?userid=42.
        final String url=mBusiness.mGameUrl+"?userid="+uid;
        Logger.d("渠道sdk登录成功后调用url:"+url);
        // The load is posted to the UI thread because this is reached from channel callbacks, and
        // WebView calls have to run on the UI thread.
        WebBrowserActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl(url);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Forwards the real-name verification upload to the channel; like the bridge methods, it needs
     * initChannel to have run.
     */
    public void doVerifiedInfo() {
//上传渠道商实名认证信息
        mBusiness.doVerifiedInfo();
    }
    @Override
    protected void onStart() {
        super.onStart();
        try {
            Sdk.getInstance().onStart(this);
        } catch (Exception e) {
        }
        mHomePressed = false;
    }
    @Override
    protected void onResume() {
        try {
            Sdk.getInstance().onResume(this);
        } catch (Exception e) {
        }
        // The WebView is resumed every time, whereas onPause pauses it only after the user left by
        // choice. pauseTimers applies to all WebViews in the process, so resumeTimers here undoes
        // it.
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
        if (mBusiness != null)
            mBusiness.doResume();
        // Cleared again after onStart so that a stale Home flag cannot pause the page on a later,
        // unrelated pause.
        mHomePressed = false;
    }
    @Override
    protected void onPause() {
        try {
            Sdk.getInstance().onPause(this);
        } catch (Exception e) {
        }
        if (mHomePressed) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
        if (mBusiness != null)
            mBusiness.doPause();
    }
    @Override
    protected void onDestroy() {
        // The WebView is stopped, stripped of child views and destroyed, and the field is set to
        // null so nothing touches the destroyed view afterwards.
        super.onDestroy();
        webView.reload();
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        try {
            Sdk.getInstance().onDestroy(this);
            finish();
            // After the SDK is told about the destroy, the whole process ends, so no state from
            // this activity survives. If the SDK call throws, finish and exit are skipped.
            System.exit(0);
        } catch (Exception e) {
        }
    }
    public void onStop() {
        super.onStop();
        try {
            Sdk.getInstance().onStop(this);
        } catch (Exception e) {
        }
    }
    public void onRestart() {
        super.onRestart();
        try {
            Sdk.getInstance().onRestart(this);
        } catch (Exception e) {
        }
    }
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Sdk.getInstance().onNewIntent(intent);
        } catch (Exception e) {
        }
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        mHomePressed = true;//Home键不会传给onKeyDown，用户离开时由此得知
    }
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    public void onBackPressed() {
        // Channels that ship their own exit dialog get control through exit(); for the others, a
        // local dialog asks the user to confirm first.
        if (Sdk.getInstance().isSDKShowExitDialog()) {
//此渠道需要渠道提供的对话框
            Sdk.getInstance().exit(this);
        } else {
//没有退出框的渠道，由游戏自己提供对话框
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
            exitDialog.setMessage("确定退出游戏?");
            exitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Confirming tells the SDK to exit, then finishes the activity and ends the
                    // process; Cancel just closes the dialog and the game keeps running.
                    Sdk.getInstance().exit(WebBrowserActivity.this);
                    finish();
                    System.exit(0);
                }
            });
            exitDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            exitDialog.show();
        }
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fallback for the Home flag; as the comment on onUserLeaveHint notes, Home normally
        // never reaches this method.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            mHomePressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, and both outcomes call init. The SDK therefore
        // starts, and its notifier can reach initChannel, whatever the user chose.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限允许时调用的方法
            Sdk.getInstance().init(this, quick_ProductCode, quick_ProductKey);
        } else {
            // 权限禁止时调用的方法
            Sdk.getInstance().init(this, quick_ProductCode, quick_ProductKey);
        }
    }
    //--------------------
//----WEB|JS调用JAVA***
    public class WebAppInterface {
        Context context;
        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            context = c;
        }
        /**
         * Pages call these methods as window.JSBRIDGE_MI.name(...). The calls arrive on a WebView
         * thread rather than the UI thread, which is why pay and changeAccount post their work
         * with runOnUiThread. Every method except the two logout ones uses mBusiness, so they
         * expect channel init to have finished.
         */
        @JavascriptInterface
        public void pay(String viplevel,String rolelevel,String partyname,String rolename,String roleid, String servername, String orderid,double amount, String callbackinfo) {
            Log.d("QuickSDK web-->>>","js调用支付接口");
            // The product id is the amount rounded to a whole number, while the money string keeps
            // two decimals. An amount of 30.0 gives "30" and "30.00"; 6.5 gives "7" and "6.50",
            // because Formatter rounds half up.
            String productid = String.format(Locale.US, "%.0f", amount);
            final PayParam payParam = new PayParam();
            payParam.setProductId(productid);
            payParam.setProductName(partyname);
            payParam.setProductDesc("desc");
            payParam.setMoney(String.format(Locale.US, "%.2f", amount));
            payParam.setOrderId(orderid);
            payParam.setCustomInfo("");
            payParam.setRolelevel(rolelevel);
            payParam.setViplevel(viplevel);
            payParam.setPartyname(partyname);
            payParam.setServername(servername);
            // The payment notify URL comes from the channel business object, not from the page.
            payParam.setPayCallback(mBusiness.mNotifyUrl);
            Log.d("QuickSDK web-->>>","支付调用："+payParam.toString());
//渠道商（quicksdk）支付接口
            WebBrowserActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBusiness.doPay(payParam);
                }
            });
        }
        @JavascriptInterface
        public void roleLogin(String serverId,String servername,String roleid,String roleName,String roleLevel) {
            // A role login is sent twice: first as an uploaded role record, then as a login
            // report, both with the same RoleInfo.
            Logger.d("QuickSDK js调用上报角色信息接口:serverId:"+serverId);
            Logger.d("QuickSDK js调用上报角色信息接口:servername:"+servername);
            Logger.d("QuickSDK js调用上报角色信息接口:roleid:"+roleid);
            Logger.d("QuickSDK js调用上报角色信息接口:roleName:"+roleName);
            Logger.d("QuickSDK js调用上报角色信息接口:roleLevel:"+roleLevel);
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setServerId(serverId);
            roleInfo.setServerName(servername);
            roleInfo.setRoleName(roleName);
            roleInfo.setRoleLevel(roleLevel);
            roleInfo.setRoleId(roleid);
            mBusiness.doUploadRoleInfo(roleInfo);
            mBusiness.reportLogin(roleInfo);
        }
        @JavascriptInterface
        public void roleLevelUp(String serverId,String servername,String roleid,String roleName,String roleLevel) {
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setServerId(serverId);
            roleInfo.setServerName(servername);
            roleInfo.setRoleName(roleName);
            roleInfo.setRoleLevel(roleLevel);
            roleInfo.setRoleId(roleid);
            // Builds the same RoleInfo as roleLogin, but makes only the level-up call.
            mBusiness.doLevelUp(roleInfo);
        }
        @JavascriptInterface
        public void doCreateRole(String serverId,String servername,String roleid,String roleName,String roleLevel) {
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setServerId(serverId);
            roleInfo.setServerName(servername);
            roleInfo.setRoleName(roleName);
            roleInfo.setRoleLevel(roleLevel);
            roleInfo.setRoleId(roleid);
            // The same mapping again, sent as a role creation.
            mBusiness.doCreateRole(roleInfo);
        }
        @JavascriptInterface
        public void logout() { //登出
            // Logout is handed to the SDK's User singleton; unlike changeAccount, this does not
            // reload the page.
            User.getInstance().logout(WebBrowserActivity.this);
        }
        @JavascriptInterface
        public void changeAccount() {
            // The start-page load is posted to the UI thread, and the SDK logout then follows from
            // the bridge thread, so the user returns to the local page instead of staying in the
            // game.
            WebBrowserActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl("file:///android_asset/web/index.html");//切换登陆
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            User.getInstance().logout(WebBrowserActivity.this);
        }
    }
}
