/*
 * Binds the fragment_survey2 layout: a btnNext button, an fr_ads frame, four llAction rows, a
 * scroll container and two text views. inflate produces the root view and delegates to bind. bind
 * resolves the nine ids one after another under that root and constructs the binding only when all
 * are present; otherwise it throws a NullPointerException carrying the name of the first absent
 * id. Instances do not change after construction.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class FragmentSurvey2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final LinearLayout llAction1;

  @NonNull
  public final LinearLayout llAction2;

  @NonNull
  public final LinearLayout llAction3;

  @NonNull
  public final LinearLayout llAction4;

  /**
   * Here ll_content is a NestedScrollView, while the other survey layouts map the same id to a
   * LinearLayout or a ConstraintLayout, so code shared across the survey screens cannot assume one
   * type for llContent.
   */
  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentSurvey2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull FrameLayout frAds,
      @NonNull LinearLayout llAction1, @NonNull LinearLayout llAction2,
      @NonNull LinearLayout llAction3, @NonNull LinearLayout llAction4,
      @NonNull NestedScrollView llContent, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.frAds = frAds;
    this.llAction1 = llAction1;
    this.llAction2 = llAction2;
    this.llAction3 = llAction3;
    this.llAction4 = llAction4;
    this.llContent = llContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurvey2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no parent, so the root's layout_* attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurvey2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_survey2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurvey2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      // The four row lookups run in index order, so when several rows are missing the error names
      // llAction1 before llAction2, and so on.
      id = R.id.llAction1;
      LinearLayout llAction1 = ViewBindings.findChildViewById(rootView, id);
      if (llAction1 == null) {
        break missingId;
      }

      id = R.id.llAction2;
      LinearLayout llAction2 = ViewBindings.findChildViewById(rootView, id);
      if (llAction2 == null) {
        break missingId;
      }

      id = R.id.llAction3;
      LinearLayout llAction3 = ViewBindings.findChildViewById(rootView, id);
      if (llAction3 == null) {
        break missingId;
      }

      id = R.id.llAction4;
      LinearLayout llAction4 = ViewBindings.findChildViewById(rootView, id);
      if (llAction4 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The lookup's result type is inferred from this assignment; if ll_content were some other
      // view type, the failure would be a ClassCastException rather than the missing-view error.
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast of rootView requires a
      // ConstraintLayout root.
      return new FragmentSurvey2Binding((ConstraintLayout) rootView, btnNext, frAds, llAction1,
          llAction2, llAction3, llAction4, llContent, tvSubTitle, tvTitle);
    }
    // Converts the int id captured at the failed lookup into a readable resource name, for example
    // package:id/llAction3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
