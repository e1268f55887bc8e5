/*
 * Runs a camera scan loop. onCreate shows a SurfaceView and waits for its surface. surfaceCreated
 * opens the camera, starts the preview and asks for one frame. onPreviewFrame decodes that frame
 * and either asks for the next one or returns the text and finishes. surfaceDestroyed and any
 * setup failure release the camera, and finishing without setResult leaves RESULT_CANCELED.
 */
package com.zenvaria.fairy.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR scanner: shows the camera preview, decodes preview frames with zxing until one holds a QR
 * code, and returns its text as the "codedContent" extra (RESULT_OK). Without a camera it closes
 * with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String CODED_CONTENT_KEY = "codedContent";

    /**
     * Reused for every frame and reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Non-null only between a successful open and releaseCamera.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null on a device without a back-facing camera. The next call
            // then throws, and the catch closes the activity.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the camera lists it, since setParameters rejects
            // an unsupported mode.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame per request, so frames are decoded one
            // at a time and never queue up.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            releaseCamera();
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            // No code was found in this frame, so ask for the next one.
            cam.setOneShotPreviewCallback(this);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT_KEY, text));
        finish();
    }

    /** The text of the QR code in a YUV (NV21) frame, or null when the frame holds none. */
    String decode(byte[] yuv, int width, int height) {
        try {
            // Only the luminance plane (the first width*height bytes of NV21) is read, over the
            // whole frame and unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame arrives for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
