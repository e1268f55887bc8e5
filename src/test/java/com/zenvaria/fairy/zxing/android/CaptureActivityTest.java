/*
 * Encodes a URL as a 240 × 240 QR code, copies it into the luminance plane of a YUV 4:2:0 sized
 * preview frame, and feeds frames to CaptureActivity through onPreviewFrame with a camera whose
 * preview size matches. A blank frame must leave the activity open, and the QR frame must end it
 * with RESULT_OK and the URL in the codedContent extra.
 */
package com.zenvaria.fairy.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void previewFrameWithQrCodeReturnsItsText() throws Exception {
        String url = "https://www.service.example/api/app/v2/user/login?changeCode=123456&ts=99";
        int size = 240;
        BitMatrix qr = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size);
        // Luma bytes plus half as many chroma bytes: 240 × 240 × 3 / 2 = 86400. Only the first
        // 57600 are filled below; the chroma part stays zero.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Set modules become 0 (dark) and clear ones 255 (light), one byte per pixel, row
                // by row.
                frame[y * size + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        // An all-zero frame of the same length holds no code, so it must not end the activity.
        capture.onPreviewFrame(new byte[frame.length], camera);
        assertFalse(capture.isFinishing());
        capture.onPreviewFrame(frame, camera);

        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(url, shadowOf(capture).getResultIntent().getStringExtra("codedContent"));
    }
}
