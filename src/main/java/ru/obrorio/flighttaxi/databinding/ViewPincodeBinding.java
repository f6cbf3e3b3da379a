/*
 * Binds the view_pincode layout, which has a biometric button, a delete button, ten number-pad
 * buttons and a dots view, to typed public fields. inflate attaches the layout to a caller's
 * parent and binds that parent as the root. bind looks up all thirteen child views by id in a
 * fixed order. It constructs the holder only if every lookup succeeds, otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;
import ru.obrorio.flighttaxi.modules.pincodeauth.views.NumPadBtn;
import ru.obrorio.flighttaxi.modules.pincodeauth.views.PinCodeDotsView;

public final class ViewPincodeBinding implements ViewBinding {
  /**
   * The view passed to bind; when created through inflate it is the caller's parent, so getRoot
   * does not return a separate inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView biometricBtn;

  @NonNull
  public final AppCompatImageView deleteBtn;

  /**
   * numPadBtn0 through numPadBtn9 are ten separate fields with their own ids rather than an array,
   * so code handling all digits must list each field.
   */
  @NonNull
  public final NumPadBtn numPadBtn0;

  @NonNull
  public final NumPadBtn numPadBtn1;

  @NonNull
  public final NumPadBtn numPadBtn2;

  @NonNull
  public final NumPadBtn numPadBtn3;

  @NonNull
  public final NumPadBtn numPadBtn4;

  @NonNull
  public final NumPadBtn numPadBtn5;

  @NonNull
  public final NumPadBtn numPadBtn6;

  @NonNull
  public final NumPadBtn numPadBtn7;

  @NonNull
  public final NumPadBtn numPadBtn8;

  @NonNull
  public final NumPadBtn numPadBtn9;

  @NonNull
  public final PinCodeDotsView pointContainer;

  /**
   * Called only from bind after every lookup succeeded, so no field is null; ten parameters share
   * the type NumPadBtn, so swapping two arguments still compiles and must be avoided.
   */
  private ViewPincodeBinding(@NonNull View rootView, @NonNull AppCompatImageView biometricBtn,
      @NonNull AppCompatImageView deleteBtn, @NonNull NumPadBtn numPadBtn0,
      @NonNull NumPadBtn numPadBtn1, @NonNull NumPadBtn numPadBtn2, @NonNull NumPadBtn numPadBtn3,
      @NonNull NumPadBtn numPadBtn4, @NonNull NumPadBtn numPadBtn5, @NonNull NumPadBtn numPadBtn6,
      @NonNull NumPadBtn numPadBtn7, @NonNull NumPadBtn numPadBtn8, @NonNull NumPadBtn numPadBtn9,
      @NonNull PinCodeDotsView pointContainer) {
    this.rootView = rootView;
    this.biometricBtn = biometricBtn;
    this.deleteBtn = deleteBtn;
    this.numPadBtn0 = numPadBtn0;
    this.numPadBtn1 = numPadBtn1;
    this.numPadBtn2 = numPadBtn2;
    this.numPadBtn3 = numPadBtn3;
    this.numPadBtn4 = numPadBtn4;
    this.numPadBtn5 = numPadBtn5;
    this.numPadBtn6 = numPadBtn6;
    this.numPadBtn7 = numPadBtn7;
    this.numPadBtn8 = numPadBtn8;
    this.numPadBtn9 = numPadBtn9;
    this.pointContainer = pointContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, so a null parent fails immediately with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means the lookups below search the parent's whole subtree, not just the
    // views this call added.
    inflater.inflate(R.layout.view_pincode, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPincodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so a break leaves id naming the failed view;
    // with numPadBtn3 and numPadBtn7 both absent, the loop stops at numPadBtn3 and only that one
    // is reported.
    missingId: {
      id = R.id.biometricBtn;
      AppCompatImageView biometricBtn = ViewBindings.findChildViewById(rootView, id);
      if (biometricBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.numPadBtn0;
      // The result is cast to NumPadBtn at this assignment; a view with this id of another class
      // throws ClassCastException rather than reaching the missing-id path.
      NumPadBtn numPadBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn0 == null) {
        break missingId;
      }

      id = R.id.numPadBtn1;
      NumPadBtn numPadBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn1 == null) {
        break missingId;
      }

      id = R.id.numPadBtn2;
      NumPadBtn numPadBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn2 == null) {
        break missingId;
      }

      id = R.id.numPadBtn3;
      NumPadBtn numPadBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn3 == null) {
        break missingId;
      }

      id = R.id.numPadBtn4;
      NumPadBtn numPadBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn4 == null) {
        break missingId;
      }

      id = R.id.numPadBtn5;
      NumPadBtn numPadBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn5 == null) {
        break missingId;
      }

      id = R.id.numPadBtn6;
      NumPadBtn numPadBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn6 == null) {
        break missingId;
      }

      id = R.id.numPadBtn7;
      NumPadBtn numPadBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn7 == null) {
        break missingId;
      }

      id = R.id.numPadBtn8;
      NumPadBtn numPadBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn8 == null) {
        break missingId;
      }

      id = R.id.numPadBtn9;
      NumPadBtn numPadBtn9 = ViewBindings.findChildViewById(rootView, id);
      if (numPadBtn9 == null) {
        break missingId;
      }

      id = R.id.pointContainer;
      // Looked up last, so a missing pointContainer is only reported once all twelve button
      // lookups have passed.
      PinCodeDotsView pointContainer = ViewBindings.findChildViewById(rootView, id);
      if (pointContainer == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly, since the types
      // alone do not separate the digit buttons.
      return new ViewPincodeBinding((View) rootView, biometricBtn, deleteBtn, numPadBtn0,
          numPadBtn1, numPadBtn2, numPadBtn3, numPadBtn4, numPadBtn5, numPadBtn6, numPadBtn7,
          numPadBtn8, numPadBtn9, pointContainer);
    }
    // Runs only after a break; getResourceName gives the resource name for id, which the exception
    // message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
