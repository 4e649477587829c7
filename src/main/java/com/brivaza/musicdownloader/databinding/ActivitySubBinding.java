/*
 * Holds typed references to the views of R.layout.activity_sub: a button, three image views, two
 * linear layouts and five text views under a ConstraintLayout root. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up every child by id and builds the binding
 * only when all eleven are found; after that the fields never change. If a view is missing,
 * binding stops with a NullPointerException that names the first absent id.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ActivitySubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btBuyMonth;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final ImageView ivBuyMonth;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llOneDay;

  @NonNull
  public final LinearLayout llYearly;

  @NonNull
  public final TextView tvContentMonth;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceOneDay;

  @NonNull
  public final TextView tvPriceYearly;

  @NonNull
  public final TextView tvTerm;

  /**
   * Private, so an instance exists only after bind has found every child view.
   */
  private ActivitySubBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBuyMonth,
      @NonNull ImageView ivBG,
      @NonNull ImageView ivBuyMonth,
      @NonNull ImageView ivClose,
      @NonNull LinearLayout llOneDay,
      @NonNull LinearLayout llYearly,
      @NonNull TextView tvContentMonth,
      @NonNull TextView tvPriceMonth,
      @NonNull TextView tvPriceOneDay,
      @NonNull TextView tvPriceYearly,
      @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.btBuyMonth = btBuyMonth;
    this.ivBG = ivBG;
    this.ivBuyMonth = ivBuyMonth;
    this.ivClose = ivClose;
    this.llOneDay = llOneDay;
    this.llYearly = llYearly;
    this.tvContentMonth = tvContentMonth;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceOneDay = tvPriceOneDay;
    this.tvPriceYearly = tvPriceYearly;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the layout params on the root come from no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false and the root is added by hand below, because
    // attaching here would return the parent and bind would search the wrong view; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out of the labeled block leaves id set
    // to the view that was not found; if several are missing, the first in this order is reported.
    missingId: {
      id = R.id.bt_buy_month;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      Button btBuyMonth = ViewBindings.findChildViewById(rootView, id);
      if (btBuyMonth == null) {
        break missingId;
      }

      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.iv_buy_month;
      ImageView ivBuyMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyMonth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_one_day;
      LinearLayout llOneDay = ViewBindings.findChildViewById(rootView, id);
      if (llOneDay == null) {
        break missingId;
      }

      id = R.id.ll_yearly;
      LinearLayout llYearly = ViewBindings.findChildViewById(rootView, id);
      if (llYearly == null) {
        break missingId;
      }

      id = R.id.tv_content_month;
      TextView tvContentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMonth == null) {
        break missingId;
      }

      id = R.id.tv_price_month;
      TextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonth == null) {
        break missingId;
      }

      id = R.id.tv_price_one_day;
      TextView tvPriceOneDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOneDay == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly;
      TextView tvPriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearly == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivitySubBinding((ConstraintLayout) rootView, btBuyMonth, ivBG, ivBuyMonth,
          ivClose, llOneDay, llYearly, tvContentMonth, tvPriceMonth, tvPriceOneDay, tvPriceYearly,
          tvTerm);
    }
    // getResourceName gives the full name with package, type and entry, so a missing tv_term reads
    // as ...:id/tv_term in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
