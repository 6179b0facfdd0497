// Stand-in for the sihao channel SDK's login error.
package com.game.sdk.domain;

public class LoginErrorMsg {
    private final int code;
    private final String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() { return "login error " + code + ": " + msg; }
}
