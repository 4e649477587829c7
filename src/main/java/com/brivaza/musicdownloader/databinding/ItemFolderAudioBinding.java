/*
 * Binds the item_folder_audio layout and exposes a CardView, an AppCompatImageView and two
 * TextViews as final fields. inflate builds the view and hands it to bind, which resolves
 * card_image, iv_music_thumb, tvFolderName and tvMusicName in that order and throws
 * NullPointerException for the first one missing.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ItemFolderAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final AppCompatImageView ivMusicThumb;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvMusicName;

  private ItemFolderAudioBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull AppCompatImageView ivMusicThumb, @NonNull TextView tvFolderName,
      @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.ivMusicThumb = ivMusicThumb;
    this.tvFolderName = tvFolderName;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for LayoutParams but attaches separately; an attachToParent of true
   * requires a non-null parent.
   */
  @NonNull
  public static ItemFolderAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_folder_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the view that was not
    // found. With tvFolderName missing, card_image and iv_music_thumb have already resolved, and
    // the message names tvFolderName.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.iv_music_thumb;
      // The AppCompatImageView type is checked only at this assignment: a view with this id but of
      // another class throws ClassCastException instead of being reported as missing.
      AppCompatImageView ivMusicThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicThumb == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // The cast assumes the layout has a ConstraintLayout root.
      return new ItemFolderAudioBinding((ConstraintLayout) rootView, cardImage, ivMusicThumb,
          tvFolderName, tvMusicName);
    }
    // The id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
