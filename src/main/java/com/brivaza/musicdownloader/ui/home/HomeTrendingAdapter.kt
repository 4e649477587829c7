/*
 * Binds each MusicModel row of item_home_top_trending. Glide loads the album art into the
 * thumbnail. The row toggles the visibility of an AI tag image and an ads image together, based on
 * the model's isAI value. The title and artist fall back to the text "Unknown" when they are null.
 */
package com.brivaza.musicdownloader.ui.home

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.toVisible

class HomeTrendingAdapter :
    BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_home_top_trending) {
    override fun convert(helper: BaseViewHolder, item: MusicModel?) {
        // Both tag views are looked up first because their visibility is set in every bind, so
        // recycled rows never keep a stale state.
        val ivTagAI = helper.getView<AppCompatImageView>(R.id.ivTagAI)
        val ivAds = helper.getView<AppCompatImageView>(R.id.iv_ads)

        Glide.with(helper.itemView)
            .load(item?.albumImage)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(helper.getView<ImageView>(R.id.iv_thumb))

        // Tags are hidden only when isAI is present but empty
        if (item?.isAI?.isEmpty() == true) {
            ivTagAI.toGone()
            ivAds.toGone()
        } else {
            // A null isAI also lands here, because null == true is false; for example, isAI = null
            // shows both tags, while isAI = "" hides them.
            ivTagAI.toVisible()
            ivAds.toVisible()
        }

        // Unlike the other home adapters, a null name shows "Unknown" instead of empty text.
        helper.setText(R.id.tv_music_title,item?.name ?: "Unknown")
        helper.setText(R.id.tv_music_artist,item?.artistName ?: "Unknown")

    }
}
