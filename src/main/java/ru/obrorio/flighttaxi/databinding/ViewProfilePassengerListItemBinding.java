/*
 * Binds the view_profile_passenger_list_item layout's name, surname and sexIcon views to typed
 * public fields. inflate attaches the layout to a parent and binds that parent as the root. bind
 * looks up the three views by id in a fixed order. It builds the immutable holder only when all
 * three are found, otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class ViewProfilePassengerListItemBinding implements ViewBinding {
  /**
   * The view bind received; through inflate this is the parent, so getRoot returns the container
   * rather than the item's own view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView passengerSurName;

  @NonNull
  public final AppCompatImageView sexIcon;

  private ViewProfilePassengerListItemBinding(@NonNull View rootView,
      @NonNull TextView passengerName, @NonNull TextView passengerSurName,
      @NonNull AppCompatImageView sexIcon) {
    this.rootView = rootView;
    this.passengerName = passengerName;
    this.passengerSurName = passengerSurName;
    this.sexIcon = sexIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfilePassengerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit run-time check since the annotation alone does not stop null from Java callers.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates with attachment to parent, so parent is then used as the root for the lookups.
    inflater.inflate(R.layout.view_profile_passenger_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfilePassengerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id identifying the missing view; when
    // passengerName is present and passengerSurName is not, the error names passengerSurName.
    missingId: {
      id = R.id.passengerName;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerSurName;
      TextView passengerSurName = ViewBindings.findChildViewById(rootView, id);
      if (passengerSurName == null) {
        break missingId;
      }

      id = R.id.sexIcon;
      // A view with this id that is not an AppCompatImageView fails here with ClassCastException
      // instead of the missing-id error.
      AppCompatImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      return new ViewProfilePassengerListItemBinding((View) rootView, passengerName,
          passengerSurName, sexIcon);
    }
    // Only reached through a break; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
