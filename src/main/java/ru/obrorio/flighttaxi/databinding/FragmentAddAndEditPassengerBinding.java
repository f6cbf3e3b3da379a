/*
 * Binds the passenger add-and-edit layout to typed view references. inflate builds the tree from
 * R.layout.fragment_add_and_edit_passenger, then bind finds fifteen child views by ID under the
 * root and stores them in final fields. Both inflate overloads end in bind, so views inflated here
 * and views inflated elsewhere take the same lookup path. A successful bind leaves every field
 * non-null. A missing ID stops construction with an exception that names that ID. The root must be
 * a FrameLayout, because bind casts it.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentAddAndEditPassengerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, while the child views are public final fields that
   * callers read directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addDocumentBtn;

  @NonNull
  public final EditText birthDateText;

  @NonNull
  public final TextView birthDateTitle;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final LinearLayout docs;

  @NonNull
  public final LinearLayout documentContainer;

  @NonNull
  public final EditText nameText;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final LinearLayout passengerContainer;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ConstraintLayout sexField;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final TextView sexTitle;

  @NonNull
  public final EditText surnameText;

  @NonNull
  public final TextView surnameTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentAddAndEditPassengerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addDocumentBtn, @NonNull EditText birthDateText,
      @NonNull TextView birthDateTitle, @NonNull TextView deleteButton, @NonNull LinearLayout docs,
      @NonNull LinearLayout documentContainer, @NonNull EditText nameText,
      @NonNull TextView nameTitle, @NonNull LinearLayout passengerContainer,
      @NonNull Button saveBtn, @NonNull ConstraintLayout sexField, @NonNull TextView sexText,
      @NonNull TextView sexTitle, @NonNull EditText surnameText, @NonNull TextView surnameTitle) {
    this.rootView = rootView;
    this.addDocumentBtn = addDocumentBtn;
    this.birthDateText = birthDateText;
    this.birthDateTitle = birthDateTitle;
    this.deleteButton = deleteButton;
    this.docs = docs;
    this.documentContainer = documentContainer;
    this.nameText = nameText;
    this.nameTitle = nameTitle;
    this.passengerContainer = passengerContainer;
    this.saveBtn = saveBtn;
    this.sexField = sexField;
    this.sexText = sexText;
    this.sexTitle = sexTitle;
    this.surnameText = surnameText;
    this.surnameTitle = surnameTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentAddAndEditPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAndEditPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the inflated root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_add_and_edit_passenger, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided it has the expected IDs and a FrameLayout
   * root; otherwise the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentAddAndEditPassengerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Every failed lookup breaks to the code after this block, and only the return inside skips
    // that code. Java keeps labels and variables in separate namespaces, so the String of the same
    // name below does not clash.
    missingId: {
      // Lookups stop at the first miss. For example, if birthDateText and saveBtn are both absent,
      // only birthDateText is reported, because it is checked first.
      id = R.id.addDocumentBtn;
      // findChildViewById returns null when no descendant has this ID. A view of another class
      // under the ID fails the assignment cast instead.
      FrameLayout addDocumentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentBtn == null) {
        break missingId;
      }

      id = R.id.birthDateText;
      EditText birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = R.id.birthDateTitle;
      TextView birthDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTitle == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.docs;
      LinearLayout docs = ViewBindings.findChildViewById(rootView, id);
      if (docs == null) {
        break missingId;
      }

      id = R.id.documentContainer;
      LinearLayout documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.nameText;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.passengerContainer;
      LinearLayout passengerContainer = ViewBindings.findChildViewById(rootView, id);
      if (passengerContainer == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sexField;
      ConstraintLayout sexField = ViewBindings.findChildViewById(rootView, id);
      if (sexField == null) {
        break missingId;
      }

      id = R.id.sexText;
      TextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.sexTitle;
      TextView sexTitle = ViewBindings.findChildViewById(rootView, id);
      if (sexTitle == null) {
        break missingId;
      }

      id = R.id.surnameText;
      EditText surnameText = ViewBindings.findChildViewById(rootView, id);
      if (surnameText == null) {
        break missingId;
      }

      id = R.id.surnameTitle;
      TextView surnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (surnameTitle == null) {
        break missingId;
      }

      return new FragmentAddAndEditPassengerBinding((FrameLayout) rootView, addDocumentBtn,
          birthDateText, birthDateTitle, deleteButton, docs, documentContainer, nameText, nameTitle,
          passengerContainer, saveBtn, sexField, sexText, sexTitle, surnameText, surnameTitle);
    }
    // Turns the int ID into a package:type/entry resource name, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
