/*
 * Starts a download of the track that the activity's play-music service has loaded, choosing the
 * route by the track's source. A jamendo track is added to TasksManager. On a COMPLETED response
 * the player sheet's download icon becomes a folder and the task starts. Otherwise the response
 * message is toasted. Any other source goes to startDownloadTaskSoundCloud.
 */
package com.brivaza.musicdownloader.ui.activities.main

import com.blankj.utilcode.util.ToastUtils
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.brivaza.musicdownloader.utils.task_manager.TasksManager

internal class MainActivityShowFailedAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.mPlayMusicService!!.getCurrentMusic().source == "jamendo") {
            val response = TasksManager.getImpl(activity.applicationContext)
                .addTask(activity.mPlayMusicService!!.getCurrentMusic())
            if (response.status == APIResponseStatus.COMPLETED) {
                activity.binding.bottomSheetPlayer.ivSheetDownload
                    .setImageResource(R.drawable.ic_folder_open)
                activity.startTaskJamendo(response.data!!)
            } else {
                ToastUtils.showShort(response.message)
            }
        } else {
            activity.startDownloadTaskSoundCloud(activity.mPlayMusicService!!.getCurrentMusic())
        }
    }
}
