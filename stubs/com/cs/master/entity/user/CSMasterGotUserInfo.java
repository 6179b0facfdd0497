// Stand-in for the CSMaster base SDK's logged-in user handed to the game.
package com.cs.master.entity.user;

public class CSMasterGotUserInfo {
    private final String userId;
    private final String token;

    public CSMasterGotUserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() { return userId; }

    public String getToken() { return token; }
}
