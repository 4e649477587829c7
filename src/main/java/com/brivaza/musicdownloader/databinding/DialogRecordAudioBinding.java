/*
 * Wraps the dialog_record_audio layout, whose root must be a LinearLayout, and holds its one
 * required child, the TextView record_audio_timer. Both inflate overloads build the tree and pass
 * it to bind, and bind can also take a tree inflated elsewhere; bind finds the timer or throws a
 * NullPointerException that names the missing id.
 */
package com.brivaza.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.musicdownloader.R;

public final class DialogRecordAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordAudioTimer;

  private DialogRecordAudioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordAudioTimer) {
    this.rootView = rootView;
    this.recordAudioTimer = recordAudioTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets the parent supply layout parameters while
    // attaching stays under the caller's flag. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.record_audio_timer;
      TextView recordAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioTimer == null) {
        break missingId;
      }

      return new DialogRecordAudioBinding((LinearLayout) rootView, recordAudioTimer);
    }
    // Reached only by breaking out of the labelled block, so id still holds the id that was not
    // found. getResourceName turns it into a package:type/entry name ending in
    // id/record_audio_timer for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
