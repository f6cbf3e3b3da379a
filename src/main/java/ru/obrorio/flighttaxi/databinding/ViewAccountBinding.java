/*
 * Inflates or wraps the account view layout and exposes its LinearLayout root and five text views.
 * The text views are the balance, description, name and two button-like entries. Both inflate
 * overloads inflate the layout and then call bind. bind finds each child by id in a fixed order
 * and throws on the first absent one, naming that id's resource. A binding is therefore never
 * built with a missing field.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_account.
 */
public final class ViewAccountBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so it must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountBalance;

    @NonNull
    public final TextView accountDescription;

    /**
     * A TextView, even though the name reads like a button; click handling is attached to it as to
     * any view.
     */
    @NonNull
    public final TextView accountDetailBtn;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView replenishBtn;

    private ViewAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView accountBalance,
            @NonNull TextView accountDescription, @NonNull TextView accountDetailBtn,
            @NonNull TextView accountName, @NonNull TextView replenishBtn) {
        this.rootView = rootView;
        this.accountBalance = accountBalance;
        this.accountDescription = accountDescription;
        this.accountDetailBtn = accountDetailBtn;
        this.accountName = accountName;
        this.replenishBtn = replenishBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the layout is inflated standalone and never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root from
        // parent, while leaving the attach step to the check below.
        View root = inflater.inflate(R.layout.view_account, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAccountBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Checks run in the order balance, description, detail button, name, replenish button.
        // Example: with accountName absent, the first three lookups succeed, id becomes
        // R.id.accountName, and that name ends up in the exception message.
        missingId: {
            id = R.id.accountBalance;
            TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
            if (accountBalance == null) {
                break missingId;
            }

            id = R.id.accountDescription;
            TextView accountDescription = ViewBindings.findChildViewById(rootView, id);
            if (accountDescription == null) {
                break missingId;
            }

            id = R.id.accountDetailBtn;
            TextView accountDetailBtn = ViewBindings.findChildViewById(rootView, id);
            if (accountDetailBtn == null) {
                break missingId;
            }

            id = R.id.accountName;
            TextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            // Last lookup; replenishBtn is checked after the other four, so it is only reported
            // when they all exist.
            id = R.id.replenishBtn;
            TextView replenishBtn = ViewBindings.findChildViewById(rootView, id);
            if (replenishBtn == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null views.
            return new ViewAccountBinding((LinearLayout) rootView, accountBalance,
                    accountDescription, accountDetailBtn, accountName, replenishBtn);
        }
        // Uses the id left by the failed lookup to build a readable resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
