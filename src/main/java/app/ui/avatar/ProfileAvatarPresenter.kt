/*
 * Loads the community photo list when the presenter starts, running the use case through
 * singleIoToMain, and shows the avatars on success. On failure it logs the error, shows
 * loadAvatarListFailed and finishes the view.
 */
package app.ui.avatar

import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.singleIoToMain
import app.usecases.GetCommunityPhotosUseCase

class ProfileAvatarPresenter(
  private val view: ProfileAvatarView,
  private val loadProfileAvatarListUseCase: GetCommunityPhotosUseCase,
  mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {
  override fun onStart() {
    val disposable = loadProfileAvatarListUseCase
      .execute()
      .singleIoToMain()
      .subscribe(
        { avatarUrlList ->
          view.showAvatars(avatarUrlList)
          Logger.debug("load avatar list success")
        },
        {
          Logger.error(it, "load avatar list failed")
          view.showErrorMessage(StringIds.loadAvatarListFailed)
          // Any load error closes the screen after the message instead of leaving it empty.
          view.finish()
        }
      )
    // The subscription goes into the BasePresenter's disposables rather than being dropped.
    disposables.add(disposable)
  }
}
