/*
 * Wraps R.layout.fragment_base_finger, whose root FrameLayout also serves as its only exposed
 * container, so bind does no child lookup. Both inflate overloads end in bind.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.obrorio.flighttaxi.R;

public final class FragmentBaseFingerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseFingerContainer;

  private FragmentBaseFingerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseFingerContainer) {
    this.rootView = rootView;
    this.baseFingerContainer = baseFingerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseFingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseFingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout itself is returned and handed to bind; any
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_base_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseFingerBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no findChildViewById lookup here to fail on a bad
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container
    FrameLayout baseFingerContainer = (FrameLayout) rootView;

    // rootView and baseFingerContainer point to the same object, so getRoot and the field are
    // interchangeable. A root that is not a FrameLayout fails the cast above.
    return new FragmentBaseFingerBinding((FrameLayout) rootView, baseFingerContainer);
  }
}
