/*
 * Scans camera frames for QR codes: each ImageProxy is copied into a reused byte buffer, loaded
 * into an OpenCV Mat, converted, rotated to the frame's rotation and decoded with
 * WeChatQRCodeDetector. Buffers wait in a concurrent queue, and the allocated flag tells analyze
 * when a new one must be sized from the incoming frame. A buffer that yields decoded text leaves
 * with the DetectionResult; any other frame returns it to the queue and reports onFailure(null).
 */
package vision.analysis;

import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.util.ImageUtils;

import androidx.camera.core.ImageProxy;

import com.king.logx.LogX;

import com.king.wechat.qrcode.WeChatQRCodeDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class ImageAnalyzer implements Analyzer<List<String>> {
    /**
     * Holds the spare buffer; when it is empty analyze returns without calling either callback.
     */
    private final Queue buffers = new ConcurrentLinkedQueue();
    private final AtomicBoolean allocated = new AtomicBoolean(false);
    /**
     * When true, detection also fills a list of point Mats kept in the result.
     */
    private final boolean withContours;

    public ImageAnalyzer() {
        this(false);
    }

    public ImageAnalyzer(boolean withContours) {
        this.withContours = withContours;
    }

    private AnalyzeResult<List<String>> analyzeFrame(byte[] frame, FrameMetadata galtaRexRepository) {
        AnalyzeResult<List<String>> scanResult;
        // The frame buffer holds a full-size luma plane followed by a half-size chroma plane.
        Mat mat = new Mat(galtaRexRepository.getHeight() + (galtaRexRepository.getHeight() / 2), galtaRexRepository.getWidth(), CvType.CV_8UC1);
        mat.put(0, 0, frame);
        Mat mat2 = new Mat();
        // mat is released right after conversion because only mat2 is used from here on.
        Imgproc.cvtColor(mat, mat2, 93);
        mat.release();
        // Rotation works in place on mat2, before detection.
        rotateMat(mat2, galtaRexRepository.getRotation());
        if (!this.withContours) {
            List<String> detections = WeChatQRCodeDetector.detectAndDecode(mat2);
            mat2.release();
            // A null or empty list yields null, which analyze treats as a failed frame.
            if (detections == null || detections.isEmpty()) {
                return null;
            }
            scanResult = new DetectionResult(frame, 17, galtaRexRepository, detections);
        } else {
            ArrayList<Mat> points = new ArrayList<>();
            // The point Mats are passed on in the result and not released here, unlike mat2.
            List<String> detections = WeChatQRCodeDetector.detectAndDecode(mat2, points);
            mat2.release();
            if (detections == null || detections.isEmpty()) {
                return null;
            }
            scanResult = new DetectionResult(frame, 17, galtaRexRepository, detections, points);
        }
        return scanResult;
    }

    private void rotateMat(Mat mat, int degrees) {
        // 90 degrees: transpose then flip around the vertical axis, a clockwise quarter turn;
        // angles other than 90, 180 and 270 leave the Mat as is.
        if (degrees == 90) {
            Core.transpose(mat, mat);
            Core.flip(mat, mat, 1);
        } else if (degrees == 180) {
            // 180 degrees: flipping both axes turns the image half way.
            Core.flip(mat, mat, 0);
            Core.flip(mat, mat, 1);
        } else if (degrees != 270) {
        } else {
            // 270 degrees: transpose then flip around the horizontal axis, a counter-clockwise
            // quarter turn.
            Core.transpose(mat, mat);
            Core.flip(mat, mat, 0);
        }
    }

    @Override // com.king.camera.scan.analyze.Analyzer
    public void analyze(ImageProxy imageProxy, Analyzer.OnAnalyzeListener<List<String>> openCallback) {
        // A single frame buffer is reused until a result is delivered; then a new one is allocated.
        if (!this.allocated.get()) {
            // A 640x480 frame gives 307200 + 76800*2 = 460800 bytes, matching analyzeFrame's 720
            // rows of 640.
            int pixels = imageProxy.getWidth() * imageProxy.getHeight();
            this.buffers.add(new byte[pixels + ((pixels / 4) * 2)]);
            this.allocated.set(true);
        }
        // poll returns null when the queue is empty, and then nothing is reported.
        byte[] frame = (byte[]) this.buffers.poll();
        AnalyzeResult<List<String>> scanResult = null;
        if (frame != null) {
            try {
                ImageUtils.yuv_420_888toNv21(imageProxy, frame);
                scanResult = analyzeFrame(frame, new FrameMetadata(imageProxy.getWidth(), imageProxy.getHeight(), imageProxy.getImageInfo().getRotationDegrees()));
            } catch (Exception e) {
                // Conversion or detection errors are logged and the frame counts as failed.
                LogX.w(e);
            }
            if (scanResult != null) {
                // The buffer stays with the result instead of going back to the queue, so clearing
                // allocated makes the next call allocate a fresh one.
                this.allocated.set(false);
                openCallback.onSuccess(scanResult);
                return;
            }
            // Without a result the buffer is queued again for the next frame.
            this.buffers.add(frame);
            openCallback.onFailure(null);
        }
    }

    /**
     * Carries the decoded strings and, only from the five-argument constructor, the point Mats;
     * otherwise getPoints returns null.
     */
    public static class DetectionResult extends AnalyzeResult<List<String>> {
        private List<Mat> points;

        public DetectionResult(byte[] frame, int format, FrameMetadata galtaRexRepository, List<String> result) {
            super(frame, format, galtaRexRepository, result);
        }

        public DetectionResult(byte[] frame, int format, FrameMetadata galtaRexRepository, List<String> result, List<Mat> points) {
            super(frame, format, galtaRexRepository, result);
            this.points = points;
        }

        public List<Mat> getPoints() {
            return this.points;
        }
    }
}
