/*
 * Second survey page. Four options, llAction1 to llAction4, act as a single-choice group through
 * their selected state, and the first is chosen by default. The choice is held only in the views,
 * and btnNext always advances the SurveyActivity.
 */
package com.brivaza.musicdownloader.ui.survey.fragment

import com.brivaza.musicdownloader.databinding.FragmentSurvey2Binding
import com.brivaza.musicdownloader.ui.survey.BaseFragment
import com.brivaza.musicdownloader.ui.survey.SurveyActivity

class Survey2Fragment () : BaseFragment<FragmentSurvey2Binding>() {

    override fun getDataBinding(): FragmentSurvey2Binding {
        return FragmentSurvey2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()


    }

    override fun addEvent() {
        super.addEvent()

        getBinding().llAction1.isSelected = true

        // Each option clears all four before selecting itself, so exactly one stays selected.
        getBinding().llAction1.setOnClickListener {
            resetAll()
            getBinding().llAction1.isSelected = true
        }

        getBinding().llAction2.setOnClickListener {
            resetAll()
            getBinding().llAction2.isSelected = true
        }

        getBinding().llAction3.setOnClickListener {
            resetAll()
            getBinding().llAction3.isSelected = true
        }

        getBinding().llAction4.setOnClickListener {
            resetAll()
            getBinding().llAction4.isSelected = true
        }

        // Advances whichever option is selected; nothing here reads the choice.
        getBinding().btnNext.setOnClickListener {
            (context as SurveyActivity).onNext()
        }
    }

    private fun resetAll() {
        getBinding().llAction1.isSelected = false
        getBinding().llAction2.isSelected = false
        getBinding().llAction3.isSelected = false
        getBinding().llAction4.isSelected = false
    }
}
