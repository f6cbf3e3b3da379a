/*
 * Binds the views of the error dialog layout, whose FrameLayout root also serves as the container
 * field. inflate builds the layout and forwards the root to bind. bind resolves the background,
 * button, description, icon, title and image children in that order. It either returns a binding
 * whose fields are all non-null or throws, naming the first id it could not find. getRoot and
 * container return the same view.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obrorio.flighttaxi.R;

public final class FragmentErrorDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final Button dialogBtn;

  @NonNull
  public final TextView dialogDescriptionTv;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ImageView imageView;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private FragmentErrorDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView dialogBg, @NonNull Button dialogBtn,
      @NonNull TextView dialogDescriptionTv, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogTitleTv, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.dialogBg = dialogBg;
    this.dialogBtn = dialogBtn;
    this.dialogDescriptionTv = dialogDescriptionTv;
    this.dialogIcon = dialogIcon;
    this.dialogTitleTv = dialogTitleTv;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate would otherwise return parent. bind must receive the
    // dialog's own FrameLayout root.
    View root = inflater.inflate(R.layout.fragment_error_dialog, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a FrameLayout throws
      // ClassCastException before any child is checked, and no missing-view message is produced.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.dialogBg;
      ImageView dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialogBtn;
      Button dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.dialogDescriptionTv;
      TextView dialogDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescriptionTv == null) {
        break missingId;
      }

      id = R.id.dialogIcon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new FragmentErrorDialogBinding((FrameLayout) rootView, container, dialogBg, dialogBtn,
          dialogDescriptionTv, dialogIcon, dialogTitleTv, imageView);
    }
    // id names the lookup that failed. For example, if dialogBg and dialogBtn are found but
    // dialogDescriptionTv is not, the message carries the resource name for dialogDescriptionTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
