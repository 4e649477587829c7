/*
 * Holds typed references to R.layout.fragment_music_list: a LoadingLayout, a RecyclerView, a
 * SmartRefreshLayout and a title TextView under a ConstraintLayout root. inflate creates the view
 * tree and passes its root to bind. bind checks each child in turn and builds the binding only
 * when none is missing; otherwise it throws a NullPointerException that names the missing
 * resource. MusicListFragment inflates the layout through this class and reads these four fields
 * to drive loading states, paging and the title.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds fragment_music_list. All four child views are required; the back button row is an
 * include without an id, so it is looked up by its own id, layout_back_button.
 */
public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLayout loadingRecycler;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final SmartRefreshLayout slRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLayout loadingRecycler, @NonNull RecyclerView rvMusicList,
      @NonNull SmartRefreshLayout slRefreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loadingRecycler = loadingRecycler;
    this.rvMusicList = rvMusicList;
    this.slRefreshLayout = slRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so the layout's own root reaches bind; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which the message names.
    int id;
    missingId: {
      id = R.id.loading_recycler;
      // findChildViewById returns null both when no descendant has the id and when rootView has no
      // children to search.
      LoadingLayout loadingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecycler == null) {
        break missingId;
      }

      id = R.id.rv_music_list;
      RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.sl_refresh_layout;
      SmartRefreshLayout slRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (slRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every field is known to be non-null here; the cast requires the layout's top view to be a
      // ConstraintLayout.
      return new FragmentMusicListBinding((ConstraintLayout) rootView, loadingRecycler,
          rvMusicList, slRefreshLayout, tvTitle);
    }
    // The name includes package and type, for example ...:id/rv_music_list when the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
