/*
 * Lists the app's downloaded and on-device music in three tabs that share one RecyclerView and
 * swap its adapter. The All tab shows download tasks from TasksManagerTable through
 * TasksManagerAdapter, Local flattens every audio folder into LocalAdapter, and Folder shows
 * FolderAdapter, whose item click refills LocalAdapter with one folder's songs. resetTab clears
 * every tab's selected flag before a switch, and showDeleteDialog later reads those flags to pick
 * a delete path. On Android 11+ a local delete is handed to UtilsJava, and the row is dropped only
 * when the "action_delete" broadcast reaches the receiver and finds currentAudio. initData hands
 * over modelList as initView loaded it, and the native ad frame is shown only when the visible
 * list holds at least two items.
 */
package com.brivaza.musicdownloader.ui.downloaded

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.image.Audio
import com.example.image.LoadUtils
import com.example.image.Media
import com.example.image.MyFolder
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.base.BaseFragment2
import com.brivaza.musicdownloader.contract.VisibleBottomNavigation
import com.brivaza.musicdownloader.databinding.FragmentDownloadedBinding
import com.brivaza.musicdownloader.datasource.dbhelper.TasksManagerTable
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.storagePermission
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.ui.downloaded.adapter.FolderAdapter
import com.brivaza.musicdownloader.ui.downloaded.adapter.LocalAdapter
import com.brivaza.musicdownloader.ui.downloaded.event.DownloadedEvent
import com.brivaza.musicdownloader.ui.downloaded.event.DownloadedEventStatus
import com.brivaza.musicdownloader.ui.music_list.MusicListFragment
import com.brivaza.musicdownloader.ui.ringtone_option.RingtoneOptionFragment
import com.brivaza.musicdownloader.ui.sub.SubActivity
import com.brivaza.musicdownloader.utils.N_Download_Manager
import com.brivaza.musicdownloader.utils.UtilsJava
import com.brivaza.musicdownloader.utils.logFirebaseEvent
import com.brivaza.musicdownloader.utils.toGone
import com.brivaza.musicdownloader.utils.toVisible
import com.brivaza.musicdownloader.utils.extensions.setSafeOnClickListener
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadedFragment : BaseFragment2<DownloadedViewModel, FragmentDownloadedBinding>(),
    VisibleBottomNavigation {


    /**
     * Created once and reused, so returning to the All tab replaces its data through setNewData
     * instead of building a new adapter.
     */
    private val mTaskManagerAdapter by lazy { TasksManagerAdapter() }


    /**
     * Snapshot of dbController.allTasks, reloaded on an All tab click and on a
     * REFRESH_LIST_DOWNLOAD event; onClickItem takes play indices from this list.
     */
    private var modelList: List<MusicModel>? = null

    /**
     * Cleared only when the "FROM" argument is "MusicListFragment"; nothing shown here sets it
     * back to true.
     */
    private var isVisibleBottomNav: Boolean = true

    /**
     * Assigned in initView, so reading it earlier, for example in onDownloadedEvent, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dbController: TasksManagerTable

    override fun getDataBinding(): FragmentDownloadedBinding {
        return FragmentDownloadedBinding.inflate(layoutInflater)
    }

    /**
     * Replaced on each ad reload (initData, a download-tab delete, a refresh event) and destroyed
     * in onDestroyView.
     */
    var nativeAds: NativeAds<*>? = null

    /**
     * The ad is destroyed before super runs. Unregistering is wrapped in try because
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * as happens when context was null in initView.
     */
    override fun onDestroyView() {
        nativeAds?.destroyAds()
        super.onDestroyView()
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only if every entry of storagePermission is granted; an empty list gives true.
     */
    private fun allPermissionsGranted() =
        storagePermission.all { MusicListFragment.isPermissionGranted(requireContext(), it) }

    /**
     * Requests only the permissions still missing, with request code 1; no result handler appears
     * in this fragment.
     */
    private fun getRuntimePermissions() {
        val allNeededPermissions = ArrayList<String>()
        storagePermission.forEach { permission ->
            if (!MusicListFragment.isPermissionGranted(requireContext(), permission)) {
                allNeededPermissions.add(permission)
            }
        }

        if (allNeededPermissions.isNotEmpty()) requestPermissions(allNeededPermissions.toTypedArray(), 1)
    }

    /**
     * Registers the delete receiver, applies the back-button argument, loads the task list and
     * wires the three tab buttons; the first list shown is the All tab.
     */
    override fun initView() {
        if (!allPermissionsGranted()) getRuntimePermissions()
        // From API 26, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, so only in-app
        // "action_delete" intents reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.registerReceiver(receiver, IntentFilter("action_delete"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(receiver, IntentFilter("action_delete"))

        }
        arguments?.getString("FROM")?.let {
            if(it == "MusicListFragment"){
                isVisibleBottomNav = false
                mView.findViewById<ConstraintLayout>(R.id.layout_back_button).visibility = View.VISIBLE
            }
        }
        dbController = TasksManagerTable(requireContext())
        resumeMusicAfterShowAds()
        modelList = dbController.allTasks
        // resetTab hides llIntro, so the empty check that follows must come after it, or the intro
        // would be hidden again.
        resetTab()
        if (modelList?.isEmpty() == true) {
            binding.llIntro.toVisible()
        } else {
            binding.llIntro.toGone()
        }
        binding.tvAll.isSelected = true

        // A click on the tab already selected returns at once. Otherwise the tasks are reread from
        // the database so deletes made on other tabs are reflected.
        binding.tvAll.setOnClickListener {
            if (binding.tvAll.isSelected) return@setOnClickListener
            modelList = dbController.allTasks
            mTaskManagerAdapter.setNewData(modelList)
            resetTab()
            if (modelList?.isEmpty() == true) {
                binding.llIntro.toVisible()
            } else {
                binding.llIntro.toGone()
            }
            // Ad threshold: one task hides the frame, two or more show it.
            if (mTaskManagerAdapter.itemCount >= 2) {
                binding.adFrame.toVisible()
            } else {
                binding.adFrame.toGone()
            }
            binding.tvAll.isSelected = true
            binding.rvTaskManager.adapter = mTaskManagerAdapter
        }
        binding.tvLocal.setOnClickListener {
            if (binding.tvLocal.isSelected) return@setOnClickListener
            resetTab()
            // The local list is rebuilt from the folder adapter's current folders on each switch,
            // so folders reloaded after a delete are reflected, and the intro and ad frame follow it.
            localAdapter?.setNewData(folderAdapter?.mList?.let { getAllMusicFromLocal(it) } ?: arrayListOf())
            // If the adapter is null, mList is null: the comparison is false, the size falls back
            // to 0 and the ad frame is hidden.
            if (localAdapter?.mList?.isEmpty() == true) {
                binding.llIntro.toVisible()
                binding.adFrame.toGone()
            } else {
                binding.llIntro.toGone()
                if ((localAdapter?.mList?.size ?: 0) >= 2) {
                    binding.adFrame.toVisible()
                } else {
                    binding.adFrame.toGone()
                }
            }
            binding.tvLocal.isSelected = true
            binding.rvTaskManager.adapter = localAdapter
        }
        // The Folder tab shows the folder list as it was last loaded. llTabFolder is shown only
        // here, after resetTab has hidden it.
        binding.tvFolder.setOnClickListener {
            if (binding.tvFolder.isSelected) return@setOnClickListener
            resetTab()
            if (folderAdapter?.mList?.isEmpty() == true) {
                binding.llIntro.toVisible()
                binding.adFrame.toGone()
            } else {
                binding.llIntro.toGone()
                if ((folderAdapter?.mList?.size ?: 0) >= 2) {
                    binding.adFrame.toVisible()
                } else {
                    binding.adFrame.toGone()
                }
            }
            binding.llTabFolder.toVisible()
            binding.tvFolder.isSelected = true
            binding.rvTaskManager.adapter = folderAdapter
        }
        // Goes back from a folder's song list to the folder list. The tab flags are untouched, so
        // tvFolder stays selected.
        binding.ivHomeFolder.setOnClickListener {
            binding.rvTaskManager.adapter = folderAdapter
            binding.tvCurrentFolder.toGone()
            if ((folderAdapter?.mList?.size ?: 0) >= 2) {
                binding.adFrame.toVisible()
            } else {
                binding.adFrame.toGone()
            }
        }
    }

    @SuppressLint("Range")
    private fun getAllMusicFromLocal(mList: List<MyFolder>): MutableList<MusicModel> {
        return mutableListOf<MusicModel>().apply { mList.forEach {
            this.addAll(map2MusicModel(it.mediaList) ?: arrayListOf())
        } }
    }

    /**
     * Every tab click calls this and then marks one tab selected, so at most one of the three
     * flags is true at any time.
     */
    private fun resetTab() {
        binding.tvAll.isSelected = false
        binding.tvFolder.isSelected = false
        binding.tvLocal.isSelected = false
        binding.llTabFolder.toGone()
        binding.tvCurrentFolder.toGone()
        binding.llIntro.toGone()
    }

    /**
     * Each Media is cast to Audio, so a non-Audio item throws ClassCastException. The stored
     * duration is the source value divided by 1000, e.g. 215000 becomes 215, and both image and
     * albumImage take albumImage.
     */
    private fun map2MusicModel(mediaList: List<Media>): MutableList<MusicModel> {
        return mediaList.map {
            it as Audio
            MusicModel().apply {
                id = it.mediaId.toString()
                name = it.name
                path = it.path
                createdAt = it.createdAt
                duration = it.duration / 1000
                artistName = it.artistName
                albumName = it.albumName
                albumId = it.albumId
                image = it.albumImage
                albumImage = it.albumImage
            }
        }.toMutableList()
    }

    /**
     * Evaluated once. If context is null on first access it stays null for the fragment's life,
     * and the Local and Folder lists are then empty. The folders are first read by
     * LoadUtils.loadAudioFolder and reloaded after deletes by reassigning mList.
     */
    private val folderAdapter by lazy {
        context?.let {
            FolderAdapter(it, LoadUtils.loadAudioFolder(context)).apply {
                callback = object : FolderAdapter.ICallBack {
                    // Shows the clicked folder's songs in the shared LocalAdapter while tvFolder
                    // stays selected. A delete from this view therefore takes the local-file path
                    // in showDeleteDialog.
                    override fun onClickItem(myFolder: MyFolder) {
                        localAdapter?.setNewData(map2MusicModel(myFolder.mediaList))
                        binding.tvCurrentFolder.toVisible()
                        binding.tvCurrentFolder.text = myFolder.folderName
                        binding.rvTaskManager.adapter = localAdapter
                        if ((localAdapter?.mList?.size ?: 0) >= 2) {
                            binding.adFrame.toVisible()
                        } else {
                            binding.adFrame.toGone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Set only just before an Android 11+ delete request, so the receiver knows which row to drop;
     * nothing shown here clears it.
     */
    private var currentAudio: MusicModel? = null
    /**
     * Runs when "action_delete" arrives and currentAudio is set. The row is found with indexOf,
     * which relies on MusicModel equality. The folders are then reloaded so the Folder tab and the
     * next Local switch leave out the deleted file.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (currentAudio != null) {
                val index = localAdapter?.mList?.indexOf(currentAudio) ?: -1
                localAdapter?.remove(index)
                localAdapter?.notifyDataSetChanged()
                // The reload and ad update run in lifecycleScope, which is tied to the fragment's
                // lifecycle and is cancelled when the fragment is destroyed.
                lifecycleScope.launch {
                    folderAdapter?.mList = LoadUtils.loadAudioFolder(context)
                    if ((localAdapter?.mList?.size ?: 0) >= 2) {
                        binding.adFrame.toVisible()
                    } else {
                        binding.adFrame.toGone()
                    }
                }
            }
        }

    }


    /**
     * Built from folderAdapter's folders, so first access also loads the folders. The callbacks
     * may refer to localAdapter itself because they run only after the lazy value exists.
     */
    private val localAdapter: LocalAdapter? by lazy {
        context?.let {
            LocalAdapter(it, folderAdapter?.mList?.let { mList -> getAllMusicFromLocal(mList) } ?: arrayListOf()).apply {
                callback = object : LocalAdapter.ICallBack {
                    // Queues the whole current local list from the tapped position; isServer is
                    // false for local files.
                    override fun onClickItem(musicModel: MusicModel, position: Int) {
                        playSong(localAdapter?.mList, position, false)
                    }

                    override fun onClickMore(musicModel: MusicModel, position: Int) {
                        showMusicMoreOptionBottomSheet(musicModel, position)
                    }

                    override fun onCLickRingtone(musicModel: MusicModel, position: Int) {
                        openRingtoneOptionFragment(musicModel)
                    }

                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_downloaded
    }

    /**
     * Left empty; the native ad is loaded in initData instead.
     */
    override fun loadAds() {

    }

    /**
     * Screen name handed to the base class for logging.
     */
    override fun getScreenNameLogging(): String {
        return "Download Manger Layout"
    }

    override fun providerVMClass(): Class<DownloadedViewModel> {
        return DownloadedViewModel::class.java
    }

    /**
     * Binds the task list loaded by initView, then requests the native ad into adFrame and shows
     * it on success. The frame's visibility is set at once from the item count, so it may be
     * hidden while an ad loads.
     */
    override fun initData() {
        mTaskManagerAdapter.setNewData(modelList)
        mView.findViewById<RecyclerView>(R.id.rv_task_manager).adapter = mTaskManagerAdapter

        nativeAds = AdsUtils.loadNativeAds(
            requireActivity(),
            binding.adFrame,
            N_Download_Manager,
            object : LoadAdsCallback() {
                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    Log.d("ntduc_debug", "N_Download_Manager onLoadSuccess: ")
                    nativeAds?.showAds(mView.findViewById<FrameLayout>(R.id.ad_frame))
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    Log.d("ntduc_debug", "N_Download_Manager onLoadFailed: $message")
                }
            }
        )
        if (mTaskManagerAdapter.itemCount >= 2) {
            binding.adFrame.toVisible()
        } else {
            binding.adFrame.toGone()
        }
        setupEmptyView(modelList?.size ?: 0)
    }

    /**
     * With the remove-ads purchase, the banner and premium icon are hidden; the banner image is
     * still switched by hasTrial.
     */
    override fun onResume() {
        super.onResume()
        if (PurchaseUtils.isRemoveAds_2()) {
            binding.layoutBanner.root.toGone()
            binding.ivPremium.toGone()
        }
        if (hasTrial()) {
            binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap)
        } else {
            binding.layoutBanner.ivBanner.setImageResource(R.drawable.banner_iap_without_trial)
        }
    }

    /**
     * Wires the premium entry points, the back button and the All tab's item and child clicks.
     */
    override fun initEvent() {
        binding.layoutBanner.root.setOnClickListener {
            context?.let {
                SubActivity.start(it)
            }
        }
        binding.ivPremium.setOnClickListener {
            context?.let {
                SubActivity.start(it)
            }
        }
        // Calls the activity's back handling first, then the base class's onBackPress.
        mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.apply {
            setOnClickListener {
                requireActivity().onBackPressed()
                onBackPress()
            }
        }
        mTaskManagerAdapter.setOnItemClickListener { adapter, view, i ->
        }
        // Plays a task only if TasksManager reports it completed, starting from its index in
        // modelList; otherwise it only shows a toast.
        mTaskManagerAdapter.callback = object : TasksManagerAdapter.ICallBack {
            override fun onClickItem(musicModel: MusicModel) {
                val index = modelList?.indexOf(musicModel) ?: -1
                Log.d("datcv_DownloadedFragment", "onClickItem: $index")
                if (TasksManager.getImpl(requireContext()).getStatus(
                        musicModel.taskId,
                        musicModel.path
                    ) == FileDownloadStatus.completed.toInt()
                ) {
                    playSong(modelList, index, false)
                } else {
                    ToastUtils.showShort("The song ${musicModel.name} has not been downloaded")
                }
            }

        }
        // Dispatches on the tapped child's id, where i is the row's position in
        // mTaskManagerAdapter.data.
        mTaskManagerAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.iv_task_play) {
                // The play icon's tag holds the action it performs: TAG_PAUSE pauses the running
                // task, and TAG_PLAY starts it again through startTask.
                if (view.tag == TasksManagerAdapter.TAG_PAUSE) {
                    logFirebaseEvent(eventName = "Downloading_click_Stop")
                    // to pause
                    FileDownloader.getImpl().pause(mTaskManagerAdapter.data[i].taskId)
                    adapter.notifyItemChanged(i)
                } else if (view.tag == TasksManagerAdapter.TAG_PLAY) {
                    logFirebaseEvent(eventName = "Downloading_click_Resume")
                    // to start
                    startTask(mTaskManagerAdapter.data[i])
                    adapter.notifyItemChanged(i)
                }
            } else if (view.id == R.id.iv_task_cancel) {
                // The cancel icon reuses the delete dialog with the cancel message; on the All tab
                // that removes the database row and file.
                logFirebaseEvent(eventName = "Downloading_click_Remove")
                showDeleteDialog(getString(R.string.download_delete_cancel_message), mTaskManagerAdapter.data[i], i)

            } else if (view.id == R.id.iv_task_more) {

                showMusicMoreOptionBottomSheet(mTaskManagerAdapter.data[i], i)

            } else if (view.id == R.id.iv_task_ringtone) {

                logFirebaseEvent(eventName = "DL_click_Ringtoneicon")
                openRingtoneOptionFragment(mTaskManagerAdapter.data[i])
            }
        }
    }

    /**
     * Rebuilds the task from the saved URL and path. Progress callbacks are capped at 100 for the
     * whole download. Any binding already held under the task id is removed before the new task is
     * added, so one task stays bound per id; only then does the download start.
     */
    private fun startTask(downloadItem: MusicModel) {
        val downloadTask = FileDownloader.getImpl()
            .create(downloadItem.audioDownload)
            .setPath(downloadItem.path)
            .addHeader("Connection", "close")
            .setCallbackProgressTimes(100)
        TasksManager.getImpl(requireContext())
            .removeTaskForViewHolder(downloadTask.id)
        TasksManager.getImpl(requireContext())
            .addTaskForViewHolder(downloadTask)
        downloadTask.start()
    }

    /**
     * The selected tab chooses the path: Local or Folder deletes a device file, and All deletes a
     * download record and its file. position indexes the adapter of that tab.
     */
    fun showDeleteDialog(
        message: String,
        downloadItem: MusicModel,
        position: Int
    ){
        logFirebaseEvent(eventName = "Option_click_Delete")
        MaterialDialog(requireContext()).show {
            title(text = getString(R.string.download_delete_confirm))
            message(text = message)
            positiveButton(text = getString(R.string.download_delete_ok)) {
                // Pauses the task first, on every path, so a running download is stopped before
                // its file is removed.
                FileDownloader.getImpl().pause(downloadItem.taskId)
                if (binding.tvLocal.isSelected || binding.tvFolder.isSelected) {
                    // On Android 11+ the delete goes through UtilsJava with MainActivity's
                    // launcher, which is null under another activity. Row removal waits for the
                    // receiver, which is why currentAudio is set first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        currentAudio = downloadItem
                        UtilsJava.deleteFileAndroid11(
                            activity as AppCompatActivity?,
                            mutableListOf<MusicModel>(downloadItem),
                            (activity as? MainActivity)?.launcher
                        )

                    } else {
                        try {
                            Log.d(
                                "datcv_DownloadedFragment",
                                "showDeleteDialog: ${File(downloadItem.path).delete()}"
                            )
                            // The row is removed even when File.delete() returned false; that
                            // result is only logged. The folders are reloaded as the receiver does.
                            localAdapter?.remove(position)
                            localAdapter?.notifyDataSetChanged()
                            folderAdapter?.mList = LoadUtils.loadAudioFolder(context)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // The file and row are removed only when the database delete returns true; on
                    // false the dialog just closes.
                    if (dbController.deleteDownloadItem(downloadItem.taskId)) {
                        File(downloadItem.path).delete()
                        mTaskManagerAdapter.remove(position)
                        mTaskManagerAdapter.notifyDataSetChanged()

                        // The ad is requested again after the list shrinks, and the frame's
                        // visibility follows the remaining count.
                        nativeAds = AdsUtils.loadNativeAds(
                            requireActivity(),
                            binding.adFrame,
                            N_Download_Manager,
                            object : LoadAdsCallback() {
                                override fun onLoadSuccess() {
                                    super.onLoadSuccess()
                                    Log.d("ntduc_debug", "N_Download_Manager onLoadSuccess: ")
                                    nativeAds?.showAds(mView.findViewById<FrameLayout>(R.id.ad_frame))
                                }

                                override fun onLoadFailed(message: String?) {
                                    super.onLoadFailed(message)
                                    Log.d(
                                        "ntduc_debug",
                                        "N_Download_Manager onLoadFailed: $message"
                                    )
                                }
                            }
                        )
                        if (mTaskManagerAdapter.itemCount >= 2) {
                            mView.findViewById<FrameLayout>(R.id.ad_frame).visibility = View.VISIBLE
                        } else {
                            mView.findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
                        }
                        setupEmptyView(mTaskManagerAdapter.data.size)
                    }
                }
                // Reached on every path, including failed deletes, so the dialog always closes.
                dismiss()
            }
            negativeButton(text = getString(R.string.download_delete_cancel)) {
                dismiss()
            }
            // Button colours are set in onShow, when the action buttons exist.
            onShow {
                getActionButton(WhichButton.POSITIVE).setTextColor(ColorUtils.getColor(R.color.color_dialog_button_ok))
                getActionButton(WhichButton.NEGATIVE).setTextColor(ColorUtils.getColor(R.color.color_dialog_button_cancel))
            }
            cancelable(true)
            cornerRadius(8f)
        }
    }

    /**
     * The sheet is shown first, then its custom view is filled. Each button dismisses the sheet
     * before it acts, and delete passes position on to showDeleteDialog.
     */
    fun showMusicMoreOptionBottomSheet(musicModel: MusicModel, position: Int) {

        val musicOptionBotSheet =
            MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                customView(R.layout.view_bottom_sheet_option_, scrollable = false, horizontalPadding = true)
                cornerRadius(literalDp = 10f)
                show()
            }

        val mRoot = musicOptionBotSheet.getCustomView()
        val iv_music_thumbnail: CircleImageView = mRoot.findViewById(R.id.iv_video_thumbnail)
        val tv_music_name: TextView = mRoot.findViewById(R.id.tv_video_name)
        val tv_music_author: TextView = mRoot.findViewById(R.id.tv_video_author)
        val btn_share: LinearLayout = mRoot.findViewById(R.id.btn_share)
        val btn_set_ringtone: LinearLayout = mRoot.findViewById(R.id.btn_set_ringtone)
        val btn_delete: LinearLayout = mRoot.findViewById(R.id.btn_delete)

        Glide.with(this@DownloadedFragment)
            .load(musicModel.image)
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .into(iv_music_thumbnail)

        tv_music_name.text = musicModel.name

        tv_music_author.text = musicModel.artistName

        btn_share.setSafeOnClickListener {
            musicOptionBotSheet.dismiss()
            shareToOther(musicModel)
        }

        btn_set_ringtone.setSafeOnClickListener {
            musicOptionBotSheet.dismiss()
            openRingtoneOptionFragment(musicModel)
        }

        btn_delete.setSafeOnClickListener {
            musicOptionBotSheet.dismiss()
            showDeleteDialog(getString(R.string.download_delete_message), musicModel, position)
        }

    }

    /**
     * Sends the file as a content or file URI with read permission granted to the receiver and
     * type audio/mpeg. An empty pkg leaves the chooser open to any app; any other value limits it
     * to that package.
     */
    private fun shareToOther(musicModel: MusicModel, pkg: String = "") {
        logFirebaseEvent(eventName = "Option_click_Share")
        Intent(Intent.ACTION_SEND).apply {
            putExtra(
                Intent.EXTRA_STREAM,
                uriFromFile(requireContext(), File(musicModel.path))
            )
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            type = "audio/mpeg"
            if (pkg != "") setPackage(pkg)
            startActivity(Intent.createChooser(this, "share.."))
        }
    }

    private fun uriFromFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context,
                "com.downloader.mp3.offline.player.free.music.song" + ".provider",
                file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * Logs the setup_ringtone analytics event, then navigates with the model in the bundle under
     * MUSIC_MODEL_KEY.
     */
    fun openRingtoneOptionFragment(musicModel: MusicModel) {
        Firebase.analytics.logEvent(
            "prox_download_manager_layout",
            bundleOf("event_type" to "setup_ringtone", "setup_ringtone" to 1)
        )
        val args = bundleOf(RingtoneOptionFragment.MUSIC_MODEL_KEY to musicModel)
        findNavController().navigate(
            R.id.action_downloadedFragment_to_ringtoneOptionFragment,
            args
        )
    }

    /**
     * Returns without playing on a null or empty list. Otherwise it copies the references into a
     * new ArrayList, so later adapter edits do not change the queue handed to MainActivity.
     */
    fun playSong(listMusic: List<MusicModel>?, position: Int = 0, isServer: Boolean = true) {
        if (listMusic.isNullOrEmpty()) {
            return
        }
        val list: ArrayList<MusicModel> = arrayListOf()
        listMusic.forEach {
            list.add(it)
        }
        (requireActivity() as MainActivity).playListSong(list, position, isServer)
    }

    /**
     * Events are delivered only between onStart and onStop; a refresh posted while the fragment is
     * stopped is not seen here.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadedEvent(event: DownloadedEvent<Any>) {
        when (event.status) {
            DownloadedEventStatus.REFRESH_LIST_DOWNLOAD -> {
                modelList = dbController.allTasks
                mTaskManagerAdapter.setNewData(modelList)

                nativeAds = AdsUtils.loadNativeAds(
                    requireActivity(),
                    binding.adFrame,
                    N_Download_Manager,
                    object : LoadAdsCallback() {
                        override fun onLoadSuccess() {
                            super.onLoadSuccess()
                            Log.d("ntduc_debug", "N_Download_Manager onLoadSuccess: ")
                            nativeAds?.showAds(mView.findViewById<FrameLayout>(R.id.ad_frame))
                        }

                        override fun onLoadFailed(message: String?) {
                            super.onLoadFailed(message)
                            Log.d("ntduc_debug", "N_Download_Manager onLoadFailed: $message")
                        }
                    }
                )
                if (mTaskManagerAdapter.itemCount >= 2) {
                    mView.findViewById<FrameLayout>(R.id.ad_frame).visibility = View.VISIBLE
                } else {
                    mView.findViewById<FrameLayout>(R.id.ad_frame).visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    fun setupEmptyView(listDataSize: Int) {
    }

}
