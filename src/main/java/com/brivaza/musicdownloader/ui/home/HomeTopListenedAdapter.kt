/*
 * Binds each MusicModel row of item_home_top_listened. Glide loads the album image into iv_thumb,
 * centre-cropped with a placeholder, and the song name and artist name are shown as text.
 */
package com.brivaza.musicdownloader.ui.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel

class HomeTopListenedAdapter :
    BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_home_top_listened) {
    override fun convert(helper: BaseViewHolder, item: MusicModel?) {
        // The placeholder stays visible until Glide delivers the album image for this row.
        Glide.with(helper.itemView)
            .load(item?.albumImage)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(helper.getView<ImageView>(R.id.iv_thumb))

        helper.setText(R.id.tv_music_name, item?.name)
        helper.setText(R.id.tv_music_artist, item?.artistName)

    }
}
