// QR SCANNER STAND-IN (see README), not the real library: the WeChatQRCode scanning library
// (its camera activity, its result view and its QR detector on OpenCV's wechat_qrcode module) is
// not served. The camera part it builds on (camera-scan) is served and does the camera work; this
// is the scanning screen's base on it, a view that shows the codes found and hands back the one
// tapped, and a detector that finds no code (the camera device is not rebuilt).
package com.king.wechat.qrcode.scanning

import com.garrorio.evromex.R
import com.king.camera.scan.BaseCameraScanActivity
import com.king.view.viewfinderview.ViewfinderView

abstract class WeChatCameraScanActivity : BaseCameraScanActivity<List<String>>() {
    protected lateinit var viewfinderView: ViewfinderView

    override fun initUI() {
        viewfinderView = findViewById(getViewfinderViewId())
        super.initUI()
    }

    open fun getViewfinderViewId(): Int = R.id.viewfinderView
}
