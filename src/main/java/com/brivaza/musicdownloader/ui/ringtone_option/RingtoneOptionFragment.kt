/*
 * Shows a song's name and artist and offers two actions on it: making its file the default
 * ringtone, or opening it in a ringtone editor activity. The MusicModel arrives as a fragment
 * argument, is read in initView and is then used by initData and both click handlers. Setting the
 * ringtone first checks the permission to write system settings, and onActivityResult reports a
 * denial. setAsRingtoneOrNotification then registers the audio in MediaStore, copying its bytes on
 * API 29 and above or pointing at the existing path below, and makes that entry the default. Past
 * any permission check, both actions pause music before their work and resume it afterwards.
 */
package com.brivaza.musicdownloader.ui.ringtone_option

import android.content.ContentValues
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class RingtoneOptionFragment :
    BaseFragment<RingtoneOptionViewModel>() {

    companion object {
        /**
         * Argument key under which the caller must put a parcelable MusicModel.
         */
        const val MUSIC_MODEL_KEY = "MUSIC_MODEL_KEY"
    }

    /**
     * Read by initData and both click handlers, so initView must have set it before they run.
     */
    private lateinit var mMusicModel: MusicModel
    /**
     * Matches the write-settings screen's result in onActivityResult to the launch made from the
     * set-ringtone click.
     */
    private val REQUEST_CODE_WRITE_SETTING_SET_RINGTONE by lazy { 201 }

    override fun getLayoutResId() = R.layout.fragment_ringtone_option

    override fun providerVMClass() = RingtoneOptionViewModel::class.java

    override fun getScreenNameLogging(): String = "Ringtone Option Layout"

    override fun initView() {
        // A missing arguments bundle or key makes this throw, so the screen cannot open without a
        // MusicModel.
        mMusicModel = arguments?.getParcelable(MUSIC_MODEL_KEY)!!
    }

    override fun initData() {
        // A null name or artist shows the unknown string instead.
        mView.findViewById<TextView>(R.id.tv_music_name).text =
            mMusicModel.name ?: getString(R.string.unknown)
        mView.findViewById<TextView>(R.id.tv_music_artist).text =
            mMusicModel.artistName ?: getString(R.string.unknown)
    }

    override fun initEvent() {
        mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.apply {
            setOnClickListener {
                requireActivity().onBackPressed()
                onBackPress()
            }
        }

        mView.findViewById<View>(R.id.layout_set_ringtone).setSafeOnClickListener {
            // Logged on every tap, even one that then stops at the permission check.
            logFirebaseEvent("Option_click_SetRingtones")
            // From API 23, setting the default ringtone needs the user's grant to modify system
            // settings; without it the user is sent to grant it and this tap ends, so the ringtone
            // is only set on a later tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(requireContext())) {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    // The package:<name> data opens the settings page for this app rather than the
                    // full list.
                    intent.data = Uri.parse("package:" + requireContext().packageName)
                    startActivityForResult(intent, REQUEST_CODE_WRITE_SETTING_SET_RINGTONE)
                    return@setSafeOnClickListener
                }
            }
            // Reached only once the grant is present; event_type tells this action apart from the
            // ringtone maker.
            Firebase.analytics.logEvent(
                "prox_ringtone_option_layout", bundleOf(
                    Pair("event_type", "setup_ringtone")
                )
            )
            // Music pauses, the screen is closed, the file at mMusicModel.path is registered, a
            // toast reports the result and music resumes, all on this one tap.
            pauseMusicToShowAds()
            requireActivity().onBackPressed()
            onBackPress()
            val file = File(mMusicModel.path)
            if (setAsRingtoneOrNotification(file)) ToastUtils.showLong(R.string.downloaded_set_ringtone_success)
            else ToastUtils.showShort(R.string.downloaded_set_ringtone_failed)
            resumeMusicAfterShowAds()
        }
        mView.findViewById<View>(R.id.layout_ringtone_maker).setSafeOnClickListener {
            Firebase.analytics.logEvent(
                "prox_ringtone_option_layout", bundleOf(
                    Pair("event_type", "ringtone_maker")
                )
            )
            pauseMusicToShowAds()
            val path = mMusicModel.path
            try {
                val intent: Intent
                // The song path is the intent data, and setClassName names the editor activity by
                // package and class, so no chooser is shown.
                intent = Intent(Intent.ACTION_EDIT, Uri.parse(path))
                intent.putExtra("was_get_content_intent", false)
                intent.setClassName(
                    "com.free.downloader.mp3.music.song.download.player",
                    "com.brivaza.musicdownloader.ui.ringtone_edit.RingdroidEditActivity"
                )
                startActivity(intent)
            } catch (e: Exception) {
                Log.e("RingtoneOption", "Couldn't start editor")
                requireActivity().onBackPressed()
                onBackPress()
            }
            resumeMusicAfterShowAds()
        }
    }

    /**
     * MimeTypeMap takes the extension after the last dot, so /music/a.mp3 gives mp3 and then
     * audio/mpeg; a path with no known extension gives null.
     */
    fun getMIMEType(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (extension != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        } else {
            null
        }
    }

    // type: 1 = ringtone, 2 = notification
    private fun setAsRingtoneOrNotification(file: File, type: Int = RingtoneManager.TYPE_RINGTONE): Boolean {
        // The row gets the file name as its title and the MIME type guessed from the path.
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, file.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMIMEType(file.absolutePath))
        // Only ringtone and notification set a flag; any other type gets neither flag but is still
        // made the default for that type below.
        if (RingtoneManager.TYPE_RINGTONE == type)
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
        else if (RingtoneManager.TYPE_NOTIFICATION == type)
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)

        // From API 29 the bytes are copied into a new MediaStore item; earlier versions point the
        // row at the existing file through DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri =
                requireContext().contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values
                ) ?: return false
            try {
                requireContext().contentResolver.openOutputStream(uri).use { os ->
                    val size: Int = file.length().toInt()
                    val bytes = ByteArray(size)
                    val buf = BufferedInputStream(FileInputStream(file))
                    buf.read(bytes, 0, bytes.size)
                    buf.close()
                    os?.write(bytes)
                    os?.close()
                    os?.flush()
                }
            } catch (e: IOException) {
                // The new item would stay empty: it is removed again.
                requireContext().contentResolver.delete(uri, null, null)
                return false
            } catch (e: Exception) {
                // Any other error during the copy also removes the item and reports false.
                requireContext().contentResolver.delete(uri, null, null)
                return false
            }

            // This is reached only after a successful copy, so the new item becomes the default
            // for type and the method returns true.
            RingtoneManager.setActualDefaultRingtoneUri(
                requireContext(),
                type,
                uri
            )
            return true
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            // The audio table URI is chosen from the file path; without one, nothing is inserted
            // and false is returned.
            val ringtoneUri =
                MediaStore.Audio.Media.getContentUriForPath(file.absolutePath) ?: return false
            // Remove it from the media store first.
            requireContext().contentResolver.delete(
                ringtoneUri,
                MediaStore.MediaColumns.DATA + "=?",
                arrayOf(file.absolutePath)
            )
            // Because any older row for this path was deleted above, the insert leaves a single
            // row pointing at the file.
            val insertUri = requireContext().contentResolver.insert(ringtoneUri, values)
                ?: return false
            RingtoneManager.setActualDefaultRingtoneUri(
                requireContext(),
                type,
                insertUri
            )
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The ringtone is not set here, so after granting, the user must tap again; only a refused
        // grant shows a message.
        if (requestCode == REQUEST_CODE_WRITE_SETTING_SET_RINGTONE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(requireContext())) {
                    ToastUtils.showLong(R.string.downloaded_set_ringtone_need_permission)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun loadAds() {

    }
}
