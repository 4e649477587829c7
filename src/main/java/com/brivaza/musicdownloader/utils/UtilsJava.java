package com.brivaza.musicdownloader.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UtilsJava {

    public interface ICallBack {
        void onCancel();

        void onDelete();
    }

    /**
     * Registers the launcher for the system delete confirmation; must run before the activity is
     * started. The user's answer comes back as onDelete (confirmed) or onCancel.
     */
    public static ActivityResultLauncher<IntentSenderRequest> requestLauncher(AppCompatActivity activity, ICallBack callBack) {
        return activity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                callBack.onDelete();
            } else {
                callBack.onCancel();
            }
        });
    }

    /**
     * From Android 11 an app may not delete other apps' media itself: the songs (MediaStore audio
     * ids) go to a system delete request, launched with the launcher from requestLauncher. Before
     * Android 11 the files are deleted directly.
     */
    public static void deleteFileAndroid11(AppCompatActivity activity, List<MusicModel> list, ActivityResultLauncher<IntentSenderRequest> launcher) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<Uri> uris = new ArrayList<>();
            for (MusicModel model : list) {
                uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(model.getId())));
            }
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            launcher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
        } else {
            for (MusicModel model : list) {
                new File(model.getPath()).delete();
            }
        }
    }
}
