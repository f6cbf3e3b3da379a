/*
 * Inflates the document item layout into a caller-supplied parent and binds that parent. It
 * exposes a corner image and the document number and type texts. bind finds the three children in
 * a fixed order beneath the root and throws on the first missing one. The binding's root is the
 * parent itself rather than a newly created view.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_document_item.
 */
public final class ViewDocumentItemBinding implements ViewBinding {
    /**
     * The parent passed to inflate, or the view passed to bind; no cast is applied, so any View is
     * accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView corner;

    @NonNull
    public final TextView documentNumber;

    @NonNull
    public final TextView documentType;

    private ViewDocumentItemBinding(@NonNull View rootView, @NonNull ImageView corner,
            @NonNull TextView documentNumber, @NonNull TextView documentType) {
        this.rootView = rootView;
        this.corner = corner;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Required because the layout has nowhere else to go: it is always attached to parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, which makes them findable by the bind call below.
        inflater.inflate(R.layout.view_document_item, parent);
        // getRoot will return parent, the caller's own container.
        return bind(parent);
    }

    @NonNull
    public static ViewDocumentItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Example: with corner present and documentNumber absent, id is R.id.documentNumber at the
        // break, so documentType is never looked up and the message names documentNumber.
        missingId: {
            id = R.id.corner;
            ImageView corner = ViewBindings.findChildViewById(rootView, id);
            if (corner == null) {
                break missingId;
            }

            id = R.id.documentNumber;
            TextView documentNumber = ViewBindings.findChildViewById(rootView, id);
            if (documentNumber == null) {
                break missingId;
            }

            id = R.id.documentType;
            TextView documentType = ViewBindings.findChildViewById(rootView, id);
            if (documentType == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new ViewDocumentItemBinding(rootView, corner, documentNumber, documentType);
        }
        // Turns the failing id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
