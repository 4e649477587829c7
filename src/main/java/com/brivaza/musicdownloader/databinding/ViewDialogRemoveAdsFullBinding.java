/*
 * Binds the full remove-ads dialog layout, exposing twenty-four child views as final fields beside
 * its ConstraintLayout root. Those views include a CardView, seven ImageViews, a nested
 * ConstraintLayout and LinearLayout, many TextViews, one Button and a plain divider view. Either
 * inflate overload builds the tree and calls bind. bind resolves all twenty-four ids in a fixed
 * order and calls the private constructor only after every one is found. The first id that
 * resolves to nothing aborts with a NullPointerException naming it, so a binding never holds a
 * null field.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ViewDialogRemoveAdsFullBinding implements ViewBinding {
  /**
   * This field is private and reachable only through getRoot. bind casts the layout's top view
   * into this type, so a root of any other class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBestOffer;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final ImageView ivCheck3;

  @NonNull
  public final ImageView ivCheck4;

  @NonNull
  public final ImageView ivCheck5;

  @NonNull
  public final ImageView ivCheck6;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a second ConstraintLayout, found under the root by its own id. It is a separate view
   * from rootView, although both share a type.
   */
  @NonNull
  public final ConstraintLayout layoutFeature;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView tvFeature1;

  @NonNull
  public final TextView tvFeature2;

  @NonNull
  public final TextView tvFeature3;

  @NonNull
  public final TextView tvFeature4;

  @NonNull
  public final TextView tvFeature5;

  @NonNull
  public final TextView tvFeature6;

  @NonNull
  public final TextView tvLifetime;

  @NonNull
  public final TextView tvLifetimeDetail;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvPrice;

  /**
   * This field is typed as Button, so the view under tv_pucharse must be a Button or a subclass. A
   * plain TextView there would fail with ClassCastException in bind.
   */
  @NonNull
  public final Button tvPucharse;

  @NonNull
  public final TextView tvTryItFree;

  /**
   * This field is typed as plain View, so any view class under view_split satisfies the lookup.
   */
  @NonNull
  public final View viewSplit;

  /**
   * The constructor is private, so instances come only from bind after every argument has been
   * checked non-null. Most parameters share a type, so swapping two of them in the call would
   * still compile, and the argument order must stay aligned with bind.
   */
  private ViewDialogRemoveAdsFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBestOffer, @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2,
      @NonNull ImageView ivCheck3, @NonNull ImageView ivCheck4, @NonNull ImageView ivCheck5,
      @NonNull ImageView ivCheck6, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutFeature, @NonNull LinearLayout layoutPrice,
      @NonNull TextView tvFeature1, @NonNull TextView tvFeature2, @NonNull TextView tvFeature3,
      @NonNull TextView tvFeature4, @NonNull TextView tvFeature5, @NonNull TextView tvFeature6,
      @NonNull TextView tvLifetime, @NonNull TextView tvLifetimeDetail,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPremium, @NonNull TextView tvPrice,
      @NonNull Button tvPucharse, @NonNull TextView tvTryItFree, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.cvBestOffer = cvBestOffer;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivCheck4 = ivCheck4;
    this.ivCheck5 = ivCheck5;
    this.ivCheck6 = ivCheck6;
    this.ivClose = ivClose;
    this.layoutFeature = layoutFeature;
    this.layoutPrice = layoutPrice;
    this.tvFeature1 = tvFeature1;
    this.tvFeature2 = tvFeature2;
    this.tvFeature3 = tvFeature3;
    this.tvFeature4 = tvFeature4;
    this.tvFeature5 = tvFeature5;
    this.tvFeature6 = tvFeature6;
    this.tvLifetime = tvLifetime;
    this.tvLifetimeDetail = tvLifetimeDetail;
    this.tvOldPrice = tvOldPrice;
    this.tvPremium = tvPremium;
    this.tvPrice = tvPrice;
    this.tvPucharse = tvPucharse;
    this.tvTryItFree = tvTryItFree;
    this.viewSplit = viewSplit;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so attaching it shows every view the
   * fields refer to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogRemoveAdsFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogRemoveAdsFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root rather than the parent, which
    // bind needs. When attachToParent is true, parent must be non-null for the branch below.
    View root = inflater.inflate(R.layout.view_dialog_remove_ads_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogRemoveAdsFullBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookups follow the order of the constructor's parameters, and the first null result stops
      // the rest. With both iv_check3 and tv_price absent, only iv_check3 is reported.
      id = R.id.cv_best_offer;
      CardView cvBestOffer = ViewBindings.findChildViewById(rootView, id);
      if (cvBestOffer == null) {
        break missingId;
      }

      id = R.id.iv_check1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.iv_check2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.iv_check3;
      ImageView ivCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck3 == null) {
        break missingId;
      }

      id = R.id.iv_check4;
      ImageView ivCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck4 == null) {
        break missingId;
      }

      id = R.id.iv_check5;
      ImageView ivCheck5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck5 == null) {
        break missingId;
      }

      id = R.id.iv_check6;
      ImageView ivCheck6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck6 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_feature;
      // This result is declared as ConstraintLayout, so the view under layout_feature must be one.
      // A different ViewGroup type fails the assignment with ClassCastException rather than
      // breaking out.
      ConstraintLayout layoutFeature = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeature == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_feature1;
      TextView tvFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature1 == null) {
        break missingId;
      }

      id = R.id.tv_feature2;
      TextView tvFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature2 == null) {
        break missingId;
      }

      id = R.id.tv_feature3;
      TextView tvFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_feature4;
      TextView tvFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature4 == null) {
        break missingId;
      }

      id = R.id.tv_feature5;
      TextView tvFeature5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature5 == null) {
        break missingId;
      }

      id = R.id.tv_feature6;
      TextView tvFeature6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature6 == null) {
        break missingId;
      }

      id = R.id.tv_lifetime;
      TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetime == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_detail;
      TextView tvLifetimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeDetail == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_pucharse;
      Button tvPucharse = ViewBindings.findChildViewById(rootView, id);
      if (tvPucharse == null) {
        break missingId;
      }

      id = R.id.tv_try_it_free;
      TextView tvTryItFree = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItFree == null) {
        break missingId;
      }

      id = R.id.view_split;
      // This is the last lookup, so reaching the return below means all twenty-four children were
      // found.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast requires the dialog's top view to be a ConstraintLayout, and the argument list
      // must keep the constructor's parameter order.
      return new ViewDialogRemoveAdsFullBinding((ConstraintLayout) rootView, cvBestOffer, ivCheck1,
          ivCheck2, ivCheck3, ivCheck4, ivCheck5, ivCheck6, ivClose, layoutFeature, layoutPrice,
          tvFeature1, tvFeature2, tvFeature3, tvFeature4, tvFeature5, tvFeature6, tvLifetime,
          tvLifetimeDetail, tvOldPrice, tvPremium, tvPrice, tvPucharse, tvTryItFree, viewSplit);
    }
    // For example, when only the divider is missing, getResourceName yields a name ending in
    // id/view_split and the message reports that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
