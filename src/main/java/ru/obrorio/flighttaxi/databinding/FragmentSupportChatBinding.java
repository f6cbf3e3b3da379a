/*
 * Binds the support chat layout, which has ten views: a toolbar, title and subtitle texts, two
 * image controls, a message input with its container and card, a send control, and a Compose host.
 * Either inflate overload builds the tree from the layout resource and passes the root to bind.
 * bind looks the views up by id in field order and wraps them with the root. A missing id stops
 * the lookups and ends in a NullPointerException that names it, so a partly filled binding is
 * never returned.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentSupportChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView attachmentBtn;

    @NonNull
    public final AppCompatImageView callManagerBtn;

    /**
     * Typed as the androidx appcompat Toolbar, so APIs that expect android.widget.Toolbar will not
     * accept it without conversion.
     */
    @NonNull
    public final Toolbar chatToolbar;

    @NonNull
    public final CardView messageBlock;

    /**
     * The message input. Its text is only reachable through this field, and nothing in this class
     * reads or clears it.
     */
    @NonNull
    public final EditText messageText;

    /**
     * A ComposeView rather than a RecyclerView. Anything shown in it is supplied as composable
     * content through setContent, not through an adapter.
     */
    @NonNull
    public final ComposeView messagesRecycler;

    /**
     * A FrameLayout used as the send control. It has no listener here, so click handling is left
     * to the caller.
     */
    @NonNull
    public final FrameLayout sendBtn;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ConstraintLayout textField;

    @NonNull
    public final TextView title;

    private FragmentSupportChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView attachmentBtn, @NonNull AppCompatImageView callManagerBtn,
            @NonNull Toolbar chatToolbar, @NonNull CardView messageBlock,
            @NonNull EditText messageText, @NonNull ComposeView messagesRecycler,
            @NonNull FrameLayout sendBtn, @NonNull TextView subtitle,
            @NonNull ConstraintLayout textField, @NonNull TextView title) {
        this.rootView = rootView;
        this.attachmentBtn = attachmentBtn;
        this.callManagerBtn = callManagerBtn;
        this.chatToolbar = chatToolbar;
        this.messageBlock = messageBlock;
        this.messageText = messageText;
        this.messagesRecycler = messagesRecycler;
        this.sendBtn = sendBtn;
        this.subtitle = subtitle;
        this.textField = textField;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. The root is added to it below only when
        // attachToParent is true, and before bind runs.
        View root = inflater.inflate(R.layout.fragment_support_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSupportChatBinding bind(@NonNull View rootView) {
        // Keeps the id of each lookup so a missing view can be named in the exception.
        int id;
        // Lookups follow field order. For example, if chatToolbar is absent, attachmentBtn and
        // callManagerBtn are found, the break skips the remaining seven lookups, and the message
        // names chatToolbar.
        missingId: {
            id = R.id.attachmentBtn;
            ImageView attachmentBtn = ViewBindings.findChildViewById(rootView, id);
            if (attachmentBtn == null) {
                break missingId;
            }

            id = R.id.callManagerBtn;
            AppCompatImageView callManagerBtn = ViewBindings.findChildViewById(rootView, id);
            if (callManagerBtn == null) {
                break missingId;
            }

            id = R.id.chatToolbar;
            Toolbar chatToolbar = ViewBindings.findChildViewById(rootView, id);
            if (chatToolbar == null) {
                break missingId;
            }

            id = R.id.messageBlock;
            CardView messageBlock = ViewBindings.findChildViewById(rootView, id);
            if (messageBlock == null) {
                break missingId;
            }

            id = R.id.messageText;
            EditText messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.messagesRecycler;
            ComposeView messagesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (messagesRecycler == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            FrameLayout sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.textField;
            ConstraintLayout textField = ViewBindings.findChildViewById(rootView, id);
            if (textField == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new FragmentSupportChatBinding((ConstraintLayout) rootView, attachmentBtn,
                    callManagerBtn, chatToolbar, messageBlock, messageText, messagesRecycler,
                    sendBtn, subtitle, textField, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
