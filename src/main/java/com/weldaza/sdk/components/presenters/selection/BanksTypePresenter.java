/*
 * Turns the given activity into a bank-selection screen for one payment method. It swaps in the
 * selection layout, runs the base theme, translation and action hooks, hides the saved-accounts
 * container, and wires the cancel button to either back or close. Picking a bank stores its id on
 * the payment method, clears isPresenting and reports the method through the callback. After the
 * first layout, the list is pushed down by half an item when the visible area ends near an item
 * boundary. present must run first, because the other members read the activity, banks and payment
 * method it stores.
 */
package com.weldaza.sdk.components.presenters.selection;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.interfaces.PaymentTypeSelectorCallbacks;
import com.weldaza.sdk.components.presenters.ECPBasePresenter;
import com.weldaza.sdk.components.presenters.PaymentMethodHelper;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.entities.init.Bank;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;

import java.util.List;

public class BanksTypePresenter extends ECPBasePresenter {

    private PaymentTypeSelectorCallbacks callback;
    private final String BUTTON_BACK = "button_back";
    private final String BUTTON_CANCEL = "button_cancel";
    private final String TITLE_BANK_SELECTION = "title_bank_selection";
    private Activity activity;
    private ListView listViewPaymentMethods;
    private List<Bank> banks;
    private SDKSupportedPaymentMethod paymentMethod;
    /**
     * Set true by a successful present and false once a bank is picked; it is public so callers
     * can read it.
     */
    public boolean isPresenting = false;
    /**
     * Inverse of the close-button flag; setupTheme reads it to choose between the back-arrow and
     * close icons.
     */
    private Boolean isShowBackButton = true;
    private ViewPager mPager;
    private LinearLayout mLinearLayout;

    public BanksTypePresenter() {
    }

    public void present(Activity activity,
                        PaymentTypeSelectorCallbacks callback,
                        SDKSupportedPaymentMethod paymentMethod,
                        Boolean isShowCloseButton) {

        // Without a payment method nothing is stored or shown, and the activity's back handling
        // runs instead.
        if (paymentMethod == null || paymentMethod.getPaymentMethod() == null) {
            activity.onBackPressed();
            return;
        }

        this.activity = activity;
        this.callback = callback;
        this.isPresenting = true;
        // This must be assigned before setupTheme below reads it to pick the button icon.
        this.isShowBackButton = !isShowCloseButton;
        this.banks = paymentMethod.getPaymentMethod().getBanks();
        this.paymentMethod = paymentMethod;

        // The content view has to be set first, since every findViewById that follows searches
        // this layout.
        activity.setContentView(R.layout.ecmp_payment_selection_layout);

        setupMaximumWidth(activity);
        setupTheme(activity);
        // setupTranslations reads paymentMethod, so it runs only after that field is stored above.
        setupTranslations(activity);
        setupAction(activity);

        View frame = activity.findViewById(R.id.savedAccountsContainer);
        listViewPaymentMethods = activity.findViewById(R.id.listViewPaymentMethods);

        if (frame != null) {
            frame.setVisibility(View.GONE);
        }

        if (mLinearLayout != null) {
            mLinearLayout.setVisibility(View.GONE);
        }
        if (mPager != null) {
            mPager.setVisibility(View.GONE);
        }

        Button buttonCancel = (Button) activity.findViewById(R.id.buttonCancel);
        // The handler matches the icon chosen in setupTheme: back when the close option is off,
        // close when it is on.
        if (!isShowCloseButton) {
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    callback.onBackPressed();
                }
            });
        } else {
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    callback.onClosePressed();
                }
            });
        }

        showBanks();
        // The offset is registered after the list is filled, so the listener measures the real
        // content height.
        shiftView();
    }

    /**
     * Sizes the ListView to banks.size() times the first row's measured height, so every row is
     * laid out inside the outer NestedScrollView. Example: 5 banks with a 60px row give a 300px
     * list.
     */
    private void showBanks() {

        // default logo for the payment method
        int logoResource = PaymentMethodHelper.getPaymentMethodOnSelectionLogo(paymentMethod.getMethod(), TranslationsManager.getLanguage(activity));
        BanksListAdapter itemsAdapter = new BanksListAdapter(activity.getApplicationContext(), banks, logoResource);
        listViewPaymentMethods.setAdapter(itemsAdapter);
        // The bank id is written into the payment method before the callback, so the receiver
        // finds it already set.
        listViewPaymentMethods.setOnItemClickListener((adapter, v, position, id) -> {
            Bank selectedBank = banks.get(position);
            paymentMethod.getPaymentMethod().setBankId(selectedBank.getId());

            isPresenting = false;
            callback.paymentTypeSelected(paymentMethod.getMethod());
        });

        View view = itemsAdapter.getView(0, null, listViewPaymentMethods);
        // UNSPECIFIED specs let the sample row take its natural size with no limits.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, banks.size() * view.getMeasuredHeight());
        listViewPaymentMethods.setLayoutParams(params);
    }

    /**
     * Tints the background with the field colour, picks the back or close icon, pads the button by
     * 1.5dp (3px at density 2), and recolours the icon with menuTextColor.
     */
    @Override
    protected void setupTheme(Activity activity) {
        super.setupTheme(activity);
        ImageView backgroundView = (ImageView) activity.findViewById(R.id.imageViewBackground);
        if (backgroundView != null) {

            Drawable tintedDrawable = activity.getResources().getDrawable(ThemeManager.getInstance().getTheme().showShadow ? R.drawable.ecmp_shadow : R.drawable.ecmp_no_shadow);
            tintedDrawable.setColorFilter(ThemeManager.getInstance().getTheme().fieldBackgroundColor, PorterDuff.Mode.MULTIPLY);

            backgroundView.setBackground(tintedDrawable);
        }

        Button buttonCancel = (Button) activity.findViewById(R.id.buttonCancel);
        if (buttonCancel != null) {
            if (isShowBackButton) {
                buttonCancel.setBackgroundResource(R.drawable.ecmp_back_arrow_button);
            } else {
                buttonCancel.setBackgroundResource(R.drawable.ecmp_close_button_result_screen);
            }

            float density = activity.getResources().getDisplayMetrics().density;
            int paddingPixel = Math.round(1.5f * density);
            buttonCancel.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);

            Drawable buttonBackground = buttonCancel.getBackground();
            // SRC_IN keeps the icon's shape from its alpha and fills it entirely with the theme
            // colour.
            buttonBackground.setColorFilter(ThemeManager.getInstance().getTheme().menuTextColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    protected void setupTranslations(Activity activity) {
        super.setupTranslations(activity);
        Context applicationContext = activity.getApplicationContext();

        TextView textViewHeading = (TextView) activity.findViewById(R.id.textViewHeading);
        if (textViewHeading != null) {
            // The value the payment method gives for "title" is passed through
            // TranslationsManager.getText before display.
            String titleBankSelection = paymentMethod.getTranslation("title");
            textViewHeading.setText(TranslationsManager.getText(titleBankSelection, applicationContext));
        }
    }

    private void shiftView() {
        NestedScrollView nestedScrollView = activity.findViewById(R.id.scrollPaymentMethods);
        ViewTreeObserver vto = nestedScrollView.getViewTreeObserver();
        // No listener is added if the observer is no longer alive, so no offset is applied then.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        // Ensure you call it only once :
                        @Override
                        public void onGlobalLayout() {
                            vto.removeOnGlobalLayoutListener(this);

                            // Offset the list by half an item when the visible area ends close to an item boundary
                            LinearLayout linearLayout = activity.findViewById(R.id.layoutBackground);
                            float density = activity.getResources().getDisplayMetrics().density;

                            float itemHeight;
                            // Heights are converted to dp. contentHeight covers the scroll view's
                            // whole first child, so itemHeight is an average over all of that
                            // content.
                            float contentHeight = nestedScrollView.getChildAt(0).getHeight() / density;
                            float viewHeight = nestedScrollView.getMeasuredHeight() / density;

                            // Example: content 500dp with 5 banks gives 100dp items. A 310dp view
                            // gives a ratio of 3.1 and a fraction of 0.1, so the top margin
                            // becomes 50. A 350dp view gives a fraction of 0.5 and leaves the
                            // layout unchanged.
                            if (viewHeight < contentHeight) {
                                itemHeight = contentHeight / banks.size();
                                float ratioItemCount = (viewHeight / itemHeight);
                                double fraction = ratioItemCount - (int) ratioItemCount;
                                if (fraction < 0.2 || fraction > 0.8) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();

                                    layoutParams.setMargins(0, (int) itemHeight / 2, 0, 0);
                                    linearLayout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    });
        }
    }
}
