/*
 * Binds a loading-placeholder layout whose ConstraintLayout root contains one ShimmerFrameLayout,
 * exposed as shimmerContainerNativePlan. inflate hands the new root to bind, which throws with the
 * container's resource name if it is missing.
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

public final class ShimmerNativeAdsFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerNativePlan;

  private ShimmerNativeAdsFullBinding(@NonNull ConstraintLayout rootView,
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
  public static ShimmerNativeAdsFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the placeholder detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNativeAdsFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the placeholder root. A caller asking to attach
    // must supply a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.shimmer_native_ads_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNativeAdsFullBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.shimmer_container_native_plan;
      ShimmerFrameLayout shimmerContainerNativePlan = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerNativePlan == null) {
        break missingId;
      }

      // The shimmer container was found here; the root itself must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ShimmerNativeAdsFullBinding((ConstraintLayout) rootView,
          shimmerContainerNativePlan);
    }
    // The thrown message carries the container's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
