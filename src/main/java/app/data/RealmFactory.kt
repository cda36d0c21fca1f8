/*
 * Opens a Realm from the stored configuration; callers must close each instance.
 */
package app.data

import io.realm.Realm
import io.realm.RealmConfiguration

public class RealmFactory constructor(private val realmConfiguration: RealmConfiguration) {
    public fun getRealm(): Realm = Realm.getInstance(realmConfiguration)
}
