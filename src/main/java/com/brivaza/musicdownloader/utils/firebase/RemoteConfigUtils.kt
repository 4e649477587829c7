/*
 * Wraps the Firebase Remote Config singleton. It applies hourly fetch throttling and local JSON
 * defaults, fetches and activates remote values, then parses the JSON strings into model objects
 * with Gson. initRemoteConfig or fetchCountryModel must run before the JSON getters, because both
 * assign the shared mRemoteConfig that those getters read; the two boolean getters ask the
 * singleton directly instead. After the first fetch completes, a non-cancelable dialog may ask the
 * user to open an update link and then closes every activity.
 */
package com.brivaza.musicdownloader.utils.firebase

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onShow
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.datasource.model.local.CountryModel
import com.brivaza.musicdownloader.utils.PlayStoreUtils
import com.brivaza.musicdownloader.utils.firebase.remote_config.ForceUpdateModel
import com.brivaza.musicdownloader.utils.firebase.remote_config.RevertUserModel

object RemoteConfigUtils {
    /**
     * Set by initRemoteConfig or fetchCountryModel. Reading it before either has run throws
     * UninitializedPropertyAccessException, which affects getListCountryModel and the private JSON
     * getters.
     */
    private lateinit var mRemoteConfig: FirebaseRemoteConfig

    // Local fallback values used until a remote fetch has been activated
    private val DEFAULTS = hashMapOf<String, Any>(
        "push_rating" to true,
        "is_adcolony" to false,
        "force_updated" to "{\n" +
                "    \"versionForceUpdate\": \"0\",\n" +
                "    \"title\": \"Update required\",\n" +
                "    \"message\": \"New version available, please update to get the newest features.\"\n" +
                "}",
        "revert_user" to "{\n" +
                "    \"isRevert\": false,\n" +
                "    \"title\": \"New version available\",\n" +
                "    \"message\": \"We have added some new features\\n" +
                "\\n" +
                "1. Fix music download engine\\n" +
                "2. Add more high music quality\\n" +
                "3.Add a free music engine\\n" +
                "\\n" +
                "Update now to get the new version\",\n" +
                "    \"url\": \"https://play.google.com/store/apps/details?id=com.free.downloader.mp3.music.song.download.player\"\n" +
                "}",
        "music_of_country" to "[\n" +
                "  {\n" +
                "    \"countryCode\": \"us\",\n" +
                "    \"name\": \"US\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"gb\",\n" +
                "    \"name\": \"UK\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"za\",\n" +
                "    \"name\": \"South Africa\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"in\",\n" +
                "    \"name\": \"India\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"ae\",\n" +
                "    \"name\": \"UAE\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"au\",\n" +
                "    \"name\": \"Australia\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"kr\",\n" +
                "    \"name\": \"Korea\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"de\",\n" +
                "    \"name\": \"Germany\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"jp\",\n" +
                "    \"name\": \"Japan\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"ph\",\n" +
                "    \"name\": \"Philippines\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"ng\",\n" +
                "    \"name\": \"Nigeria\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"ke\",\n" +
                "    \"name\": \"Kenya\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"countryCode\": \"vn\",\n" +
                "    \"name\": \"Vietnam\"\n" +
                "  }\n" +
                "]"
    )

    /**
     * Configures the shared instance and starts a fetch. The passed context is held by the
     * completion listener and used to build the dialog, so it must be able to show a dialog when
     * the fetch ends.
     */
    fun initRemoteConfig(context: Context) {
        mRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            // With a 3600-second interval, a fetch within an hour of the last successful one is
            // served from cached values instead of the server.
            minimumFetchIntervalInSeconds = 3600
        }
        mRemoteConfig.setConfigSettingsAsync(configSettings)
        mRemoteConfig.setDefaultsAsync(DEFAULTS)
        mRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                val revertUserModel = getRevertUserModel()
                if (revertUserModel.isRevert) {
                    showRevertUserDialog(context, revertUserModel)
                }
            }
    }

    /**
     * Repeats the same setup as initRemoteConfig without the dialog check, so it can be called on
     * its own and still leaves mRemoteConfig assigned before the list is parsed.
     */
    fun fetchCountryModel(onCompleted: ((list: List<CountryModel>) -> Unit)) {
        mRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        mRemoteConfig.setConfigSettingsAsync(configSettings)
        mRemoteConfig.setDefaultsAsync(DEFAULTS)
        mRemoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Invoked once the task completes, whether the fetch worked or not. With only
                // defaults active, the callback gets the 13 default countries, US first.
                onCompleted.invoke(getListCountryModel())
            }
    }

    private fun showRevertUserDialog(context: Context, revertUserModel: RevertUserModel) {
        val dialog = MaterialDialog(context)
        dialog.title(text = revertUserModel.title)
        dialog.message(text = revertUserModel.message)
        dialog.cornerRadius(10F)
        // This is the only button. It opens the model's url through an ACTION_VIEW intent, then
        // finishes all activities, so the app closes behind the opened screen.
        dialog.positiveButton(R.string.update_now) {
            ActivityUtils.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(revertUserModel.url)
                )
            )
            ActivityUtils.finishAllActivities()
        }
        // The colour is applied in onShow, which runs once the dialog is displayed.
        dialog.onShow {
            it.getActionButton(WhichButton.POSITIVE).setTextColor(ColorUtils.getColor(R.color.colorTextMore))
        }
        // Back presses and outside taps do not dismiss the dialog, leaving the update button as
        // the only way out.
        dialog.cancelable(false)
        dialog.show()
    }

    /**
     * Same layout and locking as showRevertUserDialog, but the button goes to the store listing
     * through PlayStoreUtils instead of a url taken from config.
     */
    private fun showForceUpdateDialog(context: Context, forceUpdateModel: ForceUpdateModel) {
        val dialog = MaterialDialog(context)
        dialog.title(text = forceUpdateModel.title)
        dialog.message(text = forceUpdateModel.message)
        dialog.cornerRadius(10F)
        dialog.positiveButton(R.string.update_now) {
            PlayStoreUtils.redirectToAppInPlayStore()
            ActivityUtils.finishAllActivities()
        }
        dialog.onShow {
            it.getActionButton(WhichButton.POSITIVE).setTextColor(ColorUtils.getColor(R.color.colorTextMore))
        }
        dialog.cancelable(false)
        dialog.show()
    }

    private fun getForceUpdateModel(): ForceUpdateModel {
        val jsonObject = mRemoteConfig.getString("force_updated")
        // The TypeToken carries the target type to Gson; malformed JSON in the config string makes
        // fromJson throw a JsonSyntaxException.
        val type = object : TypeToken<ForceUpdateModel>() {}.type
        return Gson().fromJson(jsonObject, type)
    }

    private fun getRevertUserModel(): RevertUserModel {
        val jsonObject = mRemoteConfig.getString("revert_user")
        val type = object : TypeToken<RevertUserModel>() {}.type
        return Gson().fromJson(jsonObject, type)
    }

    fun getListCountryModel(): List<CountryModel> {
        val jsonObject = mRemoteConfig.getString("music_of_country")
        // An anonymous TypeToken subclass keeps the generic List<CountryModel> type, so Gson
        // builds CountryModel elements rather than generic maps.
        val type = object : TypeToken<List<CountryModel>>() {}.type
        return Gson().fromJson(jsonObject, type)
    }

    /**
     * Reads through getInstance, so this getter and isShowAdColony work even before mRemoteConfig
     * is assigned. Once defaults are set and nothing remote is active, this one returns true and
     * the other returns false.
     */
    fun isShowPushRateDialog(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("push_rating")
    }

    fun isShowAdColony(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_adcolony")
    }
}
