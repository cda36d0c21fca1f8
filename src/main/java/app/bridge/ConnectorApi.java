package app.bridge;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Implementations must supply all four calls. getSession and getSettings both return a Single, so the
 * type alone does not tell the two results apart.
 */
public interface ConnectorApi  {

  Single<List<WhatsNewPage>> getSession();

  Completable lookupUser (String query);

  Single<List<Integer>> getSettings();

  Completable fetchItems (List<Integer> items);

}
