package com.evromex.android.foundation.presentation.glide

import C4.a_2
import android.content.Context
import com.bumptech.glide.integration.okhttp3.b_2
import com.bumptech.glide.j_2
import java.io.InputStream
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import rh.A_2
import s4.h_2

/**
 * Glide loads of h_2 models go through the non-auth OkHttp client.
 */
class EvromexAppGlideModule : a_2(), KoinComponent {

    /**
     * Resolved by its Koin qualifier on first access rather than at construction.
     */
    private val nonAuthClient: A_2 by lazy { getKoin().get<A_2>(named("non auth client")) }

    override fun a(context: Context, glide: com.bumptech.glide.c_2, registry: j_2) {
        registry.b(h_2::class.java, InputStream::class.java, b_2.a_2(nonAuthClient))
    }
}
