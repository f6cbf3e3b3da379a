/*
 * Binds the purchase info layout, whose views are inflated straight into a caller-supplied parent
 * instead of under a root of their own. inflate requires that parent, adds the layout's views to
 * it, and then calls bind on the parent itself. As a result the binding's root is the parent, and
 * bind searches it for ten views by id. bind can also be called directly on any view that already
 * contains these ids. As in the other bindings, the lookups run in field order, and the first
 * missing id ends in an exception that names it.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentPurchaseInfoBinding implements ViewBinding {
    /**
     * Typed as plain View and never cast, because the root is whichever container the layout was
     * inflated into, not an element of the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout addPointBtn;

    @NonNull
    public final LinearLayout airportsContainer;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final FrameLayout clearBtn;

    @NonNull
    public final LinearLayout markersContainer;

    @NonNull
    public final AppCompatButton nextBtn;

    @NonNull
    public final LinearLayout orderInfo;

    @NonNull
    public final ConstraintLayout pointEditTextsContainer;

    @NonNull
    public final TextView textView6;

    /**
     * Private. bind only calls it after all ten lookups have returned non-null views, so every
     * public field holds a view.
     */
    private FragmentPurchaseInfoBinding(@NonNull View rootView,
            @NonNull ConstraintLayout addPointBtn, @NonNull LinearLayout airportsContainer,
            @NonNull AppCompatImageView appCompatImageView, @NonNull CardView cardContainer,
            @NonNull FrameLayout clearBtn, @NonNull LinearLayout markersContainer,
            @NonNull AppCompatButton nextBtn, @NonNull LinearLayout orderInfo,
            @NonNull ConstraintLayout pointEditTextsContainer, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.addPointBtn = addPointBtn;
        this.airportsContainer = airportsContainer;
        this.appCompatImageView = appCompatImageView;
        this.cardContainer = cardContainer;
        this.clearBtn = clearBtn;
        this.markersContainer = markersContainer;
        this.nextBtn = nextBtn;
        this.orderInfo = orderInfo;
        this.pointEditTextsContainer = pointEditTextsContainer;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the parent that was passed to inflate, or the view that was passed to bind.
        // Callers therefore get the shared container, not a view owned by this layout alone.
        return rootView;
    }

    /**
     * There is no single-argument overload and no attachToParent flag. The layout can only be
     * inflated into an existing parent, and it is always attached to it.
     */
    @NonNull
    public static FragmentPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // An explicit check despite the @NonNull annotation, which is not enforced at runtime. A
        // null parent fails here with the message "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's views become children of
        // parent. Its return value is not kept because bind works from parent.
        inflater.inflate(R.layout.fragment_purchase_info, parent);
        // Binds the parent, because the inflated views have no common root of their own to pass to
        // bind.
        return bind(parent);
    }

    @NonNull
    public static FragmentPurchaseInfoBinding bind(@NonNull View rootView) {
        // Keeps the id of each lookup so a missing view can be named in the exception.
        int id;
        // The same labeled-block pattern as the other bindings: a missing view breaks out with id
        // set to that view's id. For example, if nextBtn is absent, the six lookups before it
        // succeed, the two after it never run, and the message names nextBtn.
        missingId: {
            id = R.id.addPointBtn;
            ConstraintLayout addPointBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPointBtn == null) {
                break missingId;
            }

            id = R.id.airportsContainer;
            LinearLayout airportsContainer = ViewBindings.findChildViewById(rootView, id);
            if (airportsContainer == null) {
                break missingId;
            }

            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = R.id.cardContainer;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.clearBtn;
            FrameLayout clearBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.markersContainer;
            LinearLayout markersContainer = ViewBindings.findChildViewById(rootView, id);
            if (markersContainer == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.orderInfo;
            LinearLayout orderInfo = ViewBindings.findChildViewById(rootView, id);
            if (orderInfo == null) {
                break missingId;
            }

            id = R.id.pointEditTextsContainer;
            ConstraintLayout pointEditTextsContainer = ViewBindings.findChildViewById(rootView, id);
            if (pointEditTextsContainer == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // No cast here, unlike the bindings with a typed root. rootView is stored exactly as
            // it was given.
            return new FragmentPurchaseInfoBinding(rootView, addPointBtn, airportsContainer, appCompatImageView, cardContainer, clearBtn, markersContainer, nextBtn, orderInfo, pointEditTextsContainer, textView6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
