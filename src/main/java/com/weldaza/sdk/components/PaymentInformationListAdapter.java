/*
 * RecyclerView adapter that shows payment information entries as rows with a name and a value.
 * Each row is inflated from the dialog item layout, and its holder looks up the two text views
 * once so that binding only sets text. The list is read directly by position and size, so it must
 * not be null, and changes to it need the usual adapter notifications.
 */
package com.weldaza.sdk.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.sdk.R;

import java.util.List;

class PaymentInformationListAdapter extends RecyclerView.Adapter<PaymentInformationListAdapter.PaymentInformationVH>{
    private List<PaymentInformationItem> items;
    private final Context context;

    PaymentInformationListAdapter(Context context, List<PaymentInformationItem> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public PaymentInformationVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ecmp_payment_information_dialog_item,
                parent,
                false
        );
        return new PaymentInformationVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentInformationVH holder, int position) {
        PaymentInformationItem item = items.get(position);
        // The name gets a trailing " :" so that a row reads like "Amount : 100".
        holder.namePaymentInfo.setText(item.getName() + " :");
        holder.valuePaymentInfo.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PaymentInformationVH extends RecyclerView.ViewHolder {
        TextView namePaymentInfo;
        TextView valuePaymentInfo;

        PaymentInformationVH(@NonNull View itemView) {
            super(itemView);
            namePaymentInfo = itemView.findViewById(R.id.namePaymentInfo);
            valuePaymentInfo = itemView.findViewById(R.id.valuePaymentInfo);
        }
    }
}
