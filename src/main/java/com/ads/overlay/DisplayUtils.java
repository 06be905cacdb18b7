/*
 * Screen-size and intent helpers: dp to pixels, status and title bar heights, and dialing, texting
 * or starting any intent, where a missing handler is logged instead of thrown.
 */
package com.ads.overlay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Window;

import com.ads.overlay.util.Logger;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        // Adds 0.5 before the cast so the result rounds to nearest: 3 dp at density 2.5 gives 7.5
        // + 0.5 = 8.0, so 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name; an id of 0 means no such resource,
        // so the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // The height of the window's title bar above its content; 0 when there is none or the
    // context is no Activity.
    public static int getTitleBarHeight(Context context) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        Window window = ((Activity) context).getWindow();
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        int[] xy = new int[2];
        window.findViewById(Window.ID_ANDROID_CONTENT).getLocationInWindow(xy);
        // Content top in the window minus the visible frame's top, clamped so content that starts
        // above the frame gives 0 and not a negative height.
        return Math.max(0, xy[1] - frame.top);
    }

    public static void dial(Context context, String number) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void sendSms(Context context, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        startActivity(context, intent);
    }

    public static void startActivity(Context context, Intent intent) {
        // A context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logError(e, "no activity for " + intent);
        }
    }
}
