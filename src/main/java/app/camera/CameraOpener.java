/*
 * Contract for opening a camera through a provider; the outcome arrives on OpenCallback as a
 * ScanResult or an Exception.
 */
package app.camera;

import androidx.camera.core.o_2;
import app.scan.ScanResult;

public interface CameraOpener {
  void open(o_2 cameraProvider, OpenCallback callback);

  public interface OpenCallback {
    void onOpened(ScanResult result);
    void onError(Exception exception);
  }
}
