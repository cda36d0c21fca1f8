package imageupload

/** The image service's moderation rejected an uploaded picture. */
class ImageModerationRejectedException : Exception()
