/*
 * Binds country rows for a picker list, marking the row whose code equals the selected code with a
 * check icon and accent text colour.
 */
package com.brivaza.musicdownloader.utils.nation

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.local.CountryModel

class CountryDialogAdapter : BaseQuickAdapter<CountryModel, BaseViewHolder>(R.layout.item_choose_country_dialog) {

    /**
     * Selected code; stays null until setCountryCode runs, so no row with a non-null code is
     * marked before then.
     */
    private var countryCode: String? = null

    override fun convert(helper: BaseViewHolder, item: CountryModel?) {
        if (item?.countryCode == countryCode) {
            helper.setVisible(R.id.iv_choose, true)
            helper.setTextColor(R.id.tv_title, ColorUtils.getColor(R.color.colorDialogPickedCountry))
        } else {
            helper.setVisible(R.id.iv_choose, false)
            helper.setTextColor(R.id.tv_title, ColorUtils.getColor(R.color.colorWhite))
        }
        helper.setText(R.id.tv_title, item?.name)
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
        // Whole-list refresh so the previously marked row is also redrawn unmarked.
        notifyDataSetChanged()
    }


}
