// Stand-in for html-textview's DrawTableLinkSpan: the clickable span that stands for an HTML table.
package org.sufficientlysecure.htmltextview;

import android.text.style.ClickableSpan;
import android.view.View;

public class DrawTableLinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        // the library's default span does nothing on a tap
    }
}
