/*
 * Runs the whole checkout as one Android activity. The builders pack the payment info and gateway
 * addresses into an Intent. onCreate copies them into a ViewModel and starts signature validation
 * in a background task. Its success callback then chooses a screen: method selection, card form,
 * saved card, bank list, Alipay flow, web page, additional fields or result. Screen state lives in
 * the ViewModel from getViewModel, so after recreation onCreate re-shows whichever presenter is
 * flagged as presenting instead of starting over. Presenters report back through the callback
 * interfaces the activity implements, and exits set one of the RESULT_ codes, with optional token
 * or error extras, before calling finish.
 */
package com.weldaza.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.weldaza.sdk.api.ApiModule;
import com.weldaza.sdk.api.AppData;
import com.weldaza.sdk.components.EcmpUtils;
import com.weldaza.sdk.components.PaymentInformation;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.interfaces.AdditionalFieldsPresenterCallbacks;
import com.weldaza.sdk.components.interfaces.PaymentResultCallbacks;
import com.weldaza.sdk.components.interfaces.PaymentResultListener;
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterCallbacks;
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterInterface;
import com.weldaza.sdk.components.interfaces.PaymentTypeSelectorCallbacks;
import com.weldaza.sdk.components.location.LocationUtils;
import com.weldaza.sdk.components.presenters.PaymentMethodHelper;
import com.weldaza.sdk.components.presenters.additionalfields.AdditionalFieldsPresenter;
import com.weldaza.sdk.components.presenters.paymenttype.aps.AlipayPaymentFlowView;
import com.weldaza.sdk.components.presenters.paymenttype.aps.PaymentTypeNonRedirectPresenter;
import com.weldaza.sdk.components.presenters.paymenttype.aps.PaymentTypeRedirectPresenter;
import com.weldaza.sdk.components.presenters.paymenttype.card.PaymentTypeCardPresenter;
import com.weldaza.sdk.components.presenters.paymenttype.card.RecoveryProcessCardPresenter;
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.CheckStatusTaskCallbacks;
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.SignatureValidationTaskCallbacks;
import com.weldaza.sdk.components.presenters.paymenttype.savedcard.SavedCardPayPresenter;
import com.weldaza.sdk.components.presenters.ppweb.PaymentPageWebSimplePresenter;
import com.weldaza.sdk.components.presenters.ppweb.PaymentPageWebSimpleView;
import com.weldaza.sdk.components.presenters.result.DefaultResultPresenter;
import com.weldaza.sdk.components.presenters.result.ResultInfo;
import com.weldaza.sdk.components.presenters.selection.BanksTypePresenter;
import com.weldaza.sdk.components.presenters.selection.SavedCardsAdapter;
import com.weldaza.sdk.components.presenters.selection.SelectionTypePresenter;
import com.weldaza.sdk.components.tasks.CheckStatusForPaymentProceedTask;
import com.weldaza.sdk.components.tasks.SignatureValidationTask;
import com.weldaza.sdk.components.tranlsation.TranslationAPS;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.entities.clarification.ClarificationEntity;
import com.weldaza.sdk.entities.init.LogoCardType;
import com.weldaza.sdk.entities.init.SavedAccountEntity;
import com.weldaza.sdk.entities.init.SecureLogo;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper;
import com.weldaza.sdk.entities.status.Method;
import com.weldaza.sdk.entities.status.PaymentEntity;
import com.weldaza.sdk.entities.status.StatusResponse;
import com.weldaza.sdk.googlepay.GooglePayUtils;
import com.weldaza.sdk.service.GPPaymentService;
import com.weldaza.sdk.service.GPServiceConfigure;
import com.weldaza.sdk.service.PaymentView;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

/**
 * Acts as the single callback target for every presenter and for the Google Pay service. It does
 * not keep the presenters itself: each one is read from the ViewModel on each call, so a method
 * always sees the current presenter, even after a configuration change.
 */
public class ECMPActivity extends AppCompatActivity implements PaymentTypePresenterCallbacks, PaymentTypeSelectorCallbacks, PaymentResultCallbacks,
        SavedCardsAdapter.SavedCardListener, AdditionalFieldsPresenterCallbacks, PaymentView {

    /**
     * Result codes handed back through setResult. RESULT_SUCCESS can carry
     * DATA_INTENT_EXTRA_TOKEN. RESULT_DECLINE and RESULT_FAILED can carry DATA_INTENT_EXTRA_ERROR.
     * The activity sets RESULT_CANCELLED itself with no extras, but onFinish turns it into
     * RESULT_DECLINE whenever it is given an error text.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_DECLINE = 100;
    public static final int RESULT_CANCELLED = 301;
    public static final int RESULT_FAILED = 501;
    /**
     * Extra keys the caller reads from the result Intent: the token is put only on RESULT_SUCCESS,
     * and the error text only on failures or declines.
     */
    public static final String DATA_INTENT_EXTRA_TOKEN = "DATA_INTENT_EXTRA_TOKEN";
    public static final String DATA_INTENT_EXTRA_ERROR = "DATA_INTENT_EXTRA_ERROR";
    /**
     * Optional extra set only by the environment-code builders. When it is absent, onCreate keeps
     * the PROD environment; otherwise the string goes through ENVIRONMENT.getFromString.
     */
    public static final String ENVIRONMENT_EXTRA = "ENVIRONMENT_CODE_EXTRA";
    public static final String SDK_VERSION = "1.11.0";
    public static final String ECMP_CALLBACK = "com.weldaza.sdk.callback";

    /**
     * Private Intent keys shared by the builders and onCreate; the caller never sees them.
     */
    private static final String URL_EXTRA = "URL_EXTRA";
    private static final String SOCKET_EXTRA = "SOCKET_EXTRA";
    private static final String PAYMENT_DATA_EXTRA = "PAYMENT_DATA_EXTRA";
    /**
     * Default gateway addresses written by every builder. The API address is also the one whose
     * client onDestroy clears.
     */
    private static final String PROD_URL = "https://sdk.weldaza.com/v1/";
    private static final String PROD_URL_SOCKET = "wss://paymentpage.weldaza.com/ws";
    /**
     * Keys looked up through TranslationsManager.getText, not text shown as is.
     */
    private static final String NETWORK_EXCEPTION_MESSAGE = "message_internet_connection_error";
    private static final String TITLE_TEXT_PAYMENT_IS_PREPARING = "title_text_payment_is_preparing";
    /**
     * Request codes matched in onActivityResult. The Google Pay sheet result is matched there by
     * its own literal code, not by either of these constants.
     */
    public static final int ACS_REQUEST_CODE = 3;
    public static final int CARD_SCAN_REQUEST_CODE = 4;
    /**
     * Kept only so onDestroy can cancel a validation that is still running.
     */
    private SignatureValidationTask validationTask;

    /**
     * Rebuilt in every onCreate, with this activity as both context and view, so its loading,
     * success and error callbacks land in the PaymentView methods below. Its network is stopped in
     * onStop and onFinish.
     */
    private GPPaymentService gpPaymentService;

    /**
     * Calls LocationUtils.initInstance and AppData.initInstance on the caller's context before the
     * activity exists, then sets the production API and socket addresses. No environment extra is
     * set, so onCreate falls back to PROD.
     */
    public static Intent buildIntent(
            Context context,
            ECMPPaymentInfo paymentData
    ) {
        Intent intent = new Intent(context, ECMPActivity.class);
        LocationUtils.initInstance(context);
        AppData.initInstance(context);
        intent.putExtra(PAYMENT_DATA_EXTRA, paymentData);
        intent.putExtra(URL_EXTRA, PROD_URL);
        intent.putExtra(SOCKET_EXTRA, PROD_URL_SOCKET);
        return intent;
    }

    /**
     * Same as buildIntent(context, paymentData), but the host names the gateway's API and socket
     * addresses (a gateway on this machine, for example). A null address keeps the production one;
     * an empty socket address opens no socket.
     */
    public static Intent buildIntent(
            Context context,
            ECMPPaymentInfo paymentData,
            String apiUrl,
            String socketUrl
    ) {
        // Starts from the plain builder and then overwrites the two address extras. Only the nulls
        // are swapped for production values, so an empty string is stored as given.
        Intent intent = buildIntent(context, paymentData);
        intent.putExtra(URL_EXTRA, apiUrl != null ? apiUrl : PROD_URL);
        intent.putExtra(SOCKET_EXTRA, socketUrl != null ? socketUrl : PROD_URL_SOCKET);
        return intent;
    }

    /**
     * The theme goes into the ThemeManager singleton, not into the Intent. setupTheme reads it
     * when the activity is created.
     */
    public static Intent buildIntent(
            Context context,
            ECMPPaymentInfo paymentData,
            ECMPTheme theme
    ) {
        ThemeManager.getInstance().setTheme(theme);
        return buildIntent(context, paymentData);
    }

    /**
     * Same theme step as above, then delegates to the environment-code builder rather than the
     * plain one.
     */
    public static Intent buildIntent(
            Context context,
            ECMPPaymentInfo paymentData,
            ECMPTheme theme,
            String environmentCode
    ) {
        ThemeManager.getInstance().setTheme(theme);
        return buildIntent(context, paymentData, environmentCode);
    }

    /**
     * Repeats the plain builder's steps and adds the environment extra. A null environmentCode is
     * stored as null, and onCreate treats that the same as a missing extra, so PROD is used.
     */
    public static Intent buildIntent(
            Context context,
            ECMPPaymentInfo paymentData,
            String environmentCode
    ) {
        Intent intent = new Intent(context, ECMPActivity.class);
        LocationUtils.initInstance(context);
        AppData.initInstance(context);
        intent.putExtra(PAYMENT_DATA_EXTRA, paymentData);
        intent.putExtra(URL_EXTRA, PROD_URL);
        intent.putExtra(SOCKET_EXTRA, PROD_URL_SOCKET);
        intent.putExtra(ENVIRONMENT_EXTRA, environmentCode);
        return intent;
    }

    /**
     * The order matters here. The theme is applied before anything is drawn. The Intent extras are
     * copied into the ViewModel on every creation, including after rotation. The Google Pay
     * service is rebuilt before validation, because flows started later use it. Finally, a
     * selection presenter already present in the ViewModel marks a recreation rather than a first
     * start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTheme();
        getViewModel().paymentData = getIntent().getParcelableExtra(PAYMENT_DATA_EXTRA);
        getViewModel().apiUrl  = getIntent().getStringExtra(ECMPActivity.URL_EXTRA);
        getViewModel().socketUrl  = getIntent().getStringExtra(ECMPActivity.SOCKET_EXTRA);
        String paymentEnvironment = getIntent().getStringExtra(ECMPActivity.ENVIRONMENT_EXTRA);

        // PROD is the fallback whenever the Intent has no environment code.
        GPPaymentService.ENVIRONMENT environment = GPPaymentService.ENVIRONMENT.PROD;
        if (paymentEnvironment != null) {
            environment = GPPaymentService.ENVIRONMENT.getFromString(paymentEnvironment);
        }
        gpPaymentService = GPServiceConfigure.INSTANCE.configure(
                this,
                ApiModule.getApi(getIntent().getStringExtra(ECMPActivity.URL_EXTRA)),
                this,
                environment
        );

        // isValidPaymentInfo has already set the result and called finish; returning here keeps
        // presenters from being built for an activity that is closing.
        if (!isValidPaymentInfo()) {
            return;
        }
        // selectionTypePresenter is assigned only by handleInitialOnCreate and
        // proceedWithTryAgain, so a non-null value means the ViewModel outlived an earlier
        // instance.
        if (getViewModel().selectionTypePresenter != null) {
            handleRestoredOnCreate();
        } else {
            handleInitialOnCreate();
        }
    }

    /**
     * Only the superclass state goes into the Bundle; presenter state is carried by the ViewModel
     * instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * Each presenter that flags itself as presenting gets the new configuration. The checks are
     * independent, so more than one can be notified in the same call.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getViewModel().resultPresenter != null && getViewModel().resultPresenter.isPresenting()) {
            getViewModel().resultPresenter.onConfigurationChange(newConfig);
        }

        if (getViewModel().selectionTypePresenter != null && getViewModel().selectionTypePresenter.isPresenting()) {
            getViewModel().selectionTypePresenter.onConfigurationChange(newConfig);
        }

        if (getViewModel().alipayPaymentFlowView != null && getViewModel().alipayPaymentFlowView.isPresented()) {
            getViewModel().alipayPaymentFlowView.onConfigurationChange(newConfig);
        }

        if (getViewModel().additionalFieldsPresenter != null && getViewModel().additionalFieldsPresenter.isPresenting()) {
            getViewModel().additionalFieldsPresenter.onConfigurationChange(newConfig);
        }
    }

    /**
     * A missing payment info, a null id or an empty id such as "" all end the activity with
     * RESULT_FAILED and the "Payment id is required" error. Only a non-empty id lets onCreate
     * continue.
     */
    private boolean isValidPaymentInfo() {
        if (getViewModel().paymentData == null || getViewModel().paymentData.getPaymentId() == null || getViewModel().paymentData.getPaymentId().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra(DATA_INTENT_EXTRA_ERROR, "Payment id is required");
            setResult(RESULT_FAILED, intent);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Both colours come from the ThemeManager theme; the overlay colour becomes the window
     * background behind every presenter.
     */
    private void setupTheme() {
        ColorDrawable colorDrawable = new ColorDrawable(ThemeManager.getInstance().getTheme().overlayColor);
        getWindow().setBackgroundDrawable(colorDrawable);
        getWindow().setStatusBarColor(ThemeManager.getInstance().getTheme().statusBarColor);
    }

    /**
     * The three long-lived presenters are created before validation starts, because the
     * asynchronous callbacks and back handling expect them to exist. The catch covers only
     * exceptions thrown during the validateSignature call itself. Those end with RESULT_FAILED and
     * no error extra.
     */
    private void handleInitialOnCreate() {
        getViewModel().selectionTypePresenter = new SelectionTypePresenter(false);
        getViewModel().resultPresenter = new DefaultResultPresenter();
        getViewModel().additionalFieldsPresenter = new AdditionalFieldsPresenter(getViewModel().paymentData);

        try {
            validateSignature(getViewModel().paymentData);
        } catch (Exception e) {
            setResult(RESULT_FAILED);
            finish();
        }
    }

    /**
     * Restores the first flagged screen in a fixed priority: payment form, then selection, then
     * result, then additional fields. When the payment form wins, the selection flag is cleared so
     * back presses and loading events no longer treat selection as visible. If no flag is set,
     * nothing is presented.
     */
    private void handleRestoredOnCreate() {
        if (getViewModel().paymentTypePresenter != null && getViewModel().paymentTypePresenter.isPresenting()) {
            getViewModel().selectionTypePresenter.setPresenting(false);
            ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
            return;
        }
        if (getViewModel().selectionTypePresenter.isPresenting()) {
            presentSelectionPresenter();
            return;
        }
        // The payment-form and field flags are cleared before the result is re-shown, so a later
        // restore or back press sees only the result as presenting.
        if (getViewModel().resultPresenter.isPresenting()) {
            offPaymentTypePresenterForBackEvent();
            ECMPActivityShow.showResult(this, getViewModel());
            return;
        }
        if (getViewModel().additionalFieldsPresenter.isPresenting()) {
            ECMPActivityShow.showAdditionalFieldsPresenter(!getViewModel().isClarification, getViewModel().isClarification, this, getViewModel());
        }
    }

    private void setupPaymentInformation(ECMPPaymentInfo paymentInformation) {
        PaymentInformation.init(paymentInformation, this);
    }

    /**
     * If the current payment presenter refuses to go back, the back key is consumed by returning
     * true without calling super, so the framework's default back handling is skipped for that
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getViewModel().paymentTypePresenter != null && !getViewModel().paymentTypePresenter.canProceedBackPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any exception thrown while deciding where back leads ends the activity with RESULT_FAILED
     * and no error extra.
     */
    @Override
    public void onBackPressed() {
        try {
            handleBackPress();
        } catch (Exception e) {
            setResult(RESULT_FAILED);
            finish();
        }
    }

    /**
     * Checks the open screens in a fixed order and acts on the first match. The web page is asked
     * asynchronously and returns to selection only if it answers true. Alipay and the bank list go
     * back to selection only when more than one method exists. With no screen to step back to, the
     * presenter is cancelled and RESULT_CANCELLED is returned.
     */
    private void handleBackPress() {
        if (getViewModel().paymentPageWebView != null && getViewModel().paymentPageWebView.isPresent() && getViewModel().selectionTypePresenter != null) {
            getViewModel().paymentPageWebView.onBack(back -> {
                if (back) {
                    getViewModel().paymentPageWebView.setIsPresent(false);
                    presentSelectionPresenter();
                }
                return null;
            });
            return;
        }
        if (getViewModel().alipayPaymentFlowView != null && getViewModel().alipayPaymentFlowView.isPresented() && getViewModel().paymentMethods.size() > 1) {
            getViewModel().alipayPaymentFlowView.setPresented(false);
            presentSelectionPresenter();
            return;
        }
        if (getViewModel().bankSelectionPresenter != null && getViewModel().bankSelectionPresenter.isPresenting && !getViewModel().selectionTypePresenter.isPresenting()
                && getViewModel().paymentMethods.size() > 1) {
            getViewModel().bankSelectionPresenter.isPresenting = false;
            presentSelectionPresenter();
            return;
        }
        // A lone card method still has a selection screen to return to when saved cards exist. For
        // example, the methods [CREDIT_CARD] with two saved accounts give true, so back from the
        // card form reopens selection.
        boolean isSingleCardWithSaved = getViewModel().paymentMethods.size() == 1
                && getViewModel().paymentMethods.get(0).getMethod() == SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD
                && getViewModel().savedAccounts.size() > 0;

        if (getViewModel().paymentTypePresenter != null && getViewModel().paymentTypePresenter.isPresenting() && (getViewModel().paymentMethods.size() > 1 || isSingleCardWithSaved)) {
            getViewModel().paymentTypePresenter.setIsPresenting(false);
            presentSelectionPresenter();
            return;
        }

        // Going back from additional fields may reopen the bank list, Alipay, selection or the
        // card form; onBackAdditionalField picks which.
        if (getViewModel().additionalFieldsPresenter != null && getViewModel().additionalFieldsPresenter.isPresenting()) {
            onBackAdditionalField();
            return;
        }

        // Back is ignored while the result screen shows; leaving it goes through onResultDone or
        // onFinish instead.
        if ((getViewModel().resultPresenter != null && getViewModel().resultPresenter.isPresenting())
                || (getViewModel().additionalFieldsPresenter != null && getViewModel().additionalFieldsPresenter.isPresenting())) {
            return;
        }
        if (getViewModel().paymentTypePresenter != null) {
            getViewModel().paymentTypePresenter.cancel();
        }

        setResult(RESULT_CANCELLED);
        finish();
    }

    /**
     * Every argument comes from the ViewModel. sid and paymentMethods are filled by validation
     * success, so this only shows real data after that callback has run.
     */
    private void presentSelectionPresenter() {
        getViewModel().selectionTypePresenter.present(this, this, getViewModel().savedAccounts, getViewModel().sid, getViewModel().apiUrl, getViewModel().paymentMethods, gpPaymentService);
    }

    /**
     * The branches are tried in order. If none matches, nothing happens and the fields screen
     * stays flagged as presenting. In the bank branch, the loop keeps the last method whose type
     * equals paymentMethodType, and null is passed if there is none. isSingleMethod is true for a
     * list of zero or one methods.
     */
    private void onBackAdditionalField() {
        if (isBackBankScreen()) {
            getViewModel().additionalFieldsPresenter.setIsPresenting(false);
            SDKSupportedPaymentMethod sdkSupportedPaymentMethod = null;
            for (SDKSupportedPaymentMethod supportPaymentMethod : getViewModel().paymentMethods) {
                if (supportPaymentMethod.getMethod().equals(getViewModel().paymentMethodType)) {
                    sdkSupportedPaymentMethod = supportPaymentMethod;
                }
            }
            Boolean isSingleMethod = getViewModel().paymentMethods.size() > 1 ? false : true;
            getViewModel().bankSelectionPresenter.present(this, this, sdkSupportedPaymentMethod, isSingleMethod);
            return;
        }
        // The Alipay flow is re-presented only when it exists, is currently hidden and the chosen
        // type is ALIPAY.
        if (getViewModel().alipayPaymentFlowView != null && !getViewModel().alipayPaymentFlowView.isPresented() && getViewModel().paymentMethodType == SDKSupportedPaymentMethod.TypeMethod.ALIPAY) {
            getViewModel().additionalFieldsPresenter.setIsPresenting(false);
            getViewModel().alipayPaymentFlowView.present(getResources().getConfiguration());
            return;
        }
        // Non-card methods return to selection only when there is something to choose between and
        // no result is showing.
        if (getViewModel().selectionTypePresenter != null && !getViewModel().selectionTypePresenter.isPresenting()
                && (getViewModel().resultPresenter == null || !getViewModel().resultPresenter.isPresenting())
                && getViewModel().paymentMethodType != SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD && getViewModel().paymentMethods.size() > 1) {
            getViewModel().additionalFieldsPresenter.setIsPresenting(false);
            presentSelectionPresenter();
            return;
        }
        // For cards, the existing payment presenter is shown again rather than rebuilt, so its
        // entered data is kept.
        if (getViewModel().paymentMethodType == SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD
                && getViewModel().paymentTypePresenter != null && !getViewModel().paymentTypePresenter.isPresenting()) {
            getViewModel().additionalFieldsPresenter.setIsPresenting(false);
            ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
        }
    }

    /**
     * Returns true only for THAILAND or MALAYSIA, when an existing bank presenter is hidden and
     * the matching method lists more than one bank. For example, THAILAND with three banks gives
     * true. THAILAND with one bank, or a method whose bank list is null, leaves someBanks true and
     * gives false.
     */
    private boolean isBackBankScreen() {
        boolean backScreen = false;
        // stays true unless the last matching method offers more than one bank
        boolean someBanks = true;
        if ((getViewModel().paymentMethodType == SDKSupportedPaymentMethod.TypeMethod.THAILAND
                || getViewModel().paymentMethodType == SDKSupportedPaymentMethod.TypeMethod.MALAYSIA)) {
            for (SDKSupportedPaymentMethod supportedPaymentMethod : getViewModel().paymentMethods) {
                if (supportedPaymentMethod.getMethod() == getViewModel().paymentMethodType
                        && supportedPaymentMethod.getPaymentMethod().getBanks() != null) {
                    if (supportedPaymentMethod.getPaymentMethod().getBanks().size() <= 1) {
                        someBanks = true;
                    } else {
                        someBanks = false;
                    }
                }
            }
            if (getViewModel().bankSelectionPresenter != null
                    && !getViewModel().bankSelectionPresenter.isPresenting && !someBanks) {
                backScreen = true;
            }
        }
        return backScreen;
    }

    /**
     * The service network is stopped on every onStop, including when the app only moves to the
     * background, not just when the activity finishes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (gpPaymentService != null) {
            gpPaymentService.stopNetwork();
        }
    }

    /**
     * Used by the close button and by ACS result code 2. The presenter is cancelled before the
     * cancelled result is set.
     */
    @Override
    public void onClosePressed() {
        if (getViewModel().paymentTypePresenter != null) {
            getViewModel().paymentTypePresenter.cancel();
        }
        setResult(RESULT_CANCELLED);
        finish();
    }

    /**
     * The first flag is the negation of isClarification, so a pending clarification shows the
     * fields in clarification mode.
     */
    @Override
    public void showAdditionalFields() {
        ECMPActivityShow.showAdditionalFieldsPresenter(!getViewModel().isClarification, getViewModel().isClarification, this, getViewModel());
    }

    /**
     * Returns true as soon as one visible field passes the action filter. An empty list, or a list
     * with only hidden fields, gives false. For example, under Tokenize a visible field with
     * isTokenize false is skipped, while one with isTokenize true makes the result true.
     */
    @Override
    public boolean needToShowAdditionalFields() {
        List<ECMPAdditionalField> fields = PaymentMethodHelper.getAdditionalFieldsForPaymentMethod(getViewModel().paymentMethodType, getViewModel().paymentMethods);
        if (fields.isEmpty()) {
            return false;
        }
        for (ECMPAdditionalField field : fields) {
            if (field.isHidden()) {
                continue;
            }
            if (needToShowAdditionalField(field)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A field is filtered only by the flag matching the current action. For Sale or Auth both
     * booleans are false, so every visible field counts.
     */
    private boolean needToShowAdditionalField(ECMPAdditionalField field) {
        boolean isTokenize = getViewModel().paymentData.getActionType() == ECMPPaymentInfo.ActionType.Tokenize;
        boolean isVerify = getViewModel().paymentData.getActionType() == ECMPPaymentInfo.ActionType.Verify;
        return (!isTokenize || field.isTokenize()) && (!isVerify || field.isVerify());
    }

    /**
     * Returns the unfiltered list, hidden fields included, unlike the check in
     * needToShowAdditionalFields.
     */
    @Override
    public List<ECMPAdditionalField> getAdditionalFieldsToSend() {
        return PaymentMethodHelper.getAdditionalFieldsForPaymentMethod(getViewModel().paymentMethodType, getViewModel().paymentMethods);
    }

    @Override
    public void savedCardSelected(SavedAccountEntity account) {
        onAccountSelection(account);
    }

    /**
     * A saved card always runs as a card payment. Any previous payment presenter is replaced by a
     * new SavedCardPayPresenter before it is shown.
     */
    @Override
    public void onAccountSelection(SavedAccountEntity account) {
        getViewModel().selectedAccount = account;
        getViewModel().paymentMethodType = SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD;
        getViewModel().paymentTypePresenter = new SavedCardPayPresenter(true);
        ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
    }

    /**
     * The list is replaced in every case. Selection is redrawn only when the last saved account
     * has been deleted.
     */
    @Override
    public void onAccountDeletingComplete(List<SavedAccountEntity> updatedSavedAccountsList) {
        getViewModel().savedAccounts = updatedSavedAccountsList;
        if (getViewModel().savedAccounts.size() == 0) {
            presentSelectionPresenter();
        }
    }

    /**
     * A non-redirect presenter keeps the fields screen flagged and is not re-shown. Every other
     * presenter has the fields screen cleared before the submit, and the payment presenter is
     * shown again after it. A clarification clears its flag before submitting and empties the
     * stored fields afterwards. Otherwise the payment simply proceeds. paymentTypePresenter must
     * be set here.
     */
    @Override
    public void onAdditionalFieldsSubmitPress(ECMPAdditionalField[] fields, boolean isClarification) {
        boolean isNonRedirect = getViewModel().paymentTypePresenter instanceof PaymentTypeNonRedirectPresenter;
        if (!isNonRedirect) {
            getViewModel().additionalFieldsPresenter.setIsPresenting(false);
        }

        if (isClarification) {
            getViewModel().isClarification = false;
            getViewModel().paymentTypePresenter.submitClarification(fields);
            getViewModel().clarificationFields = new ECMPAdditionalField[0];
        } else {
            getViewModel().paymentTypePresenter.proceedWithPayment();
        }

        if (!isNonRedirect) {
            ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
        }
    }

    /**
     * Each clarification entity becomes one field, in input order. The fields screen opens in
     * clarification mode even when the array is empty.
     */
    @Override
    public void paymentNeedsClarification(ClarificationEntity [] fields) {
        getViewModel().isClarification = true;
        List<ECMPAdditionalField> fieldsList = new ArrayList<>();
        for (ClarificationEntity clarificationField : fields) {
            fieldsList.add(new ECMPAdditionalField(clarificationField));
        }
        getViewModel().clarificationFields = fieldsList.toArray(new ECMPAdditionalField[0]);

        ECMPActivityShow.showAdditionalFieldsPresenter(false, getViewModel().isClarification, this, getViewModel());
    }

    /**
     * The payment data must be stored before showResult runs, because the result screen reads it
     * from the ViewModel.
     */
    @Override
    public void paymentResultWithSuccess(PaymentEntity paymentEntity) {
        setPaymentData(paymentEntity);
        offPaymentTypePresenterForBackEvent();
        ECMPActivityShow.showResult(this, getViewModel());
    }

    /**
     * Same order as the success path, but the error text is kept and the token is left as it was.
     */
    @Override
    public void paymentFailedWithError(String error, PaymentEntity paymentEntity) {
        setPaymentDataError(paymentEntity, error);
        offPaymentTypePresenterForBackEvent();
        ECMPActivityShow.showResult(this, getViewModel());
    }

    /**
     * Clearing both flags matters. handleBackPress then reaches its result check and ignores back,
     * and handleRestoredOnCreate, which checks the payment form first, falls through to the result
     * branch.
     */
    private void offPaymentTypePresenterForBackEvent() {
        if (getViewModel().paymentTypePresenter != null && getViewModel().paymentTypePresenter.isPresenting()) {
            getViewModel().paymentTypePresenter.setIsPresenting(false);
        }

        if (getViewModel().additionalFieldsPresenter != null && getViewModel().additionalFieldsPresenter.isPresenting()) {
            getViewModel().additionalFieldsPresenter.setIsPresenting(false);
        }
    }

    /**
     * The account number defaults to "" when the payment has no account; resultError holds the
     * given text, for example "decline".
     */
    private void setPaymentDataError(PaymentEntity payment, String errorResult) {
        String pan = payment.getAccount() != null ? payment.getAccount().getNumber() : "";
        getViewModel().accountNumber = pan;
        getViewModel().paymentID = payment.getId();
        getViewModel().resultError = errorResult;
        getViewModel().tryAgainAvailable = payment.getTryAgainAvailable();
        getViewModel().paymentEntity = payment;
    }

    /**
     * resultError is reset to null here, so onResultDone later takes its success branch.
     */
    private void setPaymentData(PaymentEntity payment) {
        String pan = payment.getAccount() != null ? payment.getAccount().getNumber() : "";
        getViewModel().accountNumber = pan;
        getViewModel().paymentID = payment.getId();
        getViewModel().token = payment.getToken();
        getViewModel().tryAgainAvailable = payment.getTryAgainAvailable();
        getViewModel().resultError = null;
        getViewModel().paymentEntity = payment;
    }

    /**
     * Reached when a Tokenize or Verify flow has no customer id.
     */
    private void exitBecauseOfInvalidParams() {
        Intent intent = new Intent();
        intent.putExtra(DATA_INTENT_EXTRA_ERROR, "No supported payment methods or invalid params");
        setResult(RESULT_FAILED, intent);
        finish();
    }

    /**
     * A null or "" error means success, with the token attached only if one was stored. Any other
     * text gives RESULT_DECLINE with that text. The payment presenter is cancelled in both cases
     * before finish.
     */
    @Override
    public void onResultDone(String errorResult) {
        Intent intent = new Intent();
        if (errorResult == null || errorResult.equals("")) {
            if (getViewModel().token != null) {
                intent.putExtra(DATA_INTENT_EXTRA_TOKEN, getViewModel().token);
            }
            setResult(RESULT_SUCCESS, intent);
        } else {
            intent.putExtra(ECMPActivity.DATA_INTENT_EXTRA_ERROR, errorResult);
            setResult(RESULT_DECLINE, intent);
        }
        if (getViewModel().paymentTypePresenter != null) {
            getViewModel().paymentTypePresenter.cancel();
        }
        finish();
    }

    /**
     * Asks the server for the payment's current status before retrying. Only a TRY_AGAIN group
     * restarts the flow. Any other group, or a failed request, tells the listener to hide the
     * retry option. The page and loading callbacks of the task are ignored here.
     */
    @Override
    public void onRetry(PaymentResultListener listener) {
        getViewModel().isRecovery = false;
        CheckStatusForPaymentProceedTask statusForPaymentProceedTask = new CheckStatusForPaymentProceedTask(
                getViewModel().sid,
                new ApiModule(getViewModel().apiUrl),
                false,
                false,
                false,
                new CheckStatusTaskCallbacks() {
                    @Override
                    public void onPreExecute() {
                        // do nothing
                    }

                    @Override
                    public void onSuccess(StatusResponse statusResponse) {
                        switch (statusResponse.getPayment().getGroupStatus()) {
                            case TRY_AGAIN:
                                proceedWithTryAgain();
                                break;
                            default:
                                listener.hideTryAgain();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        listener.hideTryAgain();
                    }

                    @Override
                    public void showPage(@NonNull String sid, JsonObject body, @Nullable Method paymentMethod) {
                        // no op
                    }
                    @Override
                    public void showPage(@NonNull String sid, JsonArray body, @Nullable Method paymentMethod) {
                        // no op
                    }
                    @Override
                    public void showLoadingScreen(@Nullable String orderStatus) {
                        // no op
                    }
                }
        );
        statusForPaymentProceedTask.execute();
    }

    /**
     * A non-empty error overrides statusRes. For example, onFinish(RESULT_CANCELLED, "Cancelled
     * tap") returns RESULT_DECLINE with that error text. onFinish(RESULT_CANCELLED, null) returns
     * RESULT_CANCELLED with no extras.
     */
    @Override
    public void onFinish(int statusRes, String errorResult) {
        Intent intent = new Intent();
        if (errorResult == null || errorResult.equals("")) {
            setResult(statusRes, intent);
        } else {
            intent.putExtra(DATA_INTENT_EXTRA_ERROR, errorResult);
            setResult(RESULT_DECLINE, intent);
        }
        if (getViewModel().paymentTypePresenter != null) {
            getViewModel().paymentTypePresenter.cancel();
        }
        if (gpPaymentService != null) {
            gpPaymentService.stopNetwork();
        }
        finish();
    }

    /**
     * Google Pay keeps the current payment presenter and opens the payment sheet. Every other type
     * gets a fresh presenter with its 3-D Secure flag cleared before it is shown.
     */
    @Override
    public void paymentTypeSelected(SDKSupportedPaymentMethod.TypeMethod type) {
        getViewModel().paymentMethodType = type;
        if(type == SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY) {
            showGooglePay();
        } else {
            getViewModel().paymentTypePresenter = getPaymentTypePresenter(type);
            getViewModel().paymentTypePresenter.setIs3dsShow(false);
            ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
        }
    }

    /**
     * The payment presenter is cleared so back handling and restore do not route to a form from an
     * earlier method; a new bank presenter is created each time.
     */
    @Override
    public void showBanks(SDKSupportedPaymentMethod paymentMethod, Boolean isSingleMethod) {
        getViewModel().paymentTypePresenter = null;
        getViewModel().paymentMethodType = paymentMethod.getMethod();
        getViewModel().bankSelectionPresenter = new BanksTypePresenter();
        getViewModel().bankSelectionPresenter.present(this, this, paymentMethod, isSingleMethod);
    }

    /**
     * The flow view comes from the companion getInstance and is presented for the current
     * configuration, so handleBackPress and onConfigurationChanged can find it in the ViewModel.
     */
    @Override
    public void showAlipay(SDKSupportedPaymentMethod paymentMethod, Boolean isSingleMethod) {
        getViewModel().alipayPaymentFlowView = AlipayPaymentFlowView.Companion.getInstance(
                paymentMethod,
                getViewModel().paymentData,
                this,
                this,
                isSingleMethod
        );
        getViewModel().alipayPaymentFlowView.present(getResources().getConfiguration());
    }

    /**
     * The view is stored in the ViewModel before it is wired to its presenter, because
     * handleBackPress looks for it there.
     */
    @Override
    public void showOtherAPS(SDKSupportedPaymentMethod paymentMethod, Boolean isSingleMethod) {
        getViewModel().paymentPageWebView = new PaymentPageWebSimpleView(this);
        PaymentPageWebSimplePresenter presenter = new PaymentPageWebSimplePresenter(
                getViewModel().paymentPageWebView,
                getViewModel().apiUrl,
                getViewModel().sid,
                paymentMethod,
                isSingleMethod,
                getViewModel().paymentData,
                this
        );

        getViewModel().paymentPageWebView.setPresenter(presenter);
        getViewModel().paymentPageWebView.present(ECMPActivityShow.getPaymentTypeSetupObject(this, getViewModel()));
    }

    /**
     * A retry reuses the sid and methods from the earlier validation. It builds new selection and
     * result presenters, copies the stored additional fields into the payment data, and then takes
     * the token flow if a token exists, or the general flow otherwise.
     */
    private void proceedWithTryAgain() {
        getViewModel().selectionTypePresenter = new SelectionTypePresenter(true);
        getViewModel().resultPresenter = new DefaultResultPresenter();
        fillField();
        if (getViewModel().paymentData.getToken() != null) {
            handleTokenFlow(getViewModel().paymentData.getToken());
            return;
        }
        handleOtherFlows();
    }

    /**
     * Any type not listed, such as UNKNOWN or GOOGLE_PAY, falls back to a card presenter, the same
     * as CREDIT_CARD.
     */
    private PaymentTypePresenterInterface getPaymentTypePresenter(SDKSupportedPaymentMethod.TypeMethod type) {
        switch (type) {
            case CREDIT_CARD:
                return new PaymentTypeCardPresenter(true);
            case WEBMONEY_CLASSIC:
            case BIGC:
                return new PaymentTypeNonRedirectPresenter();
            case ALIPAY:
            case MALAYSIA:
            case THAILAND:
            case QIWI:
            case YANDEX_MONEY:
            case MCASH:
            case BOOST:
            case DOKU:
            case SKRILL_WALLET:
            case NETELLER_WALLET:
            case WEBMONEY_LIGHT:
                return new PaymentTypeRedirectPresenter();
                default:
                    return new PaymentTypeCardPresenter(true);
        }
    }

    /**
     * The success callback first records the session data and APS translations. It then removes
     * Google Pay unless a merchant id and a non-empty request JSON are present; for example, a
     * merchantId of "" removes it. Next it narrows the list by action type, loads translations and
     * fields, and checks any existing payment. Only when no result is shown does it pick a
     * starting screen.
     */
    private void validateSignature(final ECMPPaymentInfo paymentData) {
        validationTask = new SignatureValidationTask(paymentData, new ApiModule(getViewModel().apiUrl), new SignatureValidationTaskCallbacks() {
            @Override
            public void onSuccess(String sid, List<SavedAccountEntity> savedAccountsData, List<SDKSupportedPaymentMethod> paymentMethods,
                                  LogoCardType [] cardLogos, SecureLogo [] secureLogos, PaymentEntity paymentEntity, HashMap<String, String> translations) {
                getViewModel().sid = sid;
                getViewModel().savedAccounts = savedAccountsData;
                getViewModel().logoCardTypes = cardLogos;
                getViewModel().paymentEntity = paymentEntity;
                getViewModel().secureLogo = secureLogos;
                getViewModel().savedAccounts = savedAccountsData;
                setupTranslationAPS(paymentMethods);

                ECMPPaymentInfo paymentInfo = getViewModel().paymentData;
                if (paymentInfo.getMerchantId() == null || paymentInfo.getMerchantId().isEmpty() || paymentInfo.getPaymentDataRequest() == null || paymentInfo.getPaymentDataRequest().toJson().isEmpty()) {
                    List<SDKSupportedPaymentMethod> newPaymentMethods = new ArrayList<>();
                    for (SDKSupportedPaymentMethod supportedPaymentMethod : paymentMethods) {
                        if (supportedPaymentMethod.getMethod() != SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY) {
                            newPaymentMethods.add(supportedPaymentMethod);
                        }
                    }
                    paymentMethods = newPaymentMethods;
                }

                // paymentData here is the method parameter, not the ViewModel copy that
                // checkStatusOperation may replace. Only Sale or Auth without recurrent info keeps
                // every method; any other case is narrowed to card and, for non-Tokenize actions,
                // Google Pay.
                if ((paymentData.getActionType() == ECMPPaymentInfo.ActionType.Sale || paymentData.getActionType() == ECMPPaymentInfo.ActionType.Auth)
                && paymentData.getECMPRecurrentInfo() == null) {
                    getViewModel().paymentMethods = paymentMethods;
                } else {
                    setupOnlyCardPaymentMethod(paymentMethods);
                }


                // An empty method list ends with RESULT_FAILED and no error extra.
                if (getViewModel().paymentMethods.size() == 0) {
                    setResult(RESULT_FAILED);
                    finish();
                    return;
                }

                TranslationsManager.getInstance().setLanguageDict(translations);
                TranslationsManager.setLanguage(paymentData.getLanguageCode(), ECMPActivity.this);

                ValidateSignatureHelper.setupAdditionalFieldsForAPS(getViewModel().paymentMethods);
                ValidateSignatureHelper.mergeServerFieldWithLocal(getViewModel().paymentMethods, paymentData);
                setupPaymentInformation(paymentData);

                // Receives the list filtered only for Google Pay, not the narrowed list in the
                // ViewModel. It may show the result screen and set isShowResultScreen, which the
                // next step checks.
                checkStatusOperation(paymentEntity, paymentMethods);

                if (!getViewModel().isShowResultScreen) {
                    if (isShowedSingleAPSMethod()) {
                        return;
                    }
                    // A payment still PROCESSING, or awaiting 3-D Secure, clarification or a
                    // redirect result, resumes through recoveryFlow instead of starting a new
                    // payment.
                    if (getViewModel().paymentEntity != null) {
                        PaymentEntity.Status status = getViewModel().paymentEntity.getStatus();
                        if (status.equals(PaymentEntity.Status.PROCESSING) || status.equals(PaymentEntity.Status.AWAITING_3DS_RESULT)
                                || status.equals(PaymentEntity.Status.AWAITING_CLARIFICATION) || status.equals(PaymentEntity.Status.AWAITING_REDIRECT_RESULT)) {
                            recoveryFlow();
                            return;
                        }
                    }
                    if (paymentData.getToken() != null) {
                        handleTokenFlow(paymentData.getToken());
                        return;
                    }
                    handleOtherFlows();
                }
            }

            // isProcessed is not used. With no network, the translated connection message is
            // returned. Otherwise the exception's message is returned, or "Internal error" when
            // there is no exception.
            @Override
            public void onError(Exception error, boolean isProcessed) {
                Intent intent = new Intent();
                String message;
                if (!EcmpUtils.isNetworkAvailable(getApplicationContext())) {
                    message = TranslationsManager.getText(NETWORK_EXCEPTION_MESSAGE, getApplicationContext());
                } else {
                    message = error != null ? error.getLocalizedMessage() : "Internal error";
                }
                intent.putExtra(DATA_INTENT_EXTRA_ERROR, message);
                setResult(RESULT_FAILED, intent);
                finish();
            }
        });
        validationTask.execute();
    }

    /**
     * Applies only when the list holds exactly one method and it is not a card; for that method
     * showSinglePaymentMethod always returns true.
     */
    private boolean isShowedSingleAPSMethod() {
        if (getViewModel().paymentMethods.size() == 1
                && getViewModel().paymentMethods.get(0).getMethod() != SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) {
            return showSinglePaymentMethod(getViewModel().paymentMethods, getViewModel().paymentMethods.get(0).getMethod());
        }
        return false;
    }

    /**
     * Runs on the list received from the server, before Google Pay or card-only filtering, so
     * translations are stored for every APS method listed there.
     */
    private void setupTranslationAPS(List<SDKSupportedPaymentMethod> supportedPaymentMethods) {
        List<TranslationAPS> translationAPSList = new LinkedList<>();
        for (SDKSupportedPaymentMethod method : supportedPaymentMethods) {
            if (SDKSupportedPaymentMethodHelper.isAPS(method.getMethod())) {
                TranslationAPS translation = new TranslationAPS(method.getMethod(), method.getTranslations());
                translationAPSList.add(translation);
            }
        }
        TranslationsManager.getInstance().setTranslationsAPS(translationAPSList);
    }


    /**
     * A card type narrows the list to card methods and returns false. Every other type is shown at
     * once and returns true. MALAYSIA or THAILAND opens the bank list only when it has more than
     * one bank; for example, THAILAND with one bank goes straight to its redirect presenter.
     */
    private boolean showSinglePaymentMethod(List<SDKSupportedPaymentMethod> supportedPaymentMethods, SDKSupportedPaymentMethod.TypeMethod typeMethod) {
        if (typeMethod == SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) {
            setupOnlyCardPaymentMethod(supportedPaymentMethods);
        } else {
            switch (typeMethod) {
                case MALAYSIA:
                case THAILAND:
                    if (supportedPaymentMethods.get(0).getPaymentMethod().getBanks() != null && supportedPaymentMethods.get(0).getPaymentMethod().getBanks().size() > 1) {
                        showBanks(supportedPaymentMethods.get(0), true);
                        break;
                    }
                    paymentTypeSelected(typeMethod);
                    break;
                case UNKNOWN:
                    showOtherAPS(supportedPaymentMethods.get(0), true);
                    break;
                case ALIPAY:
                    showAlipay(supportedPaymentMethods.get(0), true);
                    break;
                default:
                    paymentTypeSelected(typeMethod);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Readiness is checked asynchronously; the sheet opens only when Google Pay is ready and a
     * request was supplied, otherwise RESULT_FAILED is set without calling finish. The lambda
     * returns Unit for the Kotlin callback.
     */
    private void showGooglePay() {
        PaymentsClient client = gpPaymentService.createGoogleApiClientForPay(this);
        GooglePayUtils.INSTANCE.checkIsReadyGooglePay(client, isReady -> {
            if (isReady) {
                if (getViewModel().paymentData.getPaymentDataRequest() != null) {
                    gpPaymentService.showPaymentSheet(getViewModel().paymentData.getPaymentDataRequest());
                } else {
                    setResult(RESULT_FAILED);
                }
            } else {
                setResult(RESULT_FAILED);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * isRecovery is set before a presenter is chosen. An UNKNOWN method reopens its web page. A
     * cascading redirect gets a card presenter. An APS method gets its usual presenter. Any other
     * method resumes through RecoveryProcessCardPresenter with the stored payment.
     */
    private void recoveryFlow() {
        getViewModel().isRecovery = true;
        getViewModel().paymentMethodType = SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(getViewModel().paymentEntity.getMethod());
        if (getViewModel().paymentMethodType == SDKSupportedPaymentMethod.TypeMethod.UNKNOWN) {
            showOtherAPS(SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(getViewModel().paymentEntity.getMethod(), getViewModel().paymentMethods), true);
            return;
        }
        if (getViewModel().paymentEntity.getCascadingWithRedirect()) {
            getViewModel().paymentTypePresenter = new PaymentTypeCardPresenter(false);
        } else if(SDKSupportedPaymentMethodHelper.isAPS(getViewModel().paymentMethodType)){
            getViewModel().paymentTypePresenter = getPaymentTypePresenter(getViewModel().paymentMethodType);
        } else {
            getViewModel().paymentTypePresenter = new RecoveryProcessCardPresenter(getViewModel().paymentEntity);
        }
        ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
    }

    /**
     * && binds tighter than ||, so CREDIT_CARD entries are always kept and GOOGLE_PAY entries only
     * when the action is not Tokenize. The chosen type is reset to card.
     */
    private void setupOnlyCardPaymentMethod(List<SDKSupportedPaymentMethod> supportedPaymentMethods) {
        List<SDKSupportedPaymentMethod> newPaymentMethods = new ArrayList<>();
        for (SDKSupportedPaymentMethod supportedPaymentMethod : supportedPaymentMethods) {
            if (supportedPaymentMethod.getMethod() == SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD
                    || supportedPaymentMethod.getMethod() == SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY &&
                    getViewModel().paymentData.getActionType() != ECMPPaymentInfo.ActionType.Tokenize) {
                newPaymentMethods.add(supportedPaymentMethod);
            }
        }
        getViewModel().paymentMethods = newPaymentMethods;
        getViewModel().paymentMethodType = SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD;
    }

    /**
     * A non-null entity means the payment already exists. The result flag is set first, and the
     * payment data is rebuilt from the server values. An UNKNOWN method opens the web page and
     * leaves the flag set, so the caller picks no other screen. Otherwise the group status selects
     * success, decline or failure, and any unlisted group clears the flag.
     */
    private void checkStatusOperation(PaymentEntity paymentEntity, List<SDKSupportedPaymentMethod> paymentMethods) {
        if (paymentEntity != null) {
            getViewModel().isShowResultScreen = true;
            getViewModel().paymentData = recreationECMPPaymentInfo(getViewModel().paymentData, paymentEntity);
            getViewModel().paymentMethodType = SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(paymentEntity.getMethod());
            if (getViewModel().paymentMethodType == SDKSupportedPaymentMethod.TypeMethod.UNKNOWN) {
                for(SDKSupportedPaymentMethod supportPaymentMethod: paymentMethods) {
                    // Unknown methods are matched by their code. Each matching entry opens the
                    // web page, so duplicates open it more than once.
                    if (supportPaymentMethod.getCode().equals(paymentEntity.getMethod())) {
                        showOtherAPS(supportPaymentMethod, true);
                    }
                }
                return;
            }

            switch (paymentEntity.getGroupStatus()) {
                case TRY_AGAIN:
                case DECLINE:
                    paymentFailedWithError("decline", paymentEntity);
                    break;
                case SUCCESS:
                    paymentResultWithSuccess(paymentEntity);
                    break;
                // For a 3-D Secure group, only a final SUCCESS or DECLINE shows a result. Otherwise
                // the flag is cleared, so the screen choice that follows runs.
                case D3S:
                    if (paymentEntity.getStatus().equals(PaymentEntity.Status.SUCCESS)) {
                        paymentResultWithSuccess(paymentEntity);
                    } else if (paymentEntity.getStatus().equals(PaymentEntity.Status.DECLINE)) {
                        paymentFailedWithError("failed", paymentEntity);
                    } else {
                        getViewModel().isShowResultScreen = false;
                    }
                    break;
                case FAIL:
                    paymentFailedWithError("Unknown error", paymentEntity);
                    break;
                default:
                    getViewModel().isShowResultScreen = false;
                    break;
            }
        }
    }

    /**
     * Project id, hide-saved-wallets and display mode come from the caller's info; id, sum and
     * currency come from the server payment. No other field of the caller's info is copied.
     */
    private ECMPPaymentInfo recreationECMPPaymentInfo(ECMPPaymentInfo paymentInfo, PaymentEntity paymentEntity) {
        ECMPPaymentInfo newPaymentData = new ECMPPaymentInfo(paymentInfo.getProjectId(), paymentEntity.getId(), paymentEntity.getSum(), paymentEntity.getCurrency());
        newPaymentData.setHideSavedWallets(paymentInfo.getHideSavedWallets());
        newPaymentData.setEcmpScreenDisplayMode(paymentInfo.getEcmpScreenDisplayModes());
        return newPaymentData;
    }

    /**
     * Every saved account is compared with the token, and the last match is selected. If none
     * matches, the activity ends with RESULT_FAILED and "Saved account for token not found".
     */
    private void handleTokenFlow(String token) {
        boolean paymentMethodExist = false;
        for (SavedAccountEntity account : getViewModel().savedAccounts) {
            if (account.getToken() != null && account.getToken().equals(token)) {
                getViewModel().selectedAccount = account;
                getViewModel().paymentMethodType = SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD;
                paymentMethodExist = true;
            }
        }
        if (paymentMethodExist) {
            getViewModel().paymentTypePresenter = new SavedCardPayPresenter(false);
            ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
        } else {
            Intent intent = new Intent();
            intent.putExtra(DATA_INTENT_EXTRA_ERROR, "Saved account for token not found");
            setResult(RESULT_FAILED, intent);
            finish();
        }
    }

    /**
     * Tokenize and Verify empty the saved accounts, so saved cards are never offered for them, and
     * they require a customer id. Selection appears when saved cards are offered or any non-card
     * method exists. For example, [CREDIT_CARD, QIWI] opens selection, while [CREDIT_CARD] with no
     * saved cards opens the card form directly.
     */
    private void handleOtherFlows() {
        boolean isStored = getViewModel().paymentData.getActionType() == ECMPPaymentInfo.ActionType.Tokenize || getViewModel().paymentData.getActionType() == ECMPPaymentInfo.ActionType.Verify;
        if(isStored) {
            getViewModel().savedAccounts = new ArrayList<>();
        }

        boolean isSavedOptionAvailable = getViewModel().savedAccounts.size() > 0;
        boolean isSingleMethod = isOnlyCreditCard(getViewModel().paymentMethods);

        if (isStored && TextUtils.isEmpty(getViewModel().paymentData.getCustomerId())) {
            exitBecauseOfInvalidParams();
            return;
        }

        getViewModel().paymentMethodType = SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD;
        if ((isSavedOptionAvailable && !isStored) || !isSingleMethod) {
            presentSelectionPresenter();
        } else {
            PaymentTypeCardPresenter cardPresenter = new PaymentTypeCardPresenter(false);
            getViewModel().paymentTypePresenter = cardPresenter;

            ECMPActivityShow.showCurrentPaymentPresenter(this, getViewModel());
        }
    }

    /**
     * Returns true for an empty list, as well as for a list of card methods only.
     */
    private boolean isOnlyCreditCard(List<SDKSupportedPaymentMethod> paymentMethods) {
        for (SDKSupportedPaymentMethod supportedPaymentMethod : paymentMethods) {
            if (supportedPaymentMethod.getMethod() != SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) {
                return false;
            }
        }
        return true;
    }

    /**
     * The request code chooses the handler. For 3-D Secure, result 0 resumes status checking, 1
     * shows the error result and 2 closes, while other codes are ignored. For a card scan, the
     * card.io result fills the form fields only when a payment presenter exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ACS_REQUEST_CODE) {
            switch (resultCode) {
                case 0:
                    getViewModel().paymentTypePresenter.setIs3dsShow(true);
                    getViewModel().paymentTypePresenter.startCheckingResult();
                    break;
                case 1:
                    showResultScreenErrorCode3DS();
                    break;
                case 2:
                    onClosePressed();
                    break;
                default:
                    break;
            }
        }
        if (requestCode == CARD_SCAN_REQUEST_CODE) {
            if (intent != null && intent.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanResult = intent.getParcelableExtra("io.card.payment.scanResult");
                if (getViewModel().paymentTypePresenter != null) {
                    getViewModel().paymentTypePresenter.setupRecognizedFields(scanResult.cardNumber, scanResult.expiryMonth, scanResult.expiryYear);
                }
            }
        }
        // Google Pay payment sheet result
        if (requestCode == 991) {
            // On success, the sheet data is forwarded only when a mode exists. Tokenize maps to
            // "", so nothing is sent and the activity stays open. A cancel with a single method
            // finishes through onFinish, which turns the text into a RESULT_DECLINE.
            switch (resultCode) {
                case RESULT_OK:
                    if (intent == null) {
                        return;
                    }
                    PaymentData paymentData = PaymentData.getFromIntent(intent);
                    String modeSuccessResult = getModePaymentForGP();
                    if (paymentData != null && !modeSuccessResult.isEmpty()) {
                        gpPaymentService.handlePaymentSuccess(
                                paymentData,
                                getViewModel().paymentData.getMerchantId(),
                                getViewModel().sid,
                                modeSuccessResult,
                                getViewModel().paymentData.getECMPRecurrentInfo()
                        );
                    }
                    break;
                case RESULT_CANCELED:
                    // The user cancelled the payment attempt
                    if (getViewModel().paymentMethods.size() == 1) {
                        onFinish(RESULT_CANCELLED, "Cancelled tap");
                    }
                case 1:
                    if (intent == null) {
                        return;
                    }
                    EcmpUtils.log("GOOGLE PAY: Load payment data has failed with status: $status");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the action type to the mode string sent with Google Pay data; any action other than
     * Sale, Auth or Verify gives "".
     */
    private String getModePaymentForGP() {
        switch (getViewModel().paymentData.getActionType()) {
            case Sale:
                return "sale";
            case Auth:
                return "auth";
            case Verify:
                return "verify";
            default:
                return "";
        }
    }

    /**
     * The result carries only amount and currency from the payment info, and the method entry is
     * looked up by the current type, so the 3-D Secure failure is shown without waiting for a
     * server status.
     */
    private void showResultScreenErrorCode3DS() {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setAmount(getViewModel().paymentData.getPaymentAmount());
        resultInfo.setCurrency(getViewModel().paymentData.getPaymentCurrency());
        getViewModel().resultPresenter.present(this, resultInfo, false, getViewModel().paymentData.getActionType(),
                SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(getViewModel().paymentMethodType, getViewModel().paymentMethods), getViewModel().paymentEntity, this);
    }

    /**
     * Copies the additional fields held in the ViewModel into the payment info before a retry
     * reuses it.
     */
    private void fillField() {
        getViewModel().paymentData.setECMPAdditionalFields(getViewModel().additionalFields);
    }

    /**
     * ViewModelProviders scopes the model to this activity, so every call returns the same
     * instance, and that instance survives configuration changes.
     */
    ECMPViewModel getViewModel() {
        return ViewModelProviders.of(this).get(ECMPViewModel.class);
    }

    /**
     * Cancellation of an unfinished validation is requested. Only the API client for the
     * production address is cleared, whatever address the Intent named.
     */
    @Override
    protected void onDestroy() {
        if (validationTask != null) {
            validationTask.cancel(true);
        }
        ApiModule.getApi(PROD_URL).onClear();
        super.onDestroy();
    }

    /**
     * Permission results are forwarded only to a result presenter that is currently presenting;
     * otherwise they are dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions [], int [] grantResult) {
        if (getViewModel().resultPresenter != null && getViewModel().resultPresenter.isPresenting()) {
            getViewModel().resultPresenter.onPermissionResult(requestCode, permissions, grantResult);
        }
    }

    /**
     * While selection is visible, its own loading indicator is used. Otherwise the whole content
     * is replaced by the loading layout. selectionTypePresenter must already exist.
     */
    @Override
    public void onStartLoading() {
        if (getViewModel().selectionTypePresenter.isPresenting()) {
            getViewModel().selectionTypePresenter.onStartLoading();
        } else {
            showLoadingScreen();
        }
    }

    /**
     * Mirrors onStartLoading, so hideLoadingScreen runs only when selection is not presenting.
     */
    @Override
    public void onStopLoading() {
        if (getViewModel().selectionTypePresenter.isPresenting()) {
            getViewModel().selectionTypePresenter.onStopLoading();
        } else {
            hideLoadingScreen();
        }
    }

    /**
     * Only the SUCCESS group counts as success; any other group is shown as a failure with the
     * text "Decline".
     */
    @Override
    public void onSuccess(StatusResponse response) {
        if (response.getPayment().getGroupStatus() == PaymentEntity.GroupStatus.SUCCESS) {
            paymentResultWithSuccess(response.getPayment());
        } else {
            paymentFailedWithError("Decline", response.getPayment());
        }
    }

    /**
     * The error goes through onFinish. A non-empty message becomes RESULT_DECLINE, and a null or
     * empty one stays RESULT_FAILED.
     */
    @Override
    public void onError(@NonNull Exception error) {
        onFinish(RESULT_FAILED, error.getLocalizedMessage());
    }

    /**
     * setContentView replaces whatever the presenters had drawn. The panel, spinner and title are
     * tinted from the theme, and the title is translated.
     */
    private void showLoadingScreen() {
        setContentView(R.layout.ecmp_base_loading);
        RelativeLayout view = findViewById(R.id.recoveryView);
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(ThemeManager.getInstance().getTheme().overlayColor);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        TextView title = view.findViewById(R.id.awaitingMessage);
        int progressBarColor = ThemeManager.getInstance().getTheme().primaryTintColor;
        progressBar.getIndeterminateDrawable().setColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN);
        title.setTextColor(ThemeManager.getInstance().getTheme().textPreloaderRedirectViewColor);
        title.setText(TranslationsManager.getText(TITLE_TEXT_PAYMENT_IS_PREPARING, this));
    }

    /**
     * Expects the loading layout set by showLoadingScreen to still be the content view, since it
     * looks its views up by id.
     */
    private void hideLoadingScreen() {
        RelativeLayout view = findViewById(R.id.recoveryView);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        TextView title = view.findViewById(R.id.awaitingMessage);
        title.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }
}
