/*
 * Binds a download row of nine child views under a ConstraintLayout root: two AppCompatImageViews,
 * three ImageView actions, a circular thumbnail and three text fields for name, author and
 * duration. Both inflate overloads end in bind, which looks up each child by id under the given
 * root. bind returns a fully populated instance, or throws with the resource name of the first
 * child it could not find. Several ids here, such as ivTagAI and tv_video_name, also appear in
 * other row bindings, but each lookup searches only under the root passed to bind.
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

public final class ItemVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAds;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivTagAI;

  @NonNull
  public final ImageView ivTaskDelete;

  @NonNull
  public final ImageView ivTaskPlay;

  @NonNull
  public final CircleImageView ivVideoThumbnail;

  @NonNull
  public final TextView tvVideoAuthor;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoName;

  private ItemVideoDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAds, @NonNull ImageView ivDownload,
      @NonNull AppCompatImageView ivTagAI, @NonNull ImageView ivTaskDelete,
      @NonNull ImageView ivTaskPlay, @NonNull CircleImageView ivVideoThumbnail,
      @NonNull TextView tvVideoAuthor, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivAds = ivAds;
    this.ivDownload = ivDownload;
    this.ivTagAI = ivTagAI;
    this.ivTaskDelete = ivTaskDelete;
    this.ivTaskPlay = ivTaskPlay;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.tvVideoAuthor = tvVideoAuthor;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the row carries no container layout params until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps root pointing at the row rather than the
    // parent. A non-null parent still shapes the layout params. attachToParent set to true
    // requires a non-null parent, because addView is called on it unchecked.
    View root = inflater.inflate(R.layout.item_video_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every lookup, so after a break it names the failing view. For
    // example, if iv_ads is present but iv_download is absent, the block exits with id set to the
    // iv_download id, and no later lookup runs.
    missingId: {
      id = R.id.iv_ads;
      AppCompatImageView ivAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAds == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // This lookup is scoped to rootView, so views with the same id inside other inflated rows
      // are not matched.
      id = R.id.ivTagAI;
      AppCompatImageView ivTagAI = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAI == null) {
        break missingId;
      }

      id = R.id.iv_task_delete;
      ImageView ivTaskDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskDelete == null) {
        break missingId;
      }

      id = R.id.iv_task_play;
      ImageView ivTaskPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskPlay == null) {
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

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout.
      return new ItemVideoDownloadBinding((ConstraintLayout) rootView, ivAds, ivDownload, ivTagAI,
          ivTaskDelete, ivTaskPlay, ivVideoThumbnail, tvVideoAuthor, tvVideoDuration, tvVideoName);
    }
    // getResourceName returns the full package:id/entry form, which is appended to the message so
    // the failing view can be identified from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
