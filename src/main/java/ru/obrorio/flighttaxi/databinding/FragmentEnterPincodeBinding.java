/*
 * Holds typed references to the views of the pin-code entry layout, so callers need no repeated id
 * lookups. An instance comes from inflate, which builds the layout and hands its root to bind, or
 * from bind on a root that is already inflated. bind resolves each required child and throws if
 * any is absent, so every public field is non-null once an instance exists. getRoot and
 * pinCodeContainer both return the same ConstraintLayout.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;
import ru.obrorio.flighttaxi.modules.pincodeauth.views.PinCodeView;

public final class FragmentEnterPincodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout errorPlateContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView forgotCode;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final PinCodeView numPadView;

  @NonNull
  public final ConstraintLayout pinCodeContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FragmentEnterPincodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout errorPlateContainer, @NonNull TextView errorText,
      @NonNull TextView forgotCode, @NonNull TextView inviteText,
      @NonNull PinCodeView numPadView, @NonNull ConstraintLayout pinCodeContainer) {
    this.rootView = rootView;
    this.errorPlateContainer = errorPlateContainer;
    this.errorText = errorText;
    this.forgotCode = forgotCode;
    this.inviteText = inviteText;
    this.numPadView = numPadView;
    this.pinCodeContainer = pinCodeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent.
    // Attaching here would make inflate return parent instead of the new root.
    View root = inflater.inflate(R.layout.fragment_enter_pincode, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPincodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.errorPlateContainer;
      FrameLayout errorPlateContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorPlateContainer == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forgotCode;
      TextView forgotCode = ViewBindings.findChildViewById(rootView, id);
      if (forgotCode == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.numPadView;
      PinCodeView numPadView = ViewBindings.findChildViewById(rootView, id);
      if (numPadView == null) {
        break missingId;
      }

      // The root itself serves as this container, so it is cast rather than looked up. A root of
      // another type throws ClassCastException here.
      ConstraintLayout pinCodeContainer = (ConstraintLayout) rootView;

      return new FragmentEnterPincodeBinding((ConstraintLayout) rootView, errorPlateContainer,
          errorText, forgotCode, inviteText, numPadView, pinCodeContainer);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, an absent
    // errorText gives a message ending in its full resource name, in the form
    // package:id/errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
