/*
 * Empty view model that RingtoneOptionFragment names as its BaseViewModel class.
 */
package com.brivaza.musicdownloader.ui.ringtone_option

import com.brivaza.musicdownloader.base.BaseViewModel

class RingtoneOptionViewModel : BaseViewModel() {
}
