/*
 * Empty view model that gives RingtoneEditFragment its BaseViewModel class.
 */
package com.brivaza.musicdownloader.ui.ringtone_edit

import com.brivaza.musicdownloader.base.BaseViewModel

class RingtoneEditViewModel : BaseViewModel() {
}
