/*
 * Abstract RecyclerView adapter over mList. Creating and binding rows are final and pass straight
 * to the subclass hooks viewHolder and onBindView. The item count reads mList's size at each call.
 */
package com.brivaza.musicdownloader.ui.survey

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(var mList: List<T>, var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    protected abstract fun viewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    protected abstract fun onBindView(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Final, so subclasses change how rows are created only through viewHolder.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolder(parent, viewType)
    }


    override fun getItemCount(): Int {
        return mList.size
    }


    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindView(holder, position)
    }


}
