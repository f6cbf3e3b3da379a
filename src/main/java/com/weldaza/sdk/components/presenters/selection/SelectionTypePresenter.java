/*
 * Builds and drives the payment-method selection screen. present stores the session inputs,
 * inflates the layout, applies the theme and translations and wires the cancel button. It then
 * fills a horizontal strip of saved cards and a full-height list of payment methods. Google Pay is
 * kept out of that list and gets its own button, set up only when the service reports it is ready.
 * Deleting a saved card goes through a confirmation dialog and a removal task, which on success
 * change the shared savedAccounts list and refresh the adapter. All view fields and the activity
 * are assigned in present, so every other method depends on present having run first.
 */
package com.weldaza.sdk.components.presenters.selection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.sdk.R;
import com.weldaza.sdk.api.ApiModule;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.interfaces.PaymentTypeSelectorCallbacks;
import com.weldaza.sdk.components.presenters.ECPBasePresenter;
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.AccountRemoveTaskCallbacks;
import com.weldaza.sdk.components.tasks.AccountRemoveTask;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.entities.init.SavedAccountEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.status.StatusResponse;
import com.weldaza.sdk.googlepay.GooglePayUtils;
import com.weldaza.sdk.service.GPPaymentService;
import com.weldaza.sdk.service.PaymentView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SelectionTypePresenter extends ECPBasePresenter implements SelectionTypePresenterCallback, PaymentView {

    /**
     * Height in dp that shiftView takes off the usable scroll height when the saved-card strip
     * holds only a few cards.
     */
    static private final float SIZE_PAGER_CONTAINER = 100f;
    static private final int DEFAULT_HEIGHT_PAYMENT_METHOD_BUTTON_DP = 70;
    /**
     * Upper bound on the saved-card count: only counts from 1 up to this value reduce the scroll
     * height in shiftView.
     */
    static private int TRASHOLD_SHOW_MORE_CARDS = 5;


    final float PART_ELEMENT_MARGIN = 2f, PART_ELEMENT_VISIBLE = 4f;

    private ListView listViewPaymentMethods;
    private View savedAccountsContainer;
    private RecyclerView rvSavedAccounts;
    private ProgressBar progressBarLoading;
    private PaymentTypeSelectorCallbacks callback;
    /**
     * Set true by present and cleared when a Malaysia or Thailand method opens its bank list.
     */
    private boolean isPresenting = false;
    private List<SavedAccountEntity> savedAccounts;
    private List<SDKSupportedPaymentMethod> paymentMethods;
    /**
     * Keys looked up through TranslationsManager to get localized titles and messages.
     */
    private final String TEXT_PAY_WITH_NEW_CARD = "button_add_new_card",
            TITLE_PAYMENT_METHODS = "title_payment_methods",
            TITLE_SAVED_CARDS = "title_saved_cards",
            MESSAGE_DELETE_CARD_MULTIPLE = "message_delete_card_multiple",
            MESSAGE_DELETE_CARD_SINGLE = "message_delete_card_single";

    /**
     * Index of the saved card to keep scrolled into view; NONE_SELECTED (-1) fails
     * isValidPosition, so onConfigurationChange does nothing until a delete is requested.
     */
    private int currentPositionSelectedCard = NONE_SELECTED;

    private static final int NONE_SELECTED = -1;

    private String apiUrl;
    private String sid;
    private ImageView buttonEditCards;

    /**
     * Adapter
     */
    private SavedCardsAdapter mAdapter;

    private static final String TITLE_TEXT_PAYMENT_IS_PREPARING = "title_text_payment_is_preparing";
    /**
     * When true, present strips every method except credit card before any list is built.
     */
    private final boolean isProceedTryAgain;
    private GPPaymentService gpPaymentService;
    private Activity activity;

    /**
     * Only fixes the card-only mode; every other piece of state arrives through present.
     */
    public SelectionTypePresenter(boolean isProceedTryAgain) {
        this.isProceedTryAgain = isProceedTryAgain;
    }

    public boolean isPresenting() {
        return isPresenting;
    }

    public void setPresenting(boolean isPresenting) {
        this.isPresenting = isPresenting;
    }


    /**
     * The savedAccounts and paymentMethods lists are kept by reference and changed in place:
     * onlyCardPayment removes entries from paymentMethods, and a successful delete removes entries
     * from savedAccounts. savedAccounts must not be null, because its size is read directly.
     */
    public void present(Activity activity, PaymentTypeSelectorCallbacks callback, List<SavedAccountEntity> savedAccounts, String sid, String apiUrl, List<SDKSupportedPaymentMethod> paymentMethods, GPPaymentService gpPaymentService) {
        this.activity = activity;
        this.callback = callback;
        this.isPresenting = true;
        this.savedAccounts = savedAccounts;
        this.paymentMethods = paymentMethods;
        this.apiUrl = apiUrl;
        this.sid = sid;
        this.gpPaymentService = gpPaymentService;

        // Must come before the theme, translation and findViewById calls, since they all search
        // this layout.
        activity.setContentView(R.layout.ecmp_payment_selection_layout);

        setupTheme(activity);
        setupTranslations(activity);
        setupAction(activity);

        rvSavedAccounts = activity.findViewById(R.id.listViewSavedAccounts);
        listViewPaymentMethods = activity.findViewById(R.id.listViewPaymentMethods);
        progressBarLoading = activity.findViewById(R.id.progressBarLoading);
        buttonEditCards = activity.findViewById(R.id.changeSavedCardButton);
        savedAccountsContainer = activity.findViewById(R.id.savedAccountsContainer);

        (activity.findViewById(R.id.buttonCancel)).setOnClickListener(v -> activity.onBackPressed());

        // Filtering happens before showPaymentMethods and shiftView, because both read
        // paymentMethods.
        if (isProceedTryAgain) {
            onlyCardPayment();
        }

        // With no saved accounts the whole saved-card section is hidden, and mAdapter and the edit
        // button listener are never set.
        if (savedAccounts.size() > 0) {
            showNormalCardsUI(activity, this.savedAccounts);
        } else {
            savedAccountsContainer.setVisibility(View.GONE);
        }

        showPaymentMethods(paymentMethods, true);
        // shiftView only registers a listener, so its measuring runs after the next layout pass,
        // once the list height set just above has taken effect.
        shiftView();

        // Tapping the Google Pay button reports GOOGLE_PAY through the same callback that list
        // taps use. The button is configured only if the method is offered and the readiness check
        // returns true.
        if (isGooglePayEnabled()) {
            GooglePayUtils.INSTANCE.checkIsReadyGooglePay(gpPaymentService.createGoogleApiClientForPay(activity), isReadyToPay -> {
                if (isReadyToPay) {
                    gpPaymentService.configurePayButton(ThemeManager.getInstance().getTheme().lightGooglePayMode, () -> {
                        callback.paymentTypeSelected(SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY);
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Linear scan that returns true at the first GOOGLE_PAY entry; an empty list gives false.
     */
    private boolean isGooglePayEnabled() {
        for (SDKSupportedPaymentMethod m : paymentMethods) {
            if (m.getMethod() == SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY) {
                return true;
            }
        }
        return false;
    }

    private void onlyCardPayment() {
        // Loops over an array copy, so removing from paymentMethods inside the loop does not break
        // iteration; the list passed in must support remove.
        for (SDKSupportedPaymentMethod m : paymentMethods.toArray(new SDKSupportedPaymentMethod[0])) {
            if (!m.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD)) {
                paymentMethods.remove(m);
            }
        }
    }

    /**
     * When the method rows are taller than the scroll view, sets a top margin of half a row on the
     * background layout if the visible height would end within 0.2 of a row boundary. For example,
     * 500 dp of content and 5 methods give a 100 dp row. A 330 dp view holds 3.3 rows (fraction
     * 0.3), so nothing changes. A 390 dp view holds 3.9 rows (fraction 0.9), so the margin becomes
     * 50.
     */
    private void shiftView() {
        NestedScrollView nestedScrollView = activity.findViewById(R.id.scrollPaymentMethods);
        final ViewTreeObserver vto = nestedScrollView.getViewTreeObserver();

        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself first, so the adjustment runs once instead of on every later
                    // layout pass, including the pass that the margin change itself triggers.
                    nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    LinearLayout layout = activity.findViewById(R.id.layoutBackground);

                    // Pixel sizes are divided by density to get dp, the same unit as
                    // SIZE_PAGER_CONTAINER.
                    float dpi = activity.getResources().getDisplayMetrics().density;
                    float contentHeight = nestedScrollView.getChildAt(0).getHeight() / dpi;
                    float scrollViewHeight = nestedScrollView.getMeasuredHeight() / dpi;

                    if (savedAccounts.size() > 0 && savedAccounts.size() <= TRASHOLD_SHOW_MORE_CARDS) {
                        scrollViewHeight -= SIZE_PAGER_CONTAINER;
                    }

                    if ((scrollViewHeight < contentHeight) && (scrollViewHeight < contentHeight)) {
                        // Row height is taken as the content height divided by the number of
                        // entries in paymentMethods.
                        float containerHeight = contentHeight / paymentMethods.size();
                        float containersInScrollView = scrollViewHeight / containerHeight;

                        double fraction = containersInScrollView - (int) containersInScrollView;

                        if (fraction < 0.2 || fraction > 0.8) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                            // The cast happens before the division, so a containerHeight of 75.9
                            // gives 75 and then 37.
                            layoutParams.setMargins(0, (int) containerHeight / 2, 0, 0);
                            layout.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void setupTheme(Activity activity) {
        super.setupTheme(activity);

        ImageView shadowView = activity.findViewById(R.id.imageViewBackground);

        if (shadowView != null) {
            final Resources resources = activity.getResources();
            // showShadow picks the drawable, and MULTIPLY then tints it with fieldBackgroundColor.
            final Drawable drawable = resources.getDrawable(ThemeManager.getInstance().getTheme().showShadow ? R.drawable.ecmp_shadow : R.drawable.ecmp_no_shadow);
            final int color = ThemeManager.getInstance().getTheme().fieldBackgroundColor;
            final PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
            drawable.setColorFilter(color, mode);
            shadowView.setBackground(drawable);
        }

        ProgressBar progressBar = activity.findViewById(R.id.progressBarLoading);
        if (progressBar != null) {
            int primaryTintColor = ThemeManager.getInstance().getTheme().primaryTintColor;
            progressBar.getIndeterminateDrawable().setColorFilter(primaryTintColor, PorterDuff.Mode.SRC_IN);
        }

        ImageView button = activity.findViewById(R.id.paymentInformationButton);
        if (button != null) {
            final int color = ThemeManager.getInstance().getTheme().menuTextColor;
            button.setColorFilter(color);
        }

        Button cancel = activity.findViewById(R.id.buttonCancel);
        if (cancel != null) {
            final int color = ThemeManager.getInstance().getTheme().menuTextColor;
            cancel.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void setupTranslations(Activity activity) {
        super.setupTranslations(activity);

        final Context context = activity.getApplicationContext();

        TextView textViewHeading = activity.findViewById(R.id.textViewHeading);
        if (textViewHeading != null) {
            final String text = TranslationsManager.getText(TITLE_PAYMENT_METHODS, context);
            textViewHeading.setText(text);
        }
    }

    /**
     * The comparator returns -1 when its first argument is a credit card and 0 for every other
     * pair; notifyDataSetChanged then redraws the rows in the sorted order.
     */
    private ListAdapter getAdapter(List<SDKSupportedPaymentMethod> paymentMethods, boolean isFresh) {
        PaymentMethodsListAdapter adapter = new PaymentMethodsListAdapter(activity, paymentMethods, isFresh, ThemeManager.getInstance().getTheme().isShowNameAPS);
        adapter.sort((first, second) -> {
            if (first.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD)) {
                return -1;
            } else {
                return 0;
            }
        });
        adapter.notifyDataSetChanged();

        return adapter;
    }

    /**
     * Builds a copy of the list without Google Pay, binds it to the ListView, routes taps by
     * method type, and then fixes the ListView height.
     */
    private void showPaymentMethods(final List<SDKSupportedPaymentMethod> paymentMethods, boolean isFresh) {
        List<SDKSupportedPaymentMethod> paymentMethodsWithoutGPay = new ArrayList<>();

        for (SDKSupportedPaymentMethod method : paymentMethods) {
            if (method.getMethod() != SDKSupportedPaymentMethod.TypeMethod.GOOGLE_PAY) {
                paymentMethodsWithoutGPay.add(method);
            }
        }

        ListAdapter adapter = getAdapter(paymentMethodsWithoutGPay, isFresh);
        listViewPaymentMethods.setAdapter(adapter);

        // Malaysia or Thailand with at least one bank opens the bank list and clears isPresenting.
        // Alipay and UNKNOWN open their own screens. Everything else, including Malaysia or
        // Thailand with no banks, is reported as the selected type.
        listViewPaymentMethods.setOnItemClickListener((parent, view, position, id) -> {
            SDKSupportedPaymentMethod paymentMethod = paymentMethodsWithoutGPay.get(position);

            if ((paymentMethod.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.MALAYSIA) || paymentMethod.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.THAILAND)) && paymentMethod.getPaymentMethod().getBanks().size() > 0) {
                isPresenting = false;
                callback.showBanks(paymentMethod, false);
            } else if (paymentMethod.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.ALIPAY)) {
                callback.showAlipay(paymentMethod, false);
            } else if (paymentMethod.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.UNKNOWN)) {
                callback.showOtherAPS(paymentMethod, false);
            } else {
                callback.paymentTypeSelected(paymentMethod.getMethod());
            }
        });

        // Sizes the ListView to show every row inside the outer scroll view, measuring only row 0
        // and assuming all rows share its height. With no non-Google-Pay method left, the height is 0.
        int paymentMethodsHeight = 0;
        if (!paymentMethodsWithoutGPay.isEmpty()) {
            View listItem = adapter.getView(0, null, listViewPaymentMethods);
            // UNSPECIFIED specs let the row report its natural height, without limits from the
            // parent.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            paymentMethodsHeight = paymentMethodsWithoutGPay.size() * listItem.getMeasuredHeight();
        }
        listViewPaymentMethods.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                paymentMethodsHeight));
    }

    /**
     * The activity must implement SavedCardsAdapter.SavedCardListener, or this cast throws
     * ClassCastException. The presenter itself is passed as the SelectionTypePresenterCallback.
     */
    private void showNormalCardsUI(Activity activity, List<SavedAccountEntity> savedAccounts) {
        mAdapter = new SavedCardsAdapter(activity, savedAccounts, (SavedCardsAdapter.SavedCardListener) activity, this);
        rvSavedAccounts.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvSavedAccounts.setAdapter(mAdapter);

        // Icon and padding are chosen from the state before changeState flips it. Entering delete
        // mode adds 6 dp of padding on each side, for example 18 px at density 3; leaving it
        // resets the padding to 0.
        buttonEditCards.setOnClickListener(v -> {
            if (mAdapter.isDeleteState()) {
                buttonEditCards.setPadding(0, 0, 0, 0);
                buttonEditCards.setImageResource(R.drawable.ecmp_change_saved_card_button);
            } else {
                buttonEditCards.setImageResource(R.drawable.ecmp_apply_delete_saved_cards);
                int padding = Math.round(6 * activity.getResources().getDisplayMetrics().density);
                buttonEditCards.setPadding(padding, padding, padding, padding);
            }

            mAdapter.changeState();
        });
    }

    /**
     * SavedCardsAdapter callback
     */
    @Override
    public void onDeleteAccount(SavedAccountEntity account, int indexAccount) {
        // The dialog is shown first. The card is then scrolled into view and remembered, so
        // onConfigurationChange can scroll back to it while the dialog is open.
        showAlertDeleteAccounts(account);
        shiftCardVisible(indexAccount);
    }

    @Override
    public void onConfigurationChange(Configuration newConfig) {
        // Skips when no card is selected (-1) or when the index is no longer below the adapter
        // count, for example after a removal.
        if (isValidPosition(currentPositionSelectedCard)) {
            shiftCardVisible(currentPositionSelectedCard);
        }
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < countSavedCards();
    }

    private int countSavedCards() {
        // Gives 0 when no adapter was set, which happens when present found no saved accounts.
        return rvSavedAccounts.getAdapter() != null ? rvSavedAccounts.getAdapter().getItemCount() : 0;
    }

    private void shiftCardVisible(int position) {
        currentPositionSelectedCard = position;
        rvSavedAccounts.scrollToPosition(position);
    }

    /**
     * Called with true just before a removal starts and with false from both task callbacks. It
     * disables and dims the card strip and edit button to half opacity in between, and shows the
     * small progress bar.
     */
    void showProgress(boolean show) {
        if (show) {
            rvSavedAccounts.setEnabled(false);
            buttonEditCards.setEnabled(false);
            rvSavedAccounts.setAlpha(0.5f);
            buttonEditCards.setAlpha(0.5f);
            progressBarLoading.setVisibility(View.VISIBLE);
        } else {
            rvSavedAccounts.setEnabled(true);
            buttonEditCards.setEnabled(true);
            rvSavedAccounts.setAlpha(1);
            buttonEditCards.setAlpha(1);
            progressBarLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The title is the translated delete label, a space, and the formatted card number. Both
     * buttons clear the remembered position. Delete turns progress on and starts the request.
     * Cancel, and any dismissal, refresh the adapter.
     */
    void showAlertDeleteAccounts(final SavedAccountEntity account) {
        final Context context = activity.getApplicationContext();

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();

        final String buttonDelete = TranslationsManager.getText("button_delete", context);
        final String message = TranslationsManager.getText(MESSAGE_DELETE_CARD_SINGLE, context);
        final String buttonCancel = TranslationsManager.getText("button_cancel", context);

        String title = buttonDelete + " " + account.getNumberFormatted();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonDelete, (dialog, which) -> {
            currentPositionSelectedCard = NONE_SELECTED;
            showProgress(true);
            deleteAccount(account);
            dialog.dismiss();
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonCancel, (dialog, which) -> {
            currentPositionSelectedCard = NONE_SELECTED;
            dialog.dismiss();
            mAdapter.notifyDataSetChanged();
        });

        // Button colors are set in the show listener because AlertDialog returns its buttons from
        // getButton only once the dialog has been shown.
        final DialogInterface.OnShowListener showListener = dialogInterface -> {
            int primaryTintColor = ThemeManager.getInstance().getTheme().primaryTintColor;
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(primaryTintColor);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(primaryTintColor);
        };
        alertDialog.setOnShowListener(showListener);

        final DialogInterface.OnDismissListener dismissListener = dialogInterface -> mAdapter.notifyDataSetChanged();
        alertDialog.setOnDismissListener(dismissListener);

        alertDialog.show();
    }

    /**
     * On success the entity is removed from savedAccounts, progress is switched off, the section
     * is hidden once the list is empty, and the adapter redraws. On error only progress is
     * switched off, so the card stays listed.
     */
    private void deleteAccount(SavedAccountEntity account) {
        final String apiUrl = this.apiUrl;
        final String sid = this.sid;
        new AccountRemoveTask(account.getId(), sid, new ApiModule(apiUrl), new AccountRemoveTaskCallbacks() {
            @Override
            public void onSuccessRemove(String message) {
                savedAccounts.remove(account);
                showProgress(false);

                if (savedAccounts.size() == 0) {
                    savedAccountsContainer.setVisibility(View.GONE);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                showProgress(false);
            }
        }).execute();
    }

    @Override
    public void onStartLoading() {
        // Overlay color, spinner tint, message color and text come from the theme and translations
        // each time the overlay is shown.
        RelativeLayout loadingLayout = activity.findViewById(R.id.ecmp_loading_screen);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setBackgroundColor(ThemeManager.getInstance().getTheme().overlayColor);
        loadingLayout.setEnabled(false);
        // заглушка чтобы не мог кликать
        loadingLayout.setClickable(true);

        ProgressBar progressBar = loadingLayout.findViewById(R.id.progressBar);
        TextView awaitingMessage = loadingLayout.findViewById(R.id.awaitingMessage);

        int primaryTintColor = ThemeManager.getInstance().getTheme().primaryTintColor;
        progressBar.getIndeterminateDrawable().setColorFilter(primaryTintColor, PorterDuff.Mode.SRC_IN);
        awaitingMessage.setTextColor(ThemeManager.getInstance().getTheme().textPreloaderRedirectViewColor);
        awaitingMessage.setText(TranslationsManager.getText(TITLE_TEXT_PAYMENT_IS_PREPARING, activity));
    }

    @Override
    public void onStopLoading() {
        RelativeLayout loadingLayout = activity.findViewById(R.id.ecmp_loading_screen);

        ProgressBar progressBar = loadingLayout.findViewById(R.id.progressBar);
        TextView awaitingMessage = loadingLayout.findViewById(R.id.awaitingMessage);

        awaitingMessage.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(StatusResponse successModel) {
    }

    @Override
    public void onError(Exception e) {
    }
}
