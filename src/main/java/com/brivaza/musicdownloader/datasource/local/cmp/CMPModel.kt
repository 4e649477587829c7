/*
 * Holds two boolean flags, both false by default, as a parcelable value.
 */
package com.brivaza.musicdownloader.datasource.local.cmp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CMPModel(
    val status: Boolean = false,
    val status_dialog: Boolean = false
) : Parcelable
