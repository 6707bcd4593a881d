// Stand-in for iwgang CountdownView (cn.iwgang.countdownview.CountdownView), obfuscated members
// kept as the app calls them: a(long) starts counting down from that many milliseconds, b(long)
// shows a remaining time; the text reads "D天 HH:MM:SS" (days only when there are any).
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    private CountDownTimer timer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts (or restarts) the countdown from millis; it stops showing zero. */
    public void a(long millis) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        b(millis);
        if (millis <= 0) {
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                b(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                b(0);
            }
        };
        timer.start();
    }

    /** Shows the given remaining time without starting the countdown. */
    public void b(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        setText(days > 0 ? days + "天 " + time : time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
