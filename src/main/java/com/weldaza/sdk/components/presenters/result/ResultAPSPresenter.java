package com.weldaza.sdk.components.presenters.result;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.sdk.ECMPPaymentInfo;
import com.weldaza.sdk.R;
import com.weldaza.sdk.components.EcmpUtils;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.customelements.ECMPResultButtons;
import com.weldaza.sdk.components.interfaces.PaymentResultCallbacks;
import com.weldaza.sdk.components.presenters.ECPBasePresenter;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.status.PaymentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an over-the-counter cash payment: the amount to pay and the voucher the customer takes
 * to the counter (customer name, payment type, bar code number and link, valid-until
 * date). Done finishes like a success.
 */
public class ResultAPSPresenter extends ECPBasePresenter implements ResultScreenPresenter {

    private boolean isPresenting;

    private ResultInfo resultInfo;
    private boolean isTryAgainAvailable;
    private ECMPPaymentInfo.ActionType action;
    private SDKSupportedPaymentMethod paymentMethod;
    private PaymentEntity paymentEntity;
    private PaymentResultCallbacks callback;

    @Override
    public boolean isPresenting() {
        return isPresenting;
    }

    @Override
    public void present(Activity activity, ResultInfo info, boolean isTryAgainAvailable, ECMPPaymentInfo.ActionType action,
                        SDKSupportedPaymentMethod paymentMethod, PaymentEntity paymentEntity, PaymentResultCallbacks callback) {
        isPresenting = true;
        this.activity = activity;
        this.resultInfo = info;
        this.isTryAgainAvailable = isTryAgainAvailable;
        this.action = action;
        this.paymentMethod = paymentMethod;
        this.paymentEntity = paymentEntity;
        this.callback = callback;

        activity.setContentView(R.layout.ecmp_result_layout);
        setupMaximumWidth(activity);
        setupTheme(activity);
        setupTranslations(activity);

        TextView sum = activity.findViewById(R.id.textViewSum);
        TextView currency = activity.findViewById(R.id.textViewCurrency);
        if (sum != null) {
            sum.setText(EcmpUtils.getFormattedAmount(info.getAmount()));
            sum.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);
        }
        if (currency != null) {
            currency.setText(info.getCurrency());
            currency.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);
        }

        RecyclerView list = activity.findViewById(R.id.listViewResult);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new ResultScreenRvAdapter(activity, getRows(activity.getApplicationContext(), info)));
        }

        ECMPResultButtons buttons = activity.findViewById(R.id.ecmp_resultButtons);
        if (buttons != null) {
            buttons.setShowTryAgain(false);
            buttons.seListener(new ECMPResultButtons.ECMPResultButtonsListener() {
                @Override
                public void onDonePres() {
                    callback.onResultDone(info.getError());
                }

                @Override
                public void onRetryPress() {
                }
            });
        }
    }

    private List<ResultObject> getRows(Context context, ResultInfo info) {
        List<ResultObject> rows = new ArrayList<>();
        addRow(rows, TranslationsManager.getText("title_result_customer_name", context), info.getCustomerName());
        addRow(rows, TranslationsManager.getText("title_result_payment_type", context), info.getNamePaymentMethod());
        addRow(rows, TranslationsManager.getText("title_payment_id", context), info.getPaymentId());
        ResultObject barCode = new ResultObject(TranslationsManager.getText("title_aps_account_number", context), info.getBarCodeNumber());
        barCode.setRightBottom(info.getBarCodeLink());
        rows.add(barCode);
        addRow(rows, TranslationsManager.getText("title_result_payment_valid_date", context), info.getValidDate());
        return rows;
    }

    private void addRow(List<ResultObject> rows, String title, String value) {
        if (value != null && !value.isEmpty()) {
            rows.add(new ResultObject(title, value));
        }
    }

    @Override
    protected void setupTranslations(Activity activity) {
        TextView description = activity.findViewById(R.id.textViewDescription);
        if (description != null) {
            description.setText(TranslationsManager.getText("title_result_success_information", activity.getApplicationContext()));
            description.setTextColor(ThemeManager.getInstance().getTheme().supportiveTextColor);
        }
    }

    @Override
    public void changeStatePresenting() {
        isPresenting = !isPresenting;
    }

    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void onConfigurationChange(Configuration newConfig) {
        present(activity, resultInfo, isTryAgainAvailable, action, paymentMethod, paymentEntity, callback);
    }
}
