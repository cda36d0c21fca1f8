/*
 * Supplies a request as an RxJava Single, raw-typed so its item type is unchecked.
 */
package app.network;

import io.reactivex.rxjava3.core.Single;

public interface RequestSource {
  Single getRequest();
}
