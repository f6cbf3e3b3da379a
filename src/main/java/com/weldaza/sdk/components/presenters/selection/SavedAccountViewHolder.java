/*
 * Holds the views of one saved-card row, found once in the constructor so that binding does not
 * search the view tree again. The adapter sets text, images, listeners and backgrounds through the
 * getters.
 */
package com.weldaza.sdk.components.presenters.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.sdk.R;

class SavedAccountViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private ImageView cardImage;
    private View imageViewBackground;
    private ImageView deleteButton;
    private View layoutWithoutShadow;

    public SavedAccountViewHolder(View view) {
        super(view);

        title = view.findViewById(R.id.textViewItemTitle);
        cardImage = view.findViewById(R.id.imageViewItemImg);
        // The field named for the background holds the layoutPaymentMethods view, which the
        // adapter uses as both the click target and the tint target.
        imageViewBackground = view.findViewById(R.id.layoutPaymentMethods);
        // The selection image serves as the delete button.
        deleteButton = view.findViewById(R.id.imageViewSelection);
        layoutWithoutShadow = view.findViewById(R.id.layoutWithoutShadow);
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getCardImage() {
        return cardImage;
    }

    public View getImageViewBackground() {
        return imageViewBackground;
    }

    public ImageView getDeleteButton() {
        return deleteButton;
    }

    public View getLayoutWithoutShadow() {
        return layoutWithoutShadow;
    }
}
