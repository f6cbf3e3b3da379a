package com.weldaza.sdk.components.presenters;

import com.weldaza.sdk.ECMPAdditionalField;
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterInterface;

/**
 * Base of the payment screens. It is Java so that the Kotlin screens can both assign the
 * isPresenting field and call or override the isPresenting() and setIsPresenting() methods.
 */
public class PaymentTypePresenterBase extends PresenterWithPaymentProcessing implements PaymentTypePresenterInterface {

    protected boolean isPresenting;
    private boolean is3dsShow;
    private boolean isWasCascading;

    /**
     * Takes the activity from the setup object and marks the screen as showing; subclasses set
     * their layout after calling this.
     */
    @Override
    public void presentPaymentUI(PaymentTypePresenterSetupObject setupObject) {
        activity = setupObject.getActivity();
        isPresenting = true;
    }

    @Override
    public void submitClarification(ECMPAdditionalField[] additionalFields) {
    }

    /**
     * Stops status polling; the payment is no longer in progress.
     */
    @Override
    public void cancel() {
        cancelStatus();
        setInProgress(false);
    }

    @Override
    public void proceedWithPayment() {
    }

    @Override
    public void setIs3dsShow(boolean is3dsShow) {
        this.is3dsShow = is3dsShow;
    }

    @Override
    public boolean is3dsShow() {
        return is3dsShow;
    }

    /**
     * Whether a cascading payment waits for the user to go on; the polling task gets the flag
     * when startCheckingResult starts it.
     */
    @Override
    public boolean isWasCascading() {
        return isWasCascading;
    }

    @Override
    public void setIsWasCascading(boolean isWasCascading) {
        this.isWasCascading = isWasCascading;
    }

    /**
     * Back is allowed while no payment is in progress.
     */
    @Override
    public boolean canProceedBackPress() {
        return !getInProgress();
    }

    @Override
    public boolean isPresenting() {
        return isPresenting;
    }

    @Override
    public void setIsPresenting(boolean isPresenting) {
        this.isPresenting = isPresenting;
    }

    /**
     * Polls the status again, e.g. after the 3-D Secure page or a cascade.
     */
    @Override
    public void startCheckingResult() {
        startCheckSocket(is3dsShow, isBicFlow(), isWasCascading());
    }

    @Override
    public void setupRecognizedFields(String cardType, int cvvLength, int maxCardLength) {
    }
}
