/*
 * Reacts to interaction values from a flow, keeping the active ones in a caller-owned list and
 * driving one shared colour animation. The two job references live across calls: the fade-in job
 * is kept in job1 and the fade-out job in job2, so each animation can cancel or wait for the
 * other.
 */
package fsb

import U.Animatable
import U.Easings
import U.InfoLayoutBinding
import Z.CollectionListType
import Z.LoadingView
import M0.ColorTokens
import t0.BooleanState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Animates the colour towards [inColor] while an interaction is active
 * and back to [outColor] once all interactions have ended.
 */
internal class ItemStateCollector(
    private val list: MutableList<CollectionListType>,
    private val job1: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val job2: Ref.ObjectRef<Job?>,
    private val isPressed: BooleanState,
    private val animatable: Animatable<ColorTokens, *>,
    private val inColor: Long,
    private val outColor: Long
) : FlowCollector<CollectionListType> {
    override suspend fun emit(value: CollectionListType) {
        onStateChanged(value)
    }

    suspend fun onStateChanged(item: CollectionListType) {
        when (item) {
            is LoadingView.Added -> {
                // Added values are recorded only when isPressedState holds for isPressed;
                // otherwise nothing is stored or animated.
                if (isPressedState(isPressed)) {
                    list.add(item)
                    job1.element = scope.launch {
                        // Stops any running fade-out first, so two animations never drive
                        // animatable at once.
                        job2.element?.cancel()
                        animatable.animateTo(
                            targetValue = ColorTokens.g(inColor),
                            animationSpec = InfoLayoutBinding.j(
                                durationMillis = 20,
                                easing = Easings.d()
                            )
                        )
                    }
                }
            }

            is LoadingView.Removed -> {
                // If the value returned by item.a() is not in the list, remove leaves the list
                // unchanged.
                list.remove(item.a())
                // Fade back only once the last interaction ends: with two Added values and one
                // Removed, the list still holds one and no fade-out starts.
                if (list.isEmpty()) {
                    // Waits for the 20 ms fade-in to finish before starting the 300 ms fade-out;
                    // because emit suspends here, the next value is not handled until then.
                    job1.element?.join()
                    job2.element = scope.launch {
                        animatable.animateTo(
                            targetValue = ColorTokens.g(outColor),
                            animationSpec = InfoLayoutBinding.j(
                                durationMillis = 300,
                                easing = Easings.d()
                            )
                        )
                    }
                }
            }

            is LoadingView.Dismissed -> {
                // Handled exactly as Removed.
                list.remove(item.a())
                if (list.isEmpty()) {
                    job1.element?.join()
                    job2.element = scope.launch {
                        animatable.animateTo(
                            targetValue = ColorTokens.g(outColor),
                            animationSpec = InfoLayoutBinding.j(
                                durationMillis = 300,
                                easing = Easings.d()
                            )
                        )
                    }
                }
            }
        }
    }
}
