/*
 * Shared top-level constants: the runtime storage permissions to request, chosen by Android
 * version, and a set of string keys.
 */
package com.brivaza.musicdownloader

import android.Manifest
import android.os.Build

val storagePermission =
    arrayListOf<String>().apply {
        // On API 33 and above only READ_MEDIA_AUDIO is requested; older versions get both the read
        // and write external-storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

val N_Setting = "N_Setting"
val B_All_Layout = "B_All_Layout"
val R_Music = "R_Music"
val R_Download = "R_Download"
val I_Search_Result = "I_Search_Result"
val I_SearchDL = "I_SearchDL"
val I_More = "I_More"
val I_Back_Home = "I_Back_Home"
