/*
 * Binds each genre to a grid cell. Its image name is appended to a fixed base URL and loaded by
 * Glide, and its name becomes the label.
 */
package com.brivaza.musicdownloader.ui.genres

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel

class GenresGridAdapter : BaseQuickAdapter<GenresModel, BaseViewHolder>(R.layout.item_grid_genres) {
    override fun convert(helper: BaseViewHolder?, item: GenresModel?) {
        // helper is asserted non-null, so a null helper throws here.
        Glide.with(helper!!.itemView)
            .load("http://music-images.example/img-musicdownloader/${item?.image}")
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(helper.getView<ImageView>(R.id.iv_thumb))
        helper.setText(R.id.tv_genre_name, item?.name)
    }
}
