/*
 * Chooses and applies the app language. loadLanguage uses the code saved in Hawk if one exists,
 * else the system language when it appears in Language.listLanguages, else "en", and passes the
 * result to setLocale. setLocale saves the code before applying it, so from the second load on the
 * saved choice wins over the system language.
 */
package com.brivaza.musicdownloader.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.orhanobut.hawk.Hawk
import com.brivaza.musicdownloader.datasource.local.Language

import java.util.Locale

object LocaleHelper {
    const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    @JvmStatic
    fun loadLanguage(context: Context) {
        var codeLanguage: String? = null
        val hasLanguage = Hawk.contains(SELECTED_LANGUAGE)
        codeLanguage = if (!hasLanguage) {
            val languages = Language.listLanguages
            val currentLocale = Locale.getDefault()
            val languageCode = currentLocale.language
            // Matches the bare language only, so a system locale of fr-CA selects an entry with
            // code "fr"; region-tagged entries such as "zh-CN" never match here, and no match
            // yields null.
            languages.find { it.code == languageCode }?.code
        } else {
            Hawk.get(SELECTED_LANGUAGE)
        }
        setLocale(context, codeLanguage ?: "en")
    }

    @Suppress("DEPRECATION")
    fun setLocale(context: Context, language: String) {
        saveLanguage(language)
        // The two Chinese codes carry a region and map to the matching Locale constants; every
        // other code is passed to Locale as a bare language.
        val locale = if (language == "zh-CN") {
            Locale.SIMPLIFIED_CHINESE
        } else if (language == "zh-TW") {
            Locale.TRADITIONAL_CHINESE
        } else {
            Locale(language)
        }
        // Sets the JVM default locale and the given context's resource configuration, so both
        // default-locale formatting and string lookups through these resources follow the choice.
        Locale.setDefault(locale)
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun saveLanguage(language: String) {
        Hawk.put(SELECTED_LANGUAGE, language)
    }
}
