/*
 * Maps the activity_language layout to four typed fields: a FrameLayout slot, a CardView, a
 * RecyclerView and a title TextView. inflate builds the tree and hands it to bind. bind checks
 * each child by ID and constructs the binding only when all four exist, so getRoot and every field
 * are non-null.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ActivityLanguageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final CardView done;
    @NonNull
    public final RecyclerView rcv;
    @NonNull
    public final TextView title;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityLanguageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull CardView done,
            @NonNull RecyclerView rcv,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.done = done;
        this.rcv = rcv;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root gets no parent-derived LayoutParams and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams from the root's layout_ attributes.
        // attachToRoot stays false so the returned view is the layout root and not parent.
        // Attaching is left to addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        int id;

        // Children are resolved in the order ad_container, done, rcv, title. The first null exits
        // the block with id still set to that view's ID, so only that view is reported even when
        // later ones are also absent.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);

            if (adContainer == null) break missingId;

            id = R.id.done;
            CardView done = ViewBindings.findChildViewById(rootView, id);

            if (done == null) break missingId;

            id = R.id.rcv;
            RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);

            if (rcv == null) break missingId;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);

            if (title == null) break missingId;

            return new ActivityLanguageBinding((ConstraintLayout) rootView, adContainer, done, rcv, title);
        }
        // getResourceName turns the int ID into its package:type/entry form, which ends in id/rcv
        // when the RecyclerView is missing, and that string becomes the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
