/*
 * Checks each way a recharge can end. A request of four ints shows a dialog titled 模拟充值测试 with the
 * request as its message. An unpaid OK answers -1,0,0,0, Cancel answers 0,0,0,0, and a paid OK
 * echoes the request. The Huawei channel is checked first, then the MM channel after switching
 * gamechongzhi and initialising pay again.
 */
package dfw.ifast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.android.huawei.pay.plugin.HuaweiPay;
import com.jaldania.AdFullMainActivity;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The test plays the game: it writes a request into slot 1 and reads the answer from slot 2.
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	static final int[] UNPAID = {-1, 0, 0, 0};
	static final int[] CANCELLED = {0, 0, 0, 0};

	@Test
	public void requestsArePaidOnTheChannelOrCancelled() throws Exception {
		Robolectric.buildActivity(AdFullMainActivity.class).setup();

		AlertDialog dialog = request(6, 1, 2, 3);
		assertEquals("模拟充值测试", shadowOf(dialog).getTitle().toString());
		assertEquals("6,1,2,3", shadowOf(dialog).getMessage().toString());
		// Once the dialog is up, the request slot must read all zeros.
		assertArrayEquals(CANCELLED, slot(1));
		assertArrayEquals(UNPAID, answer(dialog, DialogInterface.BUTTON_POSITIVE));
		// After the answer, showchongz must be back to 0, meaning no recharge is open.
		assertEquals(0, dfwio.showchongz);

		HuaweiPay.setPaid(true);
		assertArrayEquals(new int[] {7, 1, 2, 3}, answer(request(7, 1, 2, 3), DialogInterface.BUTTON_POSITIVE));
		assertArrayEquals(CANCELLED, answer(request(8, 1, 2, 3), DialogInterface.BUTTON_NEGATIVE));

		dfwface.mUpdateManager.gamechongzhi = "mm";
		// Pay is initialised again so the MM channel is set up under the new gamechongzhi.
		dfwface.dfwface_inipay();
		assertArrayEquals(UNPAID, answer(request(9, 1, 2, 3), DialogInterface.BUTTON_POSITIVE));
		Purchase.setPaid(true);
		assertArrayEquals(new int[] {10, 1, 2, 3}, answer(request(10, 1, 2, 3), DialogInterface.BUTTON_POSITIVE));
	}

	private static AlertDialog request(int... request) throws InterruptedException {
		// Slot 2 is filled with 5s first, so reading zeros, -1 or the request afterwards shows the
		// game wrote a fresh answer.
		dfwface.writememory(new int[] {5, 5, 5, 5}, 2);
		dfwface.writememory(request, 1);
		// Polls for up to 10 seconds, idling the main looper every 50 ms, because the dialog
		// arrives through runOnUiThread from the side that reads the request.
		long deadline = System.currentTimeMillis() + 10000;
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		while ((dialog == null || !dialog.isShowing()) && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertNotNull(dialog);
		return dialog;
	}

	private static int[] answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return slot(2);
	}

	private static int[] slot(int s) {
		int[] mem = new int[4];
		dfwface.readmemory(mem, s);
		return mem;
	}
}
