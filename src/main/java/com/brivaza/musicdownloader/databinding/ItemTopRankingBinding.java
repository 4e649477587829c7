/*
 * Holds the five child views of a ranking row under a ConstraintLayout root: a card around a
 * thumbnail image, plus artist, title and number text. inflate builds the row and hands it to
 * bind, which finds each child by id. bind constructs the binding only when all five exist and
 * otherwise throws, naming the first view that is missing.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ItemTopRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumb;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvNumber;

  private ItemTopRankingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumb,
      @NonNull ImageView ivThumb, @NonNull TextView tvArtist, @NonNull TextView tvMusicName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.cvThumb = cvThumb;
    this.ivThumb = ivThumb;
    this.tvArtist = tvArtist;
    this.tvMusicName = tvMusicName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching is done separately so that bind
    // always receives the row root, not the parent. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_top_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopRankingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. If cv_thumb and iv_thumb exist but tv_artist does not, id
      // holds the tv_artist id when control leaves the block.
      id = R.id.cv_thumb;
      CardView cvThumb = ViewBindings.findChildViewById(rootView, id);
      if (cvThumb == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root must itself be a
      // ConstraintLayout, or the cast throws.
      return new ItemTopRankingBinding((ConstraintLayout) rootView, cvThumb, ivThumb, tvArtist,
          tvMusicName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
