// Stand-in for QuickSDK (a sign-in and billing service that is not rebuilt here): only what this project calls.
package com.quicksdk.notifier;

public interface LoginNotifier {
    void onSuccess(String uid);

    void onFailed(String message, String trace);
}
