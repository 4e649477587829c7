/*
 * Shows each CountryModel as a name with a radio icon, which is checked where the row's
 * countryCode equals the stored code.
 */
package com.brivaza.musicdownloader.ui.activities.choose_country

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.local.CountryModel

class ChooseCountryAdapter :
    BaseQuickAdapter<CountryModel, BaseViewHolder>(R.layout.item_choose_country) {
    private var countryCode: String? = null

    override fun convert(helper: BaseViewHolder, item: CountryModel?) {
        if (item?.countryCode == this.countryCode) {
            helper.setImageResource(R.id.iv_choose, R.drawable.ic_radio_button_checked)
        } else {
            helper.setImageResource(R.id.iv_choose, R.drawable.ic_radio_button_unchecked)
        }
        helper.setText(R.id.tv_title, item?.name)
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
        // Rebinding every row unchecks the previously selected row and checks the new one.
        notifyDataSetChanged()
    }
}
