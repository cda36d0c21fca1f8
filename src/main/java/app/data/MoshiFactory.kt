/*
 * Builds the app's shared Moshi instance. A plain reflective Moshi is built first and used only to
 * make delegate adapters: one for LinkDto, and one per LorneTro DTO class, each wrapped in
 * ScsDtoAdapter and registered on the final builder. The final builder also gets a polymorphic
 * factory that picks an EvromexServedItemDto subtype from the template field, a Lottie animation
 * adapter, Kotlin reflection support and a Date adapter.
 */
package app.data

import com.evromex.android.foundation.data.AnimationJsonAdapter
import com.evromex.android.foundation.data.EmptyStringRfc3339DateJsonAdapter
import com.evromex.android.foundation.data.home.community.CommunityIntegrationLorneTroDto
import com.evromex.android.foundation.data.home.copilot.CopilotLorneTroDto
import com.evromex.android.foundation.data.home.galtarex.GaltaRexLorneTroDto
import com.evromex.android.foundation.data.home.foundation.FoundationLorneTroDto
import com.evromex.android.foundation.data.home.northfork.NorthforkLorneTroDto
import com.evromex.android.foundation.data.home.profile.CommunityProfileLorneTroDto
import com.evromex.android.foundation.data.home.profile.ProfileLorneTroDto
import com.evromex.android.foundation.data.home.recipe.RecipeLorneTroDto
import com.evromex.android.foundation.data.home.recipenotes.RecipeNotesLorneTroDto
import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListLorneTroDto
import com.evromex.android.foundation.data.home.tutorials.FoundationTutorialsLorneTroDto
import com.evromex.android.foundation.data.served.EvromexServedItemDto
import com.evromex.android.foundation.data.served.LottieAnimationDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto
import network.home.NetworkModule2.ScsDtoAdapter
import java.util.Date

abstract class MoshiFactory {
    companion object {

        /**
         * Registers an ScsDtoAdapter for adapterClass on this builder. The delegate comes from the
         * given moshi, not from the builder being filled, so it is built without any ScsDtoAdapter
         * registration and handles the class by reflection alone. linksDtoAdapter is shared by
         * every registration.
         */
        private fun <T : ScsDto> Moshi.Builder.addLorneTroDtoAdapter(
            adapterClass: Class<T>,
            moshi: Moshi,
            linksDtoAdapter: JsonAdapter<LinkDto?>
        ): Moshi.Builder {

            // The cast to java.lang.reflect.Type selects the Type overload, so the result is typed
            // JsonAdapter<ScsDto> rather than JsonAdapter<T>.
            val adapter = moshi.adapter<ScsDto>(adapterClass as java.lang.reflect.Type)
            return add(
                adapterClass,
                ScsDtoAdapter(adapter, linksDtoAdapter)
            )
        }

        @JvmStatic
        fun createMoshi(): Moshi {
            // Has only Kotlin reflection and no custom adapters; it is used just to create the
            // delegates below and is never returned.
            val defaultMoshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // A single LinkDto adapter, reused by every ScsDtoAdapter below.
            val linksDtoAdapter = defaultMoshi.adapter(LinkDto::class.java)

            // Reads the template field of each served item to pick its subtype. An unrecognized
            // value decodes to UnknownCardDto instead of failing; for example, template "video"
            // yields the one UnknownCardDto instance created here, shared by every unknown item.
            val jsonAdapterFactory = PolymorphicJsonAdapterFactory.of(EvromexServedItemDto::class.java, "template")
                .withSubtype(EvromexServedItemDto.IntroCardDto::class.java, "intro")
                .withSubtype(EvromexServedItemDto.AnimatedWelcomeCardDto::class.java, "animated_welcome")
                .withSubtype(EvromexServedItemDto.TextCardDto::class.java, "text_only")
                .withSubtype(EvromexServedItemDto.ImageCardDto::class.java, "image")
                .withSubtype(EvromexServedItemDto.RecipeCardDto::class.java, "recipe")
                .withSubtype(EvromexServedItemDto.AnimationCardDto::class.java, "animation")
                .withSubtype(EvromexServedItemDto.CollectionCardDto::class.java, "collection")
                .withSubtype(EvromexServedItemDto.SummaryCardDto::class.java, "summary").withDefaultValue(EvromexServedItemDto.UnknownCardDto())//fallback

            // Moshi consults adapters in the order they are added. The per-class LorneTro adapters
            // and the polymorphic factory therefore come before KotlinJsonAdapterFactory, which
            // would otherwise claim those classes by reflection.
            return Moshi.Builder()
                .addLorneTroDtoAdapter(
                    FoundationLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    ProfileLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    ShoppingListLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    NorthforkLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    CommunityProfileLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    FoundationTutorialsLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    CommunityIntegrationLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    RecipeLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    GaltaRexLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    RecipeNotesLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .addLorneTroDtoAdapter(
                    CopilotLorneTroDto::class.java,
                    defaultMoshi,
                    linksDtoAdapter
                )
                .add(jsonAdapterFactory)
                .add(LottieAnimationDto::class.java, AnimationJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .add(
                    Date::class.java,
                    EmptyStringRfc3339DateJsonAdapter()
                )
                .build()
        }
    }
}
