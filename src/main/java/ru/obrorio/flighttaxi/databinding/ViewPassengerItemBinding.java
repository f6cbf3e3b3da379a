/*
 * Inflates or wraps the passenger item layout, whose root is a SwipeLayout from the daimajia swipe
 * library. The binding exposes three frame layouts, delete, edit and trash, and two text views for
 * the passenger number and name. Both inflate overloads end in bind. bind looks up the children in
 * order and throws on the first missing one. swipeLayout is not looked up: it is the root itself,
 * so the binding holds that object in two fields.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_passenger_item.
 */
public final class ViewPassengerItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as swipeLayout.
     */
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final FrameLayout delete;

    @NonNull
    public final FrameLayout edit;

    @NonNull
    public final TextView numberOfPassenger;

    @NonNull
    public final TextView passengerName;

    /**
     * Set from the root in bind, so swipeLayout == getRoot() for every binding.
     */
    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final FrameLayout trash;

    private ViewPassengerItemBinding(@NonNull SwipeLayout rootView, @NonNull FrameLayout delete,
            @NonNull FrameLayout edit, @NonNull TextView numberOfPassenger,
            @NonNull TextView passengerName, @NonNull SwipeLayout swipeLayout,
            @NonNull FrameLayout trash) {
        this.rootView = rootView;
        this.delete = delete;
        this.edit = edit;
        this.numberOfPassenger = numberOfPassenger;
        this.passengerName = passengerName;
        this.swipeLayout = swipeLayout;
        this.trash = trash;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the item is inflated standalone and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPassengerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params for the root; attachToParent true adds the root below
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_passenger_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPassengerItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Order of checks: delete, edit, numberOfPassenger, passengerName, then trash. Example: if
        // only trash is missing, the first four lookups succeed and the message names trash.
        missingId: {
            id = R.id.delete;
            FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit;
            FrameLayout edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.numberOfPassenger;
            TextView numberOfPassenger = ViewBindings.findChildViewById(rootView, id);
            if (numberOfPassenger == null) {
                break missingId;
            }

            id = R.id.passengerName;
            TextView passengerName = ViewBindings.findChildViewById(rootView, id);
            if (passengerName == null) {
                break missingId;
            }

            // The root is the swipe layout, so it is taken by cast rather than by child lookup;
            // any other root type fails here with ClassCastException.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            id = R.id.trash;
            FrameLayout trash = ViewBindings.findChildViewById(rootView, id);
            if (trash == null) {
                break missingId;
            }

            // Passes the root twice, as rootView and as swipeLayout.
            return new ViewPassengerItemBinding((SwipeLayout) rootView, delete, edit,
                    numberOfPassenger, passengerName, swipeLayout, trash);
        }
        // id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
