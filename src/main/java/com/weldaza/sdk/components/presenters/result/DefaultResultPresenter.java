/*
 * Builds the payment result screen. present inflates the result layout and binds its views, then
 * fills them with theme colours, translated titles, an error state, the done and retry buttons, a
 * three-row detail list, and either an amount or an action message. Every argument to present is
 * kept in fields, and onConfigurationChange replays present with them, so the whole screen is
 * rebuilt after a rotation. Button presses go back through the PaymentResultCallbacks passed to
 * present.
 */
package com.weldaza.sdk.components.presenters.result;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.sdk.ECMPActivity;
import com.weldaza.sdk.ECMPPaymentInfo;
import com.weldaza.sdk.R;
import com.weldaza.sdk.components.EcmpUtils;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.customelements.ECMPResultButtons;
import com.weldaza.sdk.components.interfaces.PaymentResultCallbacks;
import com.weldaza.sdk.components.presenters.ECPBasePresenter;
import com.weldaza.sdk.components.presenters.paymenttype.card.CardFieldParams;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper;
import com.weldaza.sdk.entities.status.PaymentEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DefaultResultPresenter extends ECPBasePresenter implements ResultScreenPresenter {
    
    /**
     * View references bound by setupOutlets from the inflated result layout; they stay null until
     * present has run.
     */
    private TextView textViewCurrency;
    private TextView textViewSum;
    private TextView textViewDescription;
    private TextView textViewError;
    private ImageView imageViewResult;
    private RecyclerView listViewResult;
    private ECMPResultButtons resultButtons;

    private NestedScrollView nestedScroll;
    
    public boolean isPresenting;
    
    private PaymentResultCallbacks callback;

    /**
     * Arguments of the last present call, stored so that onConfigurationChange can call present
     * again with the same data.
     */
    private ResultInfo resultInfo;
    private boolean isTryAgainAvailable;
    private ECMPPaymentInfo.ActionType action;
    private SDKSupportedPaymentMethod paymentMethod;
    private PaymentEntity paymentEntity;

    @Override
    public boolean isPresenting() {
        return isPresenting;
    }
    
    @Override
    public void present(Activity activity, ResultInfo info, boolean isTryAgainAvailable, ECMPPaymentInfo.ActionType action, SDKSupportedPaymentMethod paymentMethod, PaymentEntity paymentEntity, PaymentResultCallbacks callback) {
        if (paymentMethod == null) {
            // Without a payment method there is nothing to show, so the screen is closed
            try {
                ((ECMPActivity) activity).onClosePressed();
                return;
            } catch (ClassCastException e) {
                activity.setResult(501);
                activity.finish();
                return;
            }
        }

        /**
         * Presenter is actually running...
         */
        isPresenting = true;

        // All inputs are stored before any setup step, because setupListViewWithData reads
        // paymentMethod and paymentEntity from these fields rather than from parameters.
        this.paymentEntity = paymentEntity;
        this.paymentMethod = paymentMethod;
        this.resultInfo = info;
        this.callback = callback;
        this.action = action;
        this.isTryAgainAvailable = isTryAgainAvailable;
        this.activity = activity;

        // give the result to the UI
        activity.setContentView(R.layout.ecmp_result_layout);

        // setContentView must come first: setupOutlets looks up views in the new layout, and every
        // later step uses the fields it fills.
        setupMaximumWidth(activity);
        setupOutlets(activity);
        setupTheme(activity);
        // setupTranslations writes the success title into the description, and setupErrorIfNeeded
        // runs after it so that an error can replace that title.
        setupTranslations(activity);
        setupErrorIfNeeded(info.getError(), activity);
        setupResultButton(callback, info.getError(), isTryAgainAvailable);
        // setupForAction runs last because, for Tokenize, it hides the list built here, and for
        // Verify and Tokenize it hides the description set above.
        setupListViewWithData(activity, info.getCardNumber(), info.getPaymentId(), info.getNamePaymentMethod());
        setupForAction(action, info.getError(), info.getAmount(), info.getCurrency(), activity);
    }

    @Override
    protected void setupTheme(Activity activity) {
        
        // The base presenter's theming runs first, then the text colours: sum and currency use the
        // field text colour, and the description uses the supportive colour.
        super.setupTheme(activity);

        /** Apply configuration **/
        if(textViewSum != null)
            textViewSum.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);

        if(textViewCurrency != null)
            textViewCurrency.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);

        if(textViewDescription != null)
            textViewDescription.setTextColor(ThemeManager.getInstance().getTheme().supportiveTextColor);
    }
    
    @Override
    protected void setupTranslations(Activity activity) {

        Context applicationContext = activity.getApplicationContext();

        TextView view = activity.findViewById(R.id.textViewDescription);
        if (view != null) {
            view.setText(TranslationsManager.getText("title_result_succes_payment", applicationContext));
        }
    }

    private void setupOutlets(Activity activity) {
        
        textViewDescription = activity.findViewById(R.id.textViewDescription);
        textViewSum = activity.findViewById(R.id.textViewSum);
        listViewResult = activity.findViewById(R.id.listViewResult);
        resultButtons = activity.findViewById(R.id.ecmp_resultButtons);
        textViewCurrency = activity.findViewById(R.id.textViewCurrency);
        imageViewResult = activity.findViewById(R.id.imageViewResult);
        textViewError = activity.findViewById(R.id.textViewError);
    }
    
    private void setupResultButton(PaymentResultCallbacks callback, final String error, boolean isTryAgainAvailable) {
        
        if (resultButtons != null) {
            resultButtons.setShowTryAgain(isTryAgainAvailable);
            resultButtons.seListener(new ECMPResultButtons.ECMPResultButtonsListener() {
                @Override
                public void onDonePres() {
                    // Passes the error string, which is null on success, so the receiver can tell
                    // the outcome.
                    callback.onResultDone(error);
                }
    
                @Override
                public void onRetryPress() {
                    // The retry button shows a loading state until the receiver runs the
                    // completion passed to onRetry. That completion stops the loading and hides
                    // the retry button, so retry is not offered again on this screen.
                    resultButtons.setLoadingTryAgain(true);
                    callback.onRetry(() -> {
                        resultButtons.setLoadingTryAgain(false);
                        resultButtons.setShowTryAgain(false);
                    });
                }
            });
        }
    }
    
    private void setupForAction(ECMPPaymentInfo.ActionType action, String error, long amountLong, String currencyString, Activity activity) {

        Context applicationContext = activity.getApplicationContext();
        
        // action must be non-null, since a switch on a null enum throws NullPointerException.
        // Verify and Tokenize show a translated success or error message in place of the amount,
        // sized from the description text, and hide the description. Any other action shows the
        // formatted amount and its currency.
        switch (action) {
            case Verify:
                textViewCurrency.setText("");
                textViewSum.setText(error!=null ? TranslationsManager.getText("title_result_error_verification", applicationContext) : TranslationsManager.getText("title_result_succes_verification", applicationContext));
                setupFontMessage(textViewSum, getSizeText(activity,textViewDescription.getTextSize()));
                textViewDescription.setVisibility(View.GONE);
                break;
            case Tokenize:
                textViewCurrency.setText("");
                textViewSum.setText(error!=null ? TranslationsManager.getText("title_result_error_tokenize", applicationContext) : TranslationsManager.getText("title_result_succes_tokenize", applicationContext));
                setupFontMessage(textViewSum, getSizeText(activity,textViewDescription.getTextSize()));
                textViewDescription.setVisibility(View.GONE);
                listViewResult.setVisibility(View.GONE);
                break;
            default:
                textViewSum.setText(EcmpUtils.getFormattedAmount(amountLong));
                textViewCurrency.setText(currencyString);
                break;
        }
    }

    /**
     * Converts a pixel text size into density-independent units; for example, 42 px at density 3.0
     * gives 14.
     */
    private float getSizeText(Activity activity, float getTextSize) {
        Resources resources = activity.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (getTextSize / metrics.density);
    }

    private void setupFontMessage(TextView textViewSum, float density) {
        // Sets the size in sp to twice the passed value. With the 14 from the example above, the
        // message becomes 28 sp, which is double the description at a font scale of 1.
        textViewSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 2  * density);
    }

    private void setupErrorIfNeeded(String error, Activity activity) {
        
        // Only a non-null error changes the screen; with null, the layout's default image and the
        // success title stay. The raw error text is stored in textViewError, but that view is set
        // to GONE, so the user sees the translated error title and the decline image.
        if (error != null) {
            textViewError.setVisibility(View.GONE);
            textViewError.setText(error);
            textViewDescription.setText(TranslationsManager.getText("title_result_error_payment", activity.getApplicationContext()));
            imageViewResult.setImageResource(R.drawable.ecmp_result_decline);
        }
    }
    
    private void setupListViewWithData(Activity activity, @Nullable String cardNumber, String paymentId, String namePaymentMethod) {

        // Today's date, formatted as day.month.year with two-digit day and month, fills the last
        // row and is taken anew on every present, including replays after rotation.
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = sdf.format(currentTime);
        Context applicationContext = activity.getApplicationContext();

        ResultObject wallet;
        // For APS methods, the wallet row shows the method name, with the account number as
        // bottom-right text when the payment entity has an account with a non-empty number;
        // otherwise that text is an empty string.
        if (SDKSupportedPaymentMethodHelper.isAPS(paymentMethod.getMethod())) {
            String aps = "";
            if (paymentEntity != null && paymentEntity.getAccount() != null) {
                if (!paymentEntity.getAccount().getNumber().isEmpty()) {
                    aps = paymentEntity.getAccount().getNumber();
                }
            }
            wallet = new ResultObject(TranslationsManager.getText("title_card_wallet", applicationContext), namePaymentMethod);
            wallet.setRightBottom(aps);
        } else {
            // For other methods, the row shows the message of the card parameters matched from the
            // number, then a space and the formatted number; the nullable cardNumber is passed to
            // both helpers as it is.
            String valueWallet = CardFieldParams.getByNumber(cardNumber, false).message + " " + EcmpUtils.getNumberFormatted(cardNumber);
            wallet = new ResultObject(TranslationsManager.getText("title_card_wallet", applicationContext), valueWallet);
        }

        ResultObject paymentIdObject = new ResultObject(TranslationsManager.getText("title_payment_id", applicationContext), paymentId);
        ResultObject dateObject = new ResultObject(TranslationsManager.getText("title_payment_date", applicationContext), date);
        
        List<ResultObject> resultArray = new ArrayList<>();
        resultArray.add(wallet);
        resultArray.add(paymentIdObject);
        resultArray.add(dateObject);
    
        ResultScreenRvAdapter adapter = new ResultScreenRvAdapter(activity, resultArray);
        
        listViewResult.setLayoutManager(new LinearLayoutManager(activity));
        listViewResult.setAdapter(adapter);
    }

    @Override
    public void changeStatePresenting() {
        // Inverts the flag rather than setting it, so each call alternates it, while present
        // always sets it to true.
        isPresenting = !isPresenting;
    }

    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        
    }

    @Override
    public void onConfigurationChange(Configuration newConfig) {
        // Landscape and portrait both replay present with the stored arguments, which re-inflates
        // the layout and redoes every setup step; any other orientation value leaves the screen
        // unchanged. present must have run first, because the stored fields are empty until then.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.present(activity, resultInfo, isTryAgainAvailable, action, paymentMethod, paymentEntity, callback);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            this.present(activity, resultInfo, isTryAgainAvailable, action, paymentMethod, paymentEntity, callback);
        }
    }
}
