// Stand-in for the DiscreteScrollView library: a horizontal RecyclerView that snaps the nearest item
// to the centre and lets an item transformer restyle items by their distance from the centre.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var transformer: ScaleTransformer? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // Side padding the width of half a free slot lets the first and last items reach the centre.
        clipToPadding = false
        LinearSnapHelper().attachToRecyclerView(this)
    }

    fun setItemTransformer(transformer: ScaleTransformer) {
        this.transformer = transformer
        transformItems()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val item = getChildAt(0)
        if (item != null) {
            val side = maxOf(0, (width - item.width) / 2)
            if (side != paddingLeft) post {
                // Keeps the first shown item, now placed at the padded start, i.e. the centre.
                val first = getChildAdapterPosition(item)
                setPadding(side, paddingTop, side, paddingBottom)
                if (first != NO_POSITION) scrollToPosition(first)
            }
        }
        transformItems()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        transformItems()
    }

    /** Position is 0 for an item at the centre and +-1 for one a whole item width away. */
    private fun transformItems() {
        val t = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val item = getChildAt(i)
            t.transformItem(item, ((item.left + item.right) / 2f - centre) / maxOf(1, item.width))
        }
    }
}
