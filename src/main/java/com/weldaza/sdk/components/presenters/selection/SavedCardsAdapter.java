/*
 * Binds saved accounts to themed rows that either select an account or, in delete state, offer
 * deletion. changeState flips the mode and rebinds every row. In delete state, card taps are
 * ignored and a delete button appears. Deleting restyles the row with a red frame and passes the
 * account and its bind-time position to the presenter callback.
 */
package com.weldaza.sdk.components.presenters.selection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.entities.init.SavedAccountEntity;

import java.util.List;

public class SavedCardsAdapter extends RecyclerView.Adapter<SavedAccountViewHolder> {

    private final List<SavedAccountEntity> savedAccounts;
    private final Context context;
    /**
     * Public and non-final, so it can be reassigned after construction; onClickCard reads it at
     * click time.
     */
    public SavedCardListener listener;
    private final SelectionTypePresenterCallback callback;
    private boolean isDeleteState = false;
    /**
     * Rebuilt on every bind, so each row gets its own drawable; the field keeps only the last one.
     */
    private Drawable tintedDrawable;

    public SavedCardsAdapter(Context context, List<SavedAccountEntity> savedAccounts, SavedCardListener listener, SelectionTypePresenterCallback callback) {
        this.savedAccounts = savedAccounts;
        this.context = context;
        this.listener = listener;
        this.callback = callback;
    }

    @NonNull
    @Override
    public SavedAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecmp_saved_card_layout, parent, false);
        return new SavedAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedAccountViewHolder holder, int position) {
        SavedAccountEntity savedAccount = savedAccounts.get(position);
        boolean usePaymentLogoOnSelectionLight = ThemeManager.getInstance().getTheme().showLightAPSLogosOnSelection;
        holder.getCardImage().setImageResource(savedAccount.getCardImgID(usePaymentLogoOnSelectionLight));

        // Shown when getNumberFormatted throws; the exception is dropped.
        String formattedNumber = "0000 0000";
        try {
            formattedNumber = savedAccount.getNumberFormatted();
        } catch (Exception e) {

        }

        holder.getTitle().setText(formattedNumber);
        // The listener is set in both modes, and onClickCard itself checks the delete state.
        holder.getImageViewBackground().setOnClickListener(v -> onClickCard(savedAccount));

        if (isDeleteState) {
            holder.getDeleteButton().setVisibility(View.VISIBLE);
            // position is captured at bind time and passed unchanged to the callback.
            holder.getDeleteButton().setOnClickListener(v -> deletedAccount(savedAccount, holder, position));
        } else {
            holder.getDeleteButton().setVisibility(View.GONE);
            // Clearing the listener keeps a recycled holder from deleting the account it was bound
            // to before.
            holder.getDeleteButton().setOnClickListener(null);
        }

        holder.getTitle().setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);
        // Removes the red delete frame that deletedAccount may have set on this holder before it
        // was recycled.
        holder.getLayoutWithoutShadow().setBackgroundResource(0);

        tintedDrawable = context.getResources().getDrawable(ThemeManager.getInstance().getTheme().showShadow ? R.drawable.ecmp_shadow : R.drawable.ecmp_no_shadow);
        tintedDrawable.setColorFilter(ThemeManager.getInstance().getTheme().fieldBackgroundColor, PorterDuff.Mode.MULTIPLY);

        holder.getImageViewBackground().setBackground(tintedDrawable);
    }

    private void deletedAccount(SavedAccountEntity savedAccount, SavedAccountViewHolder viewHolder, int position) {
        viewHolder.getLayoutWithoutShadow().setBackgroundResource(R.drawable.ecmp_layout_corner_radius_blue);

        GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.getLayoutWithoutShadow().getBackground();
        // The stroke is 2dp in pixels, so at density 3.0 it is 6px; the padding below is 5.5 * 3.0
        // = 16.5, rounded to 17px. The cast requires the corner-radius resource to be a
        // GradientDrawable.
        gradientDrawable.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), Color.RED);
        gradientDrawable.setColor(ThemeManager.getInstance().getTheme().fieldBackgroundColor);

        int padding = Math.round(5.5f * context.getResources().getDisplayMetrics().density);
        viewHolder.getLayoutWithoutShadow().setPadding(padding, 0, padding, 0);
        viewHolder.getDeleteButton().setVisibility(View.GONE);
        callback.onDeleteAccount(savedAccount, position);
    }

    private void onClickCard(final SavedAccountEntity savedAccount) {
        if (!isDeleteState)
            listener.onAccountSelection(savedAccount);
    }

    public boolean isDeleteState() {
        return isDeleteState;
    }

    public void changeState() {
        isDeleteState = !isDeleteState;
        // Rebinding every row applies the new delete-button visibility and listeners.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return savedAccounts.size();
    }

    public interface SavedCardListener {
        void onAccountSelection(SavedAccountEntity savedAccount);
    }
}
