package com.brivaza.musicdownloader.utils.task_manager

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Row holder of item_task_manager. taskId names the download task the row shows now, so download
 * callbacks for a row rebound to another task are dropped.
 */
class TaskManagerViewHolder(view: View) : BaseViewHolder(view) {
    var taskId: Int = 0
}
