// Stand-in for QuickSDK (a sign-in and billing service that is not rebuilt here): only what this project calls.
package com.quicksdk.entity;

public class OrderInfo {
    public String cpOrderId;
    public String goodsId;
    public String goodsName;
    public String goodsDesc;
    public String amount;
    public String extrasParams;
    public String callbackUrl;

    @Override
    public String toString() {
        return "cpOrderId=" + cpOrderId + " goodsId=" + goodsId + " goodsName=" + goodsName + " goodsDesc=" + goodsDesc
                + " amount=" + amount + " extrasParams=" + extrasParams + " callbackUrl=" + callbackUrl;
    }
}
