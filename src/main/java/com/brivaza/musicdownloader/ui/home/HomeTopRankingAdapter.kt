/*
 * Binds each MusicModel row of item_top_ranking, showing art, name, artist and a rank number. The
 * rank is the row's adapter position plus one. The rank badge's background tint is chosen from
 * that rank by getColorOfRankingNumber.
 */
package com.brivaza.musicdownloader.ui.home

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel

class HomeTopRankingAdapter :
    BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_top_ranking) {
    override fun convert(helper: BaseViewHolder, item: MusicModel?) {

        Glide.with(helper.itemView)
            .load(item?.albumImage)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(helper.getView<ImageView>(R.id.iv_thumb))

        helper.setText(R.id.tv_music_name, item?.name)
        // When the artist name is null, the music_new string resource is shown in its place.
        helper.setText(R.id.tv_artist, item?.artistName ?: mContext.getString(R.string.music_new))
        // The rank is one-based, so the first row shows 1 and the fifth row shows 5.
        helper.setText(R.id.tv_number, "${helper.adapterPosition + 1}")
        // The tint is resolved from the same rank, so the badge colour always matches the number
        // displayed.
        helper.getView<TextView>(R.id.tv_number).backgroundTintList =
            mContext.resources.getColorStateList(getColorOfRankingNumber(helper.adapterPosition + 1))

    }

    /**
     * Maps a rank to a colour resource: 0 and 1 give colorHomeTop1, 2 gives colorHomeTop2, 3 gives
     * colorHomeTop3, and anything from 4 up gives colorHomeTop4.
     */
    private fun getColorOfRankingNumber(pos: Int): Int {
        return when (pos) {
            0, 1 -> R.color.colorHomeTop1
            2 -> R.color.colorHomeTop2
            3 -> R.color.colorHomeTop3
            else -> R.color.colorHomeTop4
        }
    }
}
