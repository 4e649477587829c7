/*
 * Holds typed references to R.layout.activity_web_view: an included back-button layout, a
 * SmartRefreshLayout and a WebView under a LinearLayout root. inflate builds the layout and passes
 * its root to bind. bind finds each child by id, wraps the include in its own
 * ComponentBackButtonBinding and throws a NullPointerException naming the first id it cannot find.
 * Callers reach the back button's own views through componentBackButton rather than through a
 * plain View.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentBackButtonBinding componentBackButton;

  @NonNull
  public final SmartRefreshLayout slRefreshLayout;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentBackButtonBinding componentBackButton,
      @NonNull SmartRefreshLayout slRefreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.componentBackButton = componentBackButton;
    this.slRefreshLayout = slRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the layout root; the parent is attached to only
    // afterwards, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.component_back_button;
      // The include is found by the id set on the include tag and held only as a View until it is
      // wrapped below.
      View componentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (componentBackButton == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, and the nested binding is what the
      // field keeps.
      ComponentBackButtonBinding binding_componentBackButton = ComponentBackButtonBinding.bind(componentBackButton);

      id = R.id.sl_refresh_layout;
      SmartRefreshLayout slRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (slRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new ActivityWebViewBinding((LinearLayout) rootView, binding_componentBackButton,
          slRefreshLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
