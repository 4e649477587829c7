/*
 * Binds the fragment_downloaded layout, a ConstraintLayout tree, to typed references for the
 * thirteen children it requires. One of them, layout_banner, is kept as its own
 * LayoutBannerBinding rather than as a plain View. inflate builds the tree and hands it to bind,
 * and bind can also be given a tree inflated elsewhere. bind checks each id in a fixed order and
 * stops at the first one missing with a NullPointerException that names it, so a binding that is
 * returned has every field non-null.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class FragmentDownloadedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final AppCompatImageView ivHomeFolder;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Holds the binding for the included banner layout rather than the banner view itself, so its
   * children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutBannerBinding layoutBanner;

  @NonNull
  public final LinearLayout llIntro;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabFolder;

  @NonNull
  public final RecyclerView rvTaskManager;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvCurrentFolder;

  @NonNull
  public final AppCompatTextView tvFolder;

  @NonNull
  public final AppCompatTextView tvLocal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance; bind must pass the arguments in this
   * order. Several parameters share a type (four AppCompatTextView, three LinearLayout), so
   * swapping two of them would still compile.
   */
  private FragmentDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull AppCompatImageView ivHomeFolder,
      @NonNull AppCompatImageView ivPremium, @NonNull LayoutBannerBinding layoutBanner,
      @NonNull LinearLayout llIntro, @NonNull LinearLayout llTab, @NonNull LinearLayout llTabFolder,
      @NonNull RecyclerView rvTaskManager, @NonNull AppCompatTextView tvAll,
      @NonNull AppCompatTextView tvCurrentFolder, @NonNull AppCompatTextView tvFolder,
      @NonNull AppCompatTextView tvLocal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.ivHomeFolder = ivHomeFolder;
    this.ivPremium = ivPremium;
    this.layoutBanner = layoutBanner;
    this.llIntro = llIntro;
    this.llTab = llTab;
    this.llTabFolder = llTabFolder;
    this.rvTaskManager = rvTaskManager;
    this.tvAll = tvAll;
    this.tvCurrentFolder = tvCurrentFolder;
    this.tvFolder = tvFolder;
    this.tvLocal = tvLocal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build LayoutParams, so the layout_*
    // attributes on the XML root are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; it is added to the parent
    // below, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the throw after this block. id is set before each lookup, so
    // when the break happens it names the view that was being sought.
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ivHomeFolder;
      AppCompatImageView ivHomeFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFolder == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // Fetched as a plain View because only the nested binding needs a concrete type. It is bound
      // right away, before llIntro and the later ids are checked.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      LayoutBannerBinding binding_layoutBanner = LayoutBannerBinding.bind(layoutBanner);

      id = R.id.llIntro;
      LinearLayout llIntro = ViewBindings.findChildViewById(rootView, id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llTabFolder;
      LinearLayout llTabFolder = ViewBindings.findChildViewById(rootView, id);
      if (llTabFolder == null) {
        break missingId;
      }

      id = R.id.rv_task_manager;
      RecyclerView rvTaskManager = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskManager == null) {
        break missingId;
      }

      id = R.id.tvAll;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCurrentFolder;
      AppCompatTextView tvCurrentFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFolder == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      AppCompatTextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      AppCompatTextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A tree whose root is another type passes every lookup
      // and then fails here with a ClassCastException instead of the missing-view message.
      return new FragmentDownloadedBinding((ConstraintLayout) rootView, adFrame, ivHomeFolder,
          ivPremium, binding_layoutBanner, llIntro, llTab, llTabFolder, rvTaskManager, tvAll,
          tvCurrentFolder, tvFolder, tvLocal, tvTitle);
    }
    // Only the first missing id in lookup order is reported. For example, if both ivPremium and
    // tv_title are absent, the message ends with id/ivPremium, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
