/*
 * Defines the states of the profile screen. Error falls back to a general message resource when
 * none is given.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import app.di2.ErrorMessages

sealed class UiState {

    data object Idle : UiState()

    data object Loading : UiState()

    data class Error(val messageRes: Int = ErrorMessages.defaultErrorMessage) : UiState()

    data object Success : UiState()
    /**
     * These helpers are member extensions, so they can only be called where a UiState is in scope.
     */
    fun UiState.isNotLoading(): Boolean = this != Loading
    fun UiState.isLoading(): Boolean = this == Loading
}
