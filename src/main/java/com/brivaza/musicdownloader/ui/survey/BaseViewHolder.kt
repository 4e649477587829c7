/*
 * Abstract RecyclerView holder that keeps a view binding and makes subclasses fill rows through
 * loadData.
 */
package com.brivaza.musicdownloader.ui.survey

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T : ViewBinding>(protected var binding: T) : RecyclerView.ViewHolder(binding.root) {
    abstract fun loadData(data: Any?)
}
