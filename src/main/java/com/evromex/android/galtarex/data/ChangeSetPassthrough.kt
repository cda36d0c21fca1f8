/*
 * Wraps each change set in a one-item Flowable, so it can be used with flatMap while leaving the
 * stream's items unchanged.
 */
package com.evromex.android.galtarex.data

import com.evromex.android.foundation.common.ChangeSet
import core.domain.customerrecipes.CustomerRecipe
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal object ChangeSetPassthrough : Function<ChangeSet<CustomerRecipe>, Publisher<out ChangeSet<CustomerRecipe>>> {
    override fun apply(changeSet: ChangeSet<CustomerRecipe>): Publisher<out ChangeSet<CustomerRecipe>> {
        return Flowable.just(changeSet)
    }
}
