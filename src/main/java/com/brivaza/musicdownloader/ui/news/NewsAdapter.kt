package com.brivaza.musicdownloader.ui.news

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.response.news.NewsModel

class NewsAdapter : BaseQuickAdapter<NewsModel, BaseViewHolder>(R.layout.item_news) {

  override fun convert(helper: BaseViewHolder, item: NewsModel) {
    val imgUrl = item.titleImage
    if (!imgUrl.isNullOrBlank()) {
      Glide.with(mContext)
          .load(imgUrl)
          .centerCrop()
          .placeholder(R.drawable.image_placeholder)
          .into(helper.getView<ImageView>(R.id.iv_thumb))
    } else {
      // Rows without an image cancel a pending load and get the placeholder explicitly, so a
      // recycled row never keeps an earlier item's thumbnail.
      Glide.with(mContext).clear(helper.getView<ImageView>(R.id.iv_thumb))
      helper.setImageResource(R.id.iv_thumb, R.drawable.image_placeholder)
    }
    // A null title or time becomes empty text, so a recycled row never shows stale text.
    helper.setText(R.id.tv_title, item.title ?: "")
      .setText(R.id.tv_time, item.time ?: "")
  }
}
