/*
 * Wraps the views of the ad_native_play layout. inflate builds the layout without attaching it,
 * adds it to a parent only on request, and passes the root to bind. bind looks up eight child
 * views by id and stores them with the root in final fields. bind is the only caller of the
 * private constructor, so every returned object holds all views non-null. A missing id ends
 * binding with a NullPointerException naming it, and a root that is not a LinearLayout fails the
 * cast.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.brivaza.musicdownloader.R;

public final class AdNativePlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final AppCompatImageView tvAd;

  /**
   * Private, so instances come only from bind, either directly or through inflate.
   */
  private AdNativePlayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull FrameLayout adOptionsView,
      @NonNull ConstraintLayout constraintLayout, @NonNull GridLayout gridLayout,
      @NonNull LinearLayout lnTitle, @NonNull AppCompatImageView tvAd) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adOptionsView = adOptionsView;
    this.constraintLayout = constraintLayout;
    this.gridLayout = gridLayout;
    this.lnTitle = lnTitle;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is built with no parent and left
    // unattached, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens here with addView. A true
    // attachToParent therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_native_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativePlayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search for in id. A null result breaks out of this
    // labeled block past the return, so id still holds the first missing view's id on the error
    // path.
    missingId: {
      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_options_view;
      FrameLayout adOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.lnTitle;
      LinearLayout lnTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnTitle == null) {
        break missingId;
      }

      id = R.id.tvAd;
      AppCompatImageView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      return new AdNativePlayBinding((LinearLayout) rootView, adCallToAction, adHeadline, adMedia,
          adOptionsView, constraintLayout, gridLayout, lnTitle, tvAd);
    }
    // For example, if ad_media is absent, the checks for ad_call_to_action and ad_headline pass
    // and id is left as R.id.ad_media. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
