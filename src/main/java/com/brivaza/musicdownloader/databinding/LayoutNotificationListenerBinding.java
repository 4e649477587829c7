/*
 * Binds a compact player layout with a LinearLayout root: four ImageView controls (close, next,
 * pause, previous) and two text fields for name and author. inflate creates the views and passes
 * the root to bind, which resolves each control by id in the order the fields are declared. A
 * returned binding has all six views set; otherwise bind throws with the resource name of the
 * first missing one.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class LayoutNotificationListenerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final TextView tvVideoAuthor;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private LayoutNotificationListenerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnNext, @NonNull ImageView btnPause,
      @NonNull ImageView btnPrevious, @NonNull TextView tvVideoAuthor,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.btnPrevious = btnPrevious;
    this.tvVideoAuthor = tvVideoAuthor;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationListenerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the layout without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always this layout's
    // root. Attaching is then done through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationListenerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block acts as a single exit for any failed lookup. For example, if btnClose and
    // btnNext exist but btnPause does not, control leaves with id set to the btnPause id.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.tv_video_author;
      TextView tvVideoAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAuthor == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout rather than ConstraintLayout; binding a root of any other
      // type throws ClassCastException here.
      return new LayoutNotificationListenerBinding((LinearLayout) rootView, btnClose, btnNext,
          btnPause, btnPrevious, tvVideoAuthor, tvVideoName);
    }
    // Resolves id to its package:id/entry name so the exception names the exact control that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
