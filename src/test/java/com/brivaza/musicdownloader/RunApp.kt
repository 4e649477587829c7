package com.brivaza.musicdownloader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app in its host (README: `mvn -B -q test -Dtest=RunApp`): starts the music API stand-in and points the
 * app at it, starts the launcher activity named in the manifest, lets the app run its own flow for a while, then writes the screen it shows to target/run-screen.txt
 * (activity and visible texts) and target/run-screen.png. It plays the host only: it taps nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun run() {
        ApiHost.up()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = start(launch)
        val end = System.currentTimeMillis() + 8000
        TestHost.idleUntil(10000) { System.currentTimeMillis() > end }
        // Follow the screens the app itself opened on the way.
        while (true) {
            val next = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity ?: break
            activity = start(next)
            TestHost.idleUntil(10000) { System.currentTimeMillis() > end + 3000 }
        }
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        File("target").mkdirs()
        File("target/run-screen.txt").writeText("activity: ${activity.javaClass.name}\n" + texts.joinToString("\n") + "\n")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/run-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(File("target/run-screen.txt").readText())
    }
}
