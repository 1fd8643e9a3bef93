/*
 * Holds one role's server and identity fields, filled through setters. ChannelBusiness.reportRole
 * reads all five package-private fields directly and copies them into GameRoleInfo for each
 * report.
 */
package com.h5game.channel;

//游戏角色信息，由页面上报
public class RoleInfo {
    String serverId;
    String serverName;
    String roleName;
    String roleLevel;
    String roleId;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
