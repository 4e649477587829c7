/*
 * Binds each MusicModel to an item_video_download row. It shows or hides the ads icon by purchase
 * state, loads album art through Glide, and fills the title and artist. It then shows the delete
 * button instead of download when TasksManager holds a task with the item's id.
 */
package com.brivaza.musicdownloader.ui.music_list

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.toVisible
import com.proxglobal.purchase.PurchaseUtils
import android.widget.ImageView

class MusicListAdapter : BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_video_download) {

    /**
     * Read on first bind only, so a later purchase shows only in a newly created adapter.
     */
    private val isRemoveAds : Boolean by lazy {
        PurchaseUtils.isRemoveAds_2()
    }

    override fun convert(helper: BaseViewHolder, item: MusicModel) {
        val vIvAds = helper.getView<AppCompatImageView>(R.id.iv_ads)
        if (isRemoveAds){
            vIvAds.toGone()
        }
        else{
            vIvAds.toVisible()
        }

        if(item.albumImage.isNullOrBlank()){
            // A recycled row's pending load is cancelled, so it can't land over the placeholder.
            Glide.with(mContext).clear(helper.getView<ImageView>(R.id.iv_video_thumbnail))
            helper.setImageResource(R.id.iv_video_thumbnail, R.drawable.image_placeholder)
        }
        else{
            // Glide cancels the view's earlier request, so the placeholder shows until this image
            // arrives.
            Glide.with(mContext)
                .load(item.albumImage)
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .into(helper.getView<ImageView>(R.id.iv_video_thumbnail))
        }

        // Null fields become empty strings so a recycled row drops the previous item's text.
        helper.setText(R.id.tv_video_name,(item.name?:""))
        helper.setText(R.id.tv_video_author,(item.artistName?:""))

        // Taps on these three buttons reach the adapter's child-click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.iv_task_play)
        helper.addOnClickListener(R.id.iv_download)
        helper.addOnClickListener(R.id.iv_task_delete)
        with(TasksManager.getImpl(mContext)){
            // Here setGone(true) means visible: a known task shows delete and hides download.
            if (getTaskById(item.id) != null){
                helper.setGone(R.id.iv_download, false)
                helper.setGone(R.id.iv_task_delete, true)
            }
            else{
                helper.setGone(R.id.iv_download, true)
                helper.setGone(R.id.iv_task_delete, false)
            }
        }

        // Case-sensitive match; null or any other value hides the AI tag.
        if (item.isAI  == "ai"){
            helper.setGone(R.id.ivTagAI, true)
        }
        else{
            helper.setGone(R.id.ivTagAI, false)
        }
    }

}
