/*
 * Binds R.layout.fragment_direction, a FrameLayout root holding one ComposeView. bind requires
 * that view and throws an exception naming its ID if it is absent. Both inflate overloads end in
 * bind.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentDirectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Compose host view; callers set Compose content on it through this reference.
   */
  @NonNull
  public final ComposeView composeView;

  private FragmentDirectionBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_direction, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionBinding bind(@NonNull View rootView) {
    // Keeps the looked-up ID for the error message after the labeled block.
    int id;
    missingId: {
      id = R.id.composeView;
      // Null when no descendant carries R.id.composeView; a different view class under this ID
      // fails the assignment cast instead.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new FragmentDirectionBinding((FrameLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
