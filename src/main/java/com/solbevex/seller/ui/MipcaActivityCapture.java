/*
 * Scans a QR code from the camera preview and returns its text with a thumbnail. onResume opens
 * the camera and onPause releases it, while the surface callbacks record whether a display surface
 * exists. startPreview is called from whichever of the two comes second, so the preview reaches
 * the surface in either order. Each frame is decoded from its luminance plane. The first success
 * releases the camera, sets the result and finishes.
 */
package com.solbevex.seller.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Description:扫描二维码：打开相机预览，逐帧解码，扫到后以 "result"（文本）和 "bitmap"（扫描的画面）返回
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null whenever the camera is released or failed to open. onPreviewFrame checks it before
     * decoding.
     */
    Camera camera;
    private Camera.Size previewSize;
    private SurfaceHolder surfaceHolder;
    /**
     * Lets onResume and surfaceCreated agree on attaching the display. If the surface is not
     * ready, the preview starts without one and surfaceCreated attaches it later.
     */
    private boolean hasSurface = false;
    /**
     * One reader serves every frame. It is reset after each attempt so nothing carries over
     * between frames.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mipca_capture_act);
        surfaceHolder = ((SurfaceView) findViewById(R.id.mipca_capture_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() throws when the camera is busy or refused, and returns null without a
            // back camera. Either case closes the screen.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e("MipcaActivityCapture", "相机打开失败", e);
            finish();
            return;
        }
        if (camera == null) {   // 没有后置摄像头
            finish();
            return;
        }
        // Read once here so each frame is sized without querying the parameters again.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    /**
     * Called twice in the usual order, once from onResume and again when the surface appears, so
     * that the display gets attached.
     */
    private void startPreview() {
        try {
            if (hasSurface) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("MipcaActivityCapture", "预览失败", e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives after release. Nulling the field
            // makes later frames and calls treat the camera as gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If onResume already opened the camera, this attaches the newly created surface.
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 预览帧（NV21）取亮度平面解码；解不出就等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (camera == null || data == null) {
            return;
        }
        // A frame shorter than width × height cannot hold the luminance plane. For example,
        // 640×480 needs at least 307200 bytes.
        if (data.length < previewSize.width * previewSize.height) {
            return;
        }
        // NV21 begins with width × height luminance bytes, so the source covers exactly that
        // plane, full frame and not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            // Runs after both success and failure, so the reader starts clean on the next frame.
            reader.reset();
        }
        // 扫描的画面：亮度缩略图（原图一半大小，便于放进 Intent）
        Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // Released before finishing so no further frames are decoded after the result is set.
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        intent.putExtra("bitmap", bitmap);
        setResult(RESULT_OK, intent);
        finish();
    }
}
