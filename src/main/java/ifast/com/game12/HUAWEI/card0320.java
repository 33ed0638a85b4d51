/*
 * The game's activity. On create it loads the native library, then publishes itself, the package
 * name and an UpdateManager to dfwio and dfwface before initialising payment.
 */
package ifast.com.game12.HUAWEI;

import android.app.Activity;
import android.os.Bundle;

import dfw.ifast.dfwface;
import dfw.ifast.dfwio;

public class card0320 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("game");
		dfwio.main = this;
		dfwface.packageName = getPackageName();
		dfwface.mUpdateManager = new UpdateManager(this);
		new dfwface();
		dfwface.dfwface_inipay();
	}
}
