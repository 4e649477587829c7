/*
 * A process-wide singleton that tracks FileDownloader tasks in a SparseArray keyed by task id and
 * records downloads through TasksManagerTable. onCreate binds the download service and rebuilds
 * tasks for stored rows not yet downloaded. updateViewHolder then attaches a holder and listener
 * to a tracked task, and onDestroy clears the array. addTask validates a MusicModel, sets its
 * path, rejects ids already stored and inserts it. Status and byte counts are read directly from
 * FileDownloader.
 */
package com.brivaza.musicdownloader.utils.task_manager

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.blankj.utilcode.util.StringUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.dbhelper.TasksManagerTable
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.utils.download.DownloadUtils
import com.brivaza.musicdownloader.utils.response_data.APIResponse

class TasksManager private constructor(context: Context) {

   companion object {
      @Volatile
      private var instance: TasksManager? = null

      fun getImpl(context: Context): TasksManager {
         if (instance == null) {
            synchronized(this) {
               if (instance == null) instance = TasksManager(context)
            }
         }
         return instance!!
      }
   }

   /**
    * Adding a task whose id is already present replaces the earlier entry.
    */
   private val taskSparseArray = SparseArray<BaseDownloadTask>()

   private var dbController: TasksManagerTable? = null

   init {
      dbController = TasksManagerTable(context)
      initDemo()
   }

   fun addTaskForViewHolder(task: BaseDownloadTask) {
      taskSparseArray.put(task.id, task)
   }

   fun removeTaskForViewHolder(id: Int) {
      taskSparseArray.remove(id)
   }

   fun updateViewHolder(id: Int, holder: TaskManagerViewHolder?, listener: FileDownloadListener? = null) {
      // An id that is not tracked is ignored.
      val task = taskSparseArray.get(id) ?: return
      task.tag = holder
      // A null listener keeps whatever listener the task already has.
      if (listener != null) {
         task.setListener(listener)
      }
   }

   private fun releaseTask() {
      taskSparseArray.clear()
   }

   fun onCreate() {
      FileDownloader.getImpl().bindService()
      // Re-create download tasks for items not yet downloaded
      dbController?.getAllTasksNotDownloaded()?.forEach { model ->

         if (getStatus(model.taskId, model.path) == FileDownloadStatus.completed.toInt()) return@forEach

         // The task is only created and registered here, not started.
         // setCallbackProgressTimes(100) limits progress callbacks to about 100 per download.
         val task = FileDownloader.getImpl().create(model.audioDownload)
           .setPath(model.path)
           .setCallbackProgressTimes(100)
           .addHeader("Connection", "close")

         addTaskForViewHolder(task)
      }
   }

   fun onDestroy() {
      releaseTask()
   }

   fun isReady(): Boolean {
      return FileDownloader.getImpl().isServiceConnected
   }

   fun getStatus(id: Int, path: String?): Int {
      return FileDownloader.getImpl().getStatus(id, path).toInt()
   }

   /**
    * Any status other than completed, including errors and pending ones, gives false.
    */
   fun isDownloaded(status: Int): Boolean {
      return status == FileDownloadStatus.completed.toInt()
   }

   fun getTotal(id: Int): Long {
      return FileDownloader.getImpl().getTotal(id)
   }

   fun getSoFar(id: Int): Long {
      return FileDownloader.getImpl().getSoFar(id)
   }


   fun getTaskById(id: String): MusicModel? {
      return dbController?.getById(id)
   }

   fun addTask(downloadItem: MusicModel): APIResponse<MusicModel> {
      if (TextUtils.isEmpty(downloadItem.audioDownload) || TextUtils.isEmpty(downloadItem.name)) {
         return APIResponse.error(StringUtils.getString(R.string.download_can_not_download))
      }
      // The path is written to the caller's object before the duplicate check, so it is set even
      // when the item is rejected.
      downloadItem.path = DownloadUtils.getDownloadFullPathWithName(downloadItem.name)

      val downloadItemFromDb = getTaskById(downloadItem.id)
      // Any stored row with the same id rejects the item. isDownloaded == 1 picks the "already
      // downloaded" message, and any other value picks "is downloading".
      if (downloadItemFromDb != null) {
         return if (downloadItemFromDb.isDownloaded == 1) {
            APIResponse.error(StringUtils.getString(R.string.download_item_has_been_downloaded))
         } else {
            APIResponse.error(StringUtils.getString(R.string.download_item_is_downloading))
         }
      }

      // A null result from the table is reported with the same "is downloading" message.
      val downloadModel = dbController!!.addTask(downloadItem)
                            ?: return APIResponse.error(StringUtils.getString(R.string.download_item_is_downloading))

      return APIResponse.completed(downloadModel)
   }

   fun updateDownloaded(id: Int) {
      dbController?.updateDownloaded(id, true)
   }

   private fun initDemo() {
   }
}
