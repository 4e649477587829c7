package com.brivaza.musicdownloader

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.proxglobal.purchase.PurchaseUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Test-side helpers for the first-run, plans, settings and remote-config tests. */
object FirstRunHost {

    /**
     * What a new process would have: utilcodex's Utils bound to this test's Application (its own
     * start-up provider is not run here, and a static from an earlier test would remain).
     */
    fun freshProcess() = Utils.init(RuntimeEnvironment.getApplication())

    /** Makes the billing stand-in answer paid (or unpaid again); only tests reach this field. */
    fun setPaid(paid: Boolean) {
        PurchaseUtils::class.java.getDeclaredField("paid").apply { isAccessible = true }.setBoolean(null, paid)
    }

    /** The next activity intent any screen started, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Class name of the next started activity, or null. */
    fun nextStartedName(): String? = nextStarted()?.component?.className

    /** Starts [intent]'s activity as the system would and brings it to the resumed state. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** Installs an app on the device that handles [action] on [scheme] links (a mail app, a store). */
    fun installHandler(action: String, scheme: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val handler = ComponentName("handler.$scheme", "handler.$scheme.Main")
        pm.addActivityIfNotPresent(handler)
        pm.addIntentFilterForActivity(handler, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    /** Waits until the app's remote-config defaults are in place (set by the app, applied by the SDK's executor). */
    fun awaitConfigDefaults() =
        TestHost.idleUntil { FirebaseRemoteConfig.getInstance().getKeysByPrefix("music_of_country").isNotEmpty() }

    /** Text of the latest toast, whether shown with plain text or with a custom view. */
    fun toastText(): String? {
        TestHost.idleUntil { ShadowToast.getLatestToast() != null }
        ShadowToast.getTextOfLatestToast()?.let { if (it.isNotEmpty()) return it }
        return texts(ShadowToast.getLatestToast().view).firstOrNull()
    }

    /** The texts of all text views in [view], in layout order. */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
