package app.extensions

import Bi.a_2
import Fg.b_2
import Fg.n_2
import Fg.w_2
import wi.d_2
import wi.e_2

/**
 * Adapts the call and, for Single, Completable and Maybe results, logs any error and
 * replaces it with the one produced by [errorMapper].
 */
fun e_2.mapCallErrors(
    call: d_2<*>,
    errorMapper: (Throwable) -> Throwable
): Any =
    when (val result = b(call)) {
        is w_2<*> -> result.D { a_2.a.c(it); w_2.p(errorMapper(it)) }
        is b_2 -> result.M { a_2.a.c(it);b_2.C(errorMapper(it)) }
        is n_2<*> -> result.t { a_2.a.c(it);n_2.l { errorMapper(it) } }
        else -> result
    }
