/*
 * RxJava operators that presenters compose into their chains. They cover three jobs: toggling an
 * error screen, toggling a loading indicator, and subscribing on IO while observing on the main
 * thread. A chain typically adds the loading operator around its work and ends with an IoToMain
 * transformer before subscribing.
 */
package app.ui.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.data.config.ApiException
import app.di4.ErrorScreenUpdater
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A Flowable clears the error screen only on completion, while the Single variant clears it on
 * success. An error that is not an ApiException shows the screen with a null code.
 */
fun <T : Any> Flowable<T>.doOnErrorShowErrorFlowable(errorView: ErrorScreenUpdater) =
    doOnError {
        errorView.updateErrorScreen(true, (it as? ApiException)?.errorCode)
    }.doOnComplete { errorView.updateErrorScreen(false, null) }

fun <T : Any> Single<T>.doOnErrorShowErrorSingle(errorView: ErrorScreenUpdater) =
    doOnError {
        errorView.updateErrorScreen(true, (it as? ApiException)?.errorCode)
    }.doOnSuccess { errorView.updateErrorScreen(false, null) }

/**
 * doFinally already runs on termination and on disposal, so a dispose calls showLoading(false)
 * twice; the LoadingView must accept repeated hides.
 */
fun Completable.showLoadingWhileCompletable(loadingView: LoadingView): Completable =
    doOnSubscribe { loadingView.showLoading(true) }
        .doFinally { loadingView.showLoading(false) }
        .doOnDispose { loadingView.showLoading(false) }

/**
 * Flowables use doOnCancel because their subscribers cancel rather than dispose.
 */
fun <T : Any> Flowable<T>.showLoadingWhileFlowable(loadingView: LoadingView): Flowable<T> =
    doOnSubscribe { loadingView.showLoading(true) }
        .doFinally { loadingView.showLoading(false) }
        .doOnCancel { loadingView.showLoading(false) }

fun <T : Any> Maybe<T>.showLoadingWhileMaybe(loadingView: LoadingView): Maybe<T> =
    doOnSubscribe { loadingView.showLoading(true) }
        .doFinally { loadingView.showLoading(false) }
        .doOnDispose { loadingView.showLoading(false) }

fun <T : Any> Single<T>.showLoadingWhileSingle(loadingView: LoadingView): Single<T> =
    doOnSubscribe { loadingView.showLoading(true) }
        .doFinally { loadingView.showLoading(false) }
        .doOnDispose { loadingView.showLoading(false) }

/**
 * subscribeOn moves subscription and upstream work to IO, and observeOn delivers events on the
 * main thread; without observeOn, view code in subscribers would run on an IO thread.
 */
fun Completable.completableIoToMain(): Completable =
    compose { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

/**
 * Only the Flowable variant also moves cancellation onto the IO scheduler.
 */
fun <T : Any> Flowable<T>.flowableIoToMain() =
    compose { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
    }

fun <T : Any> Maybe<T>.maybeIoToMain(): Maybe<T> =
    compose { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

fun <T : Any> Observable<T>.observableIoToMain() =
    compose { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

fun <T : Any> Single<T>.singleIoToMain() =
    compose { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
