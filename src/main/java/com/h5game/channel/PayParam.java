/*
 * Mutable holder for one payment request. Setters fill package-private fields, which
 * ChannelBusiness.doPay reads directly into OrderInfo and GameRoleInfo. Any field that is never
 * set passes on as null.
 */
package com.h5game.channel;

//支付参数，由页面的pay调用填写
public class PayParam {
    String productId;
    String productName;
    String productDesc;
    /**
     * Kept as a string and copied unchanged to OrderInfo.amount.
     */
    String money;
    String orderId;
    String customInfo;
    /**
     * This field and the three below feed roleLevel, vipLevel, partyName and serverName of the
     * GameRoleInfo built in doPay.
     */
    String rolelevel;
    String viplevel;
    String partyname;
    String servername;
    /**
     * Becomes OrderInfo.callbackUrl, just as customInfo becomes extrasParams.
     */
    String payCallback;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setPayCallback(String payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * Lists every field for logging; unset fields print as null.
     */
    @Override
    public String toString() {
        return "PayParam{productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", money=" + money + ", orderId=" + orderId
                + ", customInfo=" + customInfo + ", rolelevel=" + rolelevel + ", viplevel=" + viplevel
                + ", partyname=" + partyname + ", servername=" + servername
                + ", payCallback=" + payCallback + "}";
    }
}
