/*
 * Empty ViewModel for settings, so all behaviour comes from BaseViewModel.
 */
package com.brivaza.musicdownloader.ui.setting

import com.brivaza.musicdownloader.base.BaseViewModel

class SettingViewModel : BaseViewModel() {

}
