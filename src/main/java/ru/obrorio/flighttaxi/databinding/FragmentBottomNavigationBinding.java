/*
 * Binds R.layout.fragment_bottom_navigation, whose FrameLayout root holds a BottomNavigationView,
 * an error plate and a content container. Both inflate overloads end in bind. bind finds the four
 * children by ID and builds the object only when all exist; otherwise it throws an exception
 * naming the first missing ID.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.obrorio.flighttaxi.R;

public final class FragmentBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomMenu;

  /**
   * The error plate's container; errorText is the text view bound next to it.
   */
  @NonNull
  public final LinearLayout errorPlateContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout wristContainer;

  private FragmentBottomNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomMenu, @NonNull LinearLayout errorPlateContainer,
      @NonNull TextView errorText, @NonNull FrameLayout wristContainer) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.errorPlateContainer = errorPlateContainer;
    this.errorText = errorText;
    this.wristContainer = wristContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root is returned for bind; the optional attach
    // follows below.
    View root = inflater.inflate(R.layout.fragment_bottom_navigation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavigationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it is the one that was not found.
    int id;
    missingId: {
      // Each miss breaks out of the labeled block. Only the first missing ID in this order is
      // reported.
      id = R.id.bottomMenu;
      BottomNavigationView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.errorPlateContainer;
      LinearLayout errorPlateContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorPlateContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The layout ID is wrist_container, while the field is wristContainer; renaming one must
      // keep the lookup matched to the layout.
      id = R.id.wrist_container;
      FrameLayout wristContainer = ViewBindings.findChildViewById(rootView, id);
      if (wristContainer == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a FrameLayout for this cast.
      return new FragmentBottomNavigationBinding((FrameLayout) rootView, bottomMenu,
          errorPlateContainer, errorText, wristContainer);
    }
    // Gives the failing ID as a package:type/entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
