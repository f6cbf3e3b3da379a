/*
 * Holds just the root of the view_pincode_points layout and exposes no child fields. As a result,
 * bind accepts any non-null view and checks no ids.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.obrorio.flighttaxi.R;

public final class ViewPincodePointsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewPincodePointsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPincodePointsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, which is then bound as the root.
    inflater.inflate(R.layout.view_pincode_points, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPincodePointsBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child views to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPincodePointsBinding((View) rootView);
  }
}
