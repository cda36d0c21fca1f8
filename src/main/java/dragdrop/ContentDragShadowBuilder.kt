/*
 * Builds an Android drag shadow whose size comes from a packed size value and whose content is
 * drawn by a DrawScope block. onProvideShadowMetrics turns the unpacked width and height into
 * whole pixels through the density and puts the touch point at the centre. onDrawShadow points a
 * new DrawScope's parameters at the wrapped Android canvas while the block runs.
 */
package dragdrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import drawscope.DrawScope
import geometry.PackedSize
import graphics.DrawContextFactory
import unit.Density
import unit.LayoutDirection

class ContentDragShadowBuilder(
    private val density: Density,
    private val size: Long,
    private val drawBlock: DrawScope.() -> Unit,
) : View.DragShadowBuilder() {

    override fun onProvideShadowMetrics(shadowSize: Point, shadowTouchPoint: Point) {
        with(density) {
            shadowSize.set(
                PackedSize.unpackWidth(size).toPx().roundToPx(),
                PackedSize.unpackHeight(size).toPx().roundToPx()
            )
        }

        // Integer division rounds down, so a 101 by 50 shadow gets touch point (50, 25).
        shadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = DrawScope()
        val drawCanvas = DrawContextFactory.wrap(canvas)

        // Swap in this shadow's parameters while the block draws, then put the previous ones back
        val previousParams = drawScope.drawParams
        val previousDensity = previousParams.density
        val previousLayoutDirection = previousParams.layoutDirection
        val previousCanvas = previousParams.canvas
        val previousSize = previousParams.size

        val params = drawScope.drawParams
        params.density = density
        // The block always draws left-to-right.
        params.layoutDirection = LayoutDirection.Ltr
        params.canvas = drawCanvas
        params.size = size

        // The save and restore around the block undo canvas state changes it leaves behind.
        drawCanvas.save()
        drawScope.drawBlock()
        drawCanvas.restore()

        val restoredParams = drawScope.drawParams
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousLayoutDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize
    }
}
