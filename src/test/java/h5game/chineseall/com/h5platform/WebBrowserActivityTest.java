/*
 * Robolectric tests of WebBrowserActivity wired to the stub QuickSDK. Each test starts through
 * launch(), which can grant permissions first and then drains the main looper, so notices posted
 * by the stub SDK (init, logout, pay and exit) have already run. Helpers reach the inner android
 * WebView under the Tencent wrapper, the JS bridge registered as JSBRIDGE_MI and the newest
 * AlertDialog. Tests check outcomes through the URL the WebView holds, the dialog text and
 * ShadowLog entries written by the stub SDK and by Logger.
 */
package h5game.chineseall.com.h5platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.Sdk;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {
    /**
     * Page that is loaded at launch and loaded again after logout or account change.
     */
    private static final String START_PAGE = "file:///android_asset/web/index.html";
    /**
     * Login loads this URL with ?userid= and the account appended, e.g. GAME_PAGE +
     * "?userid=alice".
     */
    private static final String GAME_PAGE = "http://localhost:8080/game/index.html";
    /**
     * Exactly two permissions; the no-permission test expects a request for both.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 页面的JS桥在自己的线程上调用，而WebView像在设备上一样只接受主线程的调用
    @Implements(android.webkit.WebView.class)
    public static class MainThreadWebView extends ShadowWebView {
        /**
         * Records the off-thread call, because an exception thrown on the JavaBridge thread would
         * end that thread without failing the test.
         */
        static boolean calledOffMainThread;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // A plain thread has no looper, so myLooper() is null there, which also differs from
            // the main looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                calledOffMainThread = true;
                throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
            }
            super.loadUrl(url);
        }
    }

    private ActivityController<WebBrowserActivity> controller;
    private WebBrowserActivity activity;

    /**
     * Permissions are granted before setup because the activity checks them while it is created;
     * with them granted it requests nothing and initialises the SDK at once.
     */
    private void launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        controller = Robolectric.buildActivity(WebBrowserActivity.class).setup();
        activity = controller.get();
        // Runs the init notice and other posted work so the login dialog is up before the test
        // goes on.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView webView() {
        return activity.findViewById(R.id.web_browser);
    }

    private android.webkit.WebView innerView() {
        // Robolectric shadows only android.webkit.WebView, so shadow accessors such as the
        // clients, the JS interface and wasOnPauseCalled need the inner view.
        return (android.webkit.WebView) webView().getView();
    }

    private WebBrowserActivity.WebAppInterface bridge() {
        // Looks the bridge up under the name it was added with; the cast fails if another object
        // is registered under that name.
        return (WebBrowserActivity.WebAppInterface) shadowOf(innerView()).getJavascriptInterface("JSBRIDGE_MI");
    }

    private static AlertDialog dialog() {
        // Null when no dialog has been shown yet.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs anything the button handler posted, such as an SDK notice or
        // a page load.
        idle();
    }

    /**
     * Expects the stub SDK's account prompt, types the account into the EditText set as its view,
     * and presses OK; the stub trims the text and reports login success, or failure when the
     * result is empty.
     */
    private void login(String account) {
        AlertDialog login = dialog();
        assertEquals("请输入账号", message(login));
        ((EditText) shadowOf(login).getView()).setText(account);
        click(login, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Matches by substring over every log entry, so callers pass fragments such as "init
     * productCode=product-code" rather than whole messages.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects completed JsResults in order, so the pages-dialog test reads them by index.
     */
    private static JsResult.ResultReceiver into(final List<JsResult> results) {
        return new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                results.add(result);
            }
        };
    }

    /**
     * Without permissions the start page still loads and both permissions are requested, but
     * Sdk.init is not reached.
     */
    @Test
    public void launchWithoutPermissionsRequestsThem() {
        launch(false);
        assertEquals(START_PAGE, webView().getUrl());
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(logged("init productCode"));
    }

    /**
     * With permissions already granted nothing is requested, init runs, and the login dialog is
     * showing.
     */
    @Test
    public void launchWithPermissionsInitsAtOnceAndAsksForLogin() {
        launch(true);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(logged("init productCode=product-code"));
        assertTrue(dialog().isShowing());
        assertEquals(START_PAGE, webView().getUrl());
    }

    /**
     * Alert, confirm and prompt from the page become native dialogs; the confirm is cancelled
     * through the neutral button, and the prompt is prefilled with its default value.
     */
    @Test
    public void pageDialogsAnswerThePage() {
        launch(false);
        WebChromeClient chrome = shadowOf(innerView()).getWebChromeClient();
        List<JsResult> results = new ArrayList<>();

        chrome.onJsAlert(innerView(), START_PAGE, "hello", new JsResult(into(results)));
        assertEquals("hello", message(dialog()));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(results.get(0).getResult());

        chrome.onJsConfirm(innerView(), START_PAGE, "sure?", new JsResult(into(results)));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(results.get(1).getResult());
        JsResult cancelled = new JsResult(into(results));
        chrome.onJsConfirm(innerView(), START_PAGE, "sure?", cancelled);
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(shadowOf(cancelled).wasCancelled());

        chrome.onJsPrompt(innerView(), START_PAGE, "name?", "guest", new JsPromptResult(into(results)));
        EditText field = (EditText) shadowOf(dialog()).getView();
        assertEquals("guest", field.getText().toString());
        field.setText("alice");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("alice", ((JsPromptResult) results.get(2)).getStringResult());
    }

    /**
     * A link on the game site loads in place, while a link to another host leaves the WebView URL
     * unchanged and starts an outside activity with that URL.
     */
    @Test
    public void followedLinkLoadsInTheSameViewOnlyOnTheGameSite() {
        launch(true);
        WebViewClient client = shadowOf(innerView()).getWebViewClient();
        client.shouldOverrideUrlLoading(innerView(), GAME_PAGE);
        assertEquals(GAME_PAGE, webView().getUrl());
        client.shouldOverrideUrlLoading(innerView(), "https://other.example/page.html");
        assertEquals(GAME_PAGE, webView().getUrl());
        assertEquals("https://other.example/page.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Both the down and the up event are sent; the negative button closes the exit dialog and the
     * activity keeps running.
     */
    @Test
    public void backAsksBeforeExitAndCancelKeepsRunning() {
        launch(false);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出游戏?", message(dialog()));
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    /**
     * A plain pause leaves the WebView running; only a pause that follows the HOME key pauses it.
     */
    @Test
    public void onlyHomeThenPausePausesTheWebView() {
        launch(false);
        controller.pause();
        assertFalse(shadowOf(innerView()).wasOnPauseCalled());
        controller.resume();
        activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        controller.pause();
        assertTrue(shadowOf(innerView()).wasOnPauseCalled());
    }

    @Test
    public void loginLoadsTheGamePageWithTheAccount() {
        launch(true);
        login("alice");
        assertEquals(GAME_PAGE + "?userid=alice", webView().getUrl());
    }

    /**
     * The stub rejects the empty account through onFailed, so ChannelBusiness logs the login
     * failure and the start page stays.
     */
    @Test
    public void emptyAccountLoadsNoGamePage() {
        launch(true);
        login("");
        assertEquals(START_PAGE, webView().getUrl());
        assertTrue(logged("登录失败"));
    }

    @Test
    @Config(qualifiers = "de")
    public void payReachesThePaymentAndComesBackUnpaid() {
        launch(true);
        login("alice");
        bridge().pay("3", "20", "party", "hero", "r1", "s1", "order-1", 6.5, "info");
        idle();
        assertTrue(logged("cpOrderId=order-1 goodsId=7 goodsName=party goodsDesc=desc amount=6.50 extrasParams= "
                + "callbackUrl=http://localhost:8080/pay/notify"));
        // roleId and roleName are null because doPay copies only the server name, role level, VIP
        // level and party name.
        assertTrue(logged("serverName=s1 roleId=null roleName=null roleLevel=20 vipLevel=3 partyName=party"));
        // The stub always answers unpaid, which ChannelBusiness logs before sending PAY_FAILED.
        assertTrue(logged("支付未完成 orderId=order-1"));
    }

    @Test
    public void roleReportsReachTheSdk() {
        launch(true);
        login("alice");
        String role = "serverId=s1 serverName=server one roleId=r1 roleName=hero roleLevel=";
        // One roleLogin call yields two reports, enterGame and login; the matching by substring
        // leaves the trailing vipLevel and partyName unchecked.
        bridge().roleLogin("s1", "server one", "r1", "hero", "10");
        assertTrue(logged("reportRole enterGame " + role + "10"));
        assertTrue(logged("reportRole login " + role + "10"));
        bridge().doCreateRole("s1", "server one", "r1", "hero", "1");
        assertTrue(logged("reportRole createRole " + role + "1"));
        bridge().roleLevelUp("s1", "server one", "r1", "hero", "11");
        assertTrue(logged("reportRole levelUp " + role + "11"));
    }

    @Test
    @Config(shadows = MainThreadWebView.class)
    public void logoutAndChangeAccountAskForLoginAgain() throws InterruptedException {
        launch(true);
        login("alice");
        // The stub posts the logout notice, so the idle below must run before the start page and
        // the login dialog appear.
        bridge().logout();
        idle();
        assertEquals(START_PAGE, webView().getUrl());
        login("bob");
        assertEquals(GAME_PAGE + "?userid=bob", webView().getUrl());
        // Calls the bridge from a thread named like WebView's own bridge thread, so the shadow
        // above catches any loadUrl that is not moved to the main thread.
        Thread javaBridge = new Thread(() -> bridge().changeAccount(), "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        // Runs what changeAccount posted to the main looper before the page and the dialog are
        // checked.
        idle();
        assertFalse(MainThreadWebView.calledOffMainThread);
        assertEquals(START_PAGE, webView().getUrl());
        assertTrue(dialog().isShowing());
        assertEquals("请输入账号", message(dialog()));
    }

    @Test
    public void channelExitBringsTheExitDialog() {
        launch(true);
        // The stub's exit notice reaches ChannelBusiness as code 7, which must end in the app's
        // exit dialog.
        Sdk.getInstance().exit(activity);
        idle();
        assertEquals("确定退出游戏?", message(dialog()));
    }

    @Test
    public void verifiedInfoReportsTheSdkAnswer() {
        launch(true);
        activity.doVerifiedInfo();
        // The stub always answers false, so the log must read not verified.
        assertTrue(logged("实名认证：未认证"));
    }
}
