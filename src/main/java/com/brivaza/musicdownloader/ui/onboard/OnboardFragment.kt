/*
 * Inflates one of three onboarding layouts, chosen by an index passed through the fragment
 * arguments. newInstance puts the index into a Bundle, which lets it survive when the fragment is
 * recreated. onCreate reads it back before onCreateView uses it.
 */
package com.brivaza.musicdownloader.ui.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivaza.musicdownloader.R

class OnboardFragment : Fragment() {
	private var index = 0
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			index = it.getInt(INDEX)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Any index other than 0 or 1, including a negative one, falls through to the third
		// layout.
		return when (index) {
			0 -> inflater.inflate(R.layout.fragment_onboard_0, container, false)
			1 -> inflater.inflate(R.layout.fragment_onboard_1, container, false)
			else -> inflater.inflate(R.layout.fragment_onboard_2, container, false)
		}
	}

	companion object {
		const val INDEX = "INDEX"

		@JvmStatic
		fun newInstance(index: Int): OnboardFragment {
			val bundle = Bundle()
			bundle.putInt(INDEX, index)
			val fragment = OnboardFragment()
			fragment.arguments = bundle
			return fragment
		}
	}
}
