package app.file.loading;

import Fg.w_2;

import java.io.File;

/**
 * Single abstract method, so a lambda or method reference can implement it.
 */
public interface FileLoader {

    w_2 load(File file);
}
