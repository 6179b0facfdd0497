// Stand-in for the sihao channel SDK's paid order result; the adapter reads nothing from it.
package com.game.sdk.domain;

public class PaymentCallbackInfo {
}
