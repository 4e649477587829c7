/*
 * Adds no state or behavior of its own beyond what BaseViewModel already provides.
 */
package com.brivaza.musicdownloader.ui.downloaded

import com.brivaza.musicdownloader.base.BaseViewModel

class DownloadedViewModel : BaseViewModel() {
}
