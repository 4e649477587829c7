/*
 * Hosts the main screen, which is a bottom-navigation shell over four nav graphs plus a
 * bottom-sheet music player bound to PlayMusicService, with ad slots and a download entry point.
 * initView binds the service. Once onServiceConnected stores it and registers this activity as its
 * listener through a WeakReference, player buttons forward to the service and the service's
 * callbacks redraw the sheet. Two main-looper handlers drive the UI: one ticks the seek bar every
 * 500 ms while media plays, and the other animates a simulated fetch progress toward 100. A
 * download first shows a reward ad, then TasksManager registers the task, FileDownloader runs it
 * and the Downloaded tab is shown.
 */
package com.brivaza.musicdownloader.ui.activities.main

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.liulishuo.filedownloader.FileDownloader
import com.brivaza.musicdownloader.B_All_Layout
import com.brivaza.musicdownloader.I_SearchDL
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.R_Download
import com.brivaza.musicdownloader.R_Music
import com.brivaza.musicdownloader.base.BaseActivity
import com.brivaza.musicdownloader.databinding.ActivityMainBinding
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.services.PlayMusicService
import com.brivaza.musicdownloader.ui.downloaded.DownloadedFragment
import com.brivaza.musicdownloader.ui.downloaded.event.DownloadedEvent
import com.brivaza.musicdownloader.ui.home.HomeTopDownloadAdapter
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.AppUtils
import com.brivaza.musicdownloader.utils.N_Play_Music
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.RatingUtils
import com.brivaza.musicdownloader.utils.UtilsJava
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.toVisible
import com.brivaza.musicdownloader.utils.extensions.setupWithNavController
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener
import com.brivaza.musicdownloader.utils.firebase.RemoteConfigUtils
import com.brivaza.musicdownloader.utils.firebase.fcm.FcmConst
import com.brivaza.musicdownloader.utils.player.PlayerUtils
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils
import com.proxglobal.update.UpdateUtils
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Implements PlayMusicServiceListener so the bound service can push playback and fetch-state
 * changes back into the bottom sheet.
 */
class MainActivity : BaseActivity<MainViewModel>(), PlayMusicService.PlayMusicServiceListener {
	override fun providerVMClass(): Class<MainViewModel> = MainViewModel::class.java
	lateinit var binding: ActivityMainBinding

	/**
	 * Assigned in initBottomSheetPlayerBehavior, which initData calls. Because it is lateinit,
	 * reading it before then throws.
	 */
	private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

	/**
	 * Set in initView and kept for this instance's lifetime.
	 */
	var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

	/**
	 * True only between onServiceConnected and onServiceDisconnected. Seeking, downloading,
	 * playing and both handler runnables check it before touching mPlayMusicService.
	 */
	private var mIsBindLocalPlayer = false
	var mPlayMusicService: PlayMusicService? = null

	/**
	 * Percentage from 0 to 100 drawn by circularProgress while a song is fetched.
	 * onStartFetchingMusic resets it, mUpdateFetchingProgress advances it, and the success and
	 * error callbacks pin it to 100.
	 */
	private var mCurrentFetchingProgress: Float = 0f
	/**
	 * Kept separate from mHandle so clearing the fetch animation never cancels the seek-bar ticks,
	 * and the reverse.
	 */
	private val mHandlerFetchingMusic: Handler by lazy { Handler(Looper.getMainLooper()) }

	/**
	 * Inflates and stores binding here, so every later callback that reads binding depends on this
	 * running first.
	 */
	override fun getLayoutRes(): View {
		binding = ActivityMainBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun initView(savedInstanceState: Bundle?) {
		logFirebaseEvent("HomeScreen")
		setupBottomNavigationBar()
		startLocalPlayerService()
		RatingUtils.refreshPlayButtonPressTime()
		initTopDownloadAdapter()

		// LOADING, EMPTY and ERROR each switch the loading view and return early. Any other status
		// counts as content, so response.data goes to the adapter.
		viewModel.listTopTrendingResponse.observe(this) { response ->
			if (response.status == APIResponseStatus.LOADING) {
				binding.bottomSheetPlayer.loadingRecyclerTopTrending.showLoading()
				return@observe
			}
			if (response.status == APIResponseStatus.EMPTY) {
				binding.bottomSheetPlayer.loadingRecyclerTopTrending.showEmpty()
				return@observe
			}
			if (response.status == APIResponseStatus.ERROR) {
				binding.bottomSheetPlayer.loadingRecyclerTopTrending.showError()
				return@observe
			}

			binding.bottomSheetPlayer.loadingRecyclerTopTrending.showContent()
			mTopDownloadAdapter.setNewData(response.data)
		}
		// The request starts only after the observer above is in place.
		viewModel.getListTopTrending()

		UpdateUtils.show(
			this,
			161,
			R.mipmap.ic_launcher_round,
			getString(R.string.app_name),
			false,
			null
		)
		// Cleared once the main screen is set up, so later reads of isFirstOpenApp see false.
		AppUtils.isFirstOpenApp = false
		// Each instance registers its own launcher, which goes with it. A confirmed delete is
		// announced as an "action_delete" broadcast.
		launcher = UtilsJava.requestLauncher(this, object : UtilsJava.ICallBack {
			override fun onCancel() {}

			override fun onDelete() {
				sendBroadcast(Intent("action_delete"))
			}
		})
	}

	override fun initData() {
		// The sheet starts hidden with no nav-host padding. It appears only when a connected
		// service already has media or playListSong runs.
		initBottomSheetPlayerBehavior()
		showBottomSheetPlayer(false)

		// A failure in TasksManager setup is only printed, so the screen still opens.
		try {
			TasksManager.getImpl(this).onCreate()
		} catch (e: Exception) {
			e.printStackTrace()
		}
		RemoteConfigUtils.initRemoteConfig(this)
	}

	override fun initEvent() {
		// The FCM token is only logged here. It is neither stored nor sent anywhere.
		FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
			if (!task.isSuccessful) {
				Log.w("devtag", "Fetching FCM registration token failed", task.exception)
				return@addOnCompleteListener
			}
			Log.d("devtag", "token received")
		}

		binding.layoutFragmentHost.setSafeOnClickListener {
			// Tapping the fragment host collapses the player sheet.
			BottomSheetBehavior.from(binding.bottomSheetPlayer.layoutBottomSheetPlayer).state = STATE_COLLAPSED
		}

		binding.bottomSheetPlayer.layoutPeekBar.setSafeOnClickListener {
			logFirebaseEvent("Home_click_PlayBar")
			BottomSheetBehavior.from(binding.bottomSheetPlayer.layoutBottomSheetPlayer).state = STATE_EXPANDED
		}

		// Writes straight into the service. If the service is not bound yet the value is dropped,
		// and updateCurrentPlayingSongUI later resyncs the toggle from mIsRepeat.
		binding.bottomSheetPlayer.btnRepeat.setOnCheckedChangeListener { _, isChecked ->
			mPlayMusicService?.mIsRepeat = isChecked
			logFirebaseEvent("Playing_click_Repeat")
		}

		binding.bottomSheetPlayer.btnShuffle.setOnCheckedChangeListener { _, isShuffle ->
			logFirebaseEvent("Playing_click_Shuffle")
			mPlayMusicService?.shuffleVideo(isShuffle)
		}

		// A tap asks the service to toggle playback. The checked state flips with the tap, and the
		// listener below reacts to it.
		binding.bottomSheetPlayer.btnPlay.setOnClickListener {
			logFirebaseEvent("Playing_click_iconStop")
			mPlayMusicService?.onClickPlayService()
		}

		// Rotation of the artwork follows the checked state. updateCurrentPlayingSongUI and
		// onPauseServiceClick set isChecked from isMediaPlaying, which fires this listener, so the
		// animation ends up matching real playback.
		binding.bottomSheetPlayer.btnPlay.setOnCheckedChangeListener { _, isChecked ->
			if (isChecked) {
				binding.bottomSheetPlayer.circularProgress.startAnimation(getAnimationRotate())
			} else {
				binding.bottomSheetPlayer.circularProgress.clearAnimation()
				binding.bottomSheetPlayer.ivPeekThumb.clearAnimation()
			}
		}

		// The peek-bar button shares the same service toggle. Its icon is refreshed in
		// onPauseServiceClick.
		binding.bottomSheetPlayer.btnPeekPlay.setOnClickListener {
			mPlayMusicService?.onClickPlayService()
		}

		binding.bottomSheetPlayer.btnNext.setSafeOnClickListener {
			logFirebaseEvent("Playing_click_Next")
			mPlayMusicService?.playNextMusic(true)
		}

		binding.bottomSheetPlayer.btnPrev.setSafeOnClickListener {
			logFirebaseEvent("Playing_click_Back")
			mPlayMusicService?.playPrevMusic()
		}

		binding.bottomSheetPlayer.btnPeekClose.setSafeOnClickListener {
			// Stops playback and the notification, then hides the sheet and removes the nav-host
			// padding.
			mPlayMusicService?.stopMediaAndCancelNotification()
			showBottomSheetPlayer(false)
		}

		binding.bottomSheetPlayer.btnDownload.setSafeOnClickListener {
			logFirebaseEvent("Playing_click_Download")
			// The guards run in this order: a bound service with media and a current song, then
			// permissions, then the "SC" source check. A missing permission only triggers the
			// request, so the user has to tap again after granting it.
			if (!mIsBindLocalPlayer || mPlayMusicService?.media == null || mPlayMusicService?.currentMusic == null) {
				ToastUtils.showShort(R.string.download_can_not_download)
				return@setSafeOnClickListener
			}
			if (!allPermissionsGranted()) {
				getRuntimePermissions()
				return@setSafeOnClickListener
			}

			// song_name falls back to "empty" and music_source falls back to an empty string when
			// the service or song is absent.
			Firebase.analytics.logEvent("prox_player_layout", bundleOf(Pair("event_type", "download_music"), Pair("song_name", mPlayMusicService?.currentMusic?.name ?: "empty"), Pair("music_source", mPlayMusicService?.currentMusic?.source ?: "")))

			if (mPlayMusicService?.currentMusic?.source == "SC") {
				PlayerUtils.showSoundCloudCanNotDownload(this)
				return@setSafeOnClickListener
			}

			startDownloadMusicFromPlayer()
		}
	}

	/**
	 * If TasksManager already has a task for the current song id, no new download starts. The
	 * sheet collapses when DownloadedFragment is already on top, and otherwise the Downloaded tab
	 * opens. Otherwise the R_Download reward ad is shown, and the download begins only in
	 * onShowSuccess.
	 */
	private fun startDownloadMusicFromPlayer() {
		logFirebaseEvent("Playing_click_DLmanager")

		// Relies on the btnDownload guard having confirmed that the service and currentMusic are
		// non-null.
		val baseDownloadTask = TasksManager.getImpl(applicationContext).getTaskById(mPlayMusicService!!.currentMusic!!.id)
		if (baseDownloadTask != null) {
			val topFragment = FragmentUtils.getTopShow(supportFragmentManager)
			if (topFragment != null && topFragment is DownloadedFragment) {
				mBottomSheetBehavior.state = STATE_COLLAPSED
				return
			}
			navigateToDownloadFragment()
			return
		}

		AdsUtils.showRewardAds(this, R_Download, object : ShowAdsCallback() {
			override fun onShowSuccess() {
				super.onShowSuccess()

				// Reads currentMusic again when the ad finishes, so the download is for whichever
				// song is current at that moment.
				val musicModel = mPlayMusicService!!.currentMusic!!
				// A "jamendo" song already carries its download link and is registered right away.
				// Any other source first resolves a stream URL in startDownloadTaskSoundCloud.
				if (musicModel.source == "jamendo") {
					val response = TasksManager.getImpl(applicationContext).addTask(mPlayMusicService!!.currentMusic!!)
					// Only a COMPLETED status from addTask means the task was registered. Any
					// other status just shows its message.
					if (response.status == APIResponseStatus.COMPLETED) {
						binding.bottomSheetPlayer.ivSheetDownload.setImageResource(R.drawable.ic_folder_open)
						binding.bottomSheetPlayer.ivTagAds.toGone()

						startTaskJamendo(response.data!!)
					} else {
						ToastUtils.showShort(response.message)
					}
				} else {
					startDownloadTaskSoundCloud(musicModel)
				}
			}

			override fun onShowFailed(message: String?) {
				super.onShowFailed(message)
				// When the reward ad cannot be shown, no download starts. The I_SearchDL
				// interstitial is shown instead, and music resumes after it.
				showInter(I_SearchDL) { resumeMusicAfterShowAds() }
			}
		})
	}

	private fun navigateToDownloadFragment() {
		// Selects the Downloaded tab at once. The sheet collapse is posted 100 ms later on the
		// main looper.
		navigationDownloaded()
		Handler(Looper.getMainLooper()).postDelayed({
			mBottomSheetBehavior.state = STATE_COLLAPSED
		}, 100)
	}

	/**
	 * The nav bar, banner and native containers always switch together. The sheet callback hides
	 * them when expanded and shows them when collapsed.
	 */
	fun showBottomNavigation(visibility: Boolean) {
		if (visibility) {
			binding.bottomNav.visibility = View.VISIBLE
			binding.bannerContainer.visibility = View.VISIBLE
			binding.nativeContainer.visibility = View.VISIBLE
		} else {
			binding.bottomNav.visibility = View.GONE
			binding.bannerContainer.visibility = View.GONE
			binding.nativeContainer.visibility = View.GONE
		}
	}

	private fun setupBottomNavigationBar() {
		val navGraphIds = listOf(
			R.navigation.home, R.navigation.trending, R.navigation.downloaded, R.navigation.setting
		)

		// The returned controller holder is kept in the view model so onSupportNavigateUp can
		// reach the active tab's controller.
		val controller = binding.bottomNav.setupWithNavController(
			navGraphIds,
			supportFragmentManager,
			R.id.nav_host_container,
			intent
		)
		viewModel.currentNavController = controller

		// Opening with screen_name "setting" selects the settings tab, "news" opens the news list
		// in the downloaded tab; both skip the rating dialog. Every other launch may show it.
		Log.d("devtag", "intentFCM = " + intent.getStringExtra(FcmConst.Params.SCREEN_NAME))

		if (intent.getStringExtra(FcmConst.Params.SCREEN_NAME) == FcmConst.ScreenValue.SETTING_SCREEN) {
			binding.bottomNav.selectedItemId = R.id.setting
		} else if (intent.getStringExtra(FcmConst.Params.SCREEN_NAME) == FcmConst.ScreenValue.NEWS_SCREEN) {
			navigationDownloaded()
			// If no controller is current yet, the safe-call skips navigating to the news screen.
			controller.value?.navigate(R.id.newsFragment)
		} else {
			RatingUtils.showRatingAppDialog(this)
		}
	}

	/**
	 * Switches tabs by selecting the menu item rather than by navigating directly.
	 */
	fun navigationDownloaded() {
		binding.bottomNav.selectedItemId = R.id.downloaded
	}

	override fun onSupportNavigateUp(): Boolean {
		// Returns false when no controller is available.
		return viewModel.currentNavController?.value?.navigateUp() ?: false
	}

	/**
	 * A visible, expanded sheet is collapsed first. In every other case, including an expanded but
	 * GONE sheet, the default back handling runs.
	 */
	override fun onBackPressed() {
		if (binding.bottomSheetPlayer.layoutBottomSheetPlayer.visibility == View.VISIBLE) {
			val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetPlayer.layoutBottomSheetPlayer)
			if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
				bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
			} else {
				super.onBackPressed()
			}
		} else {
			super.onBackPressed()
		}
	}

	override fun onDestroy() {
		// Teardown order: destroy the native ad, unbind and detach from the service, then clear
		// both handlers so no pending tick touches views after destroy. After that, TasksManager
		// is shut down and every FileDownloader task is paused before super runs.
		native?.destroyAds()
		stopLocalPlayerService()
		mPlayMusicService?.removeListener()
		mHandle.removeCallbacksAndMessages(null)
		mHandlerFetchingMusic.removeCallbacksAndMessages(null)
		TasksManager.getImpl(applicationContext).onDestroy()
		FileDownloader.getImpl().pauseAll()
		super.onDestroy()
	}

	//region Permission
	private fun getRuntimePermissions() {
		// Requests only the permissions still missing. When none are missing, no dialog is shown.
		val allNeededPermissions = ArrayList<String>()
		for (permission in requiredPermissions) {
			if (!isPermissionGranted(this, permission)) {
				allNeededPermissions.add(permission)
			}
		}

		if (allNeededPermissions.isNotEmpty()) {
			ActivityCompat.requestPermissions(
				this, allNeededPermissions.toTypedArray(), PERMISSION_REQUESTS
			)
		}
	}

	/**
	 * Returns true only if every required permission is granted. This means it is also true for an
	 * empty list.
	 */
	private fun allPermissionsGranted(): Boolean {
		for (permission in requiredPermissions) {
			if (!isPermissionGranted(this, permission)) {
				return false
			}
		}
		return true
	}

	private val requiredPermissions: Array<String>
		get() {
			// On Android 13 and later only READ_MEDIA_AUDIO is needed. Earlier versions need both
			// external-storage read and write.
			return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
			} else {
				arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			}
		}
	//endregion

	//region Ads
	private var banner: BannerAds<*>? = null
	/**
	 * Kept so the load callback can show the ad and onDestroy can destroy it.
	 */
	private var native: NativeAds<*>? = null
	private var nativeBottomBar: NativeAds<*>? = null

	override fun loadAds() {
		// Preloads the "I_Download" interstitial. This load has no callbacks of its own.
		AdsUtils.loadInterstitialAds(this, "I_Download", object : LoadAdsCallback() {})

		// The frSub panel opens SubActivity. It is made visible only when the native ad fails and
		// ads have not been removed by purchase.
		binding.bottomSheetPlayer.frSub.setOnClickListener {
			SubActivity.start(this@MainActivity)
		}
		// The ad frame is shown on load success and hidden on failure, so the player never keeps
		// an empty ad slot.
		native =
			AdsUtils.loadNativeAds(this, binding.bottomSheetPlayer.adFrameMain, N_Play_Music, object : LoadAdsCallback() {
				override fun onLoadSuccess() {
					super.onLoadSuccess()
					Log.d("dev_debug", "N_Play_Music onLoadSuccess: ")
					binding.bottomSheetPlayer.adFrameMain.visibility = View.VISIBLE
					native?.showAds(binding.bottomSheetPlayer.adFrameMain)
				}

				override fun onLoadFailed(message: String?) {
					super.onLoadFailed(message)
					Log.d("dev_debug", "N_Play_Music onLoadFailed: $message")
					binding.bottomSheetPlayer.adFrameMain.visibility = View.GONE
					if (!PurchaseUtils.isRemoveAds()) binding.bottomSheetPlayer.frSub.toVisible()
				}
			})
		banner = AdsUtils.loadBannerAds(this, binding.bannerContainer, B_All_Layout, object : LoadAdsCallback() {
			override fun onLoadSuccess() {
				super.onLoadSuccess()
				Log.d("dev_debug", "B_All_Layout onLoadSuccess: ")
				banner?.showAds(binding.bannerContainer)
			}

			override fun onLoadFailed(message: String?) {
				super.onLoadFailed(message)
				// On failure the banner container is emptied, so no stale view is left behind.
				binding.bannerContainer.removeAllViews()
				Log.d("dev_debug", "B_All_Layout onLoadFailed: $message")
			}
		})
		// Preloads both reward units. R_Download is the one shown before a player download.
		AdsUtils.loadRewardAds(this, R_Music)
		AdsUtils.loadRewardAds(this, R_Download)
	}
	//endregion

	override fun onResume() {
		super.onResume()
		// Rechecked on every resume, so a purchase made in SubActivity hides all ad views when the
		// user returns.
		val isRemoveAds = PurchaseUtils.isRemoveAds()
		if (isRemoveAds) {
			binding.bottomSheetPlayer.frSub.toGone()
			binding.bannerContainer.toGone()
			binding.nativeContainer.toGone()
			binding.bottomSheetPlayer.adFrameMain.toGone()
			binding.bottomSheetPlayer.ivTagAds.toGone()
		}
		// The player's promo image depends on hasTrial. It is swapped on every resume.
		if (hasTrial()) {
			binding.bottomSheetPlayer.ivBanner.setImageResource(R.drawable.bg_iap_player)
		} else {
			binding.bottomSheetPlayer.ivBanner.setImageResource(R.drawable.bg_iap_player_without_trial)
		}
	}

	private val mTopDownloadAdapter: HomeTopDownloadAdapter by lazy { HomeTopDownloadAdapter() }
	private fun initTopDownloadAdapter() {
		binding.bottomSheetPlayer.rvTopTrending.adapter = mTopDownloadAdapter
		// A tap pauses music for ads, then plays the adapter's whole list starting at the tapped
		// position as server songs.
		mTopDownloadAdapter.setOnItemClickListener { _, _, position ->
			logFirebaseEvent("Home_click_TopDL")
			pauseMusicToShowAds()
			playLocalSong(mTopDownloadAdapter.data as ArrayList<MusicModel>, position, true)
		}
	}

	/**
	 * Logs the click and delegates to playListSong with the same arguments.
	 */
	private fun playLocalSong(listMusic: ArrayList<MusicModel>, position: Int = 0, isServer: Boolean = true) {
		logFirebaseEvent("Home_Click_Song")
		playListSong(listMusic, position, isServer)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Reacts only to this activity's request code. It warns when something is still denied,
		// and nothing restarts automatically after a grant.
		if (requestCode == PERMISSION_REQUESTS && !allPermissionsGranted()) {
			ToastUtils.showShort(R.string.download_permission_storage_required)
		}
	}

	//region Download
	internal fun startTaskJamendo(downloadItem: MusicModel) {
		/*
		 * Add the new task to the view holder when it is running.
		 */
		val task = FileDownloader.getImpl().create(downloadItem.audioDownload)
			.setPath(downloadItem.path)
			.setCallbackProgressTimes(100)
			.addHeader("Connection", "close")

		// The task above downloads audioDownload to path with 100 progress callbacks and a
		// Connection: close header. It is registered with TasksManager before start.
		TasksManager.getImpl(this).addTaskForViewHolder(task)

		task.start()

		// Posted after start, so the downloaded list refreshes with the new task already present.
		EventBus.getDefault().post(DownloadedEvent.refreshListDownload<Any>())

		ToastUtils.showShort(R.string.download_start_downloading)

		navigateToDownloadFragment()
	}

	/**
	 * Shows a loading dialog while the view model resolves a stream URL. Both the success and
	 * failure paths hide the dialog before anything else.
	 */
	internal fun startDownloadTaskSoundCloud(musicModel: MusicModel) {
		showLoadingDialog(getString(R.string.get_link_download))

		viewModel.getStreamUrlSoundCloud(musicModel, {
			hideLoadingDialog()
			// The resolved URL is stored on the model before addTask, so the registered task and
			// startTaskJamendo download from it.
			musicModel.audioDownload = it.data

			val response = TasksManager.getImpl(applicationContext).addTask(musicModel)
			if (response.status == APIResponseStatus.COMPLETED) {
				binding.bottomSheetPlayer.ivSheetDownload.setImageResource(R.drawable.ic_folder_open)
				startTaskJamendo(response.data!!)
			} else {
				ToastUtils.showShort(response.message)
			}

		}, {
			hideLoadingDialog()
			ToastUtils.showShort(R.string.download_can_not_download)
		})
	}
	//endregion

	//region Player
	private val mHandle: Handler by lazy { Handler(Looper.getMainLooper()) }
	/**
	 * Clears any pending tick first, so at most one update loop runs. The first tick is scheduled
	 * only while media is playing.
	 */
	private fun updateProgressBar() {
		mHandle.removeCallbacksAndMessages(null)
		if (mPlayMusicService != null && mPlayMusicService?.isMediaPlaying() == true) mHandle.postDelayed(mUpdateTimeTask, 500)
	}

	/**
	 * Durations come from media in milliseconds and are divided by 1000 for display, so 45,500 ms
	 * shows as 45 seconds. The seek bar's max is 100, so getProgressPercentage maps position into
	 * that range. The task reposts itself only while playing, so the loop ends on pause until
	 * updateProgressBar starts it again. Exceptions are swallowed.
	 */
	private val mUpdateTimeTask = object : Runnable {
		override fun run() {
			try {
				if (!mIsBindLocalPlayer || mPlayMusicService == null) return

				val totalDuration = mPlayMusicService?.media?.duration ?: 0
				val currentDuration = mPlayMusicService?.media?.currentPosition ?: 0
				binding.bottomSheetPlayer.tvTotalTime.text = PlayerUtils.getPlayerTimeDisplay(totalDuration / 1000)
				binding.bottomSheetPlayer.tvCurrentTime.text = PlayerUtils.getPlayerTimeDisplay(currentDuration / 1000)
				// Updating progress bar
				val progress = PlayerUtils.getProgressPercentage(currentDuration, totalDuration)
				binding.bottomSheetPlayer.sbPlayerSeekBar.progress = progress
				// Running this thread after 500 milliseconds
				if (mPlayMusicService != null && mPlayMusicService!!.isMediaPlaying()) {
					mHandle.postDelayed(this, 500)
				}
			} catch (e: Exception) {
			}
		}
	}

	private fun initBottomSheetPlayerBehavior() {
		// A range of 0 to 100 matches getProgressPercentage and progressToTimer.
		binding.bottomSheetPlayer.sbPlayerSeekBar.max = 100
		binding.bottomSheetPlayer.sbPlayerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

			override fun onStartTrackingTouch(seekBar: SeekBar) {}

			// Seeks only when the drag ends. progressToTimer turns the bar's 0 to 100 progress
			// back into a position within media.duration.
			override fun onStopTrackingTouch(seekBar: SeekBar) {
				if (!mIsBindLocalPlayer || mPlayMusicService == null) return

				val media = mPlayMusicService?.media ?: return
				val currentPosition = PlayerUtils.progressToTimer(binding.bottomSheetPlayer.sbPlayerSeekBar.progress, media.duration)

				// forward or backward to certain seconds
				media.seekTo(currentPosition)
			}
		})

		mBottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetPlayer.layoutBottomSheetPlayer)
		binding.bottomSheetPlayer.layoutBackPlayer.setOnClickListener { mBottomSheetBehavior.state = STATE_COLLAPSED}
		// The sheet is not draggable, so only code and button taps change its state.
		mBottomSheetBehavior.isDraggable = false
		mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
			// The peek bar shrinks as the sheet opens. At slideOffset 0 it has the full nav-bar
			// height, at 1 it has none, and a 200 px dimension would give 150 px at 0.25.
			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				val fullPeekHeight = resources.getDimension(R.dimen.bottom_navigation_height)
				setPeekBarHeight((fullPeekHeight * (1 - slideOffset)).toInt())
			}

			override fun onStateChanged(bottomSheet: View, newState: Int) {
				// The keyboard is hidden on every state change. Only the expanded and collapsed
				// states toggle the bottom navigation, and other states leave it as it is.
				KeyboardUtils.hideSoftInput(this@MainActivity)
				when (newState) {
					STATE_EXPANDED -> {
						showBottomNavigation(false)
					}

					STATE_COLLAPSED -> {
						showBottomNavigation(true)
					}
				}
			}
		})
	}

	/**
	 * Collapses the sheet and restores the full peek-bar height. It is used when reconnecting to a
	 * service that already has media.
	 */
	private fun initBottomSheetCollapsePeekHeight() {
		mBottomSheetBehavior.state = STATE_COLLAPSED
		val peekHeight = resources.getDimension(R.dimen.bottom_navigation_height)
		setPeekBarHeight(peekHeight.toInt())
	}

	private fun showBottomSheetPlayer(isShow: Boolean) {
		if (isShow) {
			binding.bottomSheetPlayer.layoutBottomSheetPlayer.visibility = View.VISIBLE
			// Pads the nav host's bottom by bottomNav's layout height while the sheet shows.
			// Hiding the sheet removes that padding.
			binding.navHostContainer.setPadding(0, 0, 0, binding.bottomNav.layoutParams.height)
		} else {
			binding.bottomSheetPlayer.layoutBottomSheetPlayer.visibility = View.GONE
			binding.navHostContainer.setPadding(0, 0, 0, 0)
		}
	}

	private fun setPeekBarHeight(height: Int) {
		val params: ViewGroup.LayoutParams = binding.bottomSheetPlayer.layoutPeekBar.layoutParams
		params.height = height
		// Reassigning layoutParams makes the peek bar lay out again with the new height.
		binding.bottomSheetPlayer.layoutPeekBar.layoutParams = params
	}

	/**
	 * Each call loads a new animation. The linear interpolator keeps the rotation speed constant.
	 */
	private fun getAnimationRotate(): Animation {
		val anim = AnimationUtils.loadAnimation(this, R.anim.rotate)
		anim.interpolator = LinearInterpolator()
		return anim
	}

	fun playListSong(listMusic: ArrayList<MusicModel>, position: Int = 0, isServer: Boolean = true) {
		// An empty list and a position past the last index both end with the same toast before the
		// service is touched.
		if (listMusic.isEmpty()) {
			ToastUtils.showShort(getString(R.string.player_something_wrong_can_not_play))
			return
		}
		if (position > listMusic.size - 1) {
			ToastUtils.showShort(getString(R.string.player_something_wrong_can_not_play))
			return
		}

		// The service gets its own copy, so later changes to the caller's list do not reach it.
		val listVideo = ArrayList<MusicModel>()
		listVideo.addAll(listMusic)

		// Starts the service with action "NEW" as well as binding to it. If it is not yet bound, a
		// toast appears and nothing plays.
		startService(Intent(this, PlayMusicService::class.java).setAction("NEW"))

		// Order on the bound path: maybe show the rating dialog, hide the nav, show and expand the
		// sheet, then hand the list to the service.
		if (mIsBindLocalPlayer) {
			RatingUtils.showRatingDialogWhenPressPlayer(this)
			showBottomNavigation(false)
			showBottomSheetPlayer(true)
			mBottomSheetBehavior.state = STATE_EXPANDED
			mPlayMusicService?.playListVideo(listVideo, position, false, isServer)
		} else {
			ToastUtils.showShort(getString(R.string.player_something_wrong_can_not_play))
		}
	}

	private fun updateCurrentPlayingSongUI(downloadItem: MusicModel) {
		// Restarts the seek-bar loop, then loads the artwork into both the large circular view and
		// the peek thumbnail.
		updateProgressBar()

		Glide.with(this)
			.load(downloadItem.image)
			.centerCrop()
			.placeholder(R.drawable.image_placeholder)
			.into(binding.bottomSheetPlayer.circularProgress)

		Glide.with(this)
			.load(downloadItem.image)
			.centerCrop()
			.placeholder(R.drawable.image_placeholder)
			.into(binding.bottomSheetPlayer.ivPeekThumb)

		binding.bottomSheetPlayer.tvPeekTitle.text = downloadItem.name
		binding.bottomSheetPlayer.tvPeekArtist.text = downloadItem.artistName

		binding.bottomSheetPlayer.tvBackPlayer.text = downloadItem.name
		binding.bottomSheetPlayer.tvArtist.text = downloadItem.artistName

		// Time and seek bar are reset for the new song until the first tick overwrites them.
		binding.bottomSheetPlayer.tvCurrentTime.text = "00:00"
		binding.bottomSheetPlayer.tvTotalTime.text = PlayerUtils.getPlayerTimeDisplay(downloadItem.duration)
		binding.bottomSheetPlayer.sbPlayerSeekBar.progress = 0

		// Setting isChecked fires the btnPlay listener, which starts or clears the rotation to
		// match playback.
		binding.bottomSheetPlayer.btnPlay.isChecked = mPlayMusicService?.isMediaPlaying() == true
		if (binding.bottomSheetPlayer.btnPlay.isChecked) {
			binding.bottomSheetPlayer.btnPeekPlay.setImageResource(R.drawable.ic_pause_circle_outline)
		} else {
			binding.bottomSheetPlayer.btnPeekPlay.setImageResource(R.drawable.ic_play_circle_outline)
		}

		// Setting these toggles fires their listeners when the value changes. That writes the same
		// value back to the service or shuffle call and logs an analytics event.
		binding.bottomSheetPlayer.btnRepeat.isChecked = (mPlayMusicService?.mIsRepeat == true)
		binding.bottomSheetPlayer.btnShuffle.isChecked = (mPlayMusicService?.mIsShuffle == true)

		// An existing task shows the folder icon without the ad tag. Otherwise the download icon
		// shows, with the ad tag unless ads were removed.
		if (TasksManager.getImpl(applicationContext).getTaskById(downloadItem.id) != null) {
			binding.bottomSheetPlayer.ivSheetDownload.setImageResource(R.drawable.ic_folder_open)
			binding.bottomSheetPlayer.ivTagAds.toGone()
		} else {
			binding.bottomSheetPlayer.ivSheetDownload.setImageResource(R.drawable.ic_file_download)
			if (!PurchaseUtils.isRemoveAds()) binding.bottomSheetPlayer.ivTagAds.toVisible()
		}

		// Songs from the "SC" source hide the download button entirely.
		if (downloadItem.source == "SC") {
			binding.bottomSheetPlayer.btnDownload.visibility = View.GONE
		} else {
			binding.bottomSheetPlayer.btnDownload.visibility = View.VISIBLE
		}
	}

	fun pauseMusicToShowAds() {
		mPlayMusicService?.pauseMusicToShowAds()
	}

	fun resumeMusicAfterShowAds() {
		mPlayMusicService?.resumeMusicAfterShowAds()
	}

	private fun startLocalPlayerService() {
		// BIND_AUTO_CREATE creates the service if needed. The connection callback arrives later,
		// so mPlayMusicService is null until then.
		bindService(Intent(this, PlayMusicService::class.java), mPlayerServiceConnection, Context.BIND_AUTO_CREATE)
	}

	private fun stopLocalPlayerService() {
		unbindService(mPlayerServiceConnection)
	}

	private val mPlayerServiceConnection: ServiceConnection = object : ServiceConnection {
		override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
			// The listener is passed as a WeakReference, so the service does not keep this
			// activity alive.
			mPlayMusicService = (iBinder as PlayMusicService.LocalPlayMusicBinder).service
			mIsBindLocalPlayer = true
			mPlayMusicService!!.setListener(WeakReference(this@MainActivity))

			// Only when the service already has media and a current song is the sheet restored,
			// collapsed and showing that song. Otherwise it stays hidden.
			if (mPlayMusicService?.media != null) {
				val currentMusic = mPlayMusicService!!.currentMusic ?: return
				initBottomSheetCollapsePeekHeight()
				showBottomSheetPlayer(true)

				binding.bottomSheetPlayer.sbPlayerSeekBar.max = 100
				updateCurrentPlayingSongUI(currentMusic)
			}
		}

		override fun onServiceDisconnected(componentName: ComponentName) {
			// mPlayMusicService itself is kept, but clearing the flag stops every guarded path
			// from using it.
			mIsBindLocalPlayer = false
			mPlayMusicService?.removeListener()
		}
	}
	//endregion

	//region PlayMusicServiceListener
	override fun onNextServiceClick() {}

	override fun onPreviousServiceClick() {}

	override fun onPauseServiceClick() {
		// Resyncs the play toggle and peek icon from isMediaPlaying. The tick loop restarts only
		// when playing, since it ends by itself on pause.
		if (mIsBindLocalPlayer) {
			binding.bottomSheetPlayer.btnPlay.isChecked = (mPlayMusicService?.isMediaPlaying() == true)
			if (binding.bottomSheetPlayer.btnPlay.isChecked) {
				binding.bottomSheetPlayer.btnPeekPlay.setImageResource(R.drawable.ic_pause_circle_outline)
			} else {
				binding.bottomSheetPlayer.btnPeekPlay.setImageResource(R.drawable.ic_play_circle_outline)
			}

			if (binding.bottomSheetPlayer.btnPlay.isChecked) updateProgressBar()
		}
	}

	override fun onMusicStartPlaying(downloadItem: MusicModel) {
		updateCurrentPlayingSongUI(downloadItem)
	}

	override fun onMusicError(message: String?) {
		// Null or blank messages are ignored.
		if (message?.isNotBlank() == true) {
			ToastUtils.showShort(message)
		}
	}

	override fun onStartFetchingMusic() {
		// Resets to 0 without animation, drops any earlier ticker, then starts a new one.
		mCurrentFetchingProgress = 0f
		binding.bottomSheetPlayer.circularProgress.setValueWithNoAnimation(mCurrentFetchingProgress)
		mHandlerFetchingMusic.removeCallbacksAndMessages(null)
		mHandlerFetchingMusic.post(mUpdateFetchingProgress)
	}

	/**
	 * Stops the ticker and animates straight to 100.
	 */
	override fun onFetchingMusicSuccess() {
		mHandlerFetchingMusic.removeCallbacksAndMessages(null)
		mCurrentFetchingProgress = 100f
		binding.bottomSheetPlayer.circularProgress.setValue(mCurrentFetchingProgress)
	}

	/**
	 * Errors end the progress the same way as success, at 100.
	 */
	override fun onFetchingMusicError() {
		mHandlerFetchingMusic.removeCallbacksAndMessages(null)
		mCurrentFetchingProgress = 100f
		binding.bottomSheetPlayer.circularProgress.setValue(mCurrentFetchingProgress)
	}

	/**
	 * Adds 2 every 100 ms up to 90, which takes 45 ticks or about 4.5 s. It then adds 0.1 every
	 * 100 ms, about 10 s more, and stops once it reaches 100 or the service is unbound.
	 */
	private val mUpdateFetchingProgress = object : Runnable {
		override fun run() {
			try {
				if (!mIsBindLocalPlayer || mPlayMusicService == null) return

				if (mCurrentFetchingProgress < 90f) {
					mCurrentFetchingProgress += 2f
					binding.bottomSheetPlayer.circularProgress.setValueWithNoAnimation(mCurrentFetchingProgress)
					mHandlerFetchingMusic.postDelayed(this, 100)
				} else if (mCurrentFetchingProgress < 100f) {
					mCurrentFetchingProgress += 0.1f
					binding.bottomSheetPlayer.circularProgress.setValueWithNoAnimation(mCurrentFetchingProgress)
					mHandlerFetchingMusic.postDelayed(this, 100)
				}
			} catch (_: Exception) {
			}
		}
	}
	//endregion

	companion object {
		//region Permission
		private const val PERMISSION_REQUESTS = 9

		/**
		 * Compares against PERMISSION_GRANTED, so any other result counts as missing.
		 */
		private fun isPermissionGranted(context: Context, permission: String): Boolean {
			return ContextCompat.checkSelfPermission(
				context, permission
			) == PackageManager.PERMISSION_GRANTED
		}
		//endregion

		@JvmStatic
		fun start(context: Context, screenName: String? = null) {
			// A null screenName is allowed. setupBottomNavigationBar then takes its default
			// branch, which may show the rating dialog.
			context.startActivity(Intent(context, MainActivity::class.java).putExtra(FcmConst.Params.SCREEN_NAME, screenName))
		}
	}

}
