// Stand-in for the sihao channel SDK's payment error.
package com.game.sdk.domain;

public class PaymentErrorMsg {
    private final int code;
    private final String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() { return "payment error " + code + ": " + msg; }
}
