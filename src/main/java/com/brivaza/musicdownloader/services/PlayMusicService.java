/*
 * Plays a list of MusicModel tracks through one MediaPlayer and mirrors the current track in a
 * foreground media notification. Clients bind through LocalPlayMusicBinder, register a weakly held
 * listener, and start playback with playListVideo, which copies the list and calls
 * playSpecificMusic; that picks a local file, a direct "jamendo" URL or an "SC" stream URL fetched
 * with Retrofit and RxJava, and prepareAndPlayMusic then prepares asynchronously and posts the
 * notification. Notification buttons come back as intents to onStartCommand, which routes them to
 * next, previous, play/pause or close. The current index, the repeat and shuffle flags, the player
 * and the notification builder are shared state read by all of these paths.
 */
package com.brivaza.musicdownloader.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivaza.musicdownloader.R;
import com.brivaza.musicdownloader.datasource.api.MusicRetrofitClient;
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel;
import com.brivaza.musicdownloader.ui.activities.main.MainActivity;
import com.brivaza.musicdownloader.utils.player.PlayerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class PlayMusicService extends Service {
    /**
     * These action strings are both the actions of the PendingIntents built in createNotification
     * and the cases matched in onStartCommand, so a change to one value must keep both sides in
     * step.
     */
    public static final String NEXT_EVENT = "PlayMusicService.NEXT_EVENT";
    public static final String PREVIOUS_EVENT = "PlayMusicService.PREVIOUS_EVENT";
    public static final String PAUSE_EVENT = "PlayMusicService.PAUSE_EVENT";
    public static final String CLOSE_EVENT = "PlayMusicService.CLOSE_EVENT";
    /**
     * One id is used for notify, startForeground and cancel, so each update replaces the same
     * notification instead of posting a second one.
     */
    public static int NOTIFICATION_ID = 1001;
    private static final String TAG = PlayMusicService.class.getSimpleName();
    /**
     * Null until setListener is called, and null again after removeListener or onDestroy; the weak
     * reference keeps the service from holding the client alive.
     */
    private WeakReference<PlayMusicServiceListener> mPlayMusicServiceListener;

    /**
     * Callbacks to the bound client: onMusicStartPlaying can fire more than once per track,
     * onMusicError gets a message or null, and onPauseServiceClick also reports pauses and resumes
     * made for ads.
     */
    public interface PlayMusicServiceListener {
        void onMusicStartPlaying(MusicModel currentMusic);
        void onMusicError(String errorMsg);
        void onPauseServiceClick();
        void onPreviousServiceClick();
        void onNextServiceClick();
        void onStartFetchingMusic();
        void onFetchingMusicSuccess();
        void onFetchingMusicError();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // The notification manager and media session are created up front because
        // createNotification and both changeNotificationContent methods use them, and the session
        // token links the MediaStyle notification to this session.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mMediaSession = new MediaSessionCompat(this, "PlayMusic");
        // A duration of -1 is the only metadata given to the session; no other method here updates
        // it.
        mMediaSession.setMetadata(MediaMetadataCompat.fromMediaMetadata(new MediaMetadata.Builder()
                .putLong(MediaMetadata.METADATA_KEY_DURATION, -1)
                .build()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a sticky service, so there is no action
        // to dispatch.
        if (intent == null) return START_STICKY;
        String action = intent.getAction();
        switch (action){
            case NEXT_EVENT:
                // isUser true makes the list wrap from the last track back to the first instead of
                // stopping.
                playNextMusic(true);
                if (mPlayMusicServiceListener != null) mPlayMusicServiceListener.get().onNextServiceClick();
                break;
            case PREVIOUS_EVENT:
                playPrevMusic();
                if (mPlayMusicServiceListener != null) mPlayMusicServiceListener.get().onPreviousServiceClick();
                break;
            case PAUSE_EVENT:
                onClickPlayService();
                break;
            // Reached from the notification's delete intent: the notification and foreground state
            // go away, but the player is only paused, so the list, position and player survive for
            // a bound client to resume.
            case CLOSE_EVENT:
                stopForeground(true);
                if (mMediaPlayer != null ) {
                    mMediaPlayer.pause();
                    if (mPlayMusicServiceListener != null) mPlayMusicServiceListener.get().onPauseServiceClick();
                }
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
                break;
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("musicdev", "play music service onBind service");
        // The binder hands back this instance, so bound clients in the same process call the
        // public methods directly.
        return mBinder;
    }
    /**
     * Replaces any earlier listener; the caller creates and owns the weak reference.
     */
    public void setListener(WeakReference<PlayMusicServiceListener> playMusicServiceListenerWeakReference){
        this.mPlayMusicServiceListener = playMusicServiceListenerWeakReference;
    }

    public void removeListener(){
        mPlayMusicServiceListener = null;
    }

    @Override
    public void onDestroy() {
        // Releases the player, drops any stream URL request still pending and releases the media
        // session before the service goes away.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        if (mDisposeMusic != null) mDisposeMusic.dispose();
        if (mMediaSession != null) mMediaSession.release();
        removeListener();
        super.onDestroy();
    }


    ///// NOTIFICATION SERVICE

    public void createNotification(Context context) {
        // Create intent that will bring our app to the front, as if it was tapped in the app
        // launcher
        Intent showTaskIntent = new Intent(context, MainActivity.class);
        showTaskIntent.putExtra("Hello", "Xin chao cac ban");
        // Tapping the notification body opens MainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, showTaskIntent, PendingIntent.FLAG_IMMUTABLE);
        // Play previous
        Intent prevIntent = new Intent(context, PlayMusicService.class);
        prevIntent.setAction(PREVIOUS_EVENT);
        // Each service action gets its own request code; code 2 is used again by
        // changeNotificationContent(int) when it rebuilds the pause action.
        PendingIntent prevPendingIntent = PendingIntent.getService(this, 1, prevIntent, PendingIntent.FLAG_IMMUTABLE);

        // Pause
        Intent pauseIntent = new Intent(context, PlayMusicService.class);
        pauseIntent.setAction(PAUSE_EVENT);
        PendingIntent pausePendingIntent = PendingIntent.getService(this, 2, pauseIntent, PendingIntent.FLAG_IMMUTABLE);

        // Next
        Intent nextIntent = new Intent(context, PlayMusicService.class);
        nextIntent.setAction(NEXT_EVENT);
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 3, nextIntent, PendingIntent.FLAG_IMMUTABLE);

        // Close notification
        Intent dismissIntent = new Intent(context, PlayMusicService.class);
        dismissIntent.setAction(CLOSE_EVENT);
        PendingIntent closePendingIntent = PendingIntent.getService(this, 4, dismissIntent, PendingIntent.FLAG_IMMUTABLE);

        // Before Android O there are no channels, so priority is set on the builder; on O and
        // later the channel is created first. Both branches add previous, pause, next in that
        // order, so pause sits at index 1, setShowActionsInCompactView(1,2) shows pause and next,
        // and changeNotificationContent(int) depends on that index.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(context, PlayerUtils.CHANNEL_PLAYER_ID)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setSmallIcon(R.drawable.ic_music_note)
                    .setSound(null)
                    .setVibrate(null)
                    .addAction(R.drawable.ic_skip_previous_noti, "Previous", prevPendingIntent)
                    .addAction(R.drawable.ic_pause_noti, "Pause", pausePendingIntent)
                    .addAction(R.drawable.ic_skip_next_noti, "Next", nextPendingIntent)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(closePendingIntent)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(1,2)
                            .setMediaSession(mMediaSession.getSessionToken()));
        } else {
            createNotificationChanel();
            mBuilder = new NotificationCompat.Builder(context, PlayerUtils.CHANNEL_PLAYER_ID)
                    .setSmallIcon(R.drawable.ic_music_note)
                    .setSound(null)
                    .setVibrate(null)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(3)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(closePendingIntent)
                    .addAction(R.drawable.ic_skip_previous_noti, "Previous", prevPendingIntent)
                    .addAction(R.drawable.ic_pause_noti, "Pause", pausePendingIntent)
                    .addAction(R.drawable.ic_skip_next_noti, "Next", nextPendingIntent)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setShowActionsInCompactView(1,2)
                            .setMediaSession(mMediaSession.getSessionToken()));
        }

        // The notification is posted and the service is promoted to foreground under the same id;
        // from Android Q the media playback service type is passed as well.
        mNotification = mBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, mNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, mNotification);
        }
    }

    /**
     * Lights, vibration and sound are turned off on the channel so track changes do not alert the
     * user.
     */
    private void createNotificationChanel() {
        NotificationChannel notificationChannel =
                new NotificationChannel(PlayerUtils.CHANNEL_PLAYER_ID, PlayerUtils.CHANNEL_PLAYER_NAME, NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null,null);

        mNotificationManager.createNotificationChannel(notificationChannel);
    }


    ////// PLAY MUSIC SERVICE ///////////////////////////////////////////////////////////
    private Disposable mDisposeMusic;
    /**
     * The service's own copy of the playlist; shuffling and swapping here leave the caller's list
     * unchanged.
     */
    private ArrayList<MusicModel> mListSongs = new ArrayList<>();
    private MediaPlayer mMediaPlayer;
    /**
     * Index into mListSongs of the current track, valid only while the list is non-empty.
     */
    private int mCurrentMusicPosition;
    /**
     * When true, next and previous keep the same index and replay the current track.
     */
    public boolean mIsRepeat = false;
    /**
     * Set per playlist by playListVideo: true sends every track through the remote sources, false
     * through local file paths.
     */
    private boolean mIsServer = false;
    /**
     * Only recorded here: playListVideo resets it and shuffleVideo sets it.
     */
    public boolean mIsShuffle = false;

    private final IBinder mBinder = new LocalPlayMusicBinder();
    public class LocalPlayMusicBinder extends Binder {
        public PlayMusicService getService() {return PlayMusicService.this;}
    }

    /**
     * Does nothing before any track has been loaded. The icon shows the action available next, so
     * a pause switches the button to ic_play_noti and a resume back to ic_pause_noti.
     */
    public void onClickPlayService(){
        if (mMediaPlayer == null) return;
        if (isMediaPlaying()){
            changeNotificationContent(R.drawable.ic_play_noti);
            mMediaPlayer.pause();
        }
        else {
            changeNotificationContent(R.drawable.ic_pause_noti);
            mMediaPlayer.start();
        }
        if (mPlayMusicServiceListener != null) mPlayMusicServiceListener.get().onPauseServiceClick();
    }

    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Sets title, text and the play/pause button, starts an asynchronous Glide load of the
     * thumbnail, then posts at once. onResourceReady only stores the bitmap on the builder, so the
     * artwork appears with the next rebuild of the notification.
     */
    public void changeNotificationContent(String title, String content, String thumbnail, int mediaControlRes/*id ic_play || ic_pause*/){
        if (mBuilder !=null && mNotificationManager != null){
            mBuilder.setContentTitle(title).setContentText(content);
            changeNotificationContent(mediaControlRes);
            Glide.with(this)
                    .asBitmap()
                    .load(thumbnail)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mBuilder.setLargeIcon(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                mNotificationManager.notify(NOTIFICATION_ID,mNotification);
            else mNotificationManager.notify(NOTIFICATION_ID,mBuilder.build());
        }
    }
    /**
     * Swaps the action at index 1 for one with the given icon and the same PAUSE_EVENT intent;
     * this relies on createNotification having added previous, pause and next in that order.
     */
    public void changeNotificationContent(int mediaControlRes /*id ic_play_noti || ic_pause_noti*/){
        if (mBuilder !=null && mNotificationManager != null){
            Intent pauseIntent = new Intent(this, PlayMusicService.class);
            pauseIntent.setAction(PAUSE_EVENT);
            PendingIntent pausePendingIntent = PendingIntent.getService(this, 2, pauseIntent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.mActions.remove(1);
            mBuilder.mActions.add(1,new NotificationCompat.Action(mediaControlRes, "Pause", pausePendingIntent));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                mNotificationManager.notify(NOTIFICATION_ID,mNotification);
            else mNotificationManager.notify(NOTIFICATION_ID,mBuilder.build());
        }
    }

    /**
     * The player is released and set to null, so onClickPlayService returns early and
     * isMediaPlaying reports false afterwards; the playlist and position are kept.
     */
    public void stopMediaAndCancelNotification() {
        stopForeground(true);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Returns the live player, which is null before the first track and after
     * stopMediaAndCancelNotification.
     */
    public MediaPlayer getMedia(){
        return mMediaPlayer;
    }

    public boolean isMediaPlaying() {
        if (mMediaPlayer != null){
            return mMediaPlayer.isPlaying();
        }
        return false;
    }
    public MusicModel getCurrentMusic() {

        // Null when no playlist has been loaded.
        return !mListSongs.isEmpty() ? mListSongs.get(mCurrentMusicPosition) : null;
    }

    private MediaSessionCompat mMediaSession;
    /**
     * The chosen item is swapped to index 0 and playback starts there. For example, [A, B, C] with
     * chooseItemPosition 2 becomes [C, B, A] and plays C; with isShuffle the copy is shuffled
     * first, and the caller's list keeps its order. chooseItemPosition must be a valid index.
     * Repeat and shuffle flags are reset on every new list.
     */
    public void playListVideo(ArrayList<MusicModel> musicModels, int chooseItemPosition, boolean isShuffle, boolean isServer) {
        mIsRepeat = false;
        mIsShuffle = false;
        // mIsServer applies to every track of the new list, including tracks reached later through
        // next and previous.
        mIsServer= isServer;
        mListSongs.clear();
        mListSongs.addAll(musicModels);
        if (isShuffle) {
            Collections.shuffle(mListSongs);
            // Finds where the chosen item landed after shuffling, by equality on MusicModel,
            // before it is swapped to index 0.
            chooseItemPosition = mListSongs.indexOf(musicModels.get(chooseItemPosition));
        }
        //Đổi vị trí video người dùng vừa bấm với vị trí 0
        Collections.swap(mListSongs, 0, chooseItemPosition);
        mCurrentMusicPosition = 0;
        playSpecificMusic(mListSongs.get(0));
    }

    /**
     * Marks a pause made by pauseMusicToShowAds so resumeMusicAfterShowAds only undoes that pause
     * and not one made by the user; each new track clears it.
     */
    private boolean isPauseToShowAds = false;
    private void playSpecificMusic(MusicModel currentMusic) {
        try {
            if (currentMusic == null) {
                ToastUtils.showShort(getString(R.string.player_error_song));
                return;
            }
            // Cancels a stream URL request for an earlier track so a late response cannot set its
            // URL on the player created below.
            if (mDisposeMusic != null) {
                mDisposeMusic.dispose();
            }
            isPauseToShowAds = false;
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
            // A fresh player is created for each track, since the old one has been released and a
            // data source can only be set on a player in the idle state.
            mMediaPlayer = new MediaPlayer();
            if (mIsServer) {
                if (mPlayMusicServiceListener != null) {
                    mPlayMusicServiceListener.get().onStartFetchingMusic();
                }
                if (currentMusic.getSource().equals("jamendo")) {
                    mMediaPlayer.setDataSource(currentMusic.getAudio());
                    prepareAndPlayMusic(currentMusic);
                } else if (currentMusic.getSource().equals("SC")) {
                    // For "SC" tracks the listener hears the track is starting before its stream
                    // URL is known, so the UI can show it while the request runs.
                    if (mPlayMusicServiceListener != null)
                        mPlayMusicServiceListener.get().onMusicStartPlaying(currentMusic);
                    // The request runs on an IO thread and delivers its result on the main thread,
                    // where the player is set up.
                    mDisposeMusic = MusicRetrofitClient.Companion.getInstance().getService().getUrlStreamSoundCloud(currentMusic.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> {
                                        Log.d("musicdev","get url download "+currentMusic.getName());
                                        if (response.getData() != null) {
                                            mMediaPlayer.setDataSource(response.getData());
                                            prepareAndPlayMusic(currentMusic);
                                        }
                                    },
                                    throwable -> {
                                        // A failed URL request reports a fetching error and shows
                                        // a toast; playback does not move to another track.
                                        if (mPlayMusicServiceListener != null)
                                            mPlayMusicServiceListener.get().onFetchingMusicError();
                                        ToastUtils.showShort("This song can not be played");
                                    });
                } else {
                    ToastUtils.showShort("This song can not be played");
                    // An unknown source skips ahead with isUser false, so at the end of the list
                    // playback stops with the playlist-ended toast.
                    playNextMusic(false);
                }
            } else {
                // Local tracks are played from their file path, turned into a Uri.
                Uri myUri = Uri.parse(new File(currentMusic.getPath()).toString());
                mMediaPlayer.setDataSource(getApplicationContext(), myUri);
                prepareAndPlayMusic(currentMusic);
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            // A setup failure is logged and reported to the listener as a fetching error. The new
            // player stays unprepared and no notification is posted for this track.
            e.printStackTrace();
            if (mPlayMusicServiceListener != null) mPlayMusicServiceListener.get().onFetchingMusicError();
        }
    }
    /**
     * Audio attributes are set before prepareAsync. The notification is posted right away with the
     * ic_play icon and switched to ic_pause once the prepared listener has started playback.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void prepareAndPlayMusic(MusicModel currentMusic) {
        mMediaPlayer.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
        );
        mMediaPlayer.prepareAsync();
        // End of a track moves on with isUser false: playback stops after the last track unless
        // repeat is on, in which case the same track plays again.
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> playNextMusic(false));
        if (mPlayMusicServiceListener != null)
            mPlayMusicServiceListener.get().onMusicStartPlaying(currentMusic);
        createNotification(this);
        changeNotificationContent(currentMusic.getName(), currentMusic.getArtistName(), currentMusic.getImage(), R.drawable.ic_play);
        mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            if (mPlayMusicServiceListener != null)
                mPlayMusicServiceListener.get().onMusicStartPlaying(currentMusic);
            if (mPlayMusicServiceListener != null)
                mPlayMusicServiceListener.get().onFetchingMusicSuccess();
            changeNotificationContent(currentMusic.getName(), currentMusic.getArtistName(), currentMusic.getImage(), R.drawable.ic_pause);
        });
        // Server-died and unknown errors are reported with the no-internet message and other codes
        // with a null message. Returning true marks the error as handled, so MediaPlayer does not
        // also call the completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED || what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                if (mPlayMusicServiceListener != null)
                    mPlayMusicServiceListener.get().onMusicError(getString(R.string.error_no_internet));
            } else {
                if (mPlayMusicServiceListener != null)
                    mPlayMusicServiceListener.get().onMusicError(null);
            }
            return true;
        });
    }

    /**
     * playNextMusic
     *
     * @param isUser user set force next video event
     */
    public void playNextMusic(boolean isUser) {
        if (mListSongs.isEmpty()) return;
        if (isUser) {
            if (!mIsRepeat) {
                mCurrentMusicPosition = ++mCurrentMusicPosition % mListSongs.size();
            }
        } else {
            if (!mIsRepeat) {
                if (mCurrentMusicPosition == mListSongs.size() - 1) {
                    ToastUtils.showShort(getString(R.string.player_playlist_ended));
                    return;
                }
                mCurrentMusicPosition += 1;
            }//repeat: not change mCurrentMusicPosition;
        }

        playSpecificMusic(mListSongs.get(mCurrentMusicPosition));
    }

    /**
     * From position 0 the index becomes -1 and wraps to the last track, for example 2 in a
     * three-track list; with repeat on the current track restarts.
     */
    public void playPrevMusic() {
        if (mListSongs.isEmpty()) return;
        if (!mIsRepeat) {
            mCurrentMusicPosition--;
            if (mCurrentMusicPosition < 0) mCurrentMusicPosition = mListSongs.size() - 1;
        }//repeat: not change mCurrentMusicPosition;
        playSpecificMusic(mListSongs.get(mCurrentMusicPosition));
    }

    /**
     * Reorders the list without restarting playback: the current track moves to index 0 and the
     * rest follow in random order. For example, [A, B, C] playing B may shuffle to [C, B, A], then
     * the swap gives [B, C, A] with the position set to 0.
     */
    public void shuffleVideo(boolean isShuffle) {
        if (mListSongs.isEmpty()) return;
        mIsShuffle = isShuffle;
        MusicModel currentMusic = getCurrentMusic();
        Collections.shuffle(mListSongs);
        int newPosition = mListSongs.indexOf(currentMusic);
        //Đổi vị trí index mListSongs result ở vị trí đầu tiên
        Collections.swap(mListSongs, 0, newPosition);
        mCurrentMusicPosition = 0;
    }



    /**
     * Acts only while something is playing, and marks the pause as made for an ad;
     * onPauseServiceClick tells the client that the play state changed.
     */
    public void pauseMusicToShowAds(){
        if (isMediaPlaying()){
            mMediaPlayer.pause();
            changeNotificationContent(R.drawable.ic_play_noti);
            isPauseToShowAds = true;
            if (mPlayMusicServiceListener != null) mPlayMusicServiceListener.get().onPauseServiceClick();
        }
    }
    /**
     * Resumes only when the last pause came from pauseMusicToShowAds, then clears the mark so a
     * second call does nothing.
     */
    public void resumeMusicAfterShowAds(){
        if (mMediaPlayer != null && isPauseToShowAds){
            isPauseToShowAds = false;
            mMediaPlayer.start();
            changeNotificationContent(R.drawable.ic_pause_noti);
            if (mPlayMusicServiceListener != null) mPlayMusicServiceListener.get().onPauseServiceClick();
        }
    }
}
