/*
 * Exposes density, font scale, layout direction and constraints, reading each one on every access
 * from a DensityState delegate. The delegate starts as DefaultDensityHolder until setDelegate
 * swaps it. createNode builds an h_2 from a receiver lambda and keeps it in node. withMeasure
 * wraps the caller's content so that C1() runs right after it inside that lambda.
 */
package ui.layout

import J0.h_2
import O0.c_2
import w1.Density
import w1.LayoutDirection

class LayoutScope : Density {

    /**
     * Every getter below reads through this field, so values change as soon as setDelegate
     * replaces it.
     */
    private var delegate: DensityState = DefaultDensityHolder

    private var measureScope: c_2? = null
    internal var node: h_2? = null

    internal var onDispose: (() -> Unit)? = null

    fun setOnDisposeCallback(onDispose: () -> Unit) {
        this.onDispose = onDispose
    }

    val constraints: Long
        get() = delegate.getConstraints()

    fun withMeasure(content: c_2.() -> Unit): h_2 {
        return createNode {
            content()
            C1()
        }
    }

    override val fontScale: Float
        get() = delegate.getDensity().fontScale
    override val density: Float
        get() = delegate.getDensity().density
    val layoutDirection: LayoutDirection
        get() = delegate.getLayoutDirection()

    internal fun createNode(measureScope: c_2.() -> Unit): h_2 {
        return h_2(
            measureScope,
        ).also {
            // Each call overwrites node, so only the most recently created h_2 is kept.
            this.node = it
        }
    }

    internal fun setDelegate(delegate: DensityState) {
        this.delegate = delegate
    }

    internal fun setMeasureScope(measureScope: c_2) {
        this.measureScope = measureScope
    }
}
