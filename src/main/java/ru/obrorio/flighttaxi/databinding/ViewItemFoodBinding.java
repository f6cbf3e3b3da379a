/*
 * Inflates or wraps the food item layout, exposing its ConstraintLayout root, an image, a title,
 * an info icon and a selection overlay. Both inflate overloads finish in bind. bind looks up the
 * children in a fixed order and throws on the first missing one. itemContainer is not looked up:
 * it is the root view itself, so the binding holds the same object in two fields.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_item_food.
 */
public final class ViewItemFoodBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as itemContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView foodImage;

    @NonNull
    public final TextView foodTitle;

    @NonNull
    public final ImageView infoIv;

    /**
     * Set from the root view in bind, so itemContainer == getRoot() for every binding.
     */
    @NonNull
    public final ConstraintLayout itemContainer;

    /**
     * An overlay image looked up last; the other three children must exist before its absence is
     * reported.
     */
    @NonNull
    public final ImageView selectedForeground;

    private ViewItemFoodBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView foodImage, @NonNull TextView foodTitle,
            @NonNull ImageView infoIv, @NonNull ConstraintLayout itemContainer,
            @NonNull ImageView selectedForeground) {
        this.rootView = rootView;
        this.foodImage = foodImage;
        this.foodTitle = foodTitle;
        this.infoIv = infoIv;
        this.itemContainer = itemContainer;
        this.selectedForeground = selectedForeground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemFoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemFoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params for the root; attaching happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_item_food, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemFoodBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Order of checks: foodImage, foodTitle, infoIv, then selectedForeground; the first null
        // result breaks out with its id kept.
        missingId: {
            id = R.id.foodImage;
            // Lookup result is typed ShapeableImageView, so the child with this id must be of that
            // type.
            ShapeableImageView foodImage = ViewBindings.findChildViewById(rootView, id);
            if (foodImage == null) {
                break missingId;
            }

            id = R.id.foodTitle;
            TextView foodTitle = ViewBindings.findChildViewById(rootView, id);
            if (foodTitle == null) {
                break missingId;
            }

            id = R.id.infoIv;
            ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
            if (infoIv == null) {
                break missingId;
            }

            // The root itself is the item container, so it comes from a cast rather than a child
            // lookup; a root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout itemContainer = (ConstraintLayout) rootView;

            id = R.id.selectedForeground;
            ImageView selectedForeground = ViewBindings.findChildViewById(rootView, id);
            if (selectedForeground == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as itemContainer.
            return new ViewItemFoodBinding((ConstraintLayout) rootView, foodImage, foodTitle,
                    infoIv, itemContainer, selectedForeground);
        }
        // id still holds the last id tried, which is the one found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
