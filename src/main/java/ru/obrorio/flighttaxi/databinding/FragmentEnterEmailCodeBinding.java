/*
 * Binds the code-entry layout R.layout.fragment_enter_email_code to typed references for thirteen
 * child views under a ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * the IDs in a fixed order and passes them to the private constructor. A returned instance has
 * every field set. The first ID not found is named in a NullPointerException, and no partial
 * binding is returned.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentEnterEmailCodeBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned by getRoot; bind casts to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Bound as a plain View, so any widget class under R.id.dash satisfies the lookup.
   */
  @NonNull
  public final View dash;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView enterCodeText;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility to the views it references. It
   * is bound here as a separate child with its own ID.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final TextView errorPlate;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final FrameLayout repeatCodeBtn;

  /**
   * An AppCompatEditText, so only that class or a subclass under R.id.smsCode passes the
   * assignment cast.
   */
  @NonNull
  public final AppCompatEditText smsCode;

  @NonNull
  public final TextView timeoutText;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind creates instances, after each of the thirteen views was found.
   */
  private FragmentEnterEmailCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonImage, @NonNull TextView cancelBtn, @NonNull View dash,
      @NonNull TextView doneBtn, @NonNull TextView enterCodeText, @NonNull Group errorGroup,
      @NonNull TextView errorPlate, @NonNull ImageView imageView3, @NonNull TextView profileTitle,
      @NonNull FrameLayout repeatCodeBtn, @NonNull AppCompatEditText smsCode,
      @NonNull TextView timeoutText, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.cancelBtn = cancelBtn;
    this.dash = dash;
    this.doneBtn = doneBtn;
    this.enterCodeText = enterCodeText;
    this.errorGroup = errorGroup;
    this.errorPlate = errorPlate;
    this.imageView3 = imageView3;
    this.profileTitle = profileTitle;
    this.repeatCodeBtn = repeatCodeBtn;
    this.smsCode = smsCode;
    this.timeoutText = timeoutText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the ConstraintLayout root, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_enter_email_code, parent, false);
    if (attachToParent) {
      // Attaches manually; a null parent here would fail when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterEmailCodeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks past the return to the error code after this block. Only complete
    // success returns an object.
    missingId: {
      // Checked in field order. If errorPlate and title were both absent, the message would name
      // errorPlate, because it comes earlier.
      id = R.id.buttonImage;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dash;
      // With View as the target type, no narrowing cast can fail here; only absence of the ID
      // breaks out.
      View dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.enterCodeText;
      TextView enterCodeText = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeText == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.errorPlate;
      TextView errorPlate = ViewBindings.findChildViewById(rootView, id);
      if (errorPlate == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.profileTitle;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.repeatCodeBtn;
      FrameLayout repeatCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatCodeBtn == null) {
        break missingId;
      }

      id = R.id.smsCode;
      AppCompatEditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.timeoutText;
      TextView timeoutText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs once all thirteen lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentEnterEmailCodeBinding((ConstraintLayout) rootView, buttonImage, cancelBtn,
          dash, doneBtn, enterCodeText, errorGroup, errorPlate, imageView3, profileTitle,
          repeatCodeBtn, smsCode, timeoutText, title);
    }
    // Resolves the failing int ID to a package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a field null for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
