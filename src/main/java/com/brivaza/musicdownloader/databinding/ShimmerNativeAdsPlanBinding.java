/*
 * Wraps the shimmer_native_ads_plan layout so callers reach its ConstraintLayout root and its
 * single ShimmerFrameLayout child through fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds the child by id before calling the private constructor, so a
 * missing child throws before any binding object exists.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivaza.musicdownloader.R;

public final class ShimmerNativeAdsPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNativePlan;

  private ShimmerNativeAdsPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainerNativePlan) {
    this.rootView = rootView;
    this.shimmerContainerNativePlan = shimmerContainerNativePlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeAdsPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeAdsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false instead of attachToParent keeps the return value the inflated layout root,
    // which bind needs, because with true the inflater would return the parent instead. A non-null
    // parent still supplies layout params for the root here.
    View root = inflater.inflate(R.layout.shimmer_native_ads_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeAdsPlanBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.shimmer_container_native_plan;
      ShimmerFrameLayout shimmerContainerNativePlan = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNativePlan == null) {
        break missingId;
      }

      return new ShimmerNativeAdsPlanBinding((ConstraintLayout) rootView,
          shimmerContainerNativePlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
