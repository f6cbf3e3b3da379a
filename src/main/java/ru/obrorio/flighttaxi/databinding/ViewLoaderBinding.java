/*
 * Inflates or wraps the loader layout and exposes its ConstraintLayout root, an inner
 * ConstraintLayout and a Lottie animation view. Both inflate overloads inflate and then call bind.
 * bind looks up the two children in order and throws on the first missing one, naming its
 * resource. So a loader binding is only built once both children are found.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_loader.
 */
public final class ViewLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found by id under the root, so it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout loaderAnimation;

    /**
     * The LottieAnimationView from the airbnb Lottie library; starting or stopping it is left to
     * callers.
     */
    @NonNull
    public final LottieAnimationView lottie;

    private ViewLoaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout loaderAnimation, @NonNull LottieAnimationView lottie) {
        this.rootView = rootView;
        this.loaderAnimation = loaderAnimation;
        this.lottie = lottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the loader is inflated standalone and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attachToParent true adds the root below and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Example: if loaderAnimation exists but lottie does not, id is R.id.lottie at the break
        // and that name appears in the exception.
        missingId: {
            id = R.id.loaderAnimation;
            ConstraintLayout loaderAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loaderAnimation == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            // Both children were found; the root is cast to ConstraintLayout, which fails for any
            // other root type.
            return new ViewLoaderBinding((ConstraintLayout) rootView, loaderAnimation, lottie);
        }
        // Builds the message from the id that failed, so callers see which child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
