/*
 * Turns a signature response and a bitmap into a signed PUT request for object storage. The bitmap
 * is JPEG-encoded, content and token headers are built from it, and an Authorization value is
 * signed over those headers and the object URI. Signing runs in two HMAC-SHA1 stages over
 * canonical strings: lowercased, URL-encoded, sorted keys joined into lists and key=value strings.
 */
@file:Suppress("MagicNumber")

package app.imageupload

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.extensions.toJpegBytes
import com.evromex.android.galtarex.data.imageupload.ImageSignatureResponseDto
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.toImmutableMap
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private const val HTTP_METHOD_PUT = "PUT"

internal fun ImageSignatureResponseDto.createUploadData(
  bitmap: Bitmap,
): TencentCOSRequestData {
  val bytes = bitmap.toJpegBytes()
  val body = bytes.toRequestBody("image/jpeg".toMediaType())
  // Every entry here is signed, so any header added to the request later stays outside the signed
  // list.
  val optionalHeaders = mutableMapOf(
    "Content-Type" to "image/jpeg",
    "Content-Length" to body.contentLength().toString(),
    "Content-MD5" to bytes.md5Base64(),
    "x-cos-security-token" to sessionToken,
  )
  val uri = buildObjectUri()
  return optionalHeaders
    .apply {
      // The argument is evaluated before put, so Authorization itself is not signed. The signed
      // header list becomes content-length;content-md5;content-type;x-cos-security-token.
      put("Authorization", this@createUploadData.buildAuthorization(headers = optionalHeaders, uri = uri))
    }
    .let {
      it.toImmutableMap()
      TencentCOSRequestData(
        headers = it,
        uri = uri.toString(),
        requestBody = body,
        objectId = objectId,
      )
    }
}

fun ImageSignatureResponseDto.buildAuthorization(headers: Map<String, String>, uri: Uri): String {
  // The same start;expired window is sent as both q-sign-time and q-key-time.
  val signTime = "$startTime;$expiredTime"
  val signKey = signTime.hmacSha1Hex(tmpSecretKey)
  val urlParmList = uri.queryParameterNames.buildParamList()
  val httpParameters = uri.buildQueryString()
  val headerList = headers.buildHeaderList()
  val httpHeaders = headers.buildHeaderString()
  val path = uri.encodedPath.orEmpty()
  val httpString = buildHttpString(path, httpParameters, httpHeaders)
  val stringToSign = buildSignString(keyTime = signTime, httpString = httpString)
  // The temporary secret HMACs the time window into a key, and that key HMACs the string to sign.
  val signature = stringToSign.hmacSha1Hex(signKey)

  @Suppress("MaxLineLength")
  return "q-sign-algorithm=sha1&q-ak=$tmpSecretId&q-sign-time=$signTime&q-key-time=$signTime&q-header-list=$headerList&q-url-param-list=$urlParmList&q-signature=$signature"
}

fun Map<String, String>.buildHeaderList(): String = map { it.key.encodeLowerKey() }.sorted().joinToString(";")

/**
 * Keys are lowercased but values keep their case. Whole key=value strings are sorted before
 * joining with &.
 */
fun Map<String, String>.buildHeaderString(): String = map { "${it.key.encodeLowerKey()}=${it.value.urlEncodeStrict()}" }.sorted().joinToString("&")

/**
 * Unlike header values, query values are lowercased too. A repeated key gives one pair per value,
 * and a null value gives "key=".
 */
private fun Uri.buildQueryString() = queryParameterNames.flatMap { key ->
  getQueryParameters(key).map { value -> "${key.encodeLowerKey()}=${value?.encodeLowerKey().orEmpty()}" }
}.sorted().joinToString(separator = "&")

fun Set<String>.buildParamList(): String = map { it.encodeLowerKey() }.sorted().joinToString(";")

/**
 * An empty part still gets its newline, so a URI without query parameters yields an empty line
 * between path and headers.
 */
fun buildHttpString(path: String, httpParameters: String, httpHeaders: String) =
  HTTP_METHOD_PUT.lowercase(Locale.ROOT) + "\n" +
    path + "\n" +
    httpParameters + "\n" +
    httpHeaders + "\n"

/**
 * URLEncoder leaves * as is and turns spaces into +, so * is replaced by %2A.
 */
private fun String.urlEncodeStrict() = URLEncoder.encode(this, "UTF-8").replace(Regex("\\*"), "%2A")

private fun String.encodeLowerKey() = lowercase(Locale.ROOT).urlEncodeStrict()

/**
 * Embeds the SHA-1 hex of the HTTP string, not the string itself, and ends with a newline.
 */
fun buildSignString(keyTime: String, httpString: String) = "sha1\n$keyTime\n${httpString.sha1Hex()}\n"

/**
 * The path is folder + objectId joined with no separator. The system property evromex.storage.url
 * points the storage at another address (the backend stand-in's) in place of the bucket's host.
 */
fun ImageSignatureResponseDto.buildObjectUri(): Uri = Uri.Builder()
  .scheme("https")
  .authority("$bucket.cos.$region.myqcloud.com")
  .path(folder + objectId)
  .build()
  .let { uri -> System.getProperty("evromex.storage.url")?.let { Uri.parse(it + uri.encodedPath) } ?: uri }

fun String.hmacSha1Hex(key: String): String {
  val keyBytes = key.toByteArray(Charsets.US_ASCII)
  val secretKey = SecretKeySpec(keyBytes, "HmacSHA1")

  val mac = Mac.getInstance("HmacSHA1")
  mac.init(secretKey)

  val hmacBytes = mac.doFinal(toByteArray(Charsets.US_ASCII))
  // Each byte becomes two lowercase hex digits, so an HMAC-SHA1 result is 40 characters.
  return hmacBytes.joinToString(separator = "") { "%02x".format(it) }
}

/**
 * NO_WRAP keeps a line break out of the Content-MD5 header value.
 */
fun ByteArray.md5Base64(): String = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(this), Base64.NO_WRAP)

private fun String.sha1Hex(): String = MessageDigest
  .getInstance("SHA-1")
  .digest(toByteArray(Charsets.UTF_8))
  .joinToString(separator = "") { "%02x".format(it) }
