/*
 * Inflates the bill layout directly into a caller-supplied container and binds that container,
 * exposing the bill number, service list, cancel and receipt texts, pay-before text and pay
 * button. Unlike bindings that own a root view, the root here is the parent passed to inflate.
 * bind looks up the six children in a fixed order beneath it and throws on the first missing one.
 * A binding is therefore only built once all six are found.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

/**
 * A view binding for the layout R.layout.view_bill.
 */
public final class ViewBillBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate, or whatever view was passed to bind; typed as plain View,
     * so bind performs no cast and any container works.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView billNumber;

    @NonNull
    public final LinearLayout billServices;

    @NonNull
    public final TextView cancelBill;

    @NonNull
    public final TextView downloadReceipt;

    @NonNull
    public final TextView payBeforeText;

    @NonNull
    public final Button payBtn;

    private ViewBillBinding(@NonNull View rootView, @NonNull TextView billNumber,
            @NonNull LinearLayout billServices, @NonNull TextView cancelBill,
            @NonNull TextView downloadReceipt, @NonNull TextView payBeforeText,
            @NonNull Button payBtn) {
        this.rootView = rootView;
        this.billNumber = billNumber;
        this.billServices = billServices;
        this.cancelBill = cancelBill;
        this.downloadReceipt = downloadReceipt;
        this.payBeforeText = payBeforeText;
        this.payBtn = payBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBillBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is mandatory here because the layout is always inflated into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so the views looked up
        // next are found beneath parent.
        inflater.inflate(R.layout.view_bill, parent);
        // Binds parent itself, so getRoot returns the caller's container rather than a new view.
        return bind(parent);
    }

    @NonNull
    public static ViewBillBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Lookups run in the order billNumber, billServices, cancelBill, downloadReceipt,
        // payBeforeText, payBtn; the first null one breaks out with its id still in id.
        missingId: {
            id = R.id.billNumber;
            TextView billNumber = ViewBindings.findChildViewById(rootView, id);
            if (billNumber == null) {
                break missingId;
            }

            id = R.id.billServices;
            // A LinearLayout container, not a text view; the type on the left fixes what the
            // lookup is cast to.
            LinearLayout billServices = ViewBindings.findChildViewById(rootView, id);
            if (billServices == null) {
                break missingId;
            }

            id = R.id.cancelBill;
            TextView cancelBill = ViewBindings.findChildViewById(rootView, id);
            if (cancelBill == null) {
                break missingId;
            }

            id = R.id.downloadReceipt;
            TextView downloadReceipt = ViewBindings.findChildViewById(rootView, id);
            if (downloadReceipt == null) {
                break missingId;
            }

            id = R.id.payBeforeText;
            TextView payBeforeText = ViewBindings.findChildViewById(rootView, id);
            if (payBeforeText == null) {
                break missingId;
            }

            id = R.id.payBtn;
            // Example: if every earlier view exists but payBtn does not, id is R.id.payBtn here
            // and the exception names that resource.
            Button payBtn = ViewBindings.findChildViewById(rootView, id);
            if (payBtn == null) {
                break missingId;
            }

            // rootView is kept as given, with no cast, unlike bindings whose root has a fixed
            // layout type.
            return new ViewBillBinding(rootView, billNumber, billServices, cancelBill,
                    downloadReceipt, payBeforeText, payBtn);
        }
        // Converts the failing id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
