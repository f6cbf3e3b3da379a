/*
 * Wraps the add-passenger item layout, whose FrameLayout root has no bound children, so the
 * binding carries only that root.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_add_passenger_item.
 */
public final class ViewAddPassengerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ViewAddPassengerItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAddPassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAddPassengerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; it is added to the parent below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.view_add_passenger_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAddPassengerItemBinding bind(@NonNull View rootView) {
        // No child views are looked up, so this null test and the FrameLayout cast below are the
        // only checks bind makes.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout fails here with a ClassCastException.
        return new ViewAddPassengerItemBinding((FrameLayout) rootView);
    }
}
