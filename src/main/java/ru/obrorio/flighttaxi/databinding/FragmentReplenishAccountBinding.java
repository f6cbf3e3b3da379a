/*
 * Binds the replenish account layout, which has a pay button and an amount field under a
 * ConstraintLayout root. Either inflate overload builds the tree and hands the root to bind. bind
 * looks both views up by id and throws a NullPointerException with the resource name of the first
 * one that is absent.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentReplenishAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button payButton;

    /**
     * The amount arrives as the text of this EditText. Nothing here reads or checks it, so parsing
     * and validation are left to the caller.
     */
    @NonNull
    public final EditText replenishAmmount;

    private FragmentReplenishAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button payButton, @NonNull EditText replenishAmmount) {
        this.rootView = rootView;
        this.payButton = payButton;
        this.replenishAmmount = replenishAmmount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplenishAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReplenishAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. The root joins parent below, only when
        // attachToParent is true, and bind runs after that.
        View root = inflater.inflate(R.layout.fragment_replenish_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReplenishAccountBinding bind(@NonNull View rootView) {
        // Keeps the id of each lookup so a missing view can be named in the exception.
        int id;
        // payButton is looked up first, so when both views are missing the message names payButton
        // and replenishAmmount is never searched.
        missingId: {
            id = R.id.payButton;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.replenishAmmount;
            EditText replenishAmmount = ViewBindings.findChildViewById(rootView, id);
            if (replenishAmmount == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new FragmentReplenishAccountBinding((ConstraintLayout) rootView, payButton,
                    replenishAmmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
