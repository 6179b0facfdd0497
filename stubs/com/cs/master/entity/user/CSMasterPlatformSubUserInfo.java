// Stand-in for the CSMaster base SDK's game role, as the game fills it in.
package com.cs.master.entity.user;

public class CSMasterPlatformSubUserInfo {
    private String zoneId, zoneName, roleId, roleName, gameLevel, vipLevel;
    private long roleCTime;

    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneName() { return zoneName; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getGameLevel() { return gameLevel; }
    public void setGameLevel(String gameLevel) { this.gameLevel = gameLevel; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public long getRoleCTime() { return roleCTime; }
}
