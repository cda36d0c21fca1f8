/*
 * Collects a flow in a new coroutine, mapping each value through a selector and passing on only
 * values that differ from the previous one.
 */
package app.ui.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

private class MappedFlow<T, R>(private val flow: Flow<T>, private val transform: (T) -> R) : Flow<R> {
    /**
     * Wraps the downstream collector so each upstream value is transformed before emit, keeping
     * the mapping lazy and per collection.
     */
    private class MappingCollector<T, R>(private val collector: FlowCollector<R>, private val transform: (T) -> R) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(transform(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<R>) {
        flow.collect(MappingCollector(collector, transform))
    }
}

fun <T, R> Flow<T>.launchMappedCollect(coroutineScope: CoroutineScope, field: (T) -> R, collector: FlowCollector<R>) {
    coroutineScope.launch {
        MappedFlow(this@launchMappedCollect, field).distinctUntilChanged().collect(collector)
    }
}
