/*
 * Binds the item_file_local layout and gives direct access to four ImageView controls, a
 * CircleImageView thumbnail and five TextViews. inflate creates the view from
 * R.layout.item_file_local and passes it to bind. bind resolves all ten ids in declaration order
 * and either returns a fully filled binding or throws NullPointerException naming the first id it
 * could not find. Nothing here sets text, images or listeners; that is left to whoever holds the
 * binding.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The private constructor means instances exist only through bind, so a binding that has been
 * returned always has every field set.
 */
public final class ItemFileLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTaskCancel;

  @NonNull
  public final ImageView ivTaskMore;

  @NonNull
  public final ImageView ivTaskPlay;

  @NonNull
  public final ImageView ivTaskRingtone;

  /**
   * Typed CircleImageView rather than ImageView, so the view with id iv_video_thumbnail must be of
   * that class in the layout, or the assignment in bind fails with ClassCastException.
   */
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

  private ItemFileLocalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTaskCancel,
      @NonNull ImageView ivTaskMore, @NonNull ImageView ivTaskPlay, @NonNull ImageView ivTaskRingtone,
      @NonNull CircleImageView ivVideoThumbnail, @NonNull TextView tvTaskComma,
      @NonNull TextView tvTaskSofar, @NonNull TextView tvTaskStatus, @NonNull TextView tvVideoAuthor,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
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

  /**
   * No parent is given, so the root is neither attached nor given LayoutParams from a container.
   */
  @NonNull
  public static ItemFileLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout
    // root and not the parent; the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_file_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileLocalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block is left on the first null lookup. For example, if iv_task_play is missing,
    // iv_task_cancel and iv_task_more have already been found, and the exception names
    // iv_task_play.
    missingId: {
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

      // All ten views have been found by this point; the cast assumes item_file_local has a
      // ConstraintLayout root.
      return new ItemFileLocalBinding((ConstraintLayout) rootView, ivTaskCancel, ivTaskMore, ivTaskPlay, ivTaskRingtone, ivVideoThumbnail, tvTaskComma, tvTaskSofar, tvTaskStatus, tvVideoAuthor, tvVideoName);
    }
    // getResourceName turns the stored id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
