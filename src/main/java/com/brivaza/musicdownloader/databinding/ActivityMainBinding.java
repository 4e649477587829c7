/*
 * Binds the activity_main layout: two FrameLayout slots, a bottom navigation bar, a coordinator
 * host, a fragment container, and an included bottom-sheet player that gets its own nested
 * binding. inflate builds the tree and bind resolves each ID in turn, stopping at the first
 * missing one. The private constructor runs only after all six references are in hand. getRoot
 * exposes the ConstraintLayout root.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivaza.musicdownloader.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final BottomNavigationView bottomNav;
    /**
     * Unlike the other fields this holds a binding, not a view; it wraps the included player
     * layout and reaches that layout's children through its own fields.
     */
    @NonNull
    public final BottomSheetPlayerBinding bottomSheetPlayer;
    @NonNull
    public final CoordinatorLayout layoutFragmentHost;
    @NonNull
    public final FrameLayout nativeContainer;
    @NonNull
    public final FragmentContainerView navHostContainer;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bannerContainer,
            @NonNull BottomNavigationView bottomNav,
            @NonNull BottomSheetPlayerBinding bottomSheetPlayer,
            @NonNull CoordinatorLayout layoutFragmentHost,
            @NonNull FrameLayout nativeContainer,
            @NonNull FragmentContainerView navHostContainer
    ) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bottomNav = bottomNav;
        this.bottomSheetPlayer = bottomSheetPlayer;
        this.layoutFragmentHost = layoutFragmentHost;
        this.nativeContainer = nativeContainer;
        this.navHostContainer = navHostContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that root is the layout itself; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;

        missingId: {
            id = R.id.banner_container;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);

            if (bannerContainer == null) break missingId;

            id = R.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);

            if (bottomNav == null) break missingId;

            // The included layout is first fetched as a plain View, since this step only checks
            // that it exists.
            id = R.id.bottom_sheet_player;
            View bottomSheetPlayer = ViewBindings.findChildViewById(rootView, id);

            if (bottomSheetPlayer == null) break missingId;

            // BottomSheetPlayerBinding.bind runs before the remaining lookups. Anything it throws
            // for the included layout therefore surfaces before a missing layout_fragment_host,
            // native_container or nav_host_container would be reported.
            BottomSheetPlayerBinding bottomSheetPlayerBinding = BottomSheetPlayerBinding.bind(bottomSheetPlayer);

            id = R.id.layout_fragment_host;
            CoordinatorLayout layoutFragmentHost = ViewBindings.findChildViewById(rootView, id);

            if (layoutFragmentHost == null) break missingId;

            id = R.id.native_container;
            FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);

            if (nativeContainer == null) break missingId;

            id = R.id.nav_host_container;
            FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);

            if (navHostContainer == null) break missingId;

            // The nested binding, not the raw view, is stored for bottomSheetPlayer; the cast
            // requires the layout root to be a ConstraintLayout.
            return new ActivityMainBinding((ConstraintLayout) rootView, bannerContainer, bottomNav, bottomSheetPlayerBinding, layoutFragmentHost, nativeContainer, navHostContainer);
        }
        // id holds the last ID tried, so the message names the first of the six views in lookup
        // order that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
