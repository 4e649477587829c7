/*
 * Binds Survey1Fragment.MyItem objects to RecyclerView rows and handles taps in one of two modes.
 * When hasChangeColor is true, a tap flips the item's own selected flag, tells callback whether
 * any item in the list is now selected, and rebinds every row. When it is false, the tap is only
 * passed to callback.clickItem. Selection lives in the item objects themselves, so the list passed
 * in always holds the current choice.
 */
package com.brivaza.musicdownloader.ui.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.musicdownloader.databinding.ItemGenerSvBinding
import com.brivaza.musicdownloader.ui.survey.BaseAdapter
import com.brivaza.musicdownloader.ui.survey.BaseViewHolder
import com.brivaza.musicdownloader.ui.survey.fragment.Survey1Fragment

class MyItemAdapter(mList: List<Survey1Fragment.MyItem>, context: Context) :
    BaseAdapter<Survey1Fragment.MyItem>(mList, context) {

    /**
     * Chooses the tap mode; it is true by default, so items toggle unless setChangeColor(false) is
     * called.
     */
    private var hasChangeColor = true
    var callback: ICallBack? = null

    override fun viewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyItemViewHolder(ItemGenerSvBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as MyItemViewHolder).loadData(mList.get(position))
    }

    fun setChangeColor(changeColor: Boolean) {
        hasChangeColor = changeColor
    }

    private inner class MyItemViewHolder(binding: ItemGenerSvBinding) :
        BaseViewHolder<ItemGenerSvBinding>(binding) {

        override fun loadData(data: Any?) {
            data as Survey1Fragment.MyItem

            binding.root.isSelected = data.selected
            binding.tvTitle.text = data.text

            // The listener is replaced on each bind, so a recycled view acts on the item it now
            // shows.
            binding.root.setOnClickListener {
                if(hasChangeColor) {
                    data.selected = !data.selected
                    val check = check(this@MyItemAdapter.mList)
                    this@MyItemAdapter.callback?.canSelect(check)
                    this@MyItemAdapter.notifyDataSetChanged()
                } else {
                    this@MyItemAdapter.callback?.clickItem(data)
                }
            }
        }

        /**
         * Returns true at the first selected item, and false for an empty list or when none is
         * selected.
         */
        private fun check(items: List<Survey1Fragment.MyItem>): Boolean {
            for (item in items) {
                if (item.selected) {
                    return true
                }
            }
            return false
        }
    }

    interface ICallBack {
        fun canSelect(isSel: Boolean)
        fun clickItem(item: Survey1Fragment.MyItem)
    }
}
