/*
 * Holds typed references to the views of the fragment_setting layout so callers avoid repeated id
 * lookups. Callers get an instance from one of the inflate overloads, which inflate the layout and
 * hand its root to bind, or from bind on a root that is already inflated. bind resolves each
 * required id under the root in a fixed order and throws on the first one it cannot find, so a
 * returned instance has every field set. The included layout_banner view is exposed as its own
 * LayoutBannerBinding rather than as a plain view.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final TextView btnUpgradeNow;

  @NonNull
  public final CardView cvSettingItem;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final ImageView ivUpgrade;

  /**
   * Nested binding for the included layout_banner view; reach the banner's children through it
   * rather than by looking them up on rootView.
   */
  @NonNull
  public final LayoutBannerBinding layoutBanner;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final TextView tvRemoveAdsMessage;

  @NonNull
  public final TextView tvRemoveAdsTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument; each
   * field is assigned once here and never changes.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull TextView btnUpgradeNow, @NonNull CardView cvSettingItem,
      @NonNull FrameLayout frAds, @NonNull AppCompatImageView ivPremium,
      @NonNull ImageView ivUpgrade, @NonNull LayoutBannerBinding layoutBanner,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutRating,
      @NonNull LinearLayout layoutShare, @NonNull TextView tvRemoveAdsMessage,
      @NonNull TextView tvRemoveAdsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.btnUpgradeNow = btnUpgradeNow;
    this.cvSettingItem = cvSettingItem;
    this.frAds = frAds;
    this.ivPremium = ivPremium;
    this.ivUpgrade = ivUpgrade;
    this.layoutBanner = layoutBanner;
    this.layoutFeedback = layoutFeedback;
    this.layoutLanguage = layoutLanguage;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutRating = layoutRating;
    this.layoutShare = layoutShare;
    this.tvRemoveAdsMessage = tvRemoveAdsMessage;
    this.tvRemoveAdsTitle = tvRemoveAdsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout
    // root's layout_* attributes are lost and a later addView falls back to the parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from that
    // parent while the attach decision stays with the check below.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Only a run in which every lookup succeeds reaches the return inside this block; any other
    // run ends with id still holding the resource that was not found.
    missingId: {
      id = R.id.ad_frame;
      // The order of these lookups decides which id is reported when several are absent: here
      // ad_frame is checked first.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_now;
      TextView btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.cv_setting_item;
      CardView cvSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (cvSettingItem == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      // Checked as a plain View before the nested bind runs, so a missing include is reported by
      // this method's own error.
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      LayoutBannerBinding binding_layoutBanner = LayoutBannerBinding.bind(layoutBanner);

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_language;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads_message;
      TextView tvRemoveAdsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAdsMessage == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads_title;
      TextView tvRemoveAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAdsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException even though every child was found.
      return new FragmentSettingBinding((ConstraintLayout) rootView, adFrame, btnUpgradeNow,
          cvSettingItem, frAds, ivPremium, ivUpgrade, binding_layoutBanner, layoutFeedback,
          layoutLanguage, layoutPrivacy, layoutRating, layoutShare, tvRemoveAdsMessage,
          tvRemoveAdsTitle, tvTitle);
    }
    // The label and this local share a name but live in separate namespaces, so this is legal
    // Java. getResourceName turns the int id into text of the form package:id/entry, so a missing
    // btn_upgrade_now yields a message ending in id/btn_upgrade_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
