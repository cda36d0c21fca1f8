// QR SCANNER STAND-IN (see README): the scanning library's result view. It shows the centres of the
// codes found as dots and hands the index of the dot tapped to its listener.
package com.king.view.viewfinderview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Unlike the library's view, this draws no frame or scanning laser, only green dots at the result
 * points; a lifted touch within 48 pixels of a dot reports that dot's index.
 */
class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private val paint = Paint().apply { color = Color.GREEN }
    private var points: List<Point> = emptyList()
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun showResultPoints(resultPoints: List<Point>) {
        points = resultPoints
        invalidate()
    }

    fun isShowPoints(): Boolean = points.isNotEmpty()

    fun showScanner() {
        points = emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        points.forEach { canvas.drawCircle(it.x.toFloat(), it.y.toFloat(), RADIUS, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP || points.isEmpty()) return isShowPoints()
        val index = points.indexOfFirst { Math.hypot((it.x - event.x).toDouble(), (it.y - event.y).toDouble()) <= RADIUS * 2 }
        if (index >= 0) onItemClickListener?.onItemClick(index)
        return true
    }

    private companion object {
        const val RADIUS = 24f
    }
}
