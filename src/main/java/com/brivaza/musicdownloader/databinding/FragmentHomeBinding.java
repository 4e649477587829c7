/*
 * Binds the fragment_home layout, rooted at a ConstraintLayout, to thirty required children. Among
 * them are five Button, five LoadingLayout and five list fields whose names share the suffixes
 * genres, top download, top listened, top ranking and top trending, plus an included banner kept
 * as its own LayoutBannerBinding. Both inflate overloads build the tree and pass it to bind, which
 * can also take a tree inflated elsewhere. bind looks up every id in a fixed order, and the first
 * one missing ends it with a NullPointerException naming that id, so a binding that is returned
 * has every field non-null.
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ezy.ui.layout.LoadingLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a ConstraintLayout rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrameHome;

  @NonNull
  public final Button btnGenresViewAll;

  @NonNull
  public final Button btnTopDownloadViewAll;

  @NonNull
  public final Button btnTopListenedViewAll;

  @NonNull
  public final Button btnTopRankingViewAll;

  @NonNull
  public final Button btnTopTrendingViewAll;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Stores the binding of the included banner layout rather than a View, so the banner's children
   * are reached through this object's fields.
   */
  @NonNull
  public final LayoutBannerBinding layoutBanner;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LoadingLayout loadingRecyclerGenres;

  @NonNull
  public final LoadingLayout loadingRecyclerTopDownload;

  @NonNull
  public final LoadingLayout loadingRecyclerTopListened;

  @NonNull
  public final LoadingLayout loadingRecyclerTopRanking;

  @NonNull
  public final LoadingLayout loadingRecyclerTopTrending;

  @NonNull
  public final RecyclerView rvGenres;

  @NonNull
  public final RecyclerView rvTopDownload;

  @NonNull
  public final RecyclerView rvTopListened;

  @NonNull
  public final RecyclerView rvTopRanking;

  /**
   * Unlike the other four list fields, which are typed RecyclerView, this one is typed
   * DiscreteScrollView from the imported com.yarolegovich package, and the view with id
   * rv_top_trending must be of that class.
   */
  @NonNull
  public final DiscreteScrollView rvTopTrending;

  @NonNull
  public final ScrollView svHome;

  @NonNull
  public final TextView tvGenres;

  /**
   * There are three tvNoDownload fields, for listened, ranking and trending; none has a genres or
   * top download suffix.
   */
  @NonNull
  public final TextView tvNoDownloadListened;

  @NonNull
  public final TextView tvNoDownloadRanking;

  @NonNull
  public final TextView tvNoDownloadTrending;

  @NonNull
  public final TextView tvTopDownload;

  @NonNull
  public final TextView tvTopListened;

  @NonNull
  public final TextView tvTopRanking;

  @NonNull
  public final TextView tvTopTrending;

  /**
   * Typed as a plain View, so a view of any class with id view_line satisfies bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only caller, and its arguments must follow this exact order. Many
   * parameters share a type (five Button, five LoadingLayout, four RecyclerView, eight TextView),
   * so passing two same-typed arguments in swapped order would compile and silently mislabel the
   * fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrameHome,
      @NonNull Button btnGenresViewAll, @NonNull Button btnTopDownloadViewAll,
      @NonNull Button btnTopListenedViewAll, @NonNull Button btnTopRankingViewAll,
      @NonNull Button btnTopTrendingViewAll, @NonNull AppCompatImageView ivPremium,
      @NonNull LayoutBannerBinding layoutBanner, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTop, @NonNull LoadingLayout loadingRecyclerGenres,
      @NonNull LoadingLayout loadingRecyclerTopDownload,
      @NonNull LoadingLayout loadingRecyclerTopListened,
      @NonNull LoadingLayout loadingRecyclerTopRanking,
      @NonNull LoadingLayout loadingRecyclerTopTrending, @NonNull RecyclerView rvGenres,
      @NonNull RecyclerView rvTopDownload, @NonNull RecyclerView rvTopListened,
      @NonNull RecyclerView rvTopRanking, @NonNull DiscreteScrollView rvTopTrending,
      @NonNull ScrollView svHome, @NonNull TextView tvGenres,
      @NonNull TextView tvNoDownloadListened, @NonNull TextView tvNoDownloadRanking,
      @NonNull TextView tvNoDownloadTrending, @NonNull TextView tvTopDownload,
      @NonNull TextView tvTopListened, @NonNull TextView tvTopRanking,
      @NonNull TextView tvTopTrending, @NonNull View viewLine) {
    this.rootView = rootView;
    this.adFrameHome = adFrameHome;
    this.btnGenresViewAll = btnGenresViewAll;
    this.btnTopDownloadViewAll = btnTopDownloadViewAll;
    this.btnTopListenedViewAll = btnTopListenedViewAll;
    this.btnTopRankingViewAll = btnTopRankingViewAll;
    this.btnTopTrendingViewAll = btnTopTrendingViewAll;
    this.ivPremium = ivPremium;
    this.layoutBanner = layoutBanner;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.loadingRecyclerGenres = loadingRecyclerGenres;
    this.loadingRecyclerTopDownload = loadingRecyclerTopDownload;
    this.loadingRecyclerTopListened = loadingRecyclerTopListened;
    this.loadingRecyclerTopRanking = loadingRecyclerTopRanking;
    this.loadingRecyclerTopTrending = loadingRecyclerTopTrending;
    this.rvGenres = rvGenres;
    this.rvTopDownload = rvTopDownload;
    this.rvTopListened = rvTopListened;
    this.rvTopRanking = rvTopRanking;
    this.rvTopTrending = rvTopTrending;
    this.svHome = svHome;
    this.tvGenres = tvGenres;
    this.tvNoDownloadListened = tvNoDownloadListened;
    this.tvNoDownloadRanking = tvNoDownloadRanking;
    this.tvNoDownloadTrending = tvNoDownloadTrending;
    this.tvTopDownload = tvTopDownload;
    this.tvTopListened = tvTopListened;
    this.tvTopRanking = tvTopRanking;
    this.tvTopTrending = tvTopTrending;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to build LayoutParams from, the root's layout_* attributes stay unapplied
    // until the caller attaches the tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by the addView call below and only
    // when attachToParent is true. In that case parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block to the throw after it. Each id is assigned
    // before its lookup, so on a break id names the view that could not be found.
    missingId: {
      id = R.id.ad_frame_home;
      FrameLayout adFrameHome = ViewBindings.findChildViewById(rootView, id);
      if (adFrameHome == null) {
        break missingId;
      }

      id = R.id.btn_genres_view_all;
      Button btnGenresViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnGenresViewAll == null) {
        break missingId;
      }

      id = R.id.btn_top_download_view_all;
      Button btnTopDownloadViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTopDownloadViewAll == null) {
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

      id = R.id.btn_top_trending_view_all;
      Button btnTopTrendingViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTopTrendingViewAll == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // Fetched as a plain View; the nested LayoutBannerBinding built from it on the next line is
      // what the binding stores.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The banner subtree is bound here, in the middle of the sequence, before llSearch and every
      // later id are checked.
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

      id = R.id.loading_recycler_genres;
      LoadingLayout loadingRecyclerGenres = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerGenres == null) {
        break missingId;
      }

      id = R.id.loading_recycler_top_download;
      LoadingLayout loadingRecyclerTopDownload = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerTopDownload == null) {
        break missingId;
      }

      id = R.id.loading_recycler_top_listened;
      LoadingLayout loadingRecyclerTopListened = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerTopListened == null) {
        break missingId;
      }

      id = R.id.loading_recycler_top_ranking;
      LoadingLayout loadingRecyclerTopRanking = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerTopRanking == null) {
        break missingId;
      }

      id = R.id.loading_recycler_top_trending;
      LoadingLayout loadingRecyclerTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerTopTrending == null) {
        break missingId;
      }

      id = R.id.rv_genres;
      RecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvGenres == null) {
        break missingId;
      }

      id = R.id.rv_top_download;
      RecyclerView rvTopDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDownload == null) {
        break missingId;
      }

      id = R.id.rv_top_listened;
      RecyclerView rvTopListened = ViewBindings.findChildViewById(rootView, id);
      if (rvTopListened == null) {
        break missingId;
      }

      id = R.id.rv_top_ranking;
      RecyclerView rvTopRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvTopRanking == null) {
        break missingId;
      }

      id = R.id.rv_top_trending;
      // The lookup result is cast to the declared local type, so a view with id rv_top_trending of
      // some other class fails with a ClassCastException rather than the missing-view message.
      DiscreteScrollView rvTopTrending = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTrending == null) {
        break missingId;
      }

      id = R.id.sv_home;
      ScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      id = R.id.tv_genres;
      TextView tvGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvGenres == null) {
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

      id = R.id.tv_top_download;
      TextView tvTopDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDownload == null) {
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
      // Last in the order, so if it alone is missing, every other lookup succeeds first and the
      // message then names id/view_line.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All thirty lookups have succeeded by this point. The root is then cast to
      // ConstraintLayout, so a tree with another root type fails here with a ClassCastException
      // even though every child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adFrameHome, btnGenresViewAll,
          btnTopDownloadViewAll, btnTopListenedViewAll, btnTopRankingViewAll, btnTopTrendingViewAll,
          ivPremium, binding_layoutBanner, llSearch, llTop, loadingRecyclerGenres,
          loadingRecyclerTopDownload, loadingRecyclerTopListened, loadingRecyclerTopRanking,
          loadingRecyclerTopTrending, rvGenres, rvTopDownload, rvTopListened, rvTopRanking,
          rvTopTrending, svHome, tvGenres, tvNoDownloadListened, tvNoDownloadRanking,
          tvNoDownloadTrending, tvTopDownload, tvTopListened, tvTopRanking, tvTopTrending, viewLine);
    }
    // Only the first absent id in lookup order is reported. For example, with both
    // btn_genres_view_all and tv_genres missing, the message ends with id/btn_genres_view_all, and
    // tv_genres is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
