package vision.analysis;

import scan.CustomerRecipesRepository;
import scan.ScanResult;

import app.camera.CameraOpener;

import androidx.camera.core.ImageProxy;

import com.king.logx.LogX;

import convert.YuvConverter;

import detect.Detector;

import imaging.MatTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Turns each camera frame into a ScanResult and keeps at most one frame buffer in the queue.
 * withContours selects the detector that also collects points.
 */
public class ImageAnalyzer implements CameraOpener {
    private final Queue buffers = new ConcurrentLinkedQueue();
    private final AtomicBoolean allocated = new AtomicBoolean(false);
    private final boolean withContours;

    public ImageAnalyzer() {
        this(false);
    }

    public ImageAnalyzer(boolean withContours) {
        this.withContours = withContours;
    }

    /**
     * Returns null when nothing is detected. Callers treat null as "no result", not as an error.
     */
    private ScanResult analyzeFrame(byte[] frame, CustomerRecipesRepository galtaRexRepository) {
        ScanResult scanResult;
        // The frame buffer holds a full-size luma plane followed by a half-size chroma plane.
        Mat mat = new Mat(galtaRexRepository.getHeight() + (galtaRexRepository.getHeight() / 2), galtaRexRepository.getWidth(), MatTypes.FRAME_TYPE);
        mat.k(0, 0, frame);
        Mat mat2 = new Mat();
        Imgproc.a(mat, mat2, 93);
        mat.l();
        rotateMat(mat2, galtaRexRepository.getRotation());
        if (!this.withContours) {
            List detections = Detector.detect(mat2);
            mat2.l();
            if (detections == null || detections.isEmpty()) {
                return null;
            }
            scanResult = new DetectionResult(frame, 17, galtaRexRepository, detections);
        } else {
            ArrayList points = new ArrayList();
            List detections = Detector.detectWithPoints(mat2, points);
            mat2.l();
            if (detections == null || detections.isEmpty()) {
                return null;
            }
            scanResult = new DetectionResult(frame, 17, galtaRexRepository, detections, points);
        }
        return scanResult;
    }

    /**
     * The mat changes in place only for 90, 180 and 270. Any other value, including 0, leaves it
     * as it is.
     */
    private void rotateMat(Mat mat, int degrees) {
        if (degrees == 90) {
            Core.i(mat, mat);
            Core.a(mat, mat, 1);
        } else if (degrees == 180) {
            Core.a(mat, mat, 0);
            Core.a(mat, mat, 1);
        } else if (degrees != 270) {
        } else {
            Core.i(mat, mat);
            Core.a(mat, mat, 0);
        }
    }

    @Override // app.camera.CameraOpener
    public void open(ImageProxy imageProxy, CameraOpener.OpenCallback openCallback) {
        // A single frame buffer is reused until a result is delivered; then a new one is allocated.
        if (!this.allocated.get()) {
            // One full-size plane plus two quarter-size planes, e.g. 640 x 480 gives 307200 +
            // 76800 * 2 = 460800 bytes.
            int pixels = imageProxy.b() * imageProxy.a();
            this.buffers.add(new byte[pixels + ((pixels / 4) * 2)]);
            this.allocated.set(true);
        }
        // Null when the queue is empty, and then neither callback fires for this frame.
        byte[] frame = (byte[]) this.buffers.poll();
        ScanResult scanResult = null;
        if (frame != null) {
            try {
                YuvConverter.toBytes(imageProxy, frame);
                scanResult = analyzeFrame(frame, new CustomerRecipesRepository(imageProxy.b(), imageProxy.a(), imageProxy.o().c()));
            } catch (Exception e) {
                LogX.w(e);
            }
            if (scanResult != null) {
                // The buffer now belongs to the result and is not requeued, so the next frame gets
                // a freshly allocated one.
                this.allocated.set(false);
                openCallback.onOpened(scanResult);
                return;
            }
            // With no result, the same buffer goes back to be overwritten by the next frame.
            this.buffers.add(frame);
            openCallback.onError(null);
        }
    }

    /**
     * getPoints returns null unless the constructor that takes points was used.
     */
    public static class DetectionResult extends ScanResult {
        private List points;

        public DetectionResult(byte[] frame, int format, CustomerRecipesRepository galtaRexRepository, Object result) {
            super(frame, format, galtaRexRepository, result);
        }

        public DetectionResult(byte[] frame, int format, CustomerRecipesRepository galtaRexRepository, Object result, List points) {
            super(frame, format, galtaRexRepository, result);
            this.points = points;
        }

        public List getPoints() {
            return this.points;
        }
    }
}
