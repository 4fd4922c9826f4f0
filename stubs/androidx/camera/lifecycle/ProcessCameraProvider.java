// Stand-in for CameraX's ProcessCameraProvider: there is no camera, so binding the use cases gives a stand-in
// camera that delivers no frames. Its flashlight and zoom keep their state and answer at once (zoom 1x to 4x).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // Each call gives an already-done future holding a new provider, where CameraX's future
        // may complete later.
        return new Done<>(new ProcessCameraProvider());
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // The selector and use cases are ignored. CameraX binds the use cases and throws when no
        // camera matches the selector.
        return new StandInCamera();
    }

    public void unbindAll() {
        // no camera was opened
    }

    private static final class StandInCamera implements Camera, CameraControl, CameraInfo {
        private static final float MIN_ZOOM = 1f, MAX_ZOOM = 4f;
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomAt(MIN_ZOOM));

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public boolean hasFlashUnit() {
            // Always true here, whereas CameraX reports whether the device's camera has a flash.
            return true;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torch;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean on) {
            torch.setValue(on ? TorchState.ON : TorchState.OFF);
            return new Done<>(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            zoom.setValue(zoomAt(ratio));
            return new Done<>(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return setZoomRatio(MIN_ZOOM + linearZoom * (MAX_ZOOM - MIN_ZOOM));
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return new Done<>(null);
        }

        private static ZoomState zoomAt(float ratio) {
            // Out-of-range ratios are clamped to 1x to 4x, so a ratio of 6 becomes 4 and linear 1.
            // CameraX instead fails the future with IllegalArgumentException.
            float at = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, ratio));
            return new ZoomState() {
                @Override
                public float getZoomRatio() {
                    return at;
                }

                @Override
                public float getMaxZoomRatio() {
                    return MAX_ZOOM;
                }

                @Override
                public float getMinZoomRatio() {
                    return MIN_ZOOM;
                }

                @Override
                public float getLinearZoom() {
                    return (at - MIN_ZOOM) / (MAX_ZOOM - MIN_ZOOM);
                }
            };
        }
    }

    /** A future that is done from the start: the stand-in has nothing to wait for. */
    private static final class Done<V> implements ListenableFuture<V> {
        private final V value;

        Done(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
