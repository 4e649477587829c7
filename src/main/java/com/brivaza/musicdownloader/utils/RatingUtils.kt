/*
 * Drives the in-app rating prompt. A play-press counter opens the dialog on every third press, and
 * showRatingAppDialog checks, in order, a remote-config switch, that the context's activity is
 * alive and, unless opened from settings, the Hawk rating flag. In the dialog, picking stars swaps
 * Cancel for Rate now; submitting sets both the Hawk flag and a separate SPUtils flag, then sends
 * ratings of four or more to the store and shows a thank-you toast for lower ones. Both buttons
 * log a prox_rating_app event before dismissing.
 */
package com.brivaza.musicdownloader.utils

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener
import com.brivaza.musicdownloader.utils.firebase.RemoteConfigUtils
import com.willy.ratingbar.ScaleRatingBar

object RatingUtils {

    private const val IS_RATING_KEY = "IS_RATING_KEY"
    /**
     * Reads the SPUtils copy of the flag; the dialog itself checks AppUtils.isRating instead, and
     * submitting writes both.
     */
    val isRatedApp get() = SPUtils.getInstance().getBoolean(IS_RATING_KEY, false)
    /**
     * Counts play presses since the last reset; it lives only in memory, so it starts again at
     * zero in each new process.
     */
    private var PRESS_PLAY_TIME = 0
    private const val TIMES_SHOW_RATING_WHEN_PRESS_PLAY = 3
    internal fun updateIsRatingApp(isRating: Boolean) {
        SPUtils.getInstance().put(IS_RATING_KEY, isRating)
    }

    fun showRatingDialogWhenPressPlayer(context: Context) {
        PRESS_PLAY_TIME++
        if (PRESS_PLAY_TIME % TIMES_SHOW_RATING_WHEN_PRESS_PLAY == 0) {
            showRatingAppDialog(context)
        }
    }

    fun showRatingAppDialog(context: Context, fromSetting: Boolean = false) {
        if (!RemoteConfigUtils.isShowPushRateDialog()) {
            Log.e("rating_dev", "not show push rating dialog")
            return
        }
        // Returns without a dialog when ActivityUtils reports the context's activity as not alive.
        if (!ActivityUtils.isActivityAlive(context)) return
        // Opening from settings skips the already-rated check, so the user can rate again.
        if (!fromSetting) {
            if (AppUtils.isRating) return
        }
        val dialog = MaterialDialog(context).show {
            title(text = StringUtils.getString(R.string.dialog_rate_app_title))
            customView(
                R.layout.view_dialog_rating_app,
                scrollable = false,
                noVerticalPadding = false,
                horizontalPadding = true
            )
            cornerRadius(10f)
            // Not cancelable, so the dialog closes only through the two buttons.
            cancelable(false)
        }
        val layoutContainer = dialog.getCustomView()
        val btnRateNow = layoutContainer.findViewById<AppCompatButton>(R.id.btn_rate_now)
        val btnCancel = layoutContainer.findViewById<AppCompatButton>(R.id.btn_cancel)
        val layoutRating = layoutContainer.findViewById<ScaleRatingBar>(R.id.layout_rating)
        // Until the user picks stars only Cancel shows; the swap below is one-way and ignores
        // rating changes made by code.
        btnRateNow.visibility = View.GONE
        btnCancel.visibility = View.VISIBLE
        layoutRating.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                btnRateNow.visibility = View.VISIBLE
                btnCancel.visibility = View.GONE
            }
        }
        btnRateNow.setSafeOnClickListener {
            logFirebaseEvent("Setting_Click_Rate_Submit")
            AppUtils.isRating = true
            updateIsRatingApp(true)
            val rating = layoutRating.rating
            // Four and five stars go to the store; for example 3.5 stays in the app and shows the
            // toast.
            if (rating >= 4F) {
                PlayStoreUtils.redirectToAppInPlayStore()
            } else {
                // Centres this one toast; toasts shown afterwards keep the default gravity.
                ToastUtils.make().setGravity(Gravity.CENTER, -1, -1).show(R.string.dialog_rate_thank_bad_rate)
            }
            Firebase.analytics.logEvent(
                "prox_rating_app",
                bundleOf("event_type" to "rated", "star" to layoutRating.rating)
            )
            dialog.dismiss()
        }
        // Cancel logs a star value of 0 and leaves both rating flags unchanged, so the prompt can
        // appear again later.
        btnCancel.setSafeOnClickListener {
            Firebase.analytics.logEvent(
                "prox_rating_app",
                bundleOf("event_type" to "cancel", "star" to 0)
            )
            dialog.dismiss()
        }
    }

    /**
     * Resets the counter so the next automatic dialog needs three more presses.
     */
    fun refreshPlayButtonPressTime() {
        PRESS_PLAY_TIME = 0
    }
}
