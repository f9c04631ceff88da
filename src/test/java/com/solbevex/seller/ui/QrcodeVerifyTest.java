/*
 * Covers verifying an order by QR code. One path goes through the capture screen, with a generated
 * camera frame holding the code. The other paths hand the scan screen a result directly, the way
 * the capture screen would. The later tests check the message for each refusal the server gives,
 * an empty 500 answer and no answer at all. After each failure the button must read "验证失败".
 */
package com.solbevex.seller.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solbevex.seller.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class QrcodeVerifyTest extends StandInTest {

	/**
	 * Builds one 640×480 NV21 preview frame: 640*480 luma bytes, then half as many chroma bytes,
	 * 460800 bytes in all. Filling with 128 makes the chroma neutral. Each luma byte is then 0 on
	 * a dark module and 255 elsewhere.
	 */
	private static byte[] frameShowing(String text) throws Exception {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < 480; y++)
			for (int x = 0; x < 640; x++) {
				// The 400×400 code is centred in the frame: (640-400)/2 = 120 and (480-400)/2 =
				// 40.
				int cx = x - 120, cy = y - 40;
				boolean dark = cx >= 0 && cy >= 0 && cx < 400 && cy < 400 && code.get(cx, cy);
				nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
			}
		return nv21;
	}

	private QrcodeScanActivity scanScreen() {
		HomePageActivity home = signIn();
		click(home, R.id.home_verify_tv);
		Activity verify = next(home);
		click(verify, R.id.qrcode_verift_tv);
		return (QrcodeScanActivity) next(verify);
	}

	private void verify(QrcodeScanActivity scan, String orderNo, String toast) {
		// Skips the camera by delivering a capture result with the order number under the "result"
		// extra. Then it taps verify and waits for the expected toast.
		shadowOf(scan).receiveResult(new Intent(scan, MipcaActivityCapture.class), Activity.RESULT_OK, new Intent().putExtra("result", orderNo));
		click(scan, R.id.qrcode_scan_verify_btn);
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aScannedOrderNumberIsVerified() throws Exception {
		QrcodeScanActivity scan = scanScreen();
		Intent toCapture = shadowOf(scan).getNextStartedActivityForResult().intent;
		MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, toCapture).setup().get();
		// Pushes the generated frame through the camera's preview callback. Decoding it should
		// make the capture screen set an OK result.
		shadowOf(capture.camera).invokePreviewCallback(frameShowing("100102"));
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// The capture screen's result intent is handed back to the scan screen, as the system
		// would do when the capture screen finishes.
		shadowOf(scan).receiveResult(toCapture, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		assertNotNull(((ImageView) scan.findViewById(R.id.qrcode_scan_bitmap)).getDrawable());
		assertEquals("100102", ((TextView) scan.findViewById(R.id.qrcode_scan_result_tv)).getText().toString());
		click(scan, R.id.qrcode_scan_verify_btn);
		Button button = scan.findViewById(R.id.qrcode_scan_verify_btn);
		waitFor(() -> "验证成功".equals(button.getText().toString()));
		assertEquals("uncomment", server.data().getAsJsonArray("orders").get(1).getAsJsonObject().get("status").getAsString());
	}

	@Test
	public void unknownUnpaidAndVerifiedOrdersEachGetTheirMessage() {
		QrcodeScanActivity scan = scanScreen();
		verify(scan, "999", "该订单不存在!");
		// The server answers 404 for an unknown number and 422 for an unpaid order. It answers 422
		// for any order not awaiting verification, as with 100103.
		verify(scan, "100101", "订单还未支付!");
		verify(scan, "100103", "订单已经确认过，不能再次确认!");
		assertEquals("验证失败", ((Button) scan.findViewById(R.id.qrcode_scan_verify_btn)).getText().toString());
	}

	@Test
	public void anEmptyErrorAnswerAndNoAnswerAtAllEachEndTheVerifying() {
		QrcodeScanActivity scan = scanScreen();
		Button button = scan.findViewById(R.id.qrcode_scan_verify_btn);
		// Replaces the handler on both the plain and the TLS server. Every request then gets a 500
		// answer, where -1 means no body is sent.
		server.answerWith(ex -> {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
		verify(scan, "100102", "网络连接超时！");
		assertEquals("验证失败", button.getText().toString());
		server.stop();
		click(scan, R.id.qrcode_scan_verify_btn);
		// The second toast shows that the unanswered request was reported too, not only that the
		// button still reads failed.
		waitFor(() -> "验证失败".equals(button.getText().toString()) && ShadowToast.shownToastCount() == 2);
	}
}
