/*
 * Single sink for every ChannelBusiness outcome, given as a result code plus one string.
 */
package com.h5game.channel;

//渠道层回调：resultCode见ChannelBusiness
public interface ChannelCallback {
    void onResult(int resultCode, String result);
}
