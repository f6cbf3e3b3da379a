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
 * A view binding for the layout R.layout.dialog_choose_sex.
 */
public final class DialogChooseSexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView female;

    @NonNull
    public final TextView male;

    private DialogChooseSexBinding(@NonNull LinearLayout rootView, @NonNull TextView female,
            @NonNull TextView male) {
        this.rootView = rootView;
        this.female = female;
        this.male = male;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseSexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choose_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseSexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.female;
            TextView female = ViewBindings.findChildViewById(rootView, id);
            if (female == null) {
                break missingId;
            }

            id = R.id.male;
            TextView male = ViewBindings.findChildViewById(rootView, id);
            if (male == null) {
                break missingId;
            }

            return new DialogChooseSexBinding((LinearLayout) rootView, female, male);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
