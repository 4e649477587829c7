/*
 * Binds the activity_ringtone_edit layout, whose root is a LinearLayout, to fourteen typed fields.
 * These are a WaveformView with start and end MarkerViews, their EditTexts and label TextViews,
 * the rew, play and ffwd buttons, title and info text, a set-ringtone button and a FrameLayout
 * slot. inflate builds the tree, and bind resolves every child by ID before calling the private
 * constructor. A binding instance therefore never holds a null view.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;
import com.brivaza.musicdownloader.utils.ringdroid.MarkerView;
import com.brivaza.musicdownloader.utils.ringdroid.WaveformView;

public final class ActivityRingtoneEditBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton btnSetRingtone;
    @NonNull
    public final MarkerView endmarker;
    @NonNull
    public final EditText endtext;
    @NonNull
    public final ImageButton ffwd;
    @NonNull
    public final TextView info;
    @NonNull
    public final TextView markEnd;
    @NonNull
    public final TextView markStart;
    @NonNull
    public final FrameLayout nativeEditRingtone;
    @NonNull
    public final ImageButton play;
    @NonNull
    public final ImageButton rew;
    @NonNull
    public final MarkerView startmarker;
    @NonNull
    public final EditText starttext;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WaveformView waveform;
    /**
     * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings, so getRoot
     * narrows ViewBinding's View return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private ActivityRingtoneEditBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnSetRingtone,
            @NonNull MarkerView endmarker,
            @NonNull EditText endtext,
            @NonNull ImageButton ffwd,
            @NonNull TextView info,
            @NonNull TextView markEnd,
            @NonNull TextView markStart,
            @NonNull FrameLayout nativeEditRingtone,
            @NonNull ImageButton play,
            @NonNull ImageButton rew,
            @NonNull MarkerView startmarker,
            @NonNull EditText starttext,
            @NonNull TextView tvTitle,
            @NonNull WaveformView waveform
    ) {
        this.rootView = rootView;
        this.btnSetRingtone = btnSetRingtone;
        this.endmarker = endmarker;
        this.endtext = endtext;
        this.ffwd = ffwd;
        this.info = info;
        this.markEnd = markEnd;
        this.markStart = markStart;
        this.nativeEditRingtone = nativeEditRingtone;
        this.play = play;
        this.rew = rew;
        this.startmarker = startmarker;
        this.starttext = starttext;
        this.tvTitle = tvTitle;
        this.waveform = waveform;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the root's layout_ attributes produce no LayoutParams;
     * prefer the three-argument form when a parent exists.
     */
    @NonNull
    public static ActivityRingtoneEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRingtoneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the layout root instead of
        // parent. Passing parent still lets LayoutParams be built. When attachToParent is true,
        // the root is added below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_ringtone_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRingtoneEditBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run in alphabetical field order, and each one assigns id before searching so a
        // break leaves id on the missing view. If mark_start and waveform were both absent, bind
        // would stop at the seventh lookup and report only mark_start.
        missingId: {
            id = R.id.btn_set_ringtone;
            AppCompatButton btnSetRingtone = ViewBindings.findChildViewById(rootView, id);

            if (btnSetRingtone == null) break missingId;

            id = R.id.endmarker;
            // findChildViewById is generic, so the cast to MarkerView happens at this assignment.
            // A view with this ID but of another class throws ClassCastException before the null
            // check is reached.
            MarkerView endmarker = ViewBindings.findChildViewById(rootView, id);

            if (endmarker == null) break missingId;

            id = R.id.endtext;
            EditText endtext = ViewBindings.findChildViewById(rootView, id);

            if (endtext == null) break missingId;

            id = R.id.ffwd;
            ImageButton ffwd = ViewBindings.findChildViewById(rootView, id);

            if (ffwd == null) break missingId;

            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);

            if (info == null) break missingId;

            id = R.id.mark_end;
            TextView markEnd = ViewBindings.findChildViewById(rootView, id);

            if (markEnd == null) break missingId;

            id = R.id.mark_start;
            TextView markStart = ViewBindings.findChildViewById(rootView, id);

            if (markStart == null) break missingId;

            id = R.id.native_edit_ringtone;
            FrameLayout nativeEditRingtone = ViewBindings.findChildViewById(rootView, id);

            if (nativeEditRingtone == null) break missingId;

            id = R.id.play;
            ImageButton play = ViewBindings.findChildViewById(rootView, id);

            if (play == null) break missingId;

            id = R.id.rew;
            ImageButton rew = ViewBindings.findChildViewById(rootView, id);

            if (rew == null) break missingId;

            id = R.id.startmarker;
            MarkerView startmarker = ViewBindings.findChildViewById(rootView, id);

            if (startmarker == null) break missingId;

            id = R.id.starttext;
            EditText starttext = ViewBindings.findChildViewById(rootView, id);

            if (starttext == null) break missingId;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

            if (tvTitle == null) break missingId;

            id = R.id.waveform;
            // The same applies here: a non-WaveformView under this ID fails with
            // ClassCastException rather than the missing-view error.
            WaveformView waveform = ViewBindings.findChildViewById(rootView, id);

            if (waveform == null) break missingId;

            // Casting to LinearLayout matches the rootView field; a layout with another root type
            // fails here.
            return new ActivityRingtoneEditBinding((LinearLayout) rootView, btnSetRingtone, endmarker, endtext, ffwd, info, markEnd, markStart, nativeEditRingtone, play, rew, startmarker, starttext, tvTitle, waveform);
        }
        // Only reached after a break; getResourceName renders id as package:id/entry for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
