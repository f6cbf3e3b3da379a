/*
 * Inflates or wraps the notification layout and exposes its RelativeLayout root, an icon and the
 * text and title views. Both inflate overloads end in bind. bind looks up the three children by id
 * in a fixed order and throws on the first missing one. A binding is therefore only built when all
 * three children are present.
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
 * A view binding for the layout R.layout.view_notification.
 */
public final class ViewNotificationBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to RelativeLayout, so another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public final TextView notificationText;

    @NonNull
    public final TextView notificationTitle;

    private ViewNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView notificationIcon, @NonNull TextView notificationText,
            @NonNull TextView notificationTitle) {
        this.rootView = rootView;
        this.notificationIcon = notificationIcon;
        this.notificationText = notificationText;
        this.notificationTitle = notificationTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params for the root here; attaching is done by the check
        // below, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNotificationBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Checks run as icon, text, title. Example: with the icon missing, the break happens at
        // once with id set to R.id.notificationIcon, and the other two are never looked up.
        missingId: {
            id = R.id.notificationIcon;
            ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.notificationText;
            TextView notificationText = ViewBindings.findChildViewById(rootView, id);
            if (notificationText == null) {
                break missingId;
            }

            id = R.id.notificationTitle;
            TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views.
            return new ViewNotificationBinding((RelativeLayout) rootView, notificationIcon,
                    notificationText, notificationTitle);
        }
        // Resolves the failing id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
