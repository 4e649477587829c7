/*
 * Binds a larger player layout with a LinearLayout root. It holds the same four ImageView controls
 * and two text fields as the compact player binding, plus an ivMusicThumb image. Both inflate
 * overloads funnel into bind, which looks up the seven children in declaration order. bind builds
 * the instance only when all seven are found, and otherwise throws naming the first missing id.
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

public final class LayoutNotificationListenerExpandedBinding implements ViewBinding {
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
  public final ImageView ivMusicThumb;

  @NonNull
  public final TextView tvVideoAuthor;

  @NonNull
  public final TextView tvVideoName;

  private LayoutNotificationListenerExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnNext, @NonNull ImageView btnPause,
      @NonNull ImageView btnPrevious, @NonNull ImageView ivMusicThumb,
      @NonNull TextView tvVideoAuthor, @NonNull TextView tvVideoName) {
    // Plain field assignment; the null checks were all made in bind before this constructor runs.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.btnPrevious = btnPrevious;
    this.ivMusicThumb = ivMusicThumb;
    this.tvVideoAuthor = tvVideoAuthor;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationListenerExpandedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the layout is built detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationListenerExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout root because it is told not to attach; attaching
    // happens afterwards through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_listener_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationListenerExpandedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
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

      // The thumbnail is checked after the four controls. If all controls exist but iv_music_thumb
      // does not, id holds that thumbnail id at the break, and the two text lookups are skipped.
      id = R.id.iv_music_thumb;
      ImageView ivMusicThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicThumb == null) {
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

      // Only reached when all seven lookups succeeded; the root must be a LinearLayout, or the
      // cast throws.
      return new LayoutNotificationListenerExpandedBinding((LinearLayout) rootView, btnClose,
          btnNext, btnPause, btnPrevious, ivMusicThumb, tvVideoAuthor, tvVideoName);
    }
    // The numeric id is turned into its full resource name so that the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
