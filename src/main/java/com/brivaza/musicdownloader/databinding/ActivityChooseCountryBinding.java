/*
 * Gives typed, non-null references to the views of the activity_choose_country layout, so callers
 * use fields instead of repeated ID lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves six required children by ID and only then calls the private
 * constructor. An instance therefore exists only when every view was found; otherwise bind throws
 * and names the first ID it could not find.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ActivityChooseCountryBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton btnContinue;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivChooseNation;
    @NonNull
    public final RecyclerView rvCountry;
    @NonNull
    public final TextView tvChooseDesc;
    @NonNull
    public final TextView tvChooseTitle;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that bind is the only way to create an instance, which means every public field
     * has passed a null check before it is stored.
     */
    private ActivityChooseCountryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnContinue,
            @NonNull EditText etSearch,
            @NonNull ImageView ivChooseNation,
            @NonNull RecyclerView rvCountry,
            @NonNull TextView tvChooseDesc,
            @NonNull TextView tvChooseTitle
    ) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etSearch = etSearch;
        this.ivChooseNation = ivChooseNation;
        this.rvCountry = rvCountry;
        this.tvChooseDesc = tvChooseDesc;
        this.tvChooseTitle = tvChooseTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attachment, so the root's layout_ attributes have no parent to
     * build LayoutParams against; use the three-argument overload when the parent is known.
     */
    @NonNull
    public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater.inflate returns the
        // parent rather than the layout root when it attaches. Adding the view by hand keeps root
        // pointing at the layout itself. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_choose_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseCountryBinding bind(@NonNull View rootView) {
        int id;

        // Each step stores its ID in id before searching, so a break leaves id on the missing
        // view. Lookups follow alphabetical field order: if et_search and tv_choose_title are both
        // absent, only et_search is reported.
        missingId: {
            id = R.id.btn_continue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);

            if (btnContinue == null) break missingId;

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);

            if (etSearch == null) break missingId;

            id = R.id.iv_choose_nation;
            ImageView ivChooseNation = ViewBindings.findChildViewById(rootView, id);

            if (ivChooseNation == null) break missingId;

            id = R.id.rv_country;
            RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);

            if (rvCountry == null) break missingId;

            id = R.id.tv_choose_desc;
            TextView tvChooseDesc = ViewBindings.findChildViewById(rootView, id);

            if (tvChooseDesc == null) break missingId;

            id = R.id.tv_choose_title;
            TextView tvChooseTitle = ViewBindings.findChildViewById(rootView, id);

            if (tvChooseTitle == null) break missingId;

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException, not the missing-view error.
            return new ActivityChooseCountryBinding((ConstraintLayout) rootView, btnContinue, etSearch, ivChooseNation, rvCountry, tvChooseDesc, tvChooseTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
