/* Stand-in for the shared ad-network fill knob: sets what every stub SDK answers and posts answers to the main looper. */
package adnetwork;

import android.os.Handler;
import android.os.Looper;

public final class Fill {
    public static String network = "stub";
    public static double price = 1.0;
    public static boolean noFill = false;

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
