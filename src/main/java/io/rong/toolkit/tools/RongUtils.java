package io.rong.toolkit.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.rong.toolkit.R;

/**
 * Screen sizes and small views for the toolkit. init must run before dip2px and getScreenWidth,
 * which read the display metrics it keeps.
 */
public class RongUtils {

    private static float density;
    private static int screenWidth;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
    }

    public static int dip2px(int dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * A one-pixel divider across the whole width, for a vertical LinearLayout.
     */
    public static View getHorizontalThinLine(Context context) {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(context.getResources().getColor(R.color.rc_divider_line));
        return line;
    }

    /**
     * A one-pixel divider across the whole height, for a horizontal LinearLayout.
     */
    public static View getVerticalThinLine(Context context) {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        line.setBackgroundColor(context.getResources().getColor(R.color.rc_divider_line));
        return line;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
