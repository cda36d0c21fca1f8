/*
 * Declares one operation turning a File into a Single of String.
 */
package app.file.loading;

import io.reactivex.rxjava3.core.Single;

import java.io.File;

public interface FileLoader {

    Single<String> load(File file);
}
