// Stand-in for the sihao channel SDK's login result.
package com.game.sdk.domain;

public class LogincallBack {
    public String mem_id;
    public String user_token;
}
