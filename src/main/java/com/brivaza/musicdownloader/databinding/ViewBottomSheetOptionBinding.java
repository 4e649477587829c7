/*
 * Binds the bottom-sheet option layout, holding seven child views of mixed types as final fields
 * beside the ConstraintLayout root. Callers use either inflate overload or pass an existing tree
 * to bind, and both paths end in bind. bind resolves each id in a fixed order and calls the
 * private constructor only after all seven resolve. The fields refer to the same view instances
 * the tree holds, so text or listeners set through them act on the shown sheet.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewBottomSheetOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnSetRingtone;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final CircleImageView ivVideoThumbnail;

  @NonNull
  public final TextView tvVideoAuthor;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final View viewLine;

  private ViewBottomSheetOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout btnSetRingtone,
      @NonNull LinearLayout btnShare, @NonNull CircleImageView ivVideoThumbnail,
      @NonNull TextView tvVideoAuthor, @NonNull TextView tvVideoName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSetRingtone = btnSetRingtone;
    this.btnShare = btnShare;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.tvVideoAuthor = tvVideoAuthor;
    this.tvVideoName = tvVideoName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below rather than to the inflater. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_bottom_sheet_option_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetOptionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The first id whose lookup comes back null decides the error. If btn_delete and btn_share
      // were both absent, the message would name btn_delete, since the later lookups never run.
      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_set_ringtone;
      LinearLayout btnSetRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetRingtone == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      CircleImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException even when all seven children were found.
      return new ViewBottomSheetOptionBinding((ConstraintLayout) rootView, btnDelete, btnSetRingtone,
          btnShare, ivVideoThumbnail, tvVideoAuthor, tvVideoName, viewLine);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // ends in id/ followed by the missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
