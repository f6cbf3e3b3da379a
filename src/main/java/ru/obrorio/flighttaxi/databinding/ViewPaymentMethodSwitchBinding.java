/*
 * Binds the six views of the view_payment_method_switch layout, including the methodSwitch check
 * box and two text fields, to typed public fields. inflate attaches the layout's views to a parent
 * and binds that parent as the root. bind looks each view up by id in a fixed order. It either
 * constructs the immutable holder or throws a NullPointerException naming the first id that was
 * not found.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class ViewPaymentMethodSwitchBinding implements ViewBinding {
  /**
   * Whatever view bind was handed; after inflate this is the parent the layout was attached to, so
   * getRoot never returns a fresh view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView methodIconIv;

  @NonNull
  public final CheckBox methodSwitch;

  @NonNull
  public final TextView nameOfPaymentMethodTv;

  private ViewPaymentMethodSwitchBinding(@NonNull View rootView, @NonNull TextView balance,
      @NonNull TextView cardNumber, @NonNull View divider,
      @NonNull AppCompatImageView methodIconIv, @NonNull CheckBox methodSwitch,
      @NonNull TextView nameOfPaymentMethodTv) {
    this.rootView = rootView;
    this.balance = balance;
    this.cardNumber = cardNumber;
    this.divider = divider;
    this.methodIconIv = methodIconIv;
    this.methodSwitch = methodSwitch;
    this.nameOfPaymentMethodTv = nameOfPaymentMethodTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentMethodSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation does not stop Java callers from passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches rather than returns the inflated views, so the following bind searches the parent's
    // children; inflating twice into one parent adds a second set.
    inflater.inflate(R.layout.view_payment_method_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPaymentMethodSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path, with id recording which
    // lookup failed; if balance and cardNumber exist but divider does not, the message names
    // divider.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.methodIconIv;
      AppCompatImageView methodIconIv = ViewBindings.findChildViewById(rootView, id);
      if (methodIconIv == null) {
        break missingId;
      }

      id = R.id.methodSwitch;
      // A view with this id that is not a CheckBox raises ClassCastException here instead of the
      // missing-id error below.
      CheckBox methodSwitch = ViewBindings.findChildViewById(rootView, id);
      if (methodSwitch == null) {
        break missingId;
      }

      id = R.id.nameOfPaymentMethodTv;
      TextView nameOfPaymentMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (nameOfPaymentMethodTv == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null, so every public field of the result
      // is set.
      return new ViewPaymentMethodSwitchBinding((View) rootView, balance, cardNumber, divider,
          methodIconIv, methodSwitch, nameOfPaymentMethodTv);
    }
    // getResourceName converts the last assigned id into its resource name, giving a message that
    // points to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
