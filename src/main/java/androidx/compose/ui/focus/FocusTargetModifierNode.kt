package androidx.compose.ui.focus

import l1.c0_2
import l1.o0_2
import l1.w0_2
import l1.y0_2
import l1.z0_2

/**
 * Modifier node that holds the focus state of a focus target.
 */
internal class FocusTargetModifierNode :
    r0.g_2.c_2(),
    y0_2,
    k1.h_2 {

    private var x: u0.i_2 = u0.i_2.Inactive

    override fun u() {
        val previous = b0()
        d0()
        // u0.b_2.b runs only when re-checking the properties actually changed the focus state.
        if (previous != b0()) {
            u0.b_2.b(this)
        }
    }

    /**
     * Clears focus if the collected focus properties no longer allow this target to be focused.
     * Reads made while collecting the properties are observed.
     */
    fun d0() {
        when (b0()) {
            u0.i_2.Captured, u0.i_2.Active -> {
                lateinit var focusProperties: f_2
                // The lambda must run before the next line reads focusProperties, or the lateinit
                // read throws.
                z0_2.a(this) { focusProperties = Z() }
                if (!focusProperties.m()) {
                    l1.i_2.i(this).getFocusOwner().m(true)
                }
            }

            u0.i_2.ActiveParent -> {}
            else -> {}
        }
    }

    override fun O() {
        when (b0()) {
            u0.i_2.Active, u0.i_2.Captured -> {
                // Clear focus from the owner.
                l1.i_2.i(this).getFocusOwner().m(true)
            }

            u0.i_2.ActiveParent -> {
                e0()
                // Only the Active and Captured states clear focus through the owner; ActiveParent
                // is reset here directly.
                x = u0.i_2.Inactive
            }

            u0.i_2.Inactive -> e0()
        }
    }

    /**
     * Walks the ancestor nodes and hands every focus event node that is not a focus target
     * to the focus owner.
     */
    fun e0() {
        // Unlike Z, this walk does not stop at the nearest focus target and goes on to the root,
        // passing over targets.
        val mask = w0_2.a(4096) or w0_2.a(1024)
        check(s().L())
        var node: r0.g_2.c_2? = s().J()
        var layoutNode: c0_2? = l1.i_2.h(this)
        while (layoutNode != null) {
            // Skips a layout node's whole chain when none of its nodes carry either bit.
            if ((layoutNode.g0().l().D() and mask) != 0) {
                while (node != null) {
                    if ((node.H() and mask) != 0 && (w0_2.a(1024) and node.H()) == 0) {
                        check(node is u0.a_2)
                        l1.i_2.i(this).getFocusOwner().h(node)
                    }
                    node = node.J()
                }
            }
            layoutNode = layoutNode.j0()
            node = layoutNode?.g0()?.o()
        }
    }

    fun a0(): j1.c_2? {
        return b(j1.d_2.a()) as j1.c_2?
    }

    fun b0(): u0.h_2 = x

    fun c0(): u0.i_2 = x

    fun f0(x: u0.i_2) {
        this.x = x
    }

    /**
     * Collects the focus properties of the ancestor nodes up to the next focus target.
     */
    fun Z(): f_2 {
        val properties = g_2()
        val mask = w0_2.a(2048) or w0_2.a(1024)
        check(s().L())
        var node: r0.g_2.c_2? = s().J()
        var layoutNode: c0_2? = l1.i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.g0().l().D() and mask) != 0) {
                while (node != null) {
                    if ((node.H() and mask) != 0) {
                        // Stops at the nearest ancestor focus target, so its properties and those
                        // above it are not merged in.
                        if ((w0_2.a(1024) and node.H()) != 0) return properties
                        check(node is u0.f_2)
                        node.z(properties)
                    }
                    node = node.J()
                }
            }
            layoutNode = layoutNode.j0()
            node = layoutNode?.g0()?.o()
        }
        return properties
    }

    object FocusTargetModifierElement : o0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()
        /**
         * The element holds no state, so an existing node is reused unchanged.
         */
        override fun c(node: FocusTargetModifierNode): FocusTargetModifierNode = h(node)
        fun h(node: FocusTargetModifierNode): FocusTargetModifierNode = node
        override fun hashCode() = 1739042953
        /**
         * There is only one instance, so identity equality and a constant hash are consistent.
         */
        override fun equals(other: Any?): Boolean {
            return other === this
        }
    }
}
