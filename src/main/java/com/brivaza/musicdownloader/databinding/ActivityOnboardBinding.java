/*
 * Maps the activity_onboard layout to nine typed fields, including a ViewPager2, indicator and
 * header images, a next card with its label, and a nested ConstraintLayout with its own button.
 * inflate creates the view tree and delegates to bind. bind verifies each child by ID before the
 * private constructor stores them. Any missing view makes bind throw a NullPointerException naming
 * the first absent ID. A built binding therefore never holds a null view.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivaza.musicdownloader.R;

public final class ActivityOnboardBinding implements ViewBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final CardView next;
    /**
     * Every field is required, including nextOnboard0New and onboard0New; bind rejects a layout
     * that lacks either one.
     */
    @NonNull
    public final Button nextOnboard0New;
    @NonNull
    public final ConstraintLayout onboard0New;
    @NonNull
    public final TextView txtNext;
    @NonNull
    public final ViewPager2 vp;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind after all nine lookups have succeeded.
     */
    private ActivityOnboardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull ImageView indicator,
            @NonNull ImageView ivHeader,
            @NonNull LinearLayout layout,
            @NonNull CardView next,
            @NonNull Button nextOnboard0New,
            @NonNull ConstraintLayout onboard0New,
            @NonNull TextView txtNext,
            @NonNull ViewPager2 vp
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.indicator = indicator;
        this.ivHeader = ivHeader;
        this.layout = layout;
        this.next = next;
        this.nextOnboard0New = nextOnboard0New;
        this.onboard0New = onboard0New;
        this.txtNext = txtNext;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the root's layout_ attributes then
     * have no parent to produce LayoutParams.
     */
    @NonNull
    public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for LayoutParams but attachToRoot false, so the value returned
        // is the layout root rather than parent. Attachment happens by hand below; a true flag
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_onboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardBinding bind(@NonNull View rootView) {
        int id;

        // Nine lookups run in field order from ad_container to vp, and the first null breaks out
        // with id holding that ID. For example, a layout missing both next and vp fails at the
        // fifth lookup and reports only next.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);

            if (adContainer == null) break missingId;

            id = R.id.indicator;
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);

            if (indicator == null) break missingId;

            id = R.id.ivHeader;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);

            if (ivHeader == null) break missingId;

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);

            if (layout == null) break missingId;

            id = R.id.next;
            CardView next = ViewBindings.findChildViewById(rootView, id);

            if (next == null) break missingId;

            id = R.id.next_onboard_0_new;
            Button nextOnboard0New = ViewBindings.findChildViewById(rootView, id);

            if (nextOnboard0New == null) break missingId;

            id = R.id.onboard_0_new;
            ConstraintLayout onboard0New = ViewBindings.findChildViewById(rootView, id);

            if (onboard0New == null) break missingId;

            id = R.id.txt_next;
            TextView txtNext = ViewBindings.findChildViewById(rootView, id);

            if (txtNext == null) break missingId;

            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);

            if (vp == null) break missingId;

            // The cast requires the layout root to be a ConstraintLayout; a different root type
            // throws ClassCastException here.
            return new ActivityOnboardBinding((ConstraintLayout) rootView, adContainer, indicator, ivHeader, layout, next, nextOnboard0New, onboard0New, txtNext, vp);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
