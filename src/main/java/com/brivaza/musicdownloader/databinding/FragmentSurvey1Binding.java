/*
 * Binds the views of the fragment_survey1 layout, including the rv_genres list and the btnNext and
 * btNone controls, to final fields. The inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each of the seven ids in order and either builds the binding or throws a
 * NullPointerException naming the first missing id, so callers never receive a partly filled
 * instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class FragmentSurvey1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btNone;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Only the reference is kept; this class attaches no adapter or layout manager, and the list
   * shows nothing until both are set.
   */
  @NonNull
  public final RecyclerView rvGenres;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentSurvey1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btNone, @NonNull AppCompatButton btnNext,
      @NonNull FrameLayout frAds, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvGenres, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btNone = btNone;
    this.btnNext = btnNext;
    this.frAds = frAds;
    this.llContent = llContent;
    this.rvGenres = rvGenres;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurvey1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and its XML layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurvey1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey1, parent, false);
    // parent must be non-null on this path; the inflate call above used it only to build layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurvey1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both btNone and tv_title are missing the exception
      // names btNone.
      id = R.id.btNone;
      AppCompatTextView btNone = ViewBindings.findChildViewById(rootView, id);
      if (btNone == null) {
        break missingId;
      }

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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_genres;
      RecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvGenres == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; binding any other root view
      // fails here with a ClassCastException.
      return new FragmentSurvey1Binding((ConstraintLayout) rootView, btNone, btnNext, frAds,
          llContent, rvGenres, tvSubTitle, tvTitle);
    }
    // If the fr_ads lookup failed, the message is the fixed prefix followed by a name of the form
    // package:id/fr_ads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
