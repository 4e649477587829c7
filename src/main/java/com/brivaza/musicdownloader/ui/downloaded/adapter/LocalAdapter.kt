/*
 * Shows downloaded tracks as rows and passes taps to an optional callback. BaseAdapter creates
 * each row through viewHolder and fills it through onBindView, which hands the model at that
 * position to LocalViewHolder.loadData. loadData sets the thumbnail, name and artist, and wires
 * three click targets that each report the model with its current index. The list is shared state
 * between these parts: setNewData replaces it and remove edits it in place.
 */
package com.brivaza.musicdownloader.ui.downloaded.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseAdapter
import com.brivaza.musicdownloader.base.BaseViewHolder
import com.brivaza.musicdownloader.databinding.ItemFileLocalBinding
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel

class LocalAdapter(context: Context, mList: MutableList<MusicModel>) :
    BaseAdapter<MusicModel>(context, mList) {

    interface ICallBack {
        fun onClickItem(musicModel: MusicModel, position: Int)
        fun onClickMore(musicModel: MusicModel, position: Int)
        fun onCLickRingtone(musicModel: MusicModel, position: Int)
    }

    var callback: ICallBack? = null

    override fun viewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFileLocalBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return LocalViewHolder(binding)
    }

    override fun onBindView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as LocalViewHolder).loadData(mList[position])
    }

    /**
     * Only the list reference is replaced here, and no change notification is sent.
     */
    fun setNewData(modelList: MutableList<MusicModel>) {
        mList = modelList
    }

    /**
     * Removes the item in place and then redraws every row. A position outside 0 until size throws
     * from removeAt.
     */
    fun remove(position: Int) {
        mList.removeAt(position)
        notifyDataSetChanged()
    }

    private inner class LocalViewHolder(binding: ItemFileLocalBinding) :
        BaseViewHolder<ItemFileLocalBinding>(binding) {
        override fun loadData(data: Any) {
            val musicModel = data as MusicModel
            // Glide's placeholder only shows while a load is pending. A missing image sets the
            // fallback directly, and cancels a pending load, so a recycled row never keeps the
            // previous thumbnail.
            if (musicModel.albumImage.isNullOrBlank()) {
                Glide.with(context).clear(binding.ivVideoThumbnail)
                binding.ivVideoThumbnail.setImageResource(R.drawable.ic_thumb_fail)
            } else {
                Glide.with(context)
                    .load(musicModel.albumImage)
                    .centerCrop()
                    .placeholder(R.drawable.ic_thumb_fail)
                    .into(binding.ivVideoThumbnail)
            }
            binding.tvVideoName.text = musicModel.name
            binding.tvVideoAuthor.text = musicModel.artistName
            // Each listener looks up the model when it is clicked, so the index follows any
            // removals made since binding. A model no longer in the list gives -1, and equal
            // duplicates give the first match.
            binding.root.setOnClickListener {
                callback?.onClickItem(musicModel, mList.indexOf(musicModel))
            }
            binding.ivTaskMore.setOnClickListener {
                callback?.onClickMore(musicModel, mList.indexOf(musicModel))
            }
            binding.ivTaskRingtone.setOnClickListener {
                callback?.onCLickRingtone(musicModel, mList.indexOf(musicModel))
            }
        }
    }
}
