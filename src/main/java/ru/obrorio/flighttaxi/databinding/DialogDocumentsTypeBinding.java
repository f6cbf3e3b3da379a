package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.dialog_documents_type.
 */
public final class DialogDocumentsTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView birthCertificate;

    @NonNull
    public final TextView foreign;

    @NonNull
    public final TextView inner;

    @NonNull
    public final TextView other;

    private DialogDocumentsTypeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView birthCertificate, @NonNull TextView foreign, @NonNull TextView inner,
            @NonNull TextView other) {
        this.rootView = rootView;
        this.birthCertificate = birthCertificate;
        this.foreign = foreign;
        this.inner = inner;
        this.other = other;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDocumentsTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDocumentsTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_documents_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDocumentsTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.birthCertificate;
            TextView birthCertificate = ViewBindings.findChildViewById(rootView, id);
            if (birthCertificate == null) {
                break missingId;
            }

            id = R.id.foreign;
            TextView foreign = ViewBindings.findChildViewById(rootView, id);
            if (foreign == null) {
                break missingId;
            }

            id = R.id.inner;
            TextView inner = ViewBindings.findChildViewById(rootView, id);
            if (inner == null) {
                break missingId;
            }

            id = R.id.other;
            TextView other = ViewBindings.findChildViewById(rootView, id);
            if (other == null) {
                break missingId;
            }

            return new DialogDocumentsTypeBinding((LinearLayout) rootView, birthCertificate,
                    foreign, inner, other);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
