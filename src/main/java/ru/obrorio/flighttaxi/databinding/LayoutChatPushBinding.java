/*
 * Inflates or wraps the chat push layout and exposes its RelativeLayout root, an image view and
 * two text views as final fields. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and throws on the first one it cannot find, so a binding is only built once
 * all three children are found.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.layout_chat_push.
 */
public final class LayoutChatPushBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to RelativeLayout, so a root of any
     * other type fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView pushText;

    @NonNull
    public final TextView pushTitle;

    private LayoutChatPushBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull TextView pushText, @NonNull TextView pushTitle) {
        this.rootView = rootView;
        this.image = image;
        this.pushText = pushText;
        this.pushTitle = pushTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatPushBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes have no container to build layout
        // params from, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that match it; attaching is
        // done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatPushBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Example: if image and pushText exist but pushTitle does not, id holds R.id.pushTitle at
        // the break, so the exception names pushTitle's full resource name in package:type/entry
        // form.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.pushText;
            TextView pushText = ViewBindings.findChildViewById(rootView, id);
            if (pushText == null) {
                break missingId;
            }

            id = R.id.pushTitle;
            TextView pushTitle = ViewBindings.findChildViewById(rootView, id);
            if (pushTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned a view.
            return new LayoutChatPushBinding((RelativeLayout) rootView, image, pushText, pushTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
