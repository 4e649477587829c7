/*
 * First survey page. It fills list with fixed items and shows them as centred chips, three per
 * row, through MyItemAdapter in toggle mode. The adapter's canSelect result drives btnNext's
 * selected state, and btnNext advances the SurveyActivity only while selected; btNone advances
 * regardless. Each choice is kept as the selected flag on the MyItem objects in list.
 */
package com.brivaza.musicdownloader.ui.survey.fragment

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.calvovel.chips.ChipsLayoutManager
import com.brivaza.musicdownloader.databinding.FragmentSurvey1Binding
import com.brivaza.musicdownloader.ui.survey.BaseFragment
import com.brivaza.musicdownloader.ui.survey.SurveyActivity
import com.brivaza.musicdownloader.ui.survey.adapter.MyItemAdapter

class Survey1Fragment : BaseFragment<FragmentSurvey1Binding>() {

    private val list = mutableListOf<MyItem>()

    override fun getDataBinding(): FragmentSurvey1Binding {
        return FragmentSurvey1Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        list.add(MyItem("Afrosounds"))
        list.add(MyItem("Caribbean"))
        list.add(MyItem("Country"))
        list.add(MyItem("Electronic"))
        list.add(MyItem("Gospel"))
        list.add(MyItem("Instrumental"))
        list.add(MyItem("Jazz"))
        list.add(MyItem("Kompa"))
        list.add(MyItem("Latin"))
        list.add(MyItem("Pop"))
        list.add(MyItem("Punjabi"))
        list.add(MyItem("Hip-Hop"))
        list.add(MyItem("R&B"))
        list.add(MyItem("Rock"))
        list.add(MyItem("Soca"))

        // Without an attached context the adapter is null, and the callback is never set.
        val adapter = context?.let {
            MyItemAdapter(list, it)
        }

        adapter?.callback = object : MyItemAdapter.ICallBack {
            override fun canSelect(isSel: Boolean) {
                // btnNext is selected whenever at least one item is selected, so deselecting the
                // last item disables Next.
                getBinding().btnNext.isSelected = isSel
            }

            override fun clickItem(item: MyItem) {

            }
        }

        // orientation and row strategy are ChipsLayoutManager's raw option values
        val layoutManager: RecyclerView.LayoutManager = ChipsLayoutManager.newBuilder(requireContext())
            .setMaxViewsInRow(3)
            .setChildGravity(Gravity.CENTER)
            .setGravityResolver { Gravity.CENTER }
            .setOrientation(1)
            .setRowStrategy(5)
            .withLastRow(true)
            .build()

        getBinding().rvGenres.adapter = adapter
        getBinding().rvGenres.layoutManager = layoutManager
        // Padding combined with clipToPadding off lets chips scroll into the padded area instead
        // of being cut off at it.
        getBinding().rvGenres.setPadding(0, 100, 0, 100)
        getBinding().rvGenres.clipToPadding = false
        // With no item animator, the adapter's notifyDataSetChanged on each tap redraws rows
        // without animation.
        getBinding().rvGenres.itemAnimator = null
    }

    override fun addEvent() {
        super.addEvent()

        // btnNext starts unselected, so Next does nothing until an item is chosen.
        getBinding().btnNext.isSelected = false

        getBinding().btnNext.setOnClickListener {
            if(!getBinding().btnNext.isSelected) return@setOnClickListener
            (context as SurveyActivity).onNext()
        }

        getBinding().btNone.setOnClickListener {
            (context as SurveyActivity).onNext()
        }
    }

    /**
     * The adapter changes selected in place on the shared instance.
     */
    class MyItem(val text: String, var selected: Boolean = false)
}
