/*
 * Wraps the views of the ad_native_small layout. inflate builds the layout unattached, optionally
 * adds it to a parent, and passes the root to bind. bind finds six child views by id and keeps
 * them, plus the root, in final fields. The root fills two fields, rootView and adUnitContent,
 * which are the same RelativeLayout. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class AdNativeSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RatingBar adRating;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final RelativeLayout adUnitContent;

  private AdNativeSmallBinding(@NonNull RelativeLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull RatingBar adRating, @NonNull TextView adStore,
      @NonNull RelativeLayout adUnitContent) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adRating = adRating;
    this.adStore = adStore;
    this.adUnitContent = adUnitContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must put getRoot() into the
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater. A true value with a null parent
    // makes the addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.ad_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeSmallBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each stores its id before searching. When several ids
    // are missing, only the first in this order is reported.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // findChildViewById returns whatever view carries this id. If that view is not a Button, the
      // assignment throws ClassCastException instead of taking the missing-id path.
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_rating;
      RatingBar adRating = ViewBindings.findChildViewById(rootView, id);
      if (adRating == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      // adUnitContent needs no lookup because it is the root itself and cannot be missing. The
      // cast still fails if the root is not a RelativeLayout.
      RelativeLayout adUnitContent = (RelativeLayout) rootView;

      return new AdNativeSmallBinding((RelativeLayout) rootView, adAdvertiser, adAppIcon,
          adCallToAction, adHeadline, adRating, adStore, adUnitContent);
    }
    // Runs only after a break, with id set to the failed lookup. For example, if ad_rating is
    // absent, the message ends with ad_rating's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
