package com.brivaza.musicdownloader.ui.downloaded.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.image.Audio
import com.example.image.MyFolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseAdapter
import com.brivaza.musicdownloader.base.BaseViewHolder
import com.brivaza.musicdownloader.databinding.ItemFolderAudioBinding

/**
 * Shows one row per folder. Each row previews the folder's first media item.
 */
class FolderAdapter(context: Context, mList: MutableList<MyFolder>) :
    BaseAdapter<MyFolder>(context, mList) {

    interface ICallBack {
        fun onClickItem(myFolder: MyFolder)
    }

    var callback: ICallBack? = null

    override fun viewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFolderAudioBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return FolderViewHolder(binding)
    }

    override fun onBindView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as FolderViewHolder).loadData(mList[position])
    }

    private inner class FolderViewHolder(binding: ItemFolderAudioBinding) :
        BaseViewHolder<ItemFolderAudioBinding>(binding) {
        override fun loadData(data: Any) {
            val folder = data as MyFolder
            // Each folder must hold at least one item. An empty mediaList throws here, and a first
            // item that is not an Audio fails the cast.
            val audio = folder.mediaList[0] as Audio
            binding.tvFolderName.text = folder.folderName
            binding.tvMusicName.text = audio.name
            // A null or blank image path never reaches Glide. A pending load is cancelled and the
            // fallback drawable is set directly instead.
            if (audio.albumImage.isNullOrBlank()) {
                Glide.with(context).clear(binding.ivMusicThumb)
                binding.ivMusicThumb.setImageResource(R.drawable.ic_thumb_fail)
            } else {
                Glide.with(context)
                    .load(audio.albumImage)
                    .centerCrop()
                    .placeholder(R.drawable.ic_thumb_fail)
                    .into(binding.ivMusicThumb)
            }
            // The listener is set on every bind, so a recycled row always reports the folder it
            // currently shows.
            binding.root.setOnClickListener {
                callback?.onClickItem(folder)
            }
        }
    }
}
