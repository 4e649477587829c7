/*
 * Maps the activity_splash layout to eight typed fields: a button, a nested ConstraintLayout, two
 * FrameLayout slots, an image, a ProgressBar and two text lines. inflate creates the tree and
 * passes its root to bind. bind checks each child by ID and constructs the binding only when all
 * of them exist. A missing child surfaces as a NullPointerException naming that resource rather
 * than as a null field later on.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class ActivitySplashBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton btnContinue;
    @NonNull
    public final ConstraintLayout constraintLogo;
    @NonNull
    public final FrameLayout frAdFake;
    @NonNull
    public final FrameLayout frAds;
    @NonNull
    public final ImageView icSplash;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvSplashLine1;
    @NonNull
    public final TextView tvSplashLine2;
    /**
     * Private and exposed only through getRoot, which returns the ConstraintLayout type instead of
     * ViewBinding's plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ActivitySplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnContinue,
            @NonNull ConstraintLayout constraintLogo,
            @NonNull FrameLayout frAdFake,
            @NonNull FrameLayout frAds,
            @NonNull ImageView icSplash,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvSplashLine1,
            @NonNull TextView tvSplashLine2
    ) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.constraintLogo = constraintLogo;
        this.frAdFake = frAdFake;
        this.frAds = frAds;
        this.icSplash = icSplash;
        this.progressBar = progressBar;
        this.tvSplashLine1 = tvSplashLine1;
        this.tvSplashLine2 = tvSplashLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so LayoutParams from the root's layout_
     * attributes are not applied.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the layout root itself rather than
        // parent. Passing parent still supplies LayoutParams. A true attachToParent requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;

        // Children are resolved in the order btn_continue, constraintLogo, fr_ad_fake, fr_ads,
        // ic_splash, progressBar, tv_splash_line1, tv_splash_line2. If fr_ads and progressBar were
        // both missing, the break comes at the fourth lookup and only fr_ads is reported.
        missingId: {
            id = R.id.btn_continue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);

            if (btnContinue == null) break missingId;

            id = R.id.constraintLogo;
            // Only the nested container itself is bound here; nothing inside it gets a field.
            ConstraintLayout constraintLogo = ViewBindings.findChildViewById(rootView, id);

            if (constraintLogo == null) break missingId;

            id = R.id.fr_ad_fake;
            FrameLayout frAdFake = ViewBindings.findChildViewById(rootView, id);

            if (frAdFake == null) break missingId;

            id = R.id.fr_ads;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);

            if (frAds == null) break missingId;

            id = R.id.ic_splash;
            ImageView icSplash = ViewBindings.findChildViewById(rootView, id);

            if (icSplash == null) break missingId;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

            if (progressBar == null) break missingId;

            id = R.id.tv_splash_line1;
            TextView tvSplashLine1 = ViewBindings.findChildViewById(rootView, id);

            if (tvSplashLine1 == null) break missingId;

            id = R.id.tv_splash_line2;
            TextView tvSplashLine2 = ViewBindings.findChildViewById(rootView, id);

            if (tvSplashLine2 == null) break missingId;

            // All eight checks have passed by this point; the cast requires the inflated root to
            // be a ConstraintLayout.
            return new ActivitySplashBinding((ConstraintLayout) rootView, btnContinue, constraintLogo, frAdFake, frAds, icSplash, progressBar, tvSplashLine1, tvSplashLine2);
        }
        // id still holds the ID whose lookup returned null, and getResourceName expands it to
        // package:id/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
