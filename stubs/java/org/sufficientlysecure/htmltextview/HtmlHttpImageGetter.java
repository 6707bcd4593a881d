// Stand-in for html-textview's HtmlHttpImageGetter: gives Html.fromHtml an empty drawable for each
// <img> and fills it from the image's URL on a background thread, then re-lays out the TextView.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(source);
                if (bitmap == null) {
                    return;
                }
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable drawable = new BitmapDrawable(container.getResources(), bitmap);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int max = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                        if (max > 0 && width > max) {
                            height = height * max / width;
                            width = max;
                        }
                        drawable.setBounds(0, 0, width, height);
                        urlDrawable.drawable = drawable;
                        urlDrawable.setBounds(0, 0, width, height);
                        container.setText(container.getText());
                    }
                });
            }
        }).start();
        return urlDrawable;
    }

    private static Bitmap fetch(String source) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
