/*
 * Runs a camera QR scanning screen that hands the decoded text back to the caller as the activity
 * result under CameraScan.SCAN_RESULT. initUI takes the toolbar title and permission notice from
 * intent extras before the base setup runs, and createAnalyzer supplies the ImageAnalyzer whose
 * results reach onScanResultCallback. For an ImageAnalyzer.DetectionResult, analysis pauses, the
 * frozen preview is shown with one marker per code, and tapping a marker returns that code. A back
 * press then clears the markers and resumes analysis. A single code, or a result of any other
 * type, finishes at once.
 */
package com.evromex.android.profile.presentation.mainprofile.profile

import vision.analysis.ImageAnalyzer
import android.Manifest
import android.content.Intent
import android.graphics.Point
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.king.camera.scan.analyze.Analyzer as CameraOpener
import com.king.camera.scan.CameraScan
import com.king.wechat.qrcode.scanning.WeChatCameraScanActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.di2.ErrorMessages
import app.di2.Ids
import app.di2.LayoutIds
import com.king.camera.scan.AnalyzeResult as ScanResult
import com.king.camera.scan.util.PermissionUtils
import com.king.camera.scan.util.PointUtils

/**
 * Customized ImageView CameraScanActivity
 */
class EvromexQRCodeActivity : WeChatCameraScanActivity() {
    /**
     * Both lateinit fields are assigned in initUI, so callbacks that touch them must not run
     * before it.
     */
    private lateinit var premissionLayout: LinearLayout
    /**
     * Holds the frozen preview frame while markers are shown; onBackPressed clears it with
     * resource 0.
     */
    private lateinit var ivResult: ImageView
    override fun getLayoutId(): Int {
        return LayoutIds.activityQrCode
    }

    override fun initUI() {
        // toolbar
        setSupportActionBar(findViewById<View>(Ids.toolbar) as Toolbar)
        val i = intent
        if (i != null) {
            val actionBar: ActionBar? = supportActionBar
            if (actionBar != null) {
                // Falls back to the scanTitle string when the caller passes no "titleStr" extra.
                var str: String? =
                    i.getStringExtra("titleStr")
                if (str == null) {
                    str = getString(ErrorMessages.scanTitle)
                }
                actionBar.title = str
            }
        }
        val bar: ActionBar? = getSupportActionBar()
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
        }
        premissionLayout = findViewById<LinearLayout>(Ids.permissionLayout)
        val first = findViewById<TextView>(Ids.permissionInfoText)
        // Same fallback pattern: the "permissionInfoStr" extra, else the default camera permission
        // text.
        val str: String = getIntent()?.getStringExtra("permissionInfoStr")
            ?: getString(ErrorMessages.cameraPermissionInfo)
        first.setText(str)
        // The notice stays visible until requestCameraPermissionResult sees CAMERA granted. A denial leaves it shown.
        if (!PermissionUtils.checkPermission(this, "android.permission.CAMERA")) {
            premissionLayout.setVisibility(View.VISIBLE)
        }

        // premissionLayout is assigned before this call, so a permission result that arrives after
        // it finds the field set; ivResult is looked up only after the base setup.
        super.initUI()
        ivResult = findViewById(Ids.ivResult)
    }


    override fun createAnalyzer(): CameraOpener<List<String>> {
        return ImageAnalyzer()
    }

    override fun onScanResultCallback(result: ScanResult<List<String>>) {
        // Pauses analysis so later frames cannot replace the shown markers; onBackPressed turns it
        // back on.
        cameraScan.setAnalyzeImage(false)
        Log.d("EvromexQRCodeActivity", result.getResult().toString())

        val imageWidth: Int = result.getImageWidth()
        val imageHeight: Int = result.getImageHeight()
        if (result is ImageAnalyzer.DetectionResult) {
            ivResult.setImageBitmap(previewView.bitmap)

            // The viewfinder's tap index is used directly as an index into getResult(), so the
            // order of this list is what ties a marker to its text.
            val points: MutableList<Point> = ArrayList()
            result.getPoints()?.forEach {
                Log.d("EvromexQRCodeActivity", "point0: ${it.get(0, 0)[0]}, ${it.get(0, 1)[0]}")
                Log.d("EvromexQRCodeActivity", "point1: ${it.get(1, 0)[0]}, ${it.get(1, 1)[0]}")
                Log.d("EvromexQRCodeActivity", "point2: ${it.get(2, 0)[0]}, ${it.get(2, 1)[0]}")
                Log.d("EvromexQRCodeActivity", "point3: ${it.get(3, 0)[0]}, ${it.get(3, 1)[0]}")

                // Each point matrix holds four rows of x in column 0 and y in column 1; toInt
                // drops the fraction. For corners (10,20), (30,20), (30,40) and (10,40), the
                // center is (80/4, 120/4) = (20,30) before transform.
                val point0 = Point(it.get(0, 0)[0].toInt(), it.get(0, 1)[0].toInt())
                val point1 = Point(it.get(1, 0)[0].toInt(), it.get(1, 1)[0].toInt())
                val point2 = Point(it.get(2, 0)[0].toInt(), it.get(2, 1)[0].toInt())
                val point3 = Point(it.get(3, 0)[0].toInt(), it.get(3, 1)[0].toInt())

                // center of the four corner points, mapped into the view's coordinates
                points.add(PointUtils.transform(
                    (point0.x + point1.x + point2.x + point3.x) / 4,
                    (point0.y + point1.y + point2.y + point3.y) / 4,
                    imageWidth, imageHeight,
                    viewfinderView.width, viewfinderView.height))
            }

            viewfinderView.setOnItemClickListener { index ->
                val intent = Intent()
                intent.putExtra(CameraScan.SCAN_RESULT, result.getResult()[index])
                setResult(RESULT_OK, intent)
                finish()
            }
            viewfinderView.showResultPoints(points)
            // Even with markers drawn, a lone code is returned right away without waiting for a
            // tap.
            if (result.getResult().size == 1) {
                val intent = Intent()
                intent.putExtra(CameraScan.SCAN_RESULT, result.getResult()[0])
                setResult(RESULT_OK, intent)
                finish()
            }
        } else {
            // Results without corner points skip the marker step and return the first string.
            val intent = Intent()
            intent.putExtra(CameraScan.SCAN_RESULT, result.getResult()[0])
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    public override fun requestCameraPermissionResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.requestCameraPermissionResult(permissions, grantResults)
        if (PermissionUtils
                .requestPermissionsResult(Manifest.permission.CAMERA, permissions, grantResults)
        ) {
            premissionLayout.setVisibility(View.GONE)
        }
    }

    override fun onBackPressed() {
        // While markers are shown, back returns to live scanning instead of leaving the screen.
        if (viewfinderView.isShowPoints()) {
            ivResult.setImageResource(0)
            viewfinderView.showScanner()
            cameraScan.setAnalyzeImage(true)
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button closes the screen. Both branches report the item to
        // SensorsDataAutoTrackHelper after handling it.
        return if (item.getItemId() == android.R.id.home) {
            finish()
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            true
        } else {
            val result = super.onOptionsItemSelected(item)
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            result
        }
    }

    companion object
}
