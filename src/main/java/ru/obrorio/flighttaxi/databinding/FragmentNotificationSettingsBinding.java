/*
 * Binds the notification settings layout to typed view references. Either inflate overload builds
 * the view tree from the layout resource and passes its root to bind. bind looks up six child
 * views by id and hands them, with the root, to the private constructor. A caller that already
 * holds an inflated tree can call bind directly. The lookups run in field order, and the first
 * missing id stops them and ends in an exception that names it, so a binding is only returned with
 * every field filled.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the inflated root to this type, so
     * the layout's top element must be a ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backBtn;

    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final TextView subscribeOnNotification;

    @NonNull
    public final LinearLayout subscriptionChannelContainer;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final TextView toolbarTitleText;

    private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backBtn, @NonNull LinearLayout menuContainer,
            @NonNull TextView subscribeOnNotification,
            @NonNull LinearLayout subscriptionChannelContainer, @NonNull FrameLayout toolbar,
            @NonNull TextView toolbarTitleText) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.menuContainer = menuContainer;
        this.subscribeOnNotification = subscribeOnNotification;
        this.subscriptionChannelContainer = subscriptionChannelContainer;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's layout parameters
        // against, so they are left for whoever later adds the root to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching fixed to false, so parent only supplies layout parameters and
        // the returned view is the layout's own top view rather than parent. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so parent must then be non-null. The root
            // is added before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
        // Keeps the id of each lookup so a missing view can be named in the exception.
        int id;
        // Each lookup either breaks out of this block or carries on. A break skips the return, so
        // control reaches the throw with id still set to the lookup that failed. For example, if
        // menuContainer is absent, backBtn has already been found, id is R.id.menuContainer, and
        // the last four views are never searched.
        missingId: {
            id = R.id.backBtn;
            AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.menuContainer;
            LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = R.id.subscribeOnNotification;
            TextView subscribeOnNotification = ViewBindings.findChildViewById(rootView, id);
            if (subscribeOnNotification == null) {
                break missingId;
            }

            id = R.id.subscriptionChannelContainer;
            LinearLayout subscriptionChannelContainer = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionChannelContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitleText;
            TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleText == null) {
                break missingId;
            }

            return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView, backBtn,
                    menuContainer, subscribeOnNotification, subscriptionChannelContainer, toolbar,
                    toolbarTitleText);
        }
        // getResourceName gives the full package:type/entry name of the failed id, so the message
        // ends with something like id/menuContainer after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
