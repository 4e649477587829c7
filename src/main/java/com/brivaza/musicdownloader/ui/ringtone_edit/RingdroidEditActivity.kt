package com.brivaza.musicdownloader.ui.ringtone_edit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The ringtone editor screen, started by class name with ACTION_EDIT and the file's uri. It only
 * hosts RingtoneEditFragment, which fills the whole content area.
 */
class RingdroidEditActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, RingtoneEditFragment())
                .commit()
        }
    }
}
