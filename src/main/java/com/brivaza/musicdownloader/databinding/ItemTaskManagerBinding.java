/*
 * Wraps the eleven child views of a task row (image buttons, a circular thumbnail and text fields)
 * under a ConstraintLayout root, so callers reach each view through a final field instead of
 * looking it up by id. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an existing root straight to bind. Binding either sets every
 * field or throws an exception naming the first view it could not find, so a returned instance
 * never holds a null view.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTaskManagerBinding implements ViewBinding {
  /**
   * Typed as the layout root so getRoot can return it without a cast; the one cast happens in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTagAI;

  @NonNull
  public final ImageView ivTaskCancel;

  @NonNull
  public final ImageView ivTaskMore;

  @NonNull
  public final ImageView ivTaskPlay;

  @NonNull
  public final ImageView ivTaskRingtone;

  @NonNull
  public final CircleImageView ivVideoThumbnail;

  @NonNull
  public final TextView tvTaskComma;

  @NonNull
  public final TextView tvTaskSofar;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvVideoAuthor;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ItemTaskManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTagAI, @NonNull ImageView ivTaskCancel,
      @NonNull ImageView ivTaskMore, @NonNull ImageView ivTaskPlay,
      @NonNull ImageView ivTaskRingtone, @NonNull CircleImageView ivVideoThumbnail,
      @NonNull TextView tvTaskComma, @NonNull TextView tvTaskSofar, @NonNull TextView tvTaskStatus,
      @NonNull TextView tvVideoAuthor, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivTagAI = ivTagAI;
    this.ivTaskCancel = ivTaskCancel;
    this.ivTaskMore = ivTaskMore;
    this.ivTaskPlay = ivTaskPlay;
    this.ivTaskRingtone = ivTaskRingtone;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.tvTaskComma = tvTaskComma;
    this.tvTaskSofar = tvTaskSofar;
    this.tvTaskStatus = tvTaskStatus;
    this.tvVideoAuthor = tvVideoAuthor;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row itself rather than the
    // parent, while a non-null parent still supplies layout params. Adding the row by hand
    // afterwards gives the same return value either way. When attachToParent is true, parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_task_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, jumping
    // to the error path below while id still holds the id of that lookup.
    missingId: {
      id = R.id.ivTagAI;
      AppCompatImageView ivTagAI = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAI == null) {
        break missingId;
      }

      // Lookups run in field order. For example, if ivTagAI is found but iv_task_cancel is not,
      // the break leaves id equal to the iv_task_cancel id, and the remaining lookups never run.
      id = R.id.iv_task_cancel;
      ImageView ivTaskCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCancel == null) {
        break missingId;
      }

      id = R.id.iv_task_more;
      ImageView ivTaskMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskMore == null) {
        break missingId;
      }

      id = R.id.iv_task_play;
      ImageView ivTaskPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskPlay == null) {
        break missingId;
      }

      id = R.id.iv_task_ringtone;
      ImageView ivTaskRingtone = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskRingtone == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      CircleImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_task_comma;
      TextView tvTaskComma = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskComma == null) {
        break missingId;
      }

      id = R.id.tv_task_sofar;
      TextView tvTaskSofar = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSofar == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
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

      // The cast expects the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ItemTaskManagerBinding((ConstraintLayout) rootView, ivTagAI, ivTaskCancel,
          ivTaskMore, ivTaskPlay, ivTaskRingtone, ivVideoThumbnail, tvTaskComma, tvTaskSofar,
          tvTaskStatus, tvVideoAuthor, tvVideoName);
    }
    // Converts the numeric id into its full resource name (package:id/entry), so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
