/*
 * Keeps one static Toast: the first call creates it from the application context, and later calls
 * reuse it with new text and short duration, so repeated messages update one toast instead of
 * making more.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具类
 */
public class ToastUtil2 {
    private static Toast toast;

    public ToastUtil2() {
    }

    public static void showToast(Context context, String message){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        }else{
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
