/*
 * Passes an image file straight to the FileLoader and returns its result.
 */
package app.file.loading

import java.io.File

class ImageLoader (
        private val repository: FileLoader
) {

    fun loadImage(imageFile: File) = repository.load(imageFile)
}
