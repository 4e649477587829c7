/*
 * Binds the component_back_button layout. inflate builds it unattached, optionally adds it to a
 * parent, and bind finds two child views by id and stores them with the root. The root
 * ConstraintLayout fills both rootView and layoutBackButton. A missing child id raises a
 * NullPointerException naming it.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ComponentBackButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBackButtonInside;

  @NonNull
  public final ImageView ivIconBack;

  @NonNull
  public final ConstraintLayout layoutBackButton;

  private ComponentBackButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBackButtonInside, @NonNull ImageView ivIconBack,
      @NonNull ConstraintLayout layoutBackButton) {
    this.rootView = rootView;
    this.btnBackButtonInside = btnBackButtonInside;
    this.ivIconBack = ivIconBack;
    this.layoutBackButton = layoutBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView, not by the inflater. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.component_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBackButtonBinding bind(@NonNull View rootView) {
    int id;
    // btn_back_button_inside is checked first, so if both ids are missing, only it is named in the
    // exception.
    missingId: {
      id = R.id.btn_back_button_inside;
      LinearLayout btnBackButtonInside = ViewBindings.findChildViewById(rootView, id);
      if (btnBackButtonInside == null) {
        break missingId;
      }

      id = R.id.iv_icon_back;
      ImageView ivIconBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBack == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing. It is the same object
      // as rootView, and the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout layoutBackButton = (ConstraintLayout) rootView;

      return new ComponentBackButtonBinding((ConstraintLayout) rootView, btnBackButtonInside,
          ivIconBack, layoutBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
