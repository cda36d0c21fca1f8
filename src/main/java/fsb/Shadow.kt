/*
 * Draws drop and inner shadows for any Compose shape as modifiers. Both paths grow the drawing
 * size by the spread, build the shape's outline at that size, and paint it with alpha from
 * leftPadding, a blur of rightPadding and a shift of offsetX and offsetY. The drop shadow goes
 * behind the content; the inner shadow goes over it inside a layer, where a blurred, shifted copy
 * of the outline is erased from a filled one.
 */
package fsb

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import theme.fsbColorScheme

// Size of the drawing area grown by the shadow spread on both axes
private fun shadowOffset(
    drawScope: DrawScope,
    shadowValues: ButtonSpacing,
): Size {
    // topPadding is the spread and is added whole to each axis, so a 100 by 40 px area with 1.dp
    // at density 2 becomes 102 by 42 px, grown only right and down from the origin.
    val width = drawScope.size.width + with(drawScope) { shadowValues.topPadding.toPx() }
    val height = drawScope.size.height + with(drawScope) { shadowValues.topPadding.toPx() }

    return Size(
        width,
        height,
    )
}

@Composable
fun Modifier.dropShadow(
    shape: Shape = RectangleShape,
    shadowValues: DropShadowLevel,
    color: Color = MaterialTheme.fsbColorScheme.shadow.color,
): Modifier {
    // Keyed on all three inputs so the draw lambda is rebuilt only when the shadow, shape or color
    // changes.
    val onDraw = remember<DrawScope.() -> Unit>(shadowValues, shape, color) {
        {
            drawDropShadow(
                shape,
                shadowValues,
                color,
                this,
            )
        }
    }
    // drawBehind paints before the content, so the shadow sits underneath it.
    return this.drawBehind(onDraw)
}

private fun drawDropShadow(
    shape: Shape,
    shadowValues: DropShadowLevel,
    color: Color,
    drawScope: DrawScope,
) {
    val offset = shadowOffset(
        drawScope,
        shadowValues,
    )

    val outline = shape.createOutline(
        offset,
        drawScope.layoutDirection,
        drawScope,
    )

    val paint = Paint()
    paint.color = color
    // Set after the color, since assigning the color also sets alpha; this keeps the color's hue
    // with leftPadding as opacity, such as 0.16f.
    paint.alpha = shadowValues.leftPadding
    val blurRadius = with(drawScope) { shadowValues.rightPadding.toPx() }
    // A zero radius skips the mask filter, giving a hard-edged shadow.
    if (blurRadius > 0.0f) {
        paint.asFrameworkPaint().maskFilter =
            BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    }

    drawScope.drawIntoCanvas { canvas ->
        canvas.save()
        val leftOffset = with(drawScope) { shadowValues.offsetX.toPx() }
        val topOffset = with(drawScope) { shadowValues.offsetY.toPx() }
        canvas.translate(leftOffset, topOffset)
        canvas.drawOutline(outline, paint)
        // Pairs with save so the shift does not affect drawing that follows.
        canvas.restore()
    }
}



@Composable
fun Modifier.innerShadow(
    shape: Shape = RectangleShape,
    shadowValues: ShadowStyle,
    color: Color = MaterialTheme.fsbColorScheme.shadow.color,
): Modifier {
    val onDraw = remember<ContentDrawScope.() -> Unit>(shadowValues, shape, color) {
        {
            drawInnerShadow(shadowValues, shape, color, this)
        }
    }
    return this.drawWithContent(onDraw)
}

private fun drawInnerShadow(
    shadowValues: ShadowStyle,
    shape: Shape,
    color: Color,
    drawScope: ContentDrawScope
) {
    val offset = shadowOffset(
        drawScope,
        shadowValues
    )

    val outline = shape.createOutline(
        offset,
        drawScope.layoutDirection,
        drawScope,
    )

    val paint = Paint().apply {
        this.color = color
        this.alpha = shadowValues.leftPadding
    }

    // Content is drawn first so the inner shadow lands on top of it.
    drawScope.drawContent()
    // The work happens in an offscreen layer so the DST_OUT erase below affects only the shadow
    // pixels, not the content already drawn.
    drawScope.drawIntoCanvas { canvas ->
        canvas.saveLayer(drawScope.size.toRect(), paint)
        canvas.drawOutline(outline, paint)
        // Cut the blurred, shifted outline out of the filled one so only the inner edge remains
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        val blurRadius = with(drawScope) { shadowValues.rightPadding.toPx() }
        if (blurRadius > 0.0f) {
            frameworkPaint.maskFilter =
                BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        // Full opacity for the eraser, so wherever the shifted outline covers, the filled outline
        // is removed entirely; the hue itself does not matter under DST_OUT.
        paint.color = Color.Black
        val leftOffset = with(drawScope) { shadowValues.offsetX.toPx() }
        val topOffset = with(drawScope) { shadowValues.offsetY.toPx() }
        canvas.translate(leftOffset, topOffset)
        canvas.drawOutline(outline, paint)
        // Restore composites the layer onto the content and drops the translation.
        canvas.restore()
    }
}
