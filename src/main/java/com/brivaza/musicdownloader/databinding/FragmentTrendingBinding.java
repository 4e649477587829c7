/*
 * Wraps the trending-screen layout in an object whose final fields point straight at its views, so
 * callers look each view up once. The static inflate overloads inflate R.layout.fragment_trending,
 * optionally add it to a parent, and pass the root to bind. bind can also be called on its own
 * with a view already inflated from the same layout. It resolves every required id in a fixed
 * order, builds a nested LayoutBannerBinding for the included banner, and throws
 * NullPointerException naming the first id it cannot find. Every field is final and set once by
 * the private constructor.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

/**
 * The constructor is private, so instances come only from bind, and a returned binding has every
 * field filled.
 */
public final class FragmentTrendingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameHome;

  @NonNull
  public final Button btnNewReleaseViewAll;

  @NonNull
  public final Button btnTopListenedViewAll;

  @NonNull
  public final Button btnTopRankingViewAll;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Holds a nested binding for the included banner layout, not the banner view itself, so the
   * banner's own views are reached through this object.
   */
  @NonNull
  public final LayoutBannerBinding layoutBanner;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LoadingLayout loadingRecyclerFreshHits;

  @NonNull
  public final LoadingLayout loadingRecyclerGlobalTrending;

  @NonNull
  public final LoadingLayout loadingRecyclerRelease;

  @NonNull
  public final RecyclerView rvFreshHits;

  @NonNull
  public final RecyclerView rvGlobalTrending;

  @NonNull
  public final RecyclerView rvNewRelease;

  @NonNull
  public final ScrollView svHome;

  @NonNull
  public final TextView tvNoDownloadListened;

  @NonNull
  public final TextView tvNoDownloadRanking;

  @NonNull
  public final TextView tvNoDownloadTrending;

  @NonNull
  public final TextView tvTopListened;

  @NonNull
  public final TextView tvTopRanking;

  @NonNull
  public final TextView tvTopTrending;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references that bind has already found and checked for null; it does no lookup of
   * its own.
   */
  private FragmentTrendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrameHome, @NonNull Button btnNewReleaseViewAll,
      @NonNull Button btnTopListenedViewAll, @NonNull Button btnTopRankingViewAll,
      @NonNull AppCompatImageView ivPremium, @NonNull LayoutBannerBinding layoutBanner,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTop,
      @NonNull LoadingLayout loadingRecyclerFreshHits,
      @NonNull LoadingLayout loadingRecyclerGlobalTrending,
      @NonNull LoadingLayout loadingRecyclerRelease, @NonNull RecyclerView rvFreshHits,
      @NonNull RecyclerView rvGlobalTrending, @NonNull RecyclerView rvNewRelease,
      @NonNull ScrollView svHome, @NonNull TextView tvNoDownloadListened,
      @NonNull TextView tvNoDownloadRanking, @NonNull TextView tvNoDownloadTrending,
      @NonNull TextView tvTopListened, @NonNull TextView tvTopRanking, @NonNull TextView tvTopTrending,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.adFrameHome = adFrameHome;
    this.btnNewReleaseViewAll = btnNewReleaseViewAll;
    this.btnTopListenedViewAll = btnTopListenedViewAll;
    this.btnTopRankingViewAll = btnTopRankingViewAll;
    this.ivPremium = ivPremium;
    this.layoutBanner = layoutBanner;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.loadingRecyclerFreshHits = loadingRecyclerFreshHits;
    this.loadingRecyclerGlobalTrending = loadingRecyclerGlobalTrending;
    this.loadingRecyclerRelease = loadingRecyclerRelease;
    this.rvFreshHits = rvFreshHits;
    this.rvGlobalTrending = rvGlobalTrending;
    this.rvNewRelease = rvNewRelease;
    this.svHome = svHome;
    this.tvNoDownloadListened = tvNoDownloadListened;
    this.tvNoDownloadRanking = tvNoDownloadRanking;
    this.tvNoDownloadTrending = tvNoDownloadTrending;
    this.tvTopListened = tvTopListened;
    this.tvTopRanking = tvTopRanking;
    this.tvTopTrending = tvTopTrending;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same view that was passed to bind, which is the view to place in the hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is not attached anywhere and gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the parent can supply LayoutParams for the
    // root while inflate still returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    // Attaching is done here instead, by adding the root at the end of parent; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null leaves the labeled block and falls through to the throw. For
   * example, if both rv_fresh_hits and view_line were absent, the message would name
   * rv_fresh_hits, because it is checked first.
   */
  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field-name alphabetical order, starting here, so ad_frame_home is the first
      // id reported when several are absent.
      id = R.id.ad_frame_home;
      FrameLayout adFrameHome = ViewBindings.findChildViewById(rootView, id);
      if (adFrameHome == null) {
        break missingId;
      }

      id = R.id.btn_new_release_view_all;
      Button btnNewReleaseViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnNewReleaseViewAll == null) {
        break missingId;
      }

      id = R.id.btn_top_listened_view_all;
      Button btnTopListenedViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTopListenedViewAll == null) {
        break missingId;
      }

      id = R.id.btn_top_ranking_view_all;
      Button btnTopRankingViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTopRankingViewAll == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // The included banner is found as a plain View, like any other child, and checked for null
      // before it is wrapped.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The nested binding is built here, before the later ids are looked up, so the banner's bind
      // runs even if a view further down turns out to be missing.
      LayoutBannerBinding binding_layoutBanner = LayoutBannerBinding.bind(layoutBanner);

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.loading_recycler_fresh_hits;
      LoadingLayout loadingRecyclerFreshHits = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerFreshHits == null) {
        break missingId;
      }

      id = R.id.loading_recycler_global_trending;
      LoadingLayout loadingRecyclerGlobalTrending = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerGlobalTrending == null) {
        break missingId;
      }

      id = R.id.loading_recycler_release;
      LoadingLayout loadingRecyclerRelease = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerRelease == null) {
        break missingId;
      }

      id = R.id.rv_fresh_hits;
      RecyclerView rvFreshHits = ViewBindings.findChildViewById(rootView, id);
      if (rvFreshHits == null) {
        break missingId;
      }

      id = R.id.rv_global_trending;
      RecyclerView rvGlobalTrending = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobalTrending == null) {
        break missingId;
      }

      id = R.id.rv_new_release;
      RecyclerView rvNewRelease = ViewBindings.findChildViewById(rootView, id);
      if (rvNewRelease == null) {
        break missingId;
      }

      id = R.id.sv_home;
      ScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      id = R.id.tv_no_download_listened;
      TextView tvNoDownloadListened = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDownloadListened == null) {
        break missingId;
      }

      id = R.id.tv_no_download_ranking;
      TextView tvNoDownloadRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDownloadRanking == null) {
        break missingId;
      }

      id = R.id.tv_no_download_trending;
      TextView tvNoDownloadTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDownloadTrending == null) {
        break missingId;
      }

      id = R.id.tv_top_listened;
      TextView tvTopListened = ViewBindings.findChildViewById(rootView, id);
      if (tvTopListened == null) {
        break missingId;
      }

      id = R.id.tv_top_ranking;
      TextView tvTopRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRanking == null) {
        break missingId;
      }

      id = R.id.tv_top_trending;
      TextView tvTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTrending == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All lookups have succeeded at this point; the cast assumes fragment_trending has a
      // ConstraintLayout root, and any other root type throws ClassCastException.
      return new FragmentTrendingBinding((ConstraintLayout) rootView, adFrameHome,
          btnNewReleaseViewAll, btnTopListenedViewAll, btnTopRankingViewAll, ivPremium,
          binding_layoutBanner, llSearch, llTop, loadingRecyclerFreshHits,
          loadingRecyclerGlobalTrending, loadingRecyclerRelease, rvFreshHits, rvGlobalTrending,
          rvNewRelease, svHome, tvNoDownloadListened, tvNoDownloadRanking, tvNoDownloadTrending,
          tvTopListened, tvTopRanking, tvTopTrending, viewLine);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, and no binding is returned for a layout
    // that matches only in part.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
