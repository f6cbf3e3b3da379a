// Stand-in for Google Pay (play-services-wallet, the outside billing service): its constants.
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int PAYMENT_METHOD_CARD = 1;
    public static final int PAYMENT_METHOD_TOKENIZED_CARD = 2;

    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
