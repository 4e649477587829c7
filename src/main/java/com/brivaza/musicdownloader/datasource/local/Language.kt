/*
 * Models an app language as a parcelable value of drawable resource, code and display name, with a
 * companion list of the offered choices.
 */
package com.brivaza.musicdownloader.datasource.local

import android.os.Parcelable
import com.brivaza.musicdownloader.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class Language(
    val icon: Int = R.drawable.ic_english,
    val code: String = "en",
    val name: String = "English"
) :
    Parcelable {
    companion object {
       /**
        * The first entry omits its name and so takes the default, English; the list is a mutable
        * ArrayList.
        */
       val listLanguages = arrayListOf(
           Language(R.drawable.ic_english, "en"),
           Language(R.drawable.ic_afrikaans, "af", "Afrikaans"),
           Language(R.drawable.ic_swahili, "sw", "Swahili"),
           Language(R.drawable.ic_polish, "pl", "Polish"),
           Language(R.drawable.ic_german, "de", "German"),
           Language(R.drawable.ic_hindi, "hi", "Hindi"),
           Language(R.drawable.ic_french, "fr", "French")
       )
    }
}
