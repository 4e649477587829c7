/*
 * Base RecyclerView holder that keeps a view binding, whose root is the item view; subclasses bind
 * items in loadData.
 */
package com.brivaza.musicdownloader.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<T : ViewBinding>(binding: T)
    : RecyclerView.ViewHolder(binding.root) {

    protected var binding = binding

    abstract fun loadData(data: Any)
}
