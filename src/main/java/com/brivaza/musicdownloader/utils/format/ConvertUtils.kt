/*
 * Formats byte counts as megabyte strings with one decimal and an " Mb" suffix.
 */
package com.brivaza.musicdownloader.utils.format

object ConvertUtils {

    private const val MEGABYTE = 1024L * 1024L


    fun bytesToMeg(bytes: Int): String {
        // Divides by 1024 twice, so 1572864 bytes gives "1.5 Mb"; decimal separator follows
        // default locale.
        return String.format("%.1f", bytes / 1024.toFloat() / 1024.toFloat()) + " Mb"
    }

    fun bytesToMeg(bytes: Long): String {
        return String.format("%.1f", bytes / 1024.toFloat() / 1024.toFloat()) + " Mb"
    }



}
