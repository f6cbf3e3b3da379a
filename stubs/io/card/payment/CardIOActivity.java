// Stand-in for card.io's card scanner (io.card.payment, the device's camera): an activity that
// ends at once. It returns no card (RESULT_CANCELED) unless a test handed one to
// handCardForTests first; then it returns that card under "io.card.payment.scanResult".
package io.card.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class CardIOActivity extends Activity {

    public static final String EXTRA_HIDE_CARDIO_LOGO = "io.card.payment.hideLogo";
    public static final String EXTRA_SUPPRESS_MANUAL_ENTRY = "io.card.payment.suppressManual";
    public static final String EXTRA_SUPPRESS_CONFIRMATION = "io.card.payment.suppressConfirmation";
    public static final String EXTRA_SCAN_EXPIRY = "io.card.payment.scanExpiry";
    public static final String EXTRA_GUIDE_COLOR = "io.card.payment.guideColor";
    public static final String EXTRA_SCAN_RESULT = "io.card.payment.scanResult";

    public static final int RESULT_CARD_INFO = 13274384;

    @Nullable
    private static volatile CreditCard handedCard = null;

    /**
     * Test hook: the card that the next scan finds.
     */
    public static void handCardForTests(@Nullable CreditCard card) {
        handedCard = card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditCard card = handedCard;
        handedCard = null;
        if (card == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_CARD_INFO, new Intent().putExtra(EXTRA_SCAN_RESULT, card));
        }
        finish();
    }
}
