/*
 * Reads device facts: free and total bytes on the data partition through StatFs, a display name
 * built from manufacturer and model, and an uppercase MD5 hex digest of the Android ID. Each
 * storage property builds a new StatFs on every read, so the numbers reflect the moment of access.
 * The private digest helper is used only by getDeviceTestID, and capitalize only by deviceName.
 */
package com.brivaza.musicdownloader.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings

import androidx.annotation.WorkerThread

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object DeviceUtils {


    @Suppress("DEPRECATION")
    val availableInternalMemorySize: Long
        get() {
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // Free bytes are free blocks times block size; for example 1,000 available blocks of
            // 4,096 bytes gives 4,096,000.
            return availableBlocks * blockSize
        }

    @Suppress("DEPRECATION")
    val totalInternalMemorySize: Long
        get() {
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            val blockCount = stat.blockCountLong
            // Counts every block of the partition, used or not, so this is at least the free size
            // above.
            return blockCount * blockSize
        }



    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the brand when the model already starts with it: manufacturer
            // "acme" with model "acme X1" gives "Acme X1", while model "X1" gives "Acme X1" by
            // prefixing the capitalized manufacturer. The prefix check is case-sensitive.
            return if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        }

    /**
     * Uppercases only the first character and leaves the rest untouched; empty input returns empty
     * and an already uppercase first letter returns the text as is.
     */
    private fun capitalize(text: String): String {
        if (text.isEmpty()) {
            return ""
        }
        val first = text[0]
        return if (Character.isUpperCase(first)) {
            text
        } else {
            Character.toUpperCase(first) + text.substring(1)
        }
    }

    @SuppressLint("HardwareIds")
    @WorkerThread
    fun getDeviceTestID(context: Context): String {
        val androidId: String = Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ANDROID_ID)
        // The 32-character hex digest is uppercased, so every character is 0-9 or A-F.
        return md5(androidId).uppercase(Locale.getDefault())
    }

    private fun md5(s: String): String {
        val MD5 = "MD5"
        try {
            // Create MD5 Hash
            val digest = MessageDigest.getInstance(MD5)
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255 so it prints as ff
                // rather than ffffffff; the loop then pads single digits, so 10 becomes 0a and
                // each byte adds exactly two characters.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2)
                    h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when MD5 is unavailable, so the caller then gets an empty string.
        return ""
    }

}
