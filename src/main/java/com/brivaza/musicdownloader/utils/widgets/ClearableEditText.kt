/*
 * A text watcher reruns updateClearIcon after every edit, and onTouchEvent takes a finger lifted
 * over the end drawable as a clear request before normal editing sees it.
 */
package com.brivaza.musicdownloader.utils.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An edit field with a clear icon at its end while it holds text; tapping the icon empties it.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)

    init {
        updateClearIcon()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
    }

    private fun updateClearIcon() {
        // Null or empty text empties the end slot; the other three drawables are read back and set
        // again unchanged.
        val icon = if (text.isNullOrEmpty()) null else clearIcon
        val current = compoundDrawablesRelative
        setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], icon, current[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end sits on the left, so the hit strip is measured from
            // the left edge.
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= paddingStart + icon.bounds.width()
            } else {
                // For example, a width of 500, a paddingEnd of 20 and an icon 40 wide put the hit
                // strip at x 440 and up.
                event.x >= width - paddingEnd - icon.bounds.width()
            }
            if (onIcon) {
                // Clearing reruns updateClearIcon through the watcher, which drops the icon;
                // returning true keeps this lift from the default handling.
                text?.clear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
