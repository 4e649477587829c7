package com.brivaza.musicdownloader

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.brivaza.musicdownloader.services.PlayMusicService
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The host's part of a run: what a device would do for the app (bind its service, let time pass). */
object TestHost {

    /** Lets the main looper and background threads run until [done] holds, or fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Each run is a new process: drops the task manager (and its database) an earlier test's app made. */
    fun dropTasksManager() =
        TasksManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /** Starts MainActivity the way a device would, handing over PlayMusicService's binder when it binds
     * (and pointing the app at the music API stand-in unless a test already chose an address). */
    fun launchMain(intent: Intent? = null): ActivityController<MainActivity> {
        if (System.getProperty(ApiHost.KEY) == null) ApiHost.up()
        dropTasksManager()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PlayMusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayMusicService::class.java), service.onBind(null)
        )
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }
}
