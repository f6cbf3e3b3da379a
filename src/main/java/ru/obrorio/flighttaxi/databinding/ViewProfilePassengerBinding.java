/*
 * Binds the view_profile_passenger layout's hint text, title and passenger RecyclerView to typed
 * fields. inflate attaches the layout to a parent and binds that parent as the root. bind looks up
 * the three views by id in a fixed order, then either constructs the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class ViewProfilePassengerBinding implements ViewBinding {
  /**
   * Set to the view handed to bind; via inflate this is the parent, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView myPassengerTitle;

  @NonNull
  public final RecyclerView passengerRecycler;

  private ViewProfilePassengerBinding(@NonNull View rootView, @NonNull TextView hintText,
      @NonNull TextView myPassengerTitle, @NonNull RecyclerView passengerRecycler) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.myPassengerTitle = myPassengerTitle;
    this.passengerRecycler = passengerRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfilePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind receives parent.
    inflater.inflate(R.layout.view_profile_passenger, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfilePassengerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after the block can name the missing view; with
    // hintText found and myPassengerTitle absent, id is R.id.myPassengerTitle at the break.
    missingId: {
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.myPassengerTitle;
      TextView myPassengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (myPassengerTitle == null) {
        break missingId;
      }

      id = R.id.passengerRecycler;
      // This class only finds the RecyclerView; nothing here sets an adapter or layout manager on
      // it.
      RecyclerView passengerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (passengerRecycler == null) {
        break missingId;
      }

      return new ViewProfilePassengerBinding((View) rootView, hintText, myPassengerTitle,
          passengerRecycler);
    }
    // Reached only by a break; getResourceName converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
