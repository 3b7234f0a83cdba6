/*
 * A metering action that, once started, puts the given area into the capture request as the auto
 * white balance region, if the camera reports support for at least one such region. It then sets
 * its state whether or not a region was applied.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

public class AutoWhiteBalanceMeteringAction extends BaseMeter {
    public static final CameraLog log = CameraLog.create(AutoWhiteBalanceMeteringAction.class.getSimpleName());

    public AutoWhiteBalanceMeteringAction() {
        super(true);
    }

    @Override
    public void onStarted(ActionHolder camera, MeteringRectangle area) {
        log.info("onStarted:", "with area:", area);
        // The default of 0 stands in when the characteristic is absent, so that case skips the
        // region update below.
        int maxRegions = ((Integer) readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0)).intValue();
        if (area != null && maxRegions > 0) {
            // The region is set on the builder before applyBuilder, so the applied request carries
            // it.
            camera.getBuilder(this).set(CaptureRequest.CONTROL_AWB_REGIONS, new MeteringRectangle[]{area});
            camera.applyBuilder(this);
        }
        // Reached on every path, including a null area or no region support.
        setState(Integer.MAX_VALUE);
    }
}
