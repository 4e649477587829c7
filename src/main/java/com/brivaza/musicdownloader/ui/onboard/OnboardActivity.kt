/*
 * Runs a three-page onboarding pager in which pages change only through the Next button and the
 * back control, because swiping is turned off. Each time a page is selected, a view event is
 * logged and the ad container is switched to the native ad stored at that position in
 * SplashActivity.listAdsOnboard. On the last page the button reads "begin". Pressing it stores a
 * flag with Hawk and opens SurveyActivity.
 */
package com.brivaza.musicdownloader.ui.onboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.ads.pro.base.NativeAds
import com.orhanobut.hawk.Hawk
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.databinding.ActivityOnboardBinding
import com.brivaza.musicdownloader.ui.activities.splash.SplashActivity
import com.brivaza.musicdownloader.ui.onboard.adapter.OnboardFragmentAdapter
import com.brivaza.musicdownloader.ui.survey.SurveyActivity
import com.brivaza.musicdownloader.utils.LocaleHelper
import com.brivaza.musicdownloader.utils.gone
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.visible

class OnboardActivity : AppCompatActivity() {
	private lateinit var binding: ActivityOnboardBinding
	private lateinit var onboardFragmentAdapter: OnboardFragmentAdapter
	var native: NativeAds<*>? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		// This runs before super.onCreate and before the layout is inflated, so whatever it
		// changes is already in place when the views are built.
		LocaleHelper.loadLanguage(this)
		super.onCreate(savedInstanceState)
		binding = ActivityOnboardBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
		loadAds()
		addEvent()
	}

	private fun loadAds() {
		// This shows page 0's ad as soon as the screen opens; if that entry is null, the container
		// stays empty.
		SplashActivity.listAdsOnboard[0]?.showAds(binding.adContainer)
	}

	private fun initView() {
		onboardFragmentAdapter = OnboardFragmentAdapter(supportFragmentManager, lifecycle)
		binding.vp.adapter = onboardFragmentAdapter
		// With swiping off, currentItem changes only through the listeners below.
		binding.vp.isUserInputEnabled = false
	}


	private fun addEvent() {
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				// Back moves one page back, for example from 2 to 1; on page 0 it closes the
				// activity.
				if (binding.vp.currentItem > 0) binding.vp.currentItem -= 1
				else finish()
			}
		})

		binding.next.setOnClickListener {
			// Pages run from 0 to 2, so pages 0 and 1 advance and page 2 ends onboarding.
			if (binding.vp.currentItem < 2) {
				logFirebaseEvent("Onboard_Click_Next")
				binding.vp.currentItem += 1
			} else {
				logFirebaseEvent("Onboard_Click_Begin")
				Hawk.put("GO_TO_LANGUAGE", false)
				nextToMain()
			}
		}

		// This shortcut jumps straight to page 1 and swaps itself out for the normal indicator and
		// Next button.
		binding.nextOnboard0New.setOnClickListener {
			binding.vp.currentItem = 1
			binding.nextOnboard0New.gone(true)
			binding.indicator.visible(true)
			binding.next.visible(true)
		}

		binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				// Event names count from 1, so position 0 logs "ob1_view".
				logFirebaseEvent("ob${position + 1}_view")
				// The old ad is cleared first so only the current page's ad is shown; a null entry
				// leaves the container empty.
				binding.adContainer.removeAllViews()
				val nativeAds = SplashActivity.listAdsOnboard[position]
				nativeAds?.showAds(binding.adContainer)

				when (position) {
					0 -> {
						// Page 0 shows the onboard0New overlay only when there is no ad for that
						// page.
						if (nativeAds == null) binding.onboard0New.visibility = View.VISIBLE
						else binding.onboard0New.visibility = View.GONE

						binding.indicator.setImageResource(R.drawable.ic_indicator_1)
						binding.txtNext.text = getString(R.string.next)
					}

					1 -> {
						binding.onboard0New.visibility = View.GONE

						binding.indicator.setImageResource(R.drawable.ic_indicator_2)
						binding.txtNext.text = getString(R.string.next)
					}

					2 -> {
						binding.onboard0New.visibility = View.GONE

						binding.indicator.setImageResource(R.drawable.ic_indicator_3)
						binding.txtNext.text = getString(R.string.begin)
					}
				}
			}
		})
	}

	override fun onDestroy() {
		native?.destroyAds()
		super.onDestroy()
	}

	private fun nextToMain() {
		logFirebaseEvent("ob3_start")
		// The activity is not finished here, so pressing back in SurveyActivity returns to this
		// last page.
		startActivity(Intent(this, SurveyActivity::class.java))
	}

	companion object {
		const val START_FROM_LANGUAGE = "START_FROM_LANGUAGE"
	}
}
