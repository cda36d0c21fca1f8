// QR SCANNER STAND-IN (see README): the scanning library's QR detector (OpenCV's wechat_qrcode
// module, not served). The camera device is not rebuilt here, so no frame holds a code and the
// detector finds none.
package com.king.wechat.qrcode

import org.opencv.core.Mat

object WeChatQRCodeDetector {
    @JvmStatic
    fun detectAndDecode(img: Mat): List<String> = emptyList()

    @JvmStatic
    fun detectAndDecode(img: Mat, points: MutableList<Mat>): List<String> = emptyList()
}
