/*
 * Binds the views of the view_payment_method layout to typed fields, so callers reach cardsIv,
 * corner, myCardsText and paymentMethodIcon without looking them up. inflate adds the layout to a
 * given parent and then passes that parent to bind. bind looks up each required child by id, then
 * either builds the holder or throws naming the first id it could not find.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class ViewPaymentMethodBinding implements ViewBinding {
  /**
   * Holds the exact view bind received; after inflate this is the caller's parent, not a view
   * created by the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView cardsIv;

  @NonNull
  public final AppCompatImageView corner;

  @NonNull
  public final TextView myCardsText;

  @NonNull
  public final ImageView paymentMethodIcon;

  private ViewPaymentMethodBinding(@NonNull View rootView, @NonNull AppCompatImageView cardsIv,
      @NonNull AppCompatImageView corner, @NonNull TextView myCardsText,
      @NonNull ImageView paymentMethodIcon) {
    this.rootView = rootView;
    this.cardsIv = cardsIv;
    this.corner = corner;
    this.myCardsText = myCardsText;
    this.paymentMethodIcon = paymentMethodIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front, so the error names parent instead of surfacing later when bind
    // dereferences it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent itself, not a
    // return value, becomes the root passed to bind.
    inflater.inflate(R.layout.view_payment_method, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the missing view; if
    // cardsIv is found but corner is not, the break happens with id equal to R.id.corner.
    missingId: {
      id = R.id.cardsIv;
      // Returns null when no view with this id sits below rootView; a view with the id but of
      // another class fails at this assignment with ClassCastException instead.
      AppCompatImageView cardsIv = ViewBindings.findChildViewById(rootView, id);
      if (cardsIv == null) {
        break missingId;
      }

      id = R.id.corner;
      AppCompatImageView corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = R.id.myCardsText;
      TextView myCardsText = ViewBindings.findChildViewById(rootView, id);
      if (myCardsText == null) {
        break missingId;
      }

      id = R.id.paymentMethodIcon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      return new ViewPaymentMethodBinding((View) rootView, cardsIv, corner, myCardsText,
          paymentMethodIcon);
    }
    // Reached only through a break, since success returns inside the block; getResourceName turns
    // the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
