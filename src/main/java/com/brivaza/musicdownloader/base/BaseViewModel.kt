/*
 * Shared ViewModel base with a loading flag and an error message exposed as LiveData, plus a
 * CompositeDisposable cleared in onCleared. onLoadFail turns errors into codes or messages, and
 * onLoadSuccess resets the message to null.
 */
package com.brivaza.musicdownloader.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class BaseViewModel : ViewModel() {
    /**
     * Starts as false, so the !! reads in showLoading and hideLoading do not see null.
     */
    private val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val errorMessage = MutableLiveData<String?>()

    /** Requests in flight; disposed when the ViewModel is cleared, so none calls back after it. */
    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    open fun onLoadFail(throwable: Throwable) {
        // Unknown host and refused connection both give CONNECTION_ERROR, and a timeout gives
        // SOCKET_TIMEOUT; any other error passes its own message, which may be null.
        when (throwable) {
            is UnknownHostException -> errorMessage.value = "CONNECTION_ERROR"
            is SocketTimeoutException -> errorMessage.value = "SOCKET_TIMEOUT"
            is ConnectException -> errorMessage.value = "CONNECTION_ERROR"
            else -> {
                errorMessage.value = throwable.message
            }
        }
    }

    open  fun processServerResult(result: String) {
        errorMessage.value = result
    }

    open fun onLoadSuccess() {
        errorMessage.value = null
    }

    fun showLoading() {
        // Sets the value only when it changes, so repeated calls do not notify observers again;
        // uses setValue, so callers must be on the main thread.
        if (!isLoading.value!!) isLoading.value = true
    }

    fun hideLoading() {
        if (isLoading.value!!) isLoading.value = false
    }

    /**
     * Exposes the MutableLiveData itself, not a read-only view.
     */
    val loading get() = isLoading

}
