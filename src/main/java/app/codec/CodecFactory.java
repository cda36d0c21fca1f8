/*
 * Declares asynchronous decoder creation (Completable) and encoder creation (Single<Boolean>).
 */
package app.codec;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface CodecFactory {

    Completable createDecoder(boolean sync);

    Single<Boolean> createEncoder();
}
