/*
 * Generic RecyclerView adapter over a mutable list. The final framework callbacks forward to the
 * abstract viewHolder and onBindView hooks, so subclasses only supply creation and binding.
 */
package com.brivaza.musicdownloader.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(var context: Context, var mList: MutableList<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    open fun getList() = mList

    protected abstract fun viewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolder(parent, viewType)
    }

    protected abstract fun onBindView(viewHolder: RecyclerView.ViewHolder, position: Int)

    /**
     * Binding is final, so subclasses must put their binding logic in onBindView.
     */
    final override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        onBindView(viewHolder, position)
    }

    override fun getItemCount(): Int {
        // The count reads mList on each call; replacing or mutating the list still needs a notify
        // call.
        return mList.size
    }
}
