/*
 * Callback for a WheelPicker value change, with the old and new values given as strings.
 */
package com.brivaza.musicdownloader.ui.survey.adapter

interface OnValueChangeListener {
    fun onValueChange(picker: WheelPicker, oldVal: String, newVal: String)
}
