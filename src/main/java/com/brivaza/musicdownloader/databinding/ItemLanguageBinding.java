/*
 * Holds typed references to one R.layout.item_language row: two ImageViews and a TextView under a
 * ConstraintLayout root. inflate builds the row, optionally adds it to a parent, and passes its
 * root to bind. bind finds the three children in the order ic, selected, title, stops at the first
 * that is missing and throws a NullPointerException naming it.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

/**
 * Binds one row of R.layout.item_language: flag icon, language name and selection mark.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView title;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ic,
      @NonNull ImageView selected, @NonNull TextView title) {
    this.rootView = rootView;
    this.ic = ic;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the row take the parent's layout params
    // while bind still gets the row root.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // These ids are searched only below this row's root, so rows elsewhere that use the same ids
      // do not interfere.
      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The binding is created only after all three views are found; the cast expects a
      // ConstraintLayout root.
      return new ItemLanguageBinding((ConstraintLayout) rootView, ic, selected, title);
    }
    // The message carries the full resource name, such as ...:id/title when the text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
