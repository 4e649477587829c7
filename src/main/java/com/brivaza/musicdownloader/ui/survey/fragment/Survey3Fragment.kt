/*
 * Last survey page. It sets the numberPicker WheelPicker to a range of 1 to 100, sets its text
 * colours and starts it at 20; btnNext advances the SurveyActivity.
 */
package com.brivaza.musicdownloader.ui.survey.fragment

import android.graphics.Color
import com.brivaza.musicdownloader.databinding.FragmentSurvey3Binding
import com.brivaza.musicdownloader.ui.survey.BaseFragment
import com.brivaza.musicdownloader.ui.survey.SurveyActivity

class Survey3Fragment : BaseFragment<FragmentSurvey3Binding>() {
    override fun getDataBinding(): FragmentSurvey3Binding {
        return FragmentSurvey3Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        getBinding().numberPicker.apply {
            // The range is set before scrollTo, so 20 is clamped against 1..100, giving index 19.
            setMinValue(1)
            setMaxValue(100)
            setSelectedTextColor(Color.parseColor("#FFFFFF"))
            setUnselectedTextColor(Color.parseColor("#80FFFFFF"))
            scrollTo(20)
        }

        getBinding().btnNext.setOnClickListener {
            (context as SurveyActivity).onNext()
        }
    }
}
