/*
 * Empty BaseViewModel subclass that ChooseCountryActivity returns from providerVMClass.
 */
package com.brivaza.musicdownloader.ui.activities.choose_country

import com.brivaza.musicdownloader.base.BaseViewModel

class ChooseCountryViewModel : BaseViewModel() {
}
