/*
 * Binds the app-rating dialog layout, holding its two buttons, a ScaleRatingBar and a title
 * TextView as final fields beside the ConstraintLayout root. Either inflate overload creates the
 * tree and passes it to bind. bind checks the four ids in order and constructs the binding only if
 * all of them resolve. Otherwise it throws a NullPointerException naming the first missing id.
 * Because the fields are final and set once, a binding stays tied to the tree it was made from,
 * and inflating again yields a new object.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ViewDialogRatingAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatButton btnRateNow;

  @NonNull
  public final ScaleRatingBar layoutRating;

  @NonNull
  public final TextView tvRatingTitle;

  private ViewDialogRatingAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull AppCompatButton btnRateNow, @NonNull ScaleRatingBar layoutRating,
      @NonNull TextView tvRatingTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRateNow = btnRateNow;
    this.layoutRating = layoutRating;
    this.tvRatingTitle = tvRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogRatingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogRatingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params only. When attachToParent is true, parent
    // must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.view_dialog_rating_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogRatingAppBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_rate_now;
      // This field is typed as AppCompatButton, so the view under btn_rate_now must be one or a
      // subclass. Otherwise this assignment throws ClassCastException instead of reaching the
      // break.
      AppCompatButton btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      ScaleRatingBar layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. The argument order follows the constructor, whose
      // first two view parameters are both buttons.
      return new ViewDialogRatingAppBinding((ConstraintLayout) rootView, btnCancel, btnRateNow,
          layoutRating, tvRatingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
