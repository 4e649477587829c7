/*
 * Shows languages as rows, each styled as selected or unselected, and holds a single current
 * selection. Tapping a row stores it, notifies the activity's listener and then redraws every row.
 * The selection can start from the language code saved in Hawk under
 * LocaleHelper.SELECTED_LANGUAGE.
 */
package com.brivaza.musicdownloader.ui.language.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.databinding.ItemLanguageBinding
import com.brivaza.musicdownloader.datasource.local.Language
import com.brivaza.musicdownloader.utils.LocaleHelper

class LanguageAdapter(
    val context: Context,
    var list: ArrayList<Language> = ArrayList(),
    initLanguageSelected: Boolean
) : RecyclerView.Adapter<LanguageAdapter.ItemViewHolder>() {
    /**
     * Set by LanguageActivity; it is called after each row tap, before the list redraws.
     */
    private var onChangeLanguageListener: (() -> Unit)? = null

    /**
     * Read by the activity to show Done and to apply the locale; stays null until a row is tapped
     * when no initial selection applies.
     */
    var languageSelected: Language? = null

    init {
        if (initLanguageSelected) {
            if(languageSelected == null){
                // Searches Language.listLanguages, not list, and stays null when no code is saved
                // or none matches.
                languageSelected = Language.listLanguages.firstOrNull { it.code == Hawk.get<String>(LocaleHelper.SELECTED_LANGUAGE) }
            }
        }
    }

    override fun getItemCount() = list.size

    inner class ItemViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(item: Language) {
            binding.apply {
                ic.setImageResource(item.icon)
                title.text = item.name
                // Rows are matched by code rather than by object identity, so a selection taken
                // from listLanguages still highlights the equal entry in list.
                if (languageSelected?.code == item.code) {
                    root.setBackgroundResource(R.drawable.bg_item_language_selected)
                    selected.setImageResource(R.drawable.ic_selected_26dp)
                } else {
                    root.setBackgroundResource(R.drawable.bg_item_language_unselected)
                    selected.setImageResource(R.drawable.ic_unselected_26dp)
                }

                // Tapping the already-selected row still fires the listener; the full rebind is
                // needed because the previous row's position is not tracked.
                root.setOnClickListener {
                    languageSelected = item
                    onChangeLanguageListener?.invoke()
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(list[position])
    }

    fun setOnChangeLanguageListener(listener: () -> Unit) {
        onChangeLanguageListener = listener
    }
}
