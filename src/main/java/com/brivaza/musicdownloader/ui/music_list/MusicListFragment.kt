/*
 * Shows one paged list of songs and lets the user play, download or delete them. listType comes
 * from the arguments and decides which MusicListViewModel request getListMusic makes. initData
 * sends the first request only when the ViewModel holds no response, and each load-more or retry
 * changes mCurrentOffset before asking again. observeListMusicResponse turns every response into
 * the loading, empty, error or content view, and it uses mCurrentOffset to decide whether the
 * songs replace or extend the adapter's list. Playing and downloading go through ads unless
 * PurchaseUtils reports them removed, then hand the songs to MainActivity.
 */
package com.brivaza.musicdownloader.ui.music_list

import android.content.Context
import android.content.pm.PackageManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.google.ads.pro.callback.ShowAdsCallback
import com.liulishuo.filedownloader.FileDownloader
import com.brivaza.musicdownloader.I_SearchDL
import com.brivaza.musicdownloader.I_Search_Result
import com.brivaza.musicdownloader.R
import com.brivaza.musicdownloader.R_Download
import com.brivaza.musicdownloader.base.BaseFragment2
import com.brivaza.musicdownloader.databinding.FragmentMusicListBinding
import com.brivaza.musicdownloader.datasource.dbhelper.TasksManagerTable
import com.brivaza.musicdownloader.datasource.model.response.music.MusicModel
import com.brivaza.musicdownloader.storagePermission
import com.brivaza.musicdownloader.ui.activities.main.MainActivity
import com.brivaza.musicdownloader.utils.nation.NationUtils
import com.brivaza.musicdownloader.utils.player.PlayerUtils
import com.brivaza.musicdownloader.utils.response_data.APIResponse
import com.brivaza.musicdownloader.utils.response_data.APIResponseStatus
import com.brivaza.musicdownloader.utils.task_manager.TasksManager
import com.proxglobal.ads.AdsUtils
import com.proxglobal.purchase.PurchaseUtils
import java.io.File

/**
 * One list of songs: a home / trending section (QUERY_KEY is the section's title), a genre
 * (QUERY_KEY is the genres title, KEY_SEARCH_KEY the genre, TITLE_KEY its name) or search results
 * (IS_SEARCH_SCREEN, QUERY_KEY the query). Pages are loaded at the end of the list.
 */
class MusicListFragment : BaseFragment2<MusicListViewModel, FragmentMusicListBinding>() {

    private val mMusicListAdapter by lazy { MusicListAdapter() }

    /** Page asked for last; 0 is the first page. */
    private var mCurrentOffset = 0

    /**
     * LiveData replays its last value to the observer of a re-created view; the adapter outlives
     * the view and already holds that value's songs, so only the view state is shown again.
     */
    private var mHandledResponse: APIResponse<ArrayList<MusicModel>>? = null

    /**
     * An absent argument gives an empty query, which matches no section title and so falls through
     * to the download list.
     */
    private val query get() = arguments?.getString("QUERY_KEY") ?: ""
    /**
     * Defaults to false when there are no arguments.
     */
    private val isSearchScreen get() = arguments?.getBoolean("IS_SEARCH_SCREEN") ?: false

    /** The section behind the title; null for a genre list. */
    private val listType: MusicListType? by lazy {
        // The branches are tried in order, so a search whose query equals a section title still
        // searches. The other branches compare the query with localized strings, so a caller must
        // pass exactly that string; for example, the text of R.string.new_releases picks trending.
        when {
            isSearchScreen -> MusicListType.search
            query == getString(R.string.genres) -> null
            query == getString(R.string.recommended_for_you) -> MusicListType.ranking
            query == getString(R.string.today_s_hits) || query == getString(R.string.new_releases) -> MusicListType.trending
            query == getString(R.string.popular_in_your_area) || query == getString(R.string.global_treding) -> MusicListType.listen
            else -> MusicListType.download
        }
    }

    override fun getLayoutResId() = R.layout.fragment_music_list

    override fun getDataBinding() = FragmentMusicListBinding.inflate(layoutInflater)

    override fun providerVMClass() = MusicListViewModel::class.java

    override fun getScreenNameLogging() = "Music List Layout"

    override fun loadAds() {
        // Loads the I_Search_Result interstitial that playSong shows later.
        loadInter(I_Search_Result)
    }

    override fun initView() {
        // TITLE_KEY wins when present; otherwise the query is shown as the title.
        binding.tvTitle.text = arguments?.getString("TITLE_KEY") ?: query
    }

    override fun initData() {
        binding.rvMusicList.adapter = mMusicListAdapter
        mMusicListAdapter.setOnItemClickListener { _, _, position -> playSong(position) }
        mMusicListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_task_play -> playSong(position)
                // The position indexes the adapter's current data, so the song passed along is the
                // row that was tapped.
                R.id.iv_download -> downloadSong(mMusicListAdapter.data[position], position)
                R.id.iv_task_delete -> deleteSong(mMusicListAdapter.data[position], position)
            }
        }
        binding.slRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.slRefreshLayout.setOnLoadMoreListener {
            // Trending and genre lists come whole in one request, with no pages after it.
            if (listType == MusicListType.trending || listType == null) {
                binding.slRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // The offset moves only when songs are already shown. With an empty list, page 0
                // is asked for again and its result replaces the list; with 20 songs at offset 0,
                // page 1 is requested and appended.
                if (mMusicListAdapter.data.size != 0) mCurrentOffset++
                getListMusic()
            }
        }
        binding.loadingRecycler.setRetryListener {
            // Resetting to 0 makes the next success replace the list instead of appending.
            mCurrentOffset = 0
            getListMusic()
        }
        // When the view is re-created, the ViewModel already holds a response, so no new request
        // is made and the observer gets the stored value again.
        if (viewModel.listMusicResponse.value == null) getListMusic()
    }

    override fun initEvent() {
        // The lookup is null-safe, so a layout without layout_back_button simply gets no back
        // handler.
        mView.findViewById<ConstraintLayout>(R.id.layout_back_button)?.setOnClickListener {
            requireActivity().onBackPressed()
            onBackPress()
        }
        // Registered here after initData, so the first response finds the adapter already set on
        // the list.
        observeListMusicResponse()
    }

    private fun getListMusic() {
        when (listType) {
            MusicListType.search -> viewModel.searchMusicAI(query, mCurrentOffset)
            MusicListType.ranking -> viewModel.getListTopRanking(mCurrentOffset)
            MusicListType.trending -> viewModel.getListTopTrending(mCurrentOffset)
            MusicListType.listen -> viewModel.getListTopListened(mCurrentOffset)
            MusicListType.download -> viewModel.getListTopDownload(mCurrentOffset)
            // A genre list ignores mCurrentOffset and is fetched by genre key and the user's
            // country code.
            null -> viewModel.getMusicByGenre(
                arguments?.getString("KEY_SEARCH_KEY") ?: "",
                NationUtils.getCurrentUserCountryCode()
            )
        }
    }

    private fun observeListMusicResponse() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view and a new one is
        // added for the next view.
        viewModel.listMusicResponse.observe(viewLifecycleOwner) { response ->
            val isNew = response !== mHandledResponse
            mHandledResponse = response
            val loading = binding.loadingRecycler
            // Both an EMPTY status and a COMPLETED response with null or no songs count as having
            // no data.
            val noData = response.status == APIResponseStatus.EMPTY ||
                    (response.status == APIResponseStatus.COMPLETED && response.data.isNullOrEmpty())
            when {
                response.status == APIResponseStatus.LOADING -> loading.showLoading()
                noData -> {
                    // Nothing on the first page is the empty view; nothing later ends the paging.
                    if (mCurrentOffset == 0) loading.showEmpty() else loading.showContent()
                    binding.slRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                response.status == APIResponseStatus.ERROR -> {
                    // A failed first page shows the error view, whose retry listener restarts from
                    // page 0.
                    if (mCurrentOffset == 0) loading.showError() else {
                        // The next load-more asks for the failed page again.
                        if (isNew) mCurrentOffset--
                        loading.showContent()
                    }
                    // false marks the load-more as failed, so the footer does not report success.
                    binding.slRefreshLayout.finishLoadMore(false)
                }
                else -> {
                    loading.showContent()
                    // Without this check, a replayed page would be appended a second time to the
                    // list the adapter still holds.
                    if (isNew) {
                        if (mCurrentOffset == 0) mMusicListAdapter.setNewData(response.data)
                        else mMusicListAdapter.addData(response.data!!)
                    }
                    binding.slRefreshLayout.finishLoadMore(true)
                }
            }
        }
    }

    private fun playSong(position: Int) {
        // The list is copied when the user taps, so the queue MainActivity gets does not follow
        // later changes to the adapter while an ad is shown.
        val list = ArrayList(mMusicListAdapter.data)
        if (PurchaseUtils.isRemoveAds_2()) {
            (requireActivity() as MainActivity).playListSong(list, position, true)
            return
        }
        pauseMusicToShowAds()
        // The callback runs after the ad; the safe cast skips playback if the fragment is no
        // longer attached to a MainActivity.
        showInter(I_Search_Result) {
            (activity as? MainActivity)?.playListSong(list, position, true)
        }
    }

    /**
     * As the player's download button: storage permission first, SoundCloud songs refused, and
     * the reward ad before the task starts unless ads are removed.
     */
    private fun downloadSong(musicModel: MusicModel, position: Int) {
        val missing = storagePermission.filter { !isPermissionGranted(requireContext(), it) }
        if (missing.isNotEmpty()) {
            // Only the permissions not yet granted are requested, with request code 1, and this
            // tap does not start a download.
            requestPermissions(missing.toTypedArray(), 1)
            return
        }
        if (musicModel.source == "SC") {
            PlayerUtils.showSoundCloudCanNotDownload(requireContext())
            return
        }
        if (PurchaseUtils.isRemoveAds_2()) {
            startDownload(musicModel, position)
            return
        }
        pauseMusicToShowAds()
        // Music is paused before the reward ad. Only a shown ad starts the download; if the ad
        // fails, an interstitial is shown and music resumes with no download.
        AdsUtils.showRewardAds(requireActivity(), R_Download, object : ShowAdsCallback() {
            override fun onShowSuccess() {
                super.onShowSuccess()
                startDownload(musicModel, position)
            }

            override fun onShowFailed(message: String?) {
                super.onShowFailed(message)
                showInter(I_SearchDL) { resumeMusicAfterShowAds() }
            }
        })
    }

    private fun startDownload(musicModel: MusicModel, position: Int) {
        // Returns without downloading if the fragment is no longer attached to a MainActivity when
        // an ad callback fires.
        val mainActivity = activity as? MainActivity ?: return
        if (musicModel.source == "jamendo") {
            // addTask reports through an APIResponse: COMPLETED carries the task to start, and any
            // other status carries the message shown to the user.
            val response = TasksManager.getImpl(mainActivity).addTask(musicModel)
            if (response.status == APIResponseStatus.COMPLETED) {
                mainActivity.startTaskJamendo(response.data!!)
            } else {
                ToastUtils.showShort(response.message)
            }
        } else {
            // Every source other than jamendo goes here, including a null source; through
            // downloadSong an SC song never arrives.
            mainActivity.startDownloadTaskSoundCloud(musicModel)
        }
        // Redraws the row so it shows the new download state.
        mMusicListAdapter.notifyItemChanged(position)
    }

    /**
     * Removes the song's download task: paused, its row deleted, then its file.
     */
    private fun deleteSong(musicModel: MusicModel, position: Int) {
        // Does nothing for a song that has no download task.
        val task = TasksManager.getImpl(requireContext()).getTaskById(musicModel.id) ?: return
        MaterialDialog(requireContext()).show {
            title(text = getString(R.string.download_delete_confirm))
            message(text = getString(R.string.download_delete_message))
            positiveButton(text = getString(R.string.download_delete_ok)) {
                // Pausing first stops the transfer for this task id before its row and file are
                // removed.
                FileDownloader.getImpl().pause(task.taskId)
                // The file and the in-memory task are removed only if deleting the row succeeded;
                // otherwise the row stays as it was.
                if (TasksManagerTable(requireContext()).deleteDownloadItem(task.taskId)) {
                    task.path?.let { File(it).delete() }
                    TasksManager.getImpl(requireContext()).removeTaskForViewHolder(task.taskId)
                    mMusicListAdapter.notifyItemChanged(position)
                }
            }
            negativeButton(text = getString(R.string.download_delete_cancel))
        }
    }

    companion object {
        fun isPermissionGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
