package dragdrop

import diagnostics.Logger
import nodes.TraversableNode
import nodes.TraversalControl
import nodes.requireOwner
import nodes.traverseDescendants
import ui.Modifier2

/**
 * Node that creates its [DragAndDropHandler] from [dragTargetFactory] when a drag session starts
 * and forwards drag events either to it or to the descendant target it currently tracks.
 */
internal class DragTargetNode(
    private val dragTargetFactory: (dragEvent: DragEvent) -> DragAndDropHandler?,
) : Modifier2.Node(), TraversableNode, DragAndDropTarget {

    // Actual target, a descendant of this node or none
    private var targetNode: DragAndDropTarget? = null

    // Handler created for the current drag session (see [startSession]), null if none was
    // created yet or if the factory declined the session
    private var selfReference: DragAndDropHandler? = null

    override val placeholderValue: Any = Uninitialized

    /**
     * Both this node's handler and the tracked descendant hear the end, and the descendant is
     * forgotten so the next update searches again.
     */
    override fun onEnded(event: DragEvent) {
        selfReference?.onEnded(event)
        targetNode?.onEnded(event)
        targetNode = null
    }

    override fun onDrop(event: DragEvent) {
        // The tracked descendant takes the drop. A handler created for this node receives it only
        // when no descendant is tracked.
        val currentTargetNode = targetNode
        if (currentTargetNode != null) {
            currentTargetNode.onDrop(event)
        } else {
            selfReference?.onDrop(event)
        }
    }

    override fun onMoved(event: DragEvent) {
        val currentTargetNode = targetNode
        if (currentTargetNode != null) {
            currentTargetNode.onMoved(event)
        } else {
            selfReference?.onMoved(event)
        }
    }

    /**
     * Clears state without notifying either handler.
     */
    override fun onReset() {
        selfReference = null
        targetNode = null
    }

    override fun updateTarget(event: DragEvent) {
        val existingTarget = targetNode

        // Keep the current target while it still accepts the event, otherwise look for the first
        // eligible descendant that accepts it
        val newTarget: DragAndDropTarget? =
            if (existingTarget != null && DragAndDropNodes.accepts(existingTarget, event.keyOf())) {
                existingTarget
            } else if (!node.isAttached) {
                null
            } else {
                var match: TraversableNode? = null
                traverseDescendants {
                    // The cast assumes every visited descendant is a DragTargetNode; any other
                    // type throws ClassCastException.
                    val traversalNodeParent = it as DragTargetNode
                    if (
                        requireOwner().dragAndDropManager.isTargetEligible(
                            traversalNodeParent
                        )
                    ) {
                        if (DragAndDropNodes.accepts(traversalNodeParent, event.keyOf())) {
                            match = it
                            // The first eligible, accepting descendant in traversal order wins and
                            // the search stops there.
                            return@traverseDescendants TraversalControl.CancelTraversal
                        }
                    }
                    TraversalControl.ContinueTraversal
                }
                match as DragAndDropTarget?
            }

        when {
            newTarget != null && existingTarget == null -> {
                // The drag moves into a descendant: it is entered before this node's own handler
                // is ended.
                DragAndDropNodes.enter(newTarget, event)
                selfReference?.onEnded(event)
            }
            newTarget == null && existingTarget != null -> {
                // The drag leaves the descendant and returns to this node's handler, which is
                // entered before the old target ends.
                selfReference?.let { DragAndDropNodes.enter(it, event) }
                existingTarget.onEnded(event)
            }
            newTarget != existingTarget -> {
                // Switching between two descendants enters the new one before ending the old one.
                newTarget?.let {
                    DragAndDropNodes.enter(it, event)
                }
                existingTarget?.onEnded(event)
            }
            // If there is no change in state, we can notify that target the update is moving to it
            else -> {
                // With no change, the update goes down to the tracked descendant so it can
                // re-resolve its own subtree. Without one, it goes to this node's handler.
                if (newTarget != null) {
                    newTarget.updateTarget(event)
                } else {
                    selfReference?.updateTarget(event)
                }
            }
        }
        // Any previous target will have its onEnded() notified above. Update our knowledge to
        // the new target
        targetNode = newTarget
    }

    override fun endSession(event: DragEvent) {
        // Traverse the subtree to end all active sessions of each node
        DragAndDropNodes.traverse(this) {
            // Detached subtrees are skipped, so their state is left untouched.
            if (!it.node.isAttached) {
                return@traverse TraversalControl.SkipSubtreeAndContinueTraversal
            }

            // End the session of the node's handler and clear its state
            it.selfReference?.endSession(event)
            it.selfReference = null
            it.targetNode = null
            TraversalControl.ContinueTraversal
        }
    }

    /**
     * Creates the handlers of this node and of its attached descendants for a new drag session
     * and registers every node whose handler was created. Returns whether any node accepts the
     * session.
     */
    fun startSession(event: DragEvent): Boolean {
        var accepts = false
        DragAndDropNodes.traverse(this) {
            if (it.isAttached) {
                // self reference must have been cleared when the previous session ended
                if (it.selfReference != null) {
                    Logger.warn("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                }

                // Initialize the target
                it.selfReference = it.dragTargetFactory(event)

                // Only nodes whose factory returned a handler are registered. The session is
                // accepted if any node in the subtree accepts it.
                val newAccepts = it.selfReference != null
                if (newAccepts) {
                    requireOwner().dragAndDropManager.registerTarget(it)
                }
                accepts = accepts || newAccepts
                TraversalControl.ContinueTraversal
            } else {
                // If the node has been detached, we no longer need to traverse this subtree
                TraversalControl.SkipSubtreeAndContinueTraversal
            }
        }
        return accepts
    }

    override fun onPreDrop(event: DragEvent): Boolean {
        // The tracked descendant decides first, then this node's handler. With neither, the drop
        // is refused.
        return targetNode?.let {
            it.onPreDrop(event)
        } ?: selfReference?.onPreDrop(event) ?: false
    }

    companion object {

        /**
         * Value of [placeholderValue] shared by every [DragTargetNode].
         */
        private object Uninitialized
    }
}
