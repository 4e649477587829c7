package com.brivaza.musicdownloader.utils.nation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.local.CountryModel
import com.brivaza.musicdownloader.utils.firebase.RemoteConfigUtils

object NationUtils {

    /**
     * Use to save current user country from dialog choose country
     */
    private const val CURRENT_COUNTRY_KEY = "CURRENT_COUNTRY_KEY"

    /**
     * search country models by country code
     */
    fun searchCountry(text: String?): List<CountryModel> {
        // A null or blank query returns the full list.
        return if (text == null || text.isBlank()) {
            RemoteConfigUtils.getListCountryModel()
        } else {
            RemoteConfigUtils.getListCountryModel().filter {
                // Matches the trimmed text as a case-sensitive substring of the country code only,
                // not the name.
                it.countryCode.contains(text.trim())
            }
        }
    }

    /**
     *  return first country matching the country code
     */
    fun getCountryByCountryCode(code: String?): CountryModel? {
        return if (code == null || code.isBlank()) {
            null
        } else {
            RemoteConfigUtils.getListCountryModel().firstOrNull {
                it.countryCode == code.trim()
            }
        }
    }

    /**
     * save user picked country
     */
    @Synchronized
    fun saveUserCountry(code: String) {
        // Synchronized on the NationUtils object, so concurrent saves run one at a time.
        SPUtils.getInstance().put(CURRENT_COUNTRY_KEY, code)
    }

    /**
     * return user have pick any country ?
     */
    fun isUserPickedCountry(): Boolean {
        val savedCountryCode = SPUtils.getInstance().getString(CURRENT_COUNTRY_KEY)
        // A missing or blank saved value counts as not picked.
        return savedCountryCode?.isBlank() == false
    }

    /**
     * @return country code return user picked or default by system country code
     */
    fun getCurrentUserCountryCode(): String {
        // Falls back to the lowercased system country, even if it is absent from the remote list.
        return SPUtils.getInstance()
            .getString(CURRENT_COUNTRY_KEY, LanguageUtils.getSystemLanguage().country.lowercase())
    }

    /**
     * @return full info country model user picked in dialog choose country
     */
    fun getCurrentUserCountryModel(): CountryModel {
        val currentCountryCode = SPUtils.getInstance()
            .getString(CURRENT_COUNTRY_KEY, LanguageUtils.getSystemLanguage().country.lowercase())
        // try get country from remote config
        return getCountryByCountryCode(currentCountryCode) ?: return CountryModel().apply {
            countryCode = currentCountryCode
            name = "US-UK"
        }
    }

    /**
     * provide dialog choose country show in any activity
     * @param context Activity
     */
    fun showChooseCountryDialog(context: Context, onPicked: (CountryModel) -> Unit = {}) {
        val dialog = MaterialDialog(context).apply {
            customView(R.layout.view_dialog_choose_country)
            cornerRadius(10f)
            show()
        }

        val customView = dialog.getCustomView()
        val rvCountry = customView.findViewById<RecyclerView>(R.id.rv_country)
        val et = customView.findViewById<EditText>(R.id.et_search)

        // get list country from remote config
        val listCountryModel = RemoteConfigUtils.getListCountryModel()

        // setup recycler view show list country
        val adapter = CountryDialogAdapter()
        rvCountry.adapter = adapter
        adapter.setNewData(listCountryModel)
        // Marks the saved or system country before any search runs.
        adapter.setCountryCode(getCurrentUserCountryCode())

        // handle pick country in dialog
        adapter.setOnItemClickListener { _, _, position ->
            val countryCode = adapter.data[position].countryCode
            adapter.setCountryCode(countryCode)

            // save user picked country
            saveUserCountry(countryCode)

            Firebase.analytics.logEvent(
                "prox_dialog_choose_country",
                bundleOf("event_type" to countryCode)
            )
            // The dialog closes before onPicked runs.
            dialog.dismiss()
            onPicked(adapter.data[position])
        }

        // handle search country
        et.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val list = searchCountry(s.toString())
                // The picked mark survives filtering because countryCode is unchanged.
                adapter.setNewData(list)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
