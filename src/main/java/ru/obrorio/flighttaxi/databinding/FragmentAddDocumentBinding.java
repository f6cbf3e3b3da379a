package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentAddDocumentBinding implements ViewBinding {
  /**
   * The scrolling root; the fields below are its descendants.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView countryCorner;

  @NonNull
  public final ConstraintLayout countryOfIssue;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final EditText documentNumberText;

  @NonNull
  public final TextView documentNumberTitle;

  @NonNull
  public final ConstraintLayout documentType;

  @NonNull
  public final TextView documentTypeText;

  @NonNull
  public final TextView documentTypeTitle;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final EditText expireDateText;

  @NonNull
  public final TextView issuedDate;

  @NonNull
  public final EditText issuedDateText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button saveBtn;

  /**
   * Reached only from bind, after all fifteen views were found, so no argument can be null.
   */
  private FragmentAddDocumentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView countryCorner, @NonNull ConstraintLayout countryOfIssue,
      @NonNull TextView countryText, @NonNull TextView countryTitle,
      @NonNull EditText documentNumberText, @NonNull TextView documentNumberTitle,
      @NonNull ConstraintLayout documentType, @NonNull TextView documentTypeText,
      @NonNull TextView documentTypeTitle, @NonNull TextView expireDate,
      @NonNull EditText expireDateText, @NonNull TextView issuedDate,
      @NonNull EditText issuedDateText, @NonNull LinearLayout linearLayout,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.countryCorner = countryCorner;
    this.countryOfIssue = countryOfIssue;
    this.countryText = countryText;
    this.countryTitle = countryTitle;
    this.documentNumberText = documentNumberText;
    this.documentNumberTitle = documentNumberTitle;
    this.documentType = documentType;
    this.documentTypeText = documentTypeText;
    this.documentTypeTitle = documentTypeTitle;
    this.expireDate = expireDate;
    this.expireDateText = expireDateText;
    this.issuedDate = issuedDate;
    this.issuedDateText = issuedDateText;
    this.linearLayout = linearLayout;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static FragmentAddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the returned View is the ScrollView
    // itself and bind receives the right root.
    View root = inflater.inflate(R.layout.fragment_add_document, parent, false);
    if (attachToParent) {
      // Attaches by hand; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these IDs, but the root must be a ScrollView or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentAddDocumentBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so after a break it holds exactly the one that failed.
    int id;
    // A labeled block rather than nested ifs: any miss jumps past the return to the error code,
    // and only full success returns.
    missingId: {
      // Views are checked in this fixed order, and only the first absent one is reported. If
      // countryText and saveBtn are both missing, the message names countryText.
      id = R.id.countryCorner;
      // findChildViewById searches this root's descendants and returns null when the ID is absent.
      ImageView countryCorner = ViewBindings.findChildViewById(rootView, id);
      if (countryCorner == null) {
        break missingId;
      }

      id = R.id.countryOfIssue;
      ConstraintLayout countryOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (countryOfIssue == null) {
        break missingId;
      }

      id = R.id.countryText;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.countryTitle;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.documentNumberText;
      EditText documentNumberText = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberText == null) {
        break missingId;
      }

      id = R.id.documentNumberTitle;
      TextView documentNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTitle == null) {
        break missingId;
      }

      id = R.id.documentType;
      ConstraintLayout documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.documentTypeText;
      TextView documentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeText == null) {
        break missingId;
      }

      id = R.id.documentTypeTitle;
      TextView documentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeTitle == null) {
        break missingId;
      }

      id = R.id.expireDate;
      TextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.expireDateText;
      EditText expireDateText = ViewBindings.findChildViewById(rootView, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.issuedDate;
      TextView issuedDate = ViewBindings.findChildViewById(rootView, id);
      if (issuedDate == null) {
        break missingId;
      }

      id = R.id.issuedDateText;
      EditText issuedDateText = ViewBindings.findChildViewById(rootView, id);
      if (issuedDateText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The passenger layout also binds an ID named saveBtn. The search is scoped to this
      // rootView, so each layout's lookup finds its own button.
      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups returned non-null views.
      return new FragmentAddDocumentBinding((ScrollView) rootView, countryCorner, countryOfIssue,
          countryText, countryTitle, documentNumberText, documentNumberTitle, documentType,
          documentTypeText, documentTypeTitle, expireDate, expireDateText, issuedDate,
          issuedDateText, linearLayout, saveBtn);
    }
    // Converts the numeric ID to its package:type/entry name, so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException at bind time, before any field could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
