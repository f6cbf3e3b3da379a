/*
 * Binds the view_subscription_switch layout's divider, switch and title to typed public fields.
 * inflate attaches the layout to a parent and binds that parent as the root. bind looks each view
 * up by id in a fixed order, then either builds the holder or throws a NullPointerException naming
 * the first id that was not found.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class ViewSubscriptionSwitchBinding implements ViewBinding {
  /**
   * The view given to bind; via inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View smsdivider;

  @NonNull
  public final SwitchCompat viewSwitch;

  @NonNull
  public final TextView viewTitle;

  private ViewSubscriptionSwitchBinding(@NonNull View rootView, @NonNull View smsdivider,
      @NonNull SwitchCompat viewSwitch, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.smsdivider = smsdivider;
    this.viewSwitch = viewSwitch;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the lookups in bind search the parent's children.
    inflater.inflate(R.layout.view_subscription_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubscriptionSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all three lookups one failure path, with id marking the failed one;
    // if smsdivider is absent, the loop stops there and viewSwitch is never looked up.
    missingId: {
      id = R.id.smsdivider;
      View smsdivider = ViewBindings.findChildViewById(rootView, id);
      if (smsdivider == null) {
        break missingId;
      }

      id = R.id.viewSwitch;
      // A view with this id that is not a SwitchCompat raises ClassCastException at this
      // assignment.
      SwitchCompat viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new ViewSubscriptionSwitchBinding((View) rootView, smsdivider, viewSwitch, viewTitle);
    }
    // getResourceName maps the recorded id to its resource name, so the message points at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
