package app.data.config

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/** Numbers of the remote config, each read under its name; empty where the config holds none. */
interface RemoteConfigRepository {
    fun getDouble(key: String): Maybe<Double>
    fun getLong(key: String): Maybe<Long>
    /** A number of the config, 0 where it holds none. */
    fun observeConfig(key: String): Observable<Long>
}
