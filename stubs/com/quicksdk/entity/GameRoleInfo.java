// Stand-in for QuickSDK (a sign-in and billing service that is not rebuilt here): only what this project calls.
package com.quicksdk.entity;

public class GameRoleInfo {
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String vipLevel;
    public String partyName;

    @Override
    public String toString() {
        return "serverId=" + serverId + " serverName=" + serverName + " roleId=" + roleId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " vipLevel=" + vipLevel + " partyName=" + partyName;
    }
}
