package com.brivaza.musicdownloader.utils.ringdroid

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The editor's waveform area. No audio is decoded here, so it is a plain placeholder: the one
 * solid colour the layout gives it.
 */
class WaveformView(context: Context, attrs: AttributeSet?) : View(context, attrs)
