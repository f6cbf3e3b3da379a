/*
 * Inflates a number pad button layout into a caller-supplied parent and binds that parent,
 * exposing two text views, one for letters and one for the title. bind looks up both children in
 * order and throws on the first missing one. The binding's root is the parent passed in, not a
 * view it creates.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_num_pad_btn.
 */
public final class ViewNumPadBtnBinding implements ViewBinding {
    /**
     * Either the parent given to inflate or the view given to bind; it is never cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnLetters;

    @NonNull
    public final TextView btnTitle;

    private ViewNumPadBtnBinding(@NonNull View rootView, @NonNull TextView btnLetters,
            @NonNull TextView btnTitle) {
        this.rootView = rootView;
        this.btnLetters = btnLetters;
        this.btnTitle = btnTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNumPadBtnBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is required since the layout is always attached to it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Adds the inflated content to parent, so bind can find the children beneath it.
        inflater.inflate(R.layout.view_num_pad_btn, parent);
        // getRoot will return the caller's parent.
        return bind(parent);
    }

    @NonNull
    public static ViewNumPadBtnBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Example: if btnLetters is missing, id holds R.id.btnLetters at the break, btnTitle is
        // not checked, and the message names btnLetters.
        missingId: {
            id = R.id.btnLetters;
            TextView btnLetters = ViewBindings.findChildViewById(rootView, id);
            if (btnLetters == null) {
                break missingId;
            }

            id = R.id.btnTitle;
            TextView btnTitle = ViewBindings.findChildViewById(rootView, id);
            if (btnTitle == null) {
                break missingId;
            }

            return new ViewNumPadBtnBinding(rootView, btnLetters, btnTitle);
        }
        // The id left over from the failed lookup is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
