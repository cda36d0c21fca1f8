/*
 * Builds a ModelWrapper around the AuthService that scope.c returns for that class; the params
 * argument is never read.
 */
package app.di2

import app.model.ModelWrapper
import app.usecases.AuthService
import li.a_2

class ModelDefinition : (a_2, ii.a_2) -> ModelWrapper {
  fun create(scope: a_2, params: ii.a_2): ModelWrapper {
    val authService: AuthService = scope.c(AuthService::class, null, null)
    return ModelWrapper(authService)
  }

  override fun invoke(scope: a_2, params: ii.a_2): ModelWrapper = create(scope, params)
}
