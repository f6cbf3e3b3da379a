/*
 * Binds the splash layout, which is a single image view under a ConstraintLayout root. Either
 * inflate overload builds the tree, and bind finds the loader by id, throwing with its resource
 * name if it is absent.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child that is bound. Nothing in this class starts, changes or hides it.
     */
    @NonNull
    public final ImageView loader;

    private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loader) {
        this.rootView = rootView;
        this.loader = loader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. The root is attached below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // Keeps the id of each lookup so a missing view can be named in the exception.
        int id;
        // With a single lookup, the only way to break out is a missing loader, so the exception
        // always names loader.
        missingId: {
            id = R.id.loader;
            ImageView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new FragmentSplashBinding((ConstraintLayout) rootView, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
