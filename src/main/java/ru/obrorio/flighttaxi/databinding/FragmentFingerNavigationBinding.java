/*
 * Gives typed access to a navigation screen layout rooted in a ConstraintLayout. It covers a
 * toolbar with back button, title text and image, a menu container, a finger_container frame, and
 * a loader block holding a Lottie animation view. inflate creates the layout and hands its root to
 * bind. bind resolves eight children by id, throws on the first absent one, and reuses the root as
 * mainFingerContainer. The binding keeps nothing beyond these final references, all fixed at
 * construction.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.obrorio.flighttaxi.R;

public final class FragmentFingerNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout fingerContainer;

  @NonNull
  public final ConstraintLayout loaderAnimation;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout mainFingerContainer;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarSkylightText;

  @NonNull
  public final TextView toolbarTitleText;

  /**
   * Private, and reached only after bind has found all eight children and cast the root.
   */
  private FragmentFingerNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull FrameLayout fingerContainer,
      @NonNull ConstraintLayout loaderAnimation, @NonNull LottieAnimationView lottie,
      @NonNull ConstraintLayout mainFingerContainer, @NonNull LinearLayout menuContainer,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarSkylightText,
      @NonNull TextView toolbarTitleText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.fingerContainer = fingerContainer;
    this.loaderAnimation = loaderAnimation;
    this.lottie = lottie;
    this.mainFingerContainer = mainFingerContainer;
    this.menuContainer = menuContainer;
    this.toolbar = toolbar;
    this.toolbarSkylightText = toolbarSkylightText;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFingerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only the layout params the inflater gives it
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFingerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflate would make it return parent, so attach is false and addView
    // attaches afterwards. This way bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_finger_navigation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFingerNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field names. When several views are absent, the one
      // reported is the earliest in that order.
      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The resource entry here is finger_container, not the field name. A failure at this step
      // reports package:id/finger_container.
      id = R.id.finger_container;
      FrameLayout fingerContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerContainer == null) {
        break missingId;
      }

      id = R.id.loaderAnimation;
      ConstraintLayout loaderAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnimation == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // No lookup is made here, so id still holds R.id.lottie and this step cannot break out. A
      // root that is not a ConstraintLayout throws ClassCastException instead of the missing-view
      // message.
      ConstraintLayout mainFingerContainer = (ConstraintLayout) rootView;

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSkylightText;
      ImageView toolbarSkylightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSkylightText == null) {
        break missingId;
      }

      id = R.id.toolbarTitleText;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      return new FragmentFingerNavigationBinding((ConstraintLayout) rootView, backBtn,
          fingerContainer, loaderAnimation, lottie, mainFingerContainer, menuContainer, toolbar,
          toolbarSkylightText, toolbarTitleText);
    }
    // For example, if menuContainer is found but toolbar is not, id was last set to R.id.toolbar.
    // The message then names the toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
