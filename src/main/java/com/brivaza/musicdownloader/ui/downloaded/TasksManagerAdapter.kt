/*
 * Binds each MusicModel row to the download state that TasksManager tracks, and keeps the row
 * current as FileDownloader callbacks arrive. convert either drops or registers the holder with
 * TasksManager, loads the thumbnail with Glide, then picks one of three render helpers from the
 * status and whether the target or temp file exists on disk. The shared mTaskDownloadListener
 * reads the holder from the task's tag and sends each callback through the same helpers, but only
 * while the holder's taskId still matches the task. Row taps go to callback, and the play, cancel,
 * more and ringtone views are registered as child clicks of the BaseQuickAdapter.
 */
package com.brivaza.musicdownloader.ui.downloaded

import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.utils.format.ConvertUtils
import com.brivaza.musicdownloader.utils.task_manager.TaskManagerViewHolder
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import java.io.File

class TasksManagerAdapter :
    BaseQuickAdapter<MusicModel, TaskManagerViewHolder>(R.layout.item_task_manager) {
    /**
     * Receives row taps; the adapter only calls onClickItem, passing the MusicModel bound to that
     * row.
     */
    interface ICallBack {
        fun onClickItem(musicModel: MusicModel)
    }

    /**
     * When this is null, row taps do nothing, because the click listener uses a safe call.
     */
    var callback: ICallBack? = null

    /**
     * item must be non-null, since it is dereferenced with !! and that throws on null.
     */
    override fun convert(
        helper: TaskManagerViewHolder, item: MusicModel?
    ) {
        // Stored on the holder so checkCurrentHolder can later tell whether this holder has been
        // rebound to another task.
        helper.taskId = item!!.taskId
        // A completed task needs no live updates, so its holder link is dropped; any other status
        // gives the holder and the shared listener to TasksManager so that callbacks can reach
        // this row.
        if (TasksManager.getImpl(mContext).getStatus(
                item.taskId,
                item.path
            ) == FileDownloadStatus.completed.toInt()
        ) {
            TasksManager.getImpl(mContext).removeTaskForViewHolder(item.taskId)
        } else {
            TasksManager.getImpl(mContext).updateViewHolder(
                item.taskId,
                helper,
                mTaskDownloadListener
            )
        }

        // The listener is set again on every bind, so a recycled holder reports the item it
        // currently shows.
        helper.itemView.setOnClickListener {
            callback?.onClickItem(item)
        }
        // A null or blank image cancels a pending load and shows the failure drawable directly.
        if (item.image.isNullOrBlank()) {
            Glide.with(mContext).clear(helper.getView<ImageView>(R.id.iv_video_thumbnail))
            helper.setImageResource(R.id.iv_video_thumbnail, R.drawable.ic_thumb_fail)
        } else {
            // The placeholder is the same failure drawable, so the row shows it until the load
            // finishes.
            Glide.with(mContext)
                .load(item.image)
                .centerCrop()
                .placeholder(R.drawable.ic_thumb_fail)
                .into(helper.getView<ImageView>(R.id.iv_video_thumbnail))
        }
        val soFar = TasksManager.getImpl(mContext).getSoFar(item.taskId)
        val total = TasksManager.getImpl(mContext).getTotal(item.taskId)
        helper.setText(R.id.tv_video_name, item.name ?: "")
        helper.setText(R.id.tv_video_author, item.artistName ?: "")
        val status = TasksManager.getImpl(mContext).getStatus(item.taskId, item.path)
        // The order of checks matters: pending, started and connected count as downloading even
        // before any file exists; otherwise, if neither the target file nor its temp file exists,
        // the row is drawn as not downloaded with 0 bytes, so a paused task whose files were
        // deleted shows "..." with the paused label.
        if (status == FileDownloadStatus.pending.toInt() || status == FileDownloadStatus.started.toInt() || status == FileDownloadStatus.connected.toInt()) {
            updateDownloading(helper, status, soFar, total)
        } else if (!File(item.path).exists()
            && !File(FileDownloadUtils.getTempPath(item.path)).exists()
        ) {
            updateNotDownloaded(helper, status, 0, 0)
        } else if (TasksManager.getImpl(mContext).isDownloaded(status)) {
            updateDownloaded(helper, soFar, total)
        } else if (status == FileDownloadStatus.progress.toInt()) {
            updateDownloading(helper, status, soFar, total)
        } else {
            updateNotDownloaded(helper, status, soFar, total)
        }

        // The tag view is turned on only when isAI equals exactly "ai".
        if (item.isAI == "ai") {
            helper.setGone(R.id.ivTagAI, true)
        } else {
            helper.setGone(R.id.ivTagAI, false)
        }

        // These are registered on every bind in every state, so the click handler has to work out
        // the row's state itself.
        helper.addOnClickListener(R.id.iv_task_play)
        helper.addOnClickListener(R.id.iv_task_cancel)
        helper.addOnClickListener(R.id.iv_task_more)
        helper.addOnClickListener(R.id.iv_task_ringtone)
    }

    /**
     * With total <= 0 only the downloaded size is shown; with a known total the text reads "<so
     * far> of <total>", both values formatted by bytesToMeg.
     */
    private fun updateDownloading(
        helper: TaskManagerViewHolder,
        status: Int,
        sofar: Long,
        total: Long
    ) {
        if (total <= 0) {
            helper.setText(R.id.tv_task_sofar, ConvertUtils.bytesToMeg(sofar))
        } else {
            helper.setText(
                R.id.tv_task_sofar,
                "${ConvertUtils.bytesToMeg(sofar)} of ${ConvertUtils.bytesToMeg(total)}"
            )
        }

        // warn and any other unlisted status fall to else and show the raw number, for example
        // "Status: " followed by the code.
        when (status) {
            FileDownloadStatus.pending.toInt() ->
                helper.setText(R.id.tv_task_status, StringUtils.getString(R.string.task_status_pending))
            FileDownloadStatus.progress.toInt() ->
                helper.setText(R.id.tv_task_status, StringUtils.getString(R.string.task_status_progressing))
            FileDownloadStatus.started.toInt() ->
                helper.setText(R.id.tv_task_status, StringUtils.getString(R.string.task_status_started))
            FileDownloadStatus.connected.toInt() ->
                helper.setText(R.id.tv_task_status, StringUtils.getString(R.string.task_status_connected))
            else -> {
                helper.setText(R.id.tv_task_status, "Status: $status")
            }
        }
        // The pause icon is tagged TAG_PAUSE, and the button visibility is the reverse of
        // updateDownloaded.
        helper.setImageResource(R.id.iv_task_play, R.drawable.ic_pause_not_circle)
        helper.setTag(R.id.iv_task_play, TAG_PAUSE)
        helper.setGone(R.id.iv_task_play, true)
        helper.setGone(R.id.iv_task_cancel, true)
        helper.setGone(R.id.iv_task_more, false)
        helper.setGone(R.id.iv_task_ringtone, false)
    }


    /**
     * Byte text: sofar 500 with total 0 shows only the so-far size, and sofar 0 shows "..."
     * whatever the total is.
     */
    private fun updateNotDownloaded(
        helper: TaskManagerViewHolder,
        status: Int,
        sofar: Long,
        total: Long
    ) {
        if (sofar > 0 && total > 0) {
            helper.setText(
                R.id.tv_task_sofar,
                "${ConvertUtils.bytesToMeg(sofar)} of ${ConvertUtils.bytesToMeg(total)}"
            )
        } else if (sofar > 0) {
            helper.setText(R.id.tv_task_sofar, ConvertUtils.bytesToMeg(sofar))
        } else {
            helper.setText(R.id.tv_task_sofar, "...")
        }

        // Only error and paused have their own labels; any other status reads as not yet
        // downloaded.
        when (status) {
            FileDownloadStatus.error.toInt() ->
                helper.setText(R.id.tv_task_status, StringUtils.getString(R.string.task_status_error))
            FileDownloadStatus.paused.toInt() ->
                helper.setText(R.id.tv_task_status, StringUtils.getString(R.string.task_status_paused))
            else ->
                helper.setText(R.id.tv_task_status, StringUtils.getString(R.string.task_status_has_not_download))
        }
    // The play icon is tagged TAG_PLAY, with the same button visibility as the downloading state.
    helper.setImageResource(R.id.iv_task_play, R.drawable.ic_play_arrow_not_circle)
    helper.setTag(R.id.iv_task_play, TAG_PLAY)
    helper.setGone(R.id.iv_task_play, true)
    helper.setGone(R.id.iv_task_cancel, true)
    helper.setGone(R.id.iv_task_more, false)
    helper.setGone(R.id.iv_task_ringtone, false)
}


    /**
     * The completed callback passes 0 and 0, so a row that has just finished shows "100%" until it
     * is bound again with the stored counts.
     */
    private fun updateDownloaded(helper: TaskManagerViewHolder, sofar: Long, total: Long) {
        if (total <= 0) {
            helper.setText(R.id.tv_task_sofar, "100%")
        } else {
            helper.setText(
                R.id.tv_task_sofar,
                "${ConvertUtils.bytesToMeg(sofar)} of ${ConvertUtils.bytesToMeg(total)}"
            )
        }
        helper.setText(
            R.id.tv_task_status,
            StringUtils.getString(R.string.task_status_completed)
        )
        // updateDownloaded sets no tag on iv_task_play, so that view keeps the tag from its
        // previous state.
        helper.setGone(R.id.iv_task_play, false)
        helper.setGone(R.id.iv_task_cancel, false)
        helper.setGone(R.id.iv_task_more, true)
        helper.setGone(R.id.iv_task_ringtone, true)
    }

    /**
     * One instance serves all rows; task.tag must hold a TaskManagerViewHolder before callbacks
     * arrive, or the cast in checkCurrentHolder throws.
     */
    val mTaskDownloadListener =
        object : FileDownloadListener() {
            // Returns the holder only while it is still bound to this task
            private fun checkCurrentHolder(task: BaseDownloadTask): TaskManagerViewHolder? {
                val tag = task.tag as TaskManagerViewHolder
                // A recycled holder now carries another taskId, so updates for the old task are
                // dropped instead of being drawn onto the wrong row.
                return if (tag.taskId != task.id) {
                    null
                } else tag
            }

            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Log.d("devtester", "on download pendding ")
                val tag = checkCurrentHolder(task) ?: return
                updateDownloading(tag, FileDownloadStatus.pending.toInt(), soFarBytes.toLong(), totalBytes.toLong())
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Log.d("devtester", "on download progress $soFarBytes : $totalBytes")
                val tag = checkCurrentHolder(task) ?: return
                updateDownloading(tag, FileDownloadStatus.progress.toInt(), soFarBytes.toLong(), totalBytes.toLong())
            }

            override fun error(task: BaseDownloadTask, e: Throwable?) {
                Log.d("devtester", "on download error ${e?.message}")
                val tag = checkCurrentHolder(task) ?: return
                // This callback passes no byte counts, so the task's long so-far and total values
                // are used instead.
                updateNotDownloaded(
                    tag,
                    FileDownloadStatus.error.toInt(),
                    task.largeFileSoFarBytes,
                    task.largeFileTotalBytes
                )
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                Log.d("devtester", "on download paused")
                val tag = checkCurrentHolder(task) ?: return
                updateNotDownloaded(tag, FileDownloadStatus.paused.toInt(), soFarBytes.toLong(), totalBytes.toLong())
                // The row is drawn before the holder link is removed; the next convert registers
                // it again, because paused is not completed.
                TasksManager.getImpl(mContext).removeTaskForViewHolder(task.id)
            }

            override fun completed(task: BaseDownloadTask) {
                Log.d("devtester", "on download completed")
                val tag = checkCurrentHolder(task) ?: return
                // Order: draw the row, record the completion in TasksManager, then drop the holder
                // link so that no later callback targets this row.
                updateDownloaded(tag, 0, 0)
                TasksManager.getImpl(mContext).updateDownloaded(task.id)
                TasksManager.getImpl(mContext).removeTaskForViewHolder(task.id)
            }

            override fun warn(task: BaseDownloadTask) {
                Log.d("devtester", "on download warn")
                val tag = checkCurrentHolder(task) ?: return
                // The warn status has no label in updateDownloading, so it shows the raw status
                // number; the byte counts come from TasksManager because this callback carries
                // none.
                updateDownloading(
                    tag,
                    FileDownloadStatus.warn.toInt(),
                    TasksManager.getImpl(mContext).getSoFar(task.id),
                    TasksManager.getImpl(mContext).getTotal(task.id)
                )
            }
        }

    /**
     * Each call loads a new animation; fillAfter keeps the final rotated frame after the animation
     * ends.
     */
    fun getAnimationRotate(): Animation {
        val mLoadingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate)
        mLoadingAnimation.fillAfter = true
        return mLoadingAnimation
    }

    /**
     * Values stored as the iv_task_play tag: TAG_PAUSE while downloading and TAG_PLAY when not
     * downloaded.
     */
    companion object {
        const val TAG_PAUSE = "PAUSE"
        const val TAG_PLAY = "PLAY"
    }

}
