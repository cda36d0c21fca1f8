package app.keyvalue

import Fg.b_2
import Fg.i_2
import Fg.w_2
import android.content.Context

class SharedPreferencesGlobalStore(context: Context) : KeyValueStore {

    /**
     * The key/value migration from version 1 copies every entry of this file into Realm.
     */
    private val preferences = context.getSharedPreferences("globalSharedPreferences", Context.MODE_PRIVATE)

    override fun contains(key: String): w_2<Boolean> = w_2.w { preferences.contains(key) }

    override fun insert(key: String, value: String): b_2 = b_2.G { preferences.edit().putString(key, value).apply() }

    override fun getString(key: String, default: String): String = preferences.getString(key, default)!!

    override fun observe(key: String): i_2<String?> {
        throw Exception("Not yet implemented")
    }

    val all: w_2<Map<String, String>>
        get() = w_2.w {
            // Every stored value must be a String, because any other type makes this cast throw.
            preferences.all.mapValues { it.value as String }
        }

    override fun remove(key: String) = b_2.G { preferences.edit().remove(key).apply() }

    override fun clear() = b_2.D { preferences.edit().clear().apply() }

    companion object
}
