/*
 * Converts playback positions between milliseconds, whole seconds, percentages and "mm:ss" text,
 * reads embedded cover art from an audio file, and builds two Material dialogs. The time helpers
 * are plain integer arithmetic with no shared state, so they can be called in any order. The two
 * constants are the notification channel id and name used for the player.
 */
package com.brivaza.musicdownloader.utils.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.StringUtils
import com.brivaza.musicdownloader.R

object PlayerUtils {

  const val CHANNEL_PLAYER_ID = "musicplayer_id"
  const val CHANNEL_PLAYER_NAME = "Player Notification"

  /**
   * Minutes are not wrapped at 60, so 3725 seconds gives "62:05"; %02d only pads to at least two
   * digits.
   */
  fun getPlayerTimeDisplay(second: Int): String {
    return "${
      String.format("%02d", second / 60)
    }:${
      String.format("%02d", second % 60)
    }"
  }

  /**
   * Function to get progress percentage
   * @param currentDuration
   * @param totalDuration
   * */
  fun getProgressPercentage(currentDuration: Int, totalDuration: Int): Int {
    // Convert milliseconds to seconds
    val currentSeconds = currentDuration / 1000
    // Both values are truncated to whole seconds before dividing, so 65500 of 131000 ms becomes
    // 65/131, which gives 49.
    val totalSeconds = totalDuration / 1000
    // Calculating percentage
    return ((currentSeconds.toDouble() / totalSeconds) * 100).toInt()
  }

  /**
   * Function to change progress to timer
   * @param progress
   * @param totalDuration
   * */
  fun progressToTimer(progress: Int, totalDuration: Int): Int {
    // The total is truncated to whole seconds first, so 50 of 131500 ms gives 65.5 s, returned as
    // 65500 ms.
    val totalDurationSeconds = totalDuration / 1000
    // Calculating current position in seconds
    val currentSeconds = (progress.toDouble()) / 100 * totalDurationSeconds
    return (currentSeconds * 1000).toInt()
  }

  /**
   * Use MediaMetadataRetriever to get image from mp3 file.
   *
   * @param uri the URI to mp3 file
   */
  fun getImageFromSong(uri: Uri?, context: Context): Bitmap? {
    val picture: ByteArray?
    val mmr = MediaMetadataRetriever()
    val options = BitmapFactory.Options()
    mmr.setDataSource(context, uri)
    // The picture bytes are read before the retriever is released, and decoding runs after
    // release, so only the byte array outlives the retriever.
    picture = mmr.embeddedPicture
    mmr.release()
    return if (picture != null) {
      // The default options decode at full size, and BitmapFactory returns null for bytes it
      // cannot decode.
      BitmapFactory.decodeByteArray(picture, 0, picture.size, options)
    } else null
  }

  fun showAlarmDialog(context: Context) {
    MaterialDialog(context).apply {

      customView(R.layout.view_dialog_player_alarm)

      positiveButton(text = StringUtils.getString(R.string.dialog_cancel_title)) {
        it.dismiss()
      }
      negativeButton(text = StringUtils.getString(R.string.dialog_rate_later_button)) {
        it.dismiss()
      }
      cornerRadius(8f)
      show()
      getCustomView()
    }
  }

  fun showSoundCloudCanNotDownload(context: Context) {
    MaterialDialog(context).show {
      title(text = StringUtils.getString(R.string.sorry))
      cornerRadius(10f)
      // Back presses and outside taps are ignored, so only the OK button closes the dialog.
      cancelable(false)
      message(text = StringUtils.getString(R.string.dialog_policy_soundcloud))
      cornerRadius(10f)

      positiveButton(R.string.dialog_ok_title) {
        dismiss()
      }
    }
  }
}
