/*
 * Binds the player alarm dialog layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root. Both inflate overloads end in bind, which performs no id lookups and
 * simply wraps the root it is given.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivaza.musicdownloader.R;

public final class ViewDialogPlayerAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewDialogPlayerAlarmBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogPlayerAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogPlayerAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_player_alarm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogPlayerAlarmBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard, so a null root fails
    // here rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top view to be a ConstraintLayout.
    return new ViewDialogPlayerAlarmBinding((ConstraintLayout) rootView);
  }
}
