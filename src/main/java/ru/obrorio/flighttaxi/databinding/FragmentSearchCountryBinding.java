/*
 * Binds the country search layout, which has a search field and a recycler under a LinearLayout
 * root. Either inflate overload builds the tree and passes its root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one that is missing.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentSearchCountryBinding implements ViewBinding {
    /**
     * Unlike most of the bindings beside it, the root is a LinearLayout. getRoot returns that
     * narrower type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView countryRecycler;

    /**
     * Held as a plain EditText. Nothing in this class listens to it or reads its text.
     */
    @NonNull
    public final EditText searchStringEt;

    private FragmentSearchCountryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView countryRecycler, @NonNull EditText searchStringEt) {
        this.rootView = rootView;
        this.countryRecycler = countryRecycler;
        this.searchStringEt = searchStringEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. The root is added to it only when
        // attachToParent is true, and this happens before bind.
        View root = inflater.inflate(R.layout.fragment_search_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchCountryBinding bind(@NonNull View rootView) {
        // Keeps the id of each lookup so a missing view can be named in the exception.
        int id;
        // countryRecycler comes first in the lookup order, so it is the one named when both views
        // are absent.
        missingId: {
            id = R.id.countryRecycler;
            RecyclerView countryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (countryRecycler == null) {
                break missingId;
            }

            id = R.id.searchStringEt;
            EditText searchStringEt = ViewBindings.findChildViewById(rootView, id);
            if (searchStringEt == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a LinearLayout, and any other type
            // throws ClassCastException.
            return new FragmentSearchCountryBinding((LinearLayout) rootView, countryRecycler,
                    searchStringEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
