/*
 * Declares reactive access to MelleLiaEntry lists: two Completables signal completion only, and
 * getSecondarySource streams lists.
 */
package app.mellelia;

import cookbook.model.MelleLiaEntry;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface SourceProvider {
  Completable getPrimarySource();

  Flowable<List<MelleLiaEntry>> getSecondarySource();

  Completable createSource(List<MelleLiaEntry> list);
}
