/*
 * Fetches Firebase Remote Config and parses its CMP key as JSON into a CMPModel. fetchRemoteConfig
 * sets a zero minimum fetch interval so fetches are not served from cache, then calls onComplete
 * whether the fetch succeeds or fails. getCMP reads whatever values are active at that moment, so
 * calling it after onComplete sees freshly activated values.
 */
package com.brivaza.musicdownloader.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.brivaza.musicdownloader.datasource.local.cmp.CMPModel

class RemoteConfigManager {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    fun fetchRemoteConfig(onComplete: () -> Unit) {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onComplete()
        }
    }

    fun getCMP(): CMPModel {
        val cmpJSON = remoteConfig.getString("CMP")
        return try {
            // Falls back to a default CMPModel when Gson returns null, as it does for an empty
            // string, and the catch does the same for malformed JSON.
            Gson().fromJson(cmpJSON, CMPModel::class.java) ?: CMPModel()
        } catch (e: Exception) {
            e.printStackTrace()
            CMPModel()
        }
    }
}
