package com.brivaza.musicdownloader.utils.ringdroid

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A start or end marker of the editor: an image the layout gives it.
 */
class MarkerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
