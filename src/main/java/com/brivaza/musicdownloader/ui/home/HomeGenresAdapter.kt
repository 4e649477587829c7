/*
 * Binds each GenresModel row of item_home_genres. It builds an image URL from the model's image
 * field, loads it with Glide into the thumbnail, and shows the genre name as text.
 */
package com.brivaza.musicdownloader.ui.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel

class HomeGenresAdapter :
    BaseQuickAdapter<GenresModel, BaseViewHolder>(R.layout.item_home_genres) {
    override fun convert(helper: BaseViewHolder, item: GenresModel?) {
        // The model's image value is appended to a fixed base path to form the URL that Glide
        // loads.
        val genreImage = "http://images.example/img-musicdownloader/${item?.image}"
        Glide.with(helper.itemView)
            .load(genreImage)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(helper.getView<ImageView>(R.id.iv_thumb))
        // A null item passes null, so the genre name view receives no text.
        helper.setText(R.id.tv_genre_name, item?.name)
    }

}
