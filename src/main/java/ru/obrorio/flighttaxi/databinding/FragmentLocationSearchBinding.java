/*
 * Binds the location search layout, whose ConstraintLayout root holds a title, a dash frame, and
 * two ComposeView hosts, one for the search field and one for the results. inflate builds the
 * layout and passes the root to bind. bind finds the four children in turn and throws for the
 * first one absent. A ComposeView shows nothing until setContent is called on it, which this class
 * does not do.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentLocationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dash;

  @NonNull
  public final ComposeView searchResult;

  @NonNull
  public final ComposeView searchTextField;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private FragmentLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dash, @NonNull ComposeView searchResult,
      @NonNull ComposeView searchTextField, @NonNull TextView title) {
    this.rootView = rootView;
    this.dash = dash;
    this.searchResult = searchResult;
    this.searchTextField = searchTextField;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflate would return parent, so attach is false here and handled below.
    View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
    // A true attachToParent requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.dash;
      FrameLayout dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.searchResult;
      ComposeView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      ComposeView searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast after the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view message.
      return new FragmentLocationSearchBinding((ConstraintLayout) rootView, dash, searchResult,
          searchTextField, title);
    }
    // For example, if dash and searchResult are found but searchTextField is not, id holds
    // R.id.searchTextField and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
