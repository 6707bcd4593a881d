// Stand-in for curzbin BottomDialog (me.curzbin.library.BottomDialog): a dialog at the bottom of
// the screen with a title and one entry per item of a menu resource, laid out in the given
// orientation; tapping an entry reports it and closes the dialog.
package me.curzbin.library;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final LinearLayout itemsLayout;

    public BottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        itemsLayout = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(itemsLayout);
        root.addView(scroll);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public BottomDialog title(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL. */
    public BottomDialog orientation(int orientation) {
        itemsLayout.setOrientation(orientation);
        return this;
    }

    public BottomDialog inflateMenu(int menu, final OnItemClickListener onItemClickListener) {
        PopupMenu popup = new PopupMenu(context, new View(context));
        popup.getMenuInflater().inflate(menu, popup.getMenu());
        Menu items = popup.getMenu();
        for (int i = 0; i < items.size(); i++) {
            MenuItem menuItem = items.getItem(i);
            final Item item = new Item(menuItem.getItemId(),
                    menuItem.getTitle() == null ? "" : menuItem.getTitle().toString(), menuItem.getIcon());
            TextView entry = new TextView(context);
            entry.setId(item.getId());
            entry.setText(item.getTitle());
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(dp(12), dp(8), dp(12), dp(8));
            if (item.getIcon() != null) {
                entry.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            }
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.click(item);
                    }
                }
            });
            itemsLayout.addView(entry);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
