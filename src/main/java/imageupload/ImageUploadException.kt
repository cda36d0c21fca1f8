package imageupload

/**
 * A picture that could not be uploaded; screens show the upload message for it.
 */
class ImageUploadException(cause: Throwable? = null) : Exception(cause)
