/*
 * Holds the views of the bottom_sheet_player layout, which include toggle buttons, a seek bar,
 * text labels, a RecyclerView inside a LoadingLayout, image views and frame containers. inflate
 * builds the layout without attaching it, adds it to a parent only on request, and passes the root
 * to bind. bind looks up 29 child views by id in a fixed order and returns an instance only when
 * all are found. The root ConstraintLayout is stored twice, as rootView and as
 * layoutBottomSheetPlayer. A missing id ends binding with a NullPointerException that names it.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ezy.ui.layout.LoadingLayout;

import info.abdolahi.CircularMusicProgressBar;

public final class BottomSheetPlayerBinding implements ViewBinding {
  /**
   * Same object as layoutBottomSheetPlayer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameMain;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final ImageView btnPeekClose;

  @NonNull
  public final ImageView btnPeekPlay;

  @NonNull
  public final ToggleButton btnPlay;

  @NonNull
  public final LinearLayout btnPrev;

  @NonNull
  public final ToggleButton btnRepeat;

  @NonNull
  public final ToggleButton btnShuffle;

  @NonNull
  public final CircularMusicProgressBar circularProgress;

  @NonNull
  public final FrameLayout frSub;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final ImageView ivIconBack;

  @NonNull
  public final CircleImageView ivPeekThumb;

  @NonNull
  public final ImageView ivSheetDownload;

  @NonNull
  public final AppCompatImageView ivTagAds;

  @NonNull
  public final ConstraintLayout layoutBackPlayer;

  /**
   * Not searched for by id. bind fills it with the root view, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutBottomSheetPlayer;

  @NonNull
  public final ConstraintLayout layoutPeekBar;

  @NonNull
  public final LoadingLayout loadingRecyclerTopTrending;

  @NonNull
  public final RecyclerView rvTopTrending;

  @NonNull
  public final SeekBar sbPlayerSeekBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvBackPlayer;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvPeekArtist;

  @NonNull
  public final TextView tvPeekTitle;

  @NonNull
  public final TextView tvTopTrending;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private; bind is the only caller and passes one argument per field. Once constructed, every
   * reference held here is non-null.
   */
  private BottomSheetPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameMain, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout btnNext, @NonNull ImageView btnPeekClose,
      @NonNull ImageView btnPeekPlay, @NonNull ToggleButton btnPlay, @NonNull LinearLayout btnPrev,
      @NonNull ToggleButton btnRepeat, @NonNull ToggleButton btnShuffle,
      @NonNull CircularMusicProgressBar circularProgress, @NonNull FrameLayout frSub,
      @NonNull AppCompatImageView ivBanner, @NonNull ImageView ivIconBack,
      @NonNull CircleImageView ivPeekThumb, @NonNull ImageView ivSheetDownload,
      @NonNull AppCompatImageView ivTagAds, @NonNull ConstraintLayout layoutBackPlayer,
      @NonNull ConstraintLayout layoutBottomSheetPlayer, @NonNull ConstraintLayout layoutPeekBar,
      @NonNull LoadingLayout loadingRecyclerTopTrending, @NonNull RecyclerView rvTopTrending,
      @NonNull SeekBar sbPlayerSeekBar, @NonNull TextView textView2, @NonNull TextView tvArtist,
      @NonNull TextView tvBackPlayer, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvPeekArtist, @NonNull TextView tvPeekTitle, @NonNull TextView tvTopTrending,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.adFrameMain = adFrameMain;
    this.btnDownload = btnDownload;
    this.btnNext = btnNext;
    this.btnPeekClose = btnPeekClose;
    this.btnPeekPlay = btnPeekPlay;
    this.btnPlay = btnPlay;
    this.btnPrev = btnPrev;
    this.btnRepeat = btnRepeat;
    this.btnShuffle = btnShuffle;
    this.circularProgress = circularProgress;
    this.frSub = frSub;
    this.ivBanner = ivBanner;
    this.ivIconBack = ivIconBack;
    this.ivPeekThumb = ivPeekThumb;
    this.ivSheetDownload = ivSheetDownload;
    this.ivTagAds = ivTagAds;
    this.layoutBackPlayer = layoutBackPlayer;
    this.layoutBottomSheetPlayer = layoutBottomSheetPlayer;
    this.layoutPeekBar = layoutPeekBar;
    this.loadingRecyclerTopTrending = loadingRecyclerTopTrending;
    this.rvTopTrending = rvTopTrending;
    this.sbPlayerSeekBar = sbPlayerSeekBar;
    this.textView2 = textView2;
    this.tvArtist = tvArtist;
    this.tvBackPlayer = tvBackPlayer;
    this.tvCurrentTime = tvCurrentTime;
    this.tvPeekArtist = tvPeekArtist;
    this.tvPeekTitle = tvPeekTitle;
    this.tvTopTrending = tvTopTrending;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller must add getRoot() to a
    // container, for example one hosting a bottom sheet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens only through the addView
    // call below. A true attachToParent therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on an existing view tree that already contains these ids. Nothing
   * here inflates anything.
   */
  @NonNull
  public static BottomSheetPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. A null result breaks out of this labeled
    // block past the return, leaving id set to the first missing view. The local String below
    // reuses the label's name, which Java allows because labels and variables live in separate
    // namespaces.
    missingId: {
      id = R.id.ad_frame_main;
      // findChildViewById returns a view of whatever class carries the id. If it is not the
      // declared type, such as FrameLayout here, the assignment throws ClassCastException rather
      // than taking the missing-id path.
      FrameLayout adFrameMain = ViewBindings.findChildViewById(rootView, id);
      if (adFrameMain == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_next;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_peek_close;
      ImageView btnPeekClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPeekClose == null) {
        break missingId;
      }

      id = R.id.btn_peek_play;
      ImageView btnPeekPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPeekPlay == null) {
        break missingId;
      }

      id = R.id.btn_play;
      // btn_play, btn_repeat and btn_shuffle must be ToggleButtons in the layout, while btn_next,
      // btn_prev and btn_download must be LinearLayouts. A change of widget class in the layout
      // breaks these assignments.
      ToggleButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      LinearLayout btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_repeat;
      ToggleButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btn_shuffle;
      ToggleButton btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.circular_progress;
      // Third-party view classes such as this progress bar, CircleImageView and LoadingLayout are
      // found the same way. The layout must declare views of exactly these classes, or a subclass,
      // for the casts to succeed.
      CircularMusicProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.fr_sub;
      FrameLayout frSub = ViewBindings.findChildViewById(rootView, id);
      if (frSub == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_icon_back;
      ImageView ivIconBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBack == null) {
        break missingId;
      }

      id = R.id.iv_peek_thumb;
      CircleImageView ivPeekThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivPeekThumb == null) {
        break missingId;
      }

      id = R.id.iv_sheet_download;
      ImageView ivSheetDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSheetDownload == null) {
        break missingId;
      }

      id = R.id.ivTagAds;
      AppCompatImageView ivTagAds = ViewBindings.findChildViewById(rootView, id);
      if (ivTagAds == null) {
        break missingId;
      }

      id = R.id.layout_back_player;
      ConstraintLayout layoutBackPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackPlayer == null) {
        break missingId;
      }

      id = R.id.layout_peek_bar;
      ConstraintLayout layoutPeekBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeekBar == null) {
        break missingId;
      }

      id = R.id.loading_recycler_top_trending;
      LoadingLayout loadingRecyclerTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerTopTrending == null) {
        break missingId;
      }

      id = R.id.rv_top_trending;
      // Only the reference is stored here. Giving rvTopTrending an adapter and layout manager, and
      // switching loadingRecyclerTopTrending's state, is left to the code that holds this binding.
      RecyclerView rvTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTrending == null) {
        break missingId;
      }

      id = R.id.sb_player_seek_bar;
      SeekBar sbPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_back_player;
      TextView tvBackPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPlayer == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_peek_artist;
      TextView tvPeekArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvPeekArtist == null) {
        break missingId;
      }

      id = R.id.tv_peek_title;
      TextView tvPeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeekTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_trending;
      TextView tvTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTrending == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      // This is the last check, so reaching the next line means all 29 ids were found.
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Filled from the root instead of a lookup, so this field cannot be missing. It fails only
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutBottomSheetPlayer = (ConstraintLayout) rootView;

      // The root is cast a second time for rootView. Both arguments are one object, so changes
      // made through either field act on the same view.
      return new BottomSheetPlayerBinding((ConstraintLayout) rootView, adFrameMain, btnDownload,
          btnNext, btnPeekClose, btnPeekPlay, btnPlay, btnPrev, btnRepeat, btnShuffle,
          circularProgress, frSub, ivBanner, ivIconBack, ivPeekThumb, ivSheetDownload, ivTagAds,
          layoutBackPlayer, layoutBottomSheetPlayer, layoutPeekBar, loadingRecyclerTopTrending,
          rvTopTrending, sbPlayerSeekBar, textView2, tvArtist, tvBackPlayer, tvCurrentTime,
          tvPeekArtist, tvPeekTitle, tvTopTrending, tvTotalTime);
    }
    // For example, if fr_sub and tv_artist are both missing, fr_sub is checked first (eleventh in
    // order). The loop breaks with id equal to R.id.fr_sub, and only fr_sub's full resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
