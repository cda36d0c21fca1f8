/*
 * Bundles the registration view with environment, remote config and feature toggle dependencies;
 * RegisterPresenter reads only view, which it also hands to BasePresenter.
 */
package registration

import app.auth2.RegisterView
import app.data.config.LoadEnvironmentUseCase
import app.data.config.SetEnvironmentUseCase
import app.market.DistinctFeatureToggles
import app.remoteconfig.ConfigDefaultProvider
import app.remoteconfig.ConfigEntryProvider

data class RegisterPresenterParams(
    val view: RegisterView,
    val hasEnvironmentUseCase: LoadEnvironmentUseCase,
    val setEnvironmentUseCase: SetEnvironmentUseCase,
    val deleteRemoteConfigUseCase: ConfigEntryProvider,
    val updateRemoteConfigUseCase: ConfigDefaultProvider,
    val observeLoginCodeGrantFlowEnabledUseCase: DistinctFeatureToggles
)
