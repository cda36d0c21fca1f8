/*
 * Registers the created-recipe feature in Koin: Retrofit-built APIs, two home-document sources, a
 * Realm-backed database source, one repository, and the use cases and presenters built on them.
 * `single` entries (APIs, sources, repositories, the membership check) are built once and shared
 * for the container's life. `factory` entries (use cases, presenters, params) are built anew on
 * every lookup. Presenters receive their view and host activity as Koin parameters and hand them
 * on through `parametersOf`, so each presenter's params are tied to its own screen. Qualified
 * names link entries: the two Retrofit clients and the two home sources are told apart only by
 * their `named` qualifier.
 */
package com.evromex.android.galtarex.data

import app.auth.subscription.FreeMembershipCheck
import app.auth.subscription.LoadIsFreeMemberUseCase
import app.galtarex.domain.AddMideVioToEvromexUseCase
import app.galtarex.ui.DefaultMideVioActions
import app.galtarex.ui.MideVioCreationParams
import app.galtarex.ui.MideVioCreationView
import app.galtarex.ui.RecipeImportErrorMapper
import app.galtarex.ui.RecipeResources
import app.recipe.evromex.AddMideVioToEvromexPresenter
import app.recipe.evromex.AddMideVioToEvromexView
import app.recipe5.RecipeImportPresenter
import app.recipe5.RecipeImportView
import app.recipes.create.CreateMideVioPresenter
import app.recipes.create.CreateMideVioView
import galtarex.ImportRecipeErrorPresenter
import app.galtarex.ui.RecipeActionsProvider
import app.galtarex.ui.RecipePrivilegesMapper
import app.presentation.base.MvpView
import app.recipe.report.CreatedRecipeReportPresenter
import app.recipe.usecase.LoadCreatedRecipeReportUrlUseCase
import app.recipe3.MideVioActionHandler
import app.recipe3.MideVioActions
import app.galtarex.domain.CreateMideVioUseCase
import app.galtarex.domain.CustomerRecipesDbDataSource
import app.galtarex.domain.DeleteMideVioUseCase
import app.galtarex.domain.ImportMideVioUseCase
import app.galtarex.domain.LoadGaltaRexUseCase
import app.galtarex.domain.LoadMideVioDetailUrlUseCase
import app.galtarex.domain.LoadMideVioPrivilegesUseCase
import app.galtarex.domain.LoadTutorialCourseUrlUseCase
import app.galtarex.domain.PublishCreatedRecipeUseCase
import app.galtarex.domain.RecipeRepository
import app.presentation.base.MvpPresenterParams
import app.recipe.customer.GaltaRexHomeService
import app.webview.WebViewContract
import app.galtarex.ui2.MideVioDetailPresenter
import app.galtarex.ui2.MoshiHolder
import recipedetail.CustomerRecipeDetailView
import app.imageupload.ImageUploadRepository
import app.upload.ImageUploadApi
import midevio.repository.AuthService2
import app.webview.WebViewPresenterParams
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import recipes.LoadZalreVikUrlUseCase
import zalrevik.ZalreVikPresenter
import com.evromex.android.foundation.data.home.tutorials.FoundationTutorialsHomeApi
import galtarex.data.repository.MideVioDbToMideVioMapper
import galtarex.data.repository.MideVioRealmRepository
import galtarex.data.repository.MideVioToMideVioDbMapper
import midevio.api.MideVioApi
import network.home.ScsHomeSource
import org.koin.core.parameter.parametersOf
import app.photopicker.OnImageUploadAction
import app.recipe.sharing.CreatedRecipeSharingUrlPresenter
import app.recipes3.RecipeLookup
import com.evromex.android.galtarex.presentation.detail.sharing.CreatedRecipeSharingFragment
import app.pictureedit.BitmapMapper
import app.recipe4.PictureSavePresenter
import app.recipe4.RecipeImagePresenter
import com.evromex.android.galtarex.presentation.edit.picture.CreatedRecipePictureConfirmationActivity
import com.evromex.android.galtarex.presentation.edit.picture.MideVioPictureEditActivity
import recipeediturl.LoadMideVioEditUrlUseCase
import app.recipeedit.MideVioEditPresenter
import app.recipeedit.RecipeEditBasePresenter
import com.evromex.android.galtarex.presentation.edit.MideVioEditWebFragment
import recipeimage.RemoveCustomerRecipeImageUseCase
import recipeimage.SaveRecipeImageUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The created recipes (customer recipes): their home document, API, database and repository, and
 * the use cases the screens call.
 */
val galtaRexModule = module {
    // Only this API uses the Retrofit qualified "auth client"; the two home-document APIs below
    // use "non auth client". Being a single, `create` builds the implementation once.
    single<MideVioApi> { get<Retrofit>(named("auth client")).create(MideVioApi::class.java) }
    single<GaltaRexHomeService> { get<Retrofit>(named("non auth client")).create(GaltaRexHomeService::class.java) }
    single<FoundationTutorialsHomeApi> {
        get<Retrofit>(named("non auth client")).create(FoundationTutorialsHomeApi::class.java)
    }
    // The lambda reads the created-recipes link from the object it receives and fetches that
    // address. A missing link is turned into an empty string before it reaches `fetchHome`.
    single(named("galtarex scs repository")) {
        ScsHomeSource(get(), { get<GaltaRexHomeService>().fetchHome(it.links.galtaRex?.href.orEmpty()) }, "customer-recipes")
    }
    // Unlike the source above, a missing foundationTutorials link is passed on as null rather than
    // replaced by an empty string.
    single(named("foundation tutorials scs repository")) {
        ScsHomeSource(get(), { get<FoundationTutorialsHomeApi>().fetchHome(it.links.foundationTutorials?.href) }, "foundation-tutorials")
    }
    // The two mappers are constructed here, not resolved, so this repository owns its own instance
    // for each direction (domain to Realm record, and back).
    single<CustomerRecipesDbDataSource> {
        MideVioRealmRepository(get(), MideVioToMideVioDbMapper(), MideVioDbToMideVioMapper())
    }
    // Arguments are positional: the created-recipes source must stay seventh and the tutorials
    // source eighth. Both qualified lookups yield an ScsHomeSource, so swapping the names would
    // still compile but feed the wrong home document into each slot.
    single<RecipeRepository> {
        GaltaRexRepository(
            MideVioMapper(),
            GaltaRexConfigMapper(),
            ImportOptionsMapper(),
            get(),
            get(),
            get(),
            get(named("galtarex scs repository")),
            get(named("foundation tutorials scs repository")),
            get(),
        )
    }
    // A created recipe's picture: read from its content address (the bitmap repository of the
    // served module), uploaded to the signed storage and registered on the recipe.
    single<AuthService2> {
        // Registered under the AuthService2 type, so every AuthService2 lookup gets this
        // ImageUploadRepository. Its third argument is the same created-recipes home-source
        // singleton the repository above uses.
        ImageUploadRepository(
            get<ImageUploadApi>(),
            get(),
            get(named("galtarex scs repository")),
            get(),
        )
    }
    // Use cases are factories: each lookup builds a new instance over the shared singletons.
    factory { SaveRecipeImageUseCase(get()) }
    factory { RemoveCustomerRecipeImageUseCase(get()) }
    factory { LoadMideVioEditUrlUseCase(get()) }
    // A created recipe's new picture: cropped and saved (or first confirmed, for a taken photo).
    factory { (activity: MideVioPictureEditActivity) ->
        PictureSavePresenter(
            activity, get(), get(), get(), BitmapMapper(), get(), get(), get(), get(),
            get<MvpPresenterParams> { parametersOf(activity) },
        )
    }
    // The activity is passed twice: directly as the presenter's view, and as the parameter for its
    // MvpPresenterParams.
    factory { (activity: CreatedRecipePictureConfirmationActivity) ->
        RecipeImagePresenter(get(), get(), BitmapMapper(), activity, get<MvpPresenterParams> { parametersOf(activity) })
    }
    // Sharing a created recipe: its sharing page, which may ask for a picture first.
    factory { RecipeLookup(get()) }
    // The web-view params and the image-upload action are built for the fragment and activity
    // together, while MvpPresenterParams gets only the activity. Callers must therefore supply
    // both parameters, in this order.
    factory { (view: CreatedRecipeSharingFragment, activity: MvpActivity) ->
        CreatedRecipeSharingUrlPresenter(
            get(),
            get<WebViewPresenterParams> { parametersOf(view, activity) },
            get<MvpPresenterParams> { parametersOf(activity) },
            get<OnImageUploadAction> { parametersOf(view, activity) },
        )
    }
    // Editing a created recipe: its editor page, which may ask for a picture or remove it.
    factory { (view: MideVioEditWebFragment, activity: MvpActivity) ->
        MideVioEditPresenter(
            view, get(), get(),
            get<MvpPresenterParams> { parametersOf(activity) },
            get<WebViewPresenterParams> { parametersOf(view, activity) },
            get<OnImageUploadAction> { parametersOf(view, activity) },
        )
    }
    // The untyped `get` takes its type from RecipeEditBasePresenter's second constructor parameter
    // and receives only the activity.
    factory { (view: MvpView, activity: MvpActivity) -> RecipeEditBasePresenter(view, get { parametersOf(activity) }) }
    factory { LoadGaltaRexUseCase(get()) }
    factory { CreateMideVioUseCase(get()) }
    factory { ImportMideVioUseCase(get()) }
    factory { AddMideVioToEvromexUseCase(get()) }
    factory { DeleteMideVioUseCase(get()) }
    factory { PublishCreatedRecipeUseCase(get()) }
    factory { LoadMideVioDetailUrlUseCase(get()) }
    factory { LoadMideVioPrivilegesUseCase(get()) }
    factory { LoadTutorialCourseUrlUseCase(get()) }
    factory { LoadZalreVikUrlUseCase(get()) }
    // A single, unlike the surrounding use cases, so every lookup shares one FreeMembershipCheck.
    single<LoadIsFreeMemberUseCase> { FreeMembershipCheck(get()) }
    // The created recipes' actions and their action sheet, for the screens that list or show them.
    factory<MideVioActions> { (view: MvpView, activity: MvpActivity) -> DefaultMideVioActions(get(), activity, view) }
    // Needs no view or activity; its privileges mapper is constructed on the spot.
    factory<MideVioActionHandler> { RecipeActionsProvider(get(), RecipePrivilegesMapper()) }
    factory { LoadCreatedRecipeReportUrlUseCase(get()) }
    // Both lookups take their type from the constructor. The second lookup is given the view and
    // activity, the third only the activity.
    factory<CreatedRecipeReportPresenter> { (view: WebViewContract, activity: MvpActivity) ->
        CreatedRecipeReportPresenter(get(), get { parametersOf(view, activity) }, get { parametersOf(activity) })
    }
    // The creation screens (create, import from a web address, import error), each its own view.
    factory { (view: MideVioCreationView) -> MideVioCreationParams(view, get(), get(), RecipeImportErrorMapper()) }
    // The last two lookups pass only the view, so each resolves to an entry that expects one view
    // parameter; the headline and subheadline are fixed resources.
    factory { (view: CreateMideVioView) ->
        CreateMideVioPresenter(
            view, get(), RecipeResources.create_headline, RecipeResources.create_subheadline,
            get { parametersOf(view) }, get { parametersOf(view) },
        )
    }
    // Same shape as the create presenter, but with the import headline and subheadline.
    factory { (view: RecipeImportView) ->
        RecipeImportPresenter(
            view, get(), RecipeResources.import_headline, RecipeResources.import_subheadline,
            get { parametersOf(view) }, get { parametersOf(view) },
        )
    }
    // Argument order differs from the two presenters above: here the resources come before the
    // injected dependency.
    factory { (view: AddMideVioToEvromexView) ->
        AddMideVioToEvromexPresenter(
            view, RecipeResources.add_headline, RecipeResources.add_subheadline, get(),
            get { parametersOf(view) }, get { parametersOf(view) },
        )
    }
    // Takes only the two view-parameterised lookups, with no headline resources.
    factory { (view: MideVioCreationView) -> ImportRecipeErrorPresenter(get { parametersOf(view) }, get { parametersOf(view) }) }
    // Each lookup names its type, so the activity alone goes to MvpPresenterParams and the view
    // with the activity goes to WebViewPresenterParams.
    factory<ZalreVikPresenter> { (view: WebViewContract, activity: MvpActivity) ->
        ZalreVikPresenter(
            get<LoadZalreVikUrlUseCase>(),
            get<MvpPresenterParams> { parametersOf(activity) },
            get<WebViewPresenterParams> { parametersOf(view, activity) }
        )
    }
    // The created-recipe detail: its page, sharing (through the recipe screen's share presenter) and
    // the recipe's actions.
    factory { (view: CustomerRecipeDetailView, activity: MvpActivity) ->
        MideVioDetailPresenter(
            get(), get(), get(), MoshiHolder(get()), RecipePrivilegesMapper(), view,
            get<MvpPresenterParams> { parametersOf(activity) },
            get { parametersOf(view, activity) },
            get { parametersOf(view, activity) },
            get<WebViewPresenterParams> { parametersOf(view, activity) },
        )
    }
}
