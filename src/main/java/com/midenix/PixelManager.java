package com.midenix;

import android.content.Context;

public class PixelManager {
	/**
	 * dp转px
	 * @param dpValue dp值
	 * @param context 上下文
	 * @return px值
	 */
	public static int dp2px(int dpValue, Context context){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative values. 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
	
	/**
	 * px转dp
	 * @param pxValue px值
	 * @param context 上下文
	 * @return dp值
	 */
	public static int px2dp(int pxValue, Context context){
		float scale = context.getResources().getDisplayMetrics().density;
		// 7 px at density 1.5 gives 4.67 + 0.5, which truncates to 5 dp.
		return (int)(pxValue / scale + 0.5f);
	}
}
