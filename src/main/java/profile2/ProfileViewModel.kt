/*
 * Exposes profile picture state as a StateFlow that starts at Loading. loadProfileAfterDelay
 * waits, then combines the profile picture URL stream with the debug remote config flag. It
 * publishes Content holding both latest values, or Error when either stream fails. The
 * subscription is kept in the base class's disposables.
 */
package profile2

import androidx.lifecycle.viewModelScope
import app.data.config.ObserveProfilePictureUrlUseCase
import logging.Logger
import app.recipe2.BaseViewModel
import configdata.RemoteConfigDataSource
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.kotlin.Flowables
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.extensions.flowableIoToMain
import image.loading.ImageLoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileViewModel(
  private val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase,
  private val isDebugRemoteConfigEnabledUseCase: RemoteConfigDataSource
) : BaseViewModel() {
  private val profileState = MutableStateFlow<ImageLoadState>(ImageLoadState.Loading)

  val profileStateFlow: StateFlow<ImageLoadState>
    get() = profileState.asStateFlow()

  private fun setProfileState(state: ImageLoadState) {
    // A state equal to the current value is dropped rather than written again.
    if (state != profileState.value) profileState.update { state }
  }

  fun loadProfileAfterDelay(delayMillis: Long = 200) {
    viewModelScope.launch {
      delay(delayMillis)
      val profilePictureUrlObservable = observeProfilePictureUrlUseCase.execute().toFlowable(BackpressureStrategy.LATEST)
      val isDebugRemoteConfigUseCase = isDebugRemoteConfigEnabledUseCase.debugConfigEnabled().toFlowable()
      // combineLatest emits only after both sources have produced a value, then again whenever
      // either changes. LATEST backpressure keeps only the newest URL. Each call to
      // loadProfileAfterDelay starts another subscription; earlier ones are not replaced.
      val disposable = Flowables.combineLatest(profilePictureUrlObservable, isDebugRemoteConfigUseCase)
          .flowableIoToMain()
          .subscribeBy(
        onError = {
          setProfileState(ImageLoadState.Error)
          Logger.instance.error(it, "load profile picture url or check debug remote config active failed")
        }
      ) {
        setProfileState(ImageLoadState.Content(it.first, it.second))
      }
      disposables.add(disposable)
    }
  }
}
