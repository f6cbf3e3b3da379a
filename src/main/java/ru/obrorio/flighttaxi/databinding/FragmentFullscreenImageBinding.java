/*
 * Binds a layout that holds a zoomable image view from the otaliastudios zoom library and a
 * download button under a ConstraintLayout root. inflate builds the layout and passes the root to
 * bind. bind finds both children and returns a binding with non-null fields, or throws for the
 * first one absent.
 */
package ru.obrorio.flighttaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomImageView;

import ru.obrorio.flighttaxi.R;

public final class FragmentFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView downloadFileBtn;

  @NonNull
  public final ZoomImageView fullscreenImage;

  private FragmentFullscreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView downloadFileBtn, @NonNull ZoomImageView fullscreenImage) {
    this.rootView = rootView;
    this.downloadFileBtn = downloadFileBtn;
    this.fullscreenImage = fullscreenImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns this layout's root rather than parent. Any attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_fullscreen_image, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.downloadFileBtn;
      AppCompatImageView downloadFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileBtn == null) {
        break missingId;
      }

      id = R.id.fullscreenImage;
      ZoomImageView fullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImage == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing child is therefore reported
      // before a wrong root type would raise ClassCastException.
      return new FragmentFullscreenImageBinding((ConstraintLayout) rootView, downloadFileBtn,
          fullscreenImage);
    }
    // For example, if downloadFileBtn is found but fullscreenImage is not, id was last set to
    // R.id.fullscreenImage, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
