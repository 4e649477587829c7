/*
 * Binds the fragment_genres layout, rooted at a ConstraintLayout, to the six children it requires.
 * One of them is the included banner, kept as its own LayoutBannerBinding. Both inflate overloads
 * end in bind. bind looks up the ids in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a binding that is returned never holds a null field.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentGenresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameGenres;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final LayoutBannerBinding layoutBanner;

  /**
   * Typed as LoadingLayout from the imported ezy.ui.layout package, not as a platform view class.
   */
  @NonNull
  public final LoadingLayout loadingRecycler;

  @NonNull
  public final RecyclerView rvGenres;

  @NonNull
  public final TextView tvTitle;

  private FragmentGenresBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameGenres, @NonNull AppCompatImageView ivPremium,
      @NonNull LayoutBannerBinding layoutBanner, @NonNull LoadingLayout loadingRecycler,
      @NonNull RecyclerView rvGenres, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrameGenres = adFrameGenres;
    this.ivPremium = ivPremium;
    this.layoutBanner = layoutBanner;
    this.loadingRecycler = loadingRecycler;
    this.rvGenres = rvGenres;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the layout_* attributes on its root take effect only once the
    // caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation, but the tree is attached only through the
    // addView call below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw. id is assigned just
    // before each lookup, so it always names the view that was being sought.
    missingId: {
      id = R.id.ad_frame_genres;
      FrameLayout adFrameGenres = ViewBindings.findChildViewById(rootView, id);
      if (adFrameGenres == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The banner view is wrapped in its own binding before loading_recycler is looked up, so the
      // field stores that binding rather than the view.
      LayoutBannerBinding binding_layoutBanner = LayoutBannerBinding.bind(layoutBanner);

      id = R.id.loading_recycler;
      // findChildViewById returns its result as the declared local type. A view with this id that
      // is not a LoadingLayout fails that cast with a ClassCastException instead of the
      // missing-view message.
      LoadingLayout loadingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecycler == null) {
        break missingId;
      }

      id = R.id.rv_genres;
      RecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvGenres == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A tree with a different root type fails this
      // cast after every lookup has succeeded.
      return new FragmentGenresBinding((ConstraintLayout) rootView, adFrameGenres, ivPremium,
          binding_layoutBanner, loadingRecycler, rvGenres, tvTitle);
    }
    // The message names only the first absent id in lookup order. For example, if ad_frame_genres
    // and rv_genres are both missing, it ends with id/ad_frame_genres.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
