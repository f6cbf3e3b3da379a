/*
 * Binds the invoice list layout, rooted in a LinearLayout that is exposed only through getRoot.
 * The layout holds a toolbar with back button and title, a menu container, and three LinearLayout
 * lists for outstanding, paid and canceled invoices, each with its own title TextView. inflate
 * builds the layout and forwards the root to bind. bind checks ten children in order and returns
 * only when all are present, otherwise it throws naming the first absent id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentInvoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout canceledInvoiceList;

  @NonNull
  public final TextView canceledTitle;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final LinearLayout outstandingInvoiceList;

  @NonNull
  public final TextView outstandingTitle;

  @NonNull
  public final LinearLayout paidInvoiceList;

  @NonNull
  public final TextView paidTitle;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView toolbarTitleText;

  /**
   * Private, so every instance passes through bind's checks. All ten children and the root are
   * stored unchanged.
   */
  private FragmentInvoiceListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull LinearLayout canceledInvoiceList,
      @NonNull TextView canceledTitle, @NonNull LinearLayout menuContainer,
      @NonNull LinearLayout outstandingInvoiceList, @NonNull TextView outstandingTitle,
      @NonNull LinearLayout paidInvoiceList, @NonNull TextView paidTitle,
      @NonNull FrameLayout toolbar, @NonNull TextView toolbarTitleText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.canceledInvoiceList = canceledInvoiceList;
    this.canceledTitle = canceledTitle;
    this.menuContainer = menuContainer;
    this.outstandingInvoiceList = outstandingInvoiceList;
    this.outstandingTitle = outstandingTitle;
    this.paidInvoiceList = paidInvoiceList;
    this.paidTitle = paidTitle;
    this.toolbar = toolbar;
    this.toolbarTitleText = toolbarTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false because inflating with attach true would return parent, and bind would
    // then search from the wrong root.
    View root = inflater.inflate(R.layout.fragment_invoice_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Checks run in alphabetical order of field names. If, say, both menuContainer and paidTitle
      // are absent, only menuContainer is reported.
      id = R.id.backBtn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.canceledInvoiceList;
      LinearLayout canceledInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (canceledInvoiceList == null) {
        break missingId;
      }

      id = R.id.canceledTitle;
      TextView canceledTitle = ViewBindings.findChildViewById(rootView, id);
      if (canceledTitle == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // Each list and its title are separate ids. A layout can lack one list's title while keeping
      // the list itself, and that title alone is reported.
      id = R.id.outstandingInvoiceList;
      LinearLayout outstandingInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (outstandingInvoiceList == null) {
        break missingId;
      }

      id = R.id.outstandingTitle;
      TextView outstandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (outstandingTitle == null) {
        break missingId;
      }

      id = R.id.paidInvoiceList;
      LinearLayout paidInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (paidInvoiceList == null) {
        break missingId;
      }

      id = R.id.paidTitle;
      TextView paidTitle = ViewBindings.findChildViewById(rootView, id);
      if (paidTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleText;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentInvoiceListBinding((LinearLayout) rootView, backBtn, canceledInvoiceList,
          canceledTitle, menuContainer, outstandingInvoiceList, outstandingTitle, paidInvoiceList,
          paidTitle, toolbar, toolbarTitleText);
    }
    // For example, if the first eight lookups succeed and toolbar fails, id holds R.id.toolbar and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
