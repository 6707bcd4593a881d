// Stand-in for qqtheme WheelPicker's obfuscated util.b_2 (LogUtils): b(Exception) logs the error.
package cn.qqtheme.framework.util;

import android.util.Log;

public class b_2 {
    public static void b(Exception e) {
        Log.e("qqtheme", String.valueOf(e.getMessage()), e);
    }
}
