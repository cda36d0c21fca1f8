/*
 * Bound service whose onBind builds a new AccountAuthenticator on every call and returns that
 * authenticator's binder.
 */
package com.evromex.android.accountweb.data

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.auth.AccountAuthenticator

class EvromexAuthenticatorService : Service() {
    override fun onBind(intent: Intent): IBinder = AccountAuthenticator(this).iBinder
}
