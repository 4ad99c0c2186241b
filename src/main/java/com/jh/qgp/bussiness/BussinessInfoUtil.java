package com.jh.qgp.bussiness;

import com.pelmedor.commonlib.R;

/**
 * The business's own pictures.
 */
public class BussinessInfoUtil {

	/**
	 * The small self-take badge laid over a goods image, as an image URI.
	 */
	public static String getSmallPic() {
		return "res:///" + R.drawable.qgp_selftake_small;
	}
}
