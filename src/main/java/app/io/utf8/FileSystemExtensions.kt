package app.io.utf8

import Hh.B_2
import Hh.k_2
import Hh.l_2
import java.io.FileNotFoundException
import java.io.IOException

object FileSystemExtensions {

    /**
     * Creates [dir] and any of its parents that don't exist yet.
     * @param mustCreate (default = false) if `true`, fails when [dir] already exists.
     * @throws IOException if unable to create the directories or when [mustCreate] parameter
     * is set to `true` and the directory already exists.
     */
    fun l_2.createDirectories(
        dir: B_2,
        mustCreate: Boolean = false,
    ) {
        // Collect the missing directories, outermost first.
        val existingDirectories = ArrayDeque<B_2>()
        var ancestor: B_2? = dir

        while (ancestor != null && !j(ancestor)) {
            // addFirst keeps the outermost directory first, e.g. a/b/c with only a present yields
            // [a/b, a/b/c].
            existingDirectories.addFirst(ancestor)
            ancestor = ancestor.k()
        }

        // An empty deque means the loop stopped at dir itself.
        if (mustCreate && existingDirectories.isEmpty()) {
            throw IOException("$dir already exists.")
        }

        // Creating the outermost first makes each parent exist before its child is created.
        for (directory in existingDirectories) {
            f(directory)
        }
    }

    /** Returns true if the file [path] has metadata. */
    fun l_2.exists(path: B_2) = m(path) != null

    /** Returns the metadata for the file identified by [path]. */
    fun l_2.requireMetadata(path: B_2): k_2 = m(path) ?: throw FileNotFoundException("no such file: $path")
}
