/*
 * Loads bundled JSON asset files and parses them with Gson into music and genre response models,
 * as fallback data for the top lists and genres. Each property getter reads its asset again
 * through the private helper, using the application context from Utils, so every access re-reads
 * and re-parses the file and nothing is cached. A missing or unreadable asset gives null rather
 * than an exception.
 */
package com.brivaza.musicdownloader.datasource.local

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivaza.musicdownloader.datasource.model.BaseResponse
import com.brivaza.musicdownloader.datasource.model.response.genres.GenresModel
import com.brivaza.musicdownloader.datasource.model.response.music.MusicResponse
import java.io.IOException
import java.io.InputStream

object LocalDataMusic {

    /**
     * Returns the whole asset text, or null after printing the stack trace when opening or reading
     * throws IOException.
     */
    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        try {
            val inputStream: InputStream = context.assets.open(fileName)
            // use closes the reader, and with it the asset stream, even when readText throws.
            return inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    val defaultMusicTopListen: MusicResponse? get() {
        val jsonString = getJsonDataFromAsset(Utils.getApp().applicationContext, "toplisten.json")
        if (jsonString != null){
            val gson = Gson()
            val musicType = object : TypeToken<MusicResponse>() {}.type
            // Only the read failure is caught here, so malformed JSON makes Gson throw out of the
            // getter, while an empty file makes it return null.
            return gson.fromJson(jsonString, musicType)
        }
        return null
    }

    val defaultMusicTopDownload: MusicResponse? get() {
        val jsonString = getJsonDataFromAsset(Utils.getApp().applicationContext, "topdownload.json")
        if (jsonString != null){
            val gson = Gson()
            val musicType = object : TypeToken<MusicResponse>() {}.type
            return gson.fromJson(jsonString, musicType)
        }
        return null
    }

    val defaultMusicTopTrending: MusicResponse? get() {
        val jsonString = getJsonDataFromAsset(Utils.getApp().applicationContext, "toptrending.json")
        if (jsonString != null){
            val gson = Gson()
            val musicType = object : TypeToken<MusicResponse>() {}.type
            return gson.fromJson(jsonString, musicType)
        }
        return null
    }

    val defaultMusicTopRanking: MusicResponse? get() {
        val jsonString = getJsonDataFromAsset(Utils.getApp().applicationContext, "topranking.json")
        if (jsonString != null){
            val gson = Gson()
            val musicType = object : TypeToken<MusicResponse>() {}.type
            return gson.fromJson(jsonString, musicType)
        }
        return null
    }

    val defaultMusicGenres: BaseResponse<ArrayList<GenresModel>>? get() {
        val jsonString = getJsonDataFromAsset(Utils.getApp().applicationContext, "allgenres.json")
        if (jsonString != null){
            val gson = Gson()
            // Subclassing TypeToken keeps the generic arguments, so Gson builds a BaseResponse
            // holding an ArrayList of GenresModel instead of losing them to erasure.
            val musicType = object : TypeToken<BaseResponse<ArrayList<GenresModel>>>() {}.type
            return gson.fromJson(jsonString, musicType)
        }
        return null
    }
}
