/*
 * Binds the fragment_survey3 layout, whose numberPicker is a WheelPicker from the survey adapter
 * package, together with a next button, an ad frame, a content container and two titles. Both
 * inflate overloads end in bind. bind finds the six ids in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding has no null fields.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;
import com.brivaza.musicdownloader.ui.survey.adapter.WheelPicker;

public final class FragmentSurvey3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * Only the reference is held; this class sets no values or listeners on the picker.
   */
  @NonNull
  public final WheelPicker numberPicker;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentSurvey3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull FrameLayout frAds,
      @NonNull ConstraintLayout llContent, @NonNull WheelPicker numberPicker,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.frAds = frAds;
    this.llContent = llContent;
    this.numberPicker = numberPicker;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurvey3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurvey3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attachment, if requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurvey3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order btnNext, fr_ads, ll_content, numberPicker, tv_sub_title, tv_title decides
      // which id the error reports.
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
      // In this layout ll_content is a ConstraintLayout, unlike in the survey1 and survey2
      // bindings.
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      WheelPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new FragmentSurvey3Binding((ConstraintLayout) rootView, btnNext, frAds, llContent,
          numberPicker, tvSubTitle, tvTitle);
    }
    // getResourceName gives a name such as package:id/numberPicker, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
