/*
 * Binds the passenger list layout, which has an add-passenger container, a recycler and a plus
 * icon under a ConstraintLayout root. Either inflate overload builds the tree and passes the root
 * to bind, which finds the three views by id and wraps them with the root. The lookups run in
 * order, and the first missing id ends in a NullPointerException that names it.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentPassengerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a ConstraintLayout rather than a Button. It is only stored here, so any click
     * handling has to be set by the caller.
     */
    @NonNull
    public final ConstraintLayout addPassengerBtn;

    /**
     * Bound exactly as the layout provides it, and nothing in this class configures it.
     */
    @NonNull
    public final RecyclerView passengersRecycler;

    @NonNull
    public final ImageView plusIv;

    private FragmentPassengerListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addPassengerBtn, @NonNull RecyclerView passengersRecycler,
            @NonNull ImageView plusIv) {
        this.rootView = rootView;
        this.addPassengerBtn = addPassengerBtn;
        this.passengersRecycler = passengersRecycler;
        this.plusIv = plusIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPassengerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPassengerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. The root is added to it below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_passenger_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPassengerListBinding bind(@NonNull View rootView) {
        // Keeps the id of each lookup so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out with id left at that view's id. For example, with plusIv
        // absent, addPassengerBtn and passengersRecycler are found first and the exception names
        // plusIv.
        missingId: {
            id = R.id.addPassengerBtn;
            ConstraintLayout addPassengerBtn = ViewBindings.findChildViewById(rootView, id);
            if (addPassengerBtn == null) {
                break missingId;
            }

            id = R.id.passengersRecycler;
            RecyclerView passengersRecycler = ViewBindings.findChildViewById(rootView, id);
            if (passengersRecycler == null) {
                break missingId;
            }

            id = R.id.plusIv;
            ImageView plusIv = ViewBindings.findChildViewById(rootView, id);
            if (plusIv == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout, and any other type
            // throws ClassCastException.
            return new FragmentPassengerListBinding((ConstraintLayout) rootView, addPassengerBtn,
                    passengersRecycler, plusIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
