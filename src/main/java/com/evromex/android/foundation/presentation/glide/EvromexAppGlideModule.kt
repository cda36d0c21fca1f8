/*
 * Glide module that swaps Glide's network loader for GlideUrl models to an OkHttp loader built on
 * a client from Koin.
 */
package com.evromex.android.foundation.presentation.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import okhttp3.OkHttpClient

/**
 * Glide loads of GlideUrl models go through the non-auth OkHttp client.
 */
class EvromexAppGlideModule : AppGlideModule(), KoinComponent {

    /**
     * Resolved from Koin on first use in registerComponents, so Koin must be started before Glide
     * initialises.
     */
    private val nonAuthClient: OkHttpClient by lazy { getKoin().get<OkHttpClient>(named("non auth client")) }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace, unlike append, drops earlier GlideUrl-to-InputStream loaders so only this one
        // is used.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(nonAuthClient))
    }
}
