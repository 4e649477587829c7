/*
 * Shows the ringtone edit layout within BaseFragment, with no view setup, data loading or ads; its
 * only behaviour is the back button, which leaves the screen.
 */
package com.brivaza.musicdownloader.ui.ringtone_edit

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment

class RingtoneEditFragment :
    BaseFragment<RingtoneEditViewModel>() {

    override fun getLayoutResId() = R.layout.activity_ringtone_edit

    override fun providerVMClass() = RingtoneEditViewModel::class.java

    override fun getScreenNameLogging(): String = "Ringtone Edit Layout"

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initEvent() {
        mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.apply {
            setOnClickListener {
                // The activity's back handling runs first, then onBackPress is called, in the same
                // order RingtoneOptionFragment uses.
                requireActivity().onBackPressed()
                onBackPress()
            }
        }
    }

    override fun loadAds() {

    }
}
