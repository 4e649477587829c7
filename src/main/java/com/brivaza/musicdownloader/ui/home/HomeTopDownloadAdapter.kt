/*
 * Binds each MusicModel row of item_home_top_download. Glide loads the album art centre-cropped
 * with a placeholder, and the song name and artist name fill the two text views.
 */
package com.brivaza.musicdownloader.ui.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel

class HomeTopDownloadAdapter :
    BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_home_top_download) {
    override fun convert(helper: BaseViewHolder, item: MusicModel?) {
        Glide.with(helper.itemView)
            .load(item?.albumImage)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(helper.getView<ImageView>(R.id.iv_music_thumb))

        // A null item or null field passes null text, so these views show nothing instead of any
        // fallback label.
        helper.setText(R.id.tv_music_name, item?.name)
        helper.setText(R.id.tv_music_artist, item?.artistName)
    }

}
