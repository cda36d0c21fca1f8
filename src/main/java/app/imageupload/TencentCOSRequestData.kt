package app.imageupload

import okhttp3.RequestBody

/**
 * This data class is meant to hold all needed data for conducting an upload request
 * to the COS (Cloud Object Storage) of Tencent Cloud.
 */
internal data class TencentCOSRequestData(
  /**
   * Headers for the request, including the signed `Authorization` header
   */
  val headers: Map<String, String>,

  /**
   * The URI of the request.
   */
  val uri: String,

  /**
   * The data to be uploaded in the body of the request
   */
  val requestBody: RequestBody,

  /**
   * @see ImageSignatureResponseDto.objectId
   */
  val objectId: String,
)
