/*
 * Shows items as two kinds of cell: text-only entries as plain labels (type 0), and the rest as
 * image cells with an add or delete toggle (type 1). A toggle click asks the SelectListener
 * whether the change is allowed, and only on true flips the item's selected flag and rebinds every
 * row, so the button icon follows the flag. With no listener set, clicks change nothing. The
 * adapter keeps the caller's list, so selection is written into the caller's Item2 objects.
 */
package com.jallefen;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorvolio.citycardcustomermanager.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<Item2> items=new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * While null, the toggle button does nothing.
     */
    private SelectListener listener;

    public SelectableAdapter(Context context, @NonNull List<Item2> items) {
        this.context=context;
        if (items!=null){
            this.items=items;
        }
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and onBindViewHolder both branch on these same two values, so they
        // must stay in step.
        if (items.get(position).textOnly)
            return 0;
        return 1;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder was created for this same view type, so the cast matches its class.
        if (getItemViewType(position)==0){
            ((TextHolder) holder).label.setText(items.get(position).title);
        }else {
            SelectableHolder h = (SelectableHolder) holder;
            Item2 item = items.get(position);
            // Clears the icon here because this adapter's loadPath does nothing for an empty path.
            if (TextUtils.isEmpty(item.imageUrl)) {
                Glide.clear(h.icon);
                h.icon.setImageDrawable(null);
            }
            loadPath(item.imageUrl, h.icon);
            h.text.setText(item.title);
            // A selected item shows the delete icon and an unselected one shows the add icon.
            h.button.setImageResource(item.selected ?
                    R.drawable.ic_block_delete : R.drawable.ic_block_add);
            //删除或添加操作
            h.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Item2 item = items.get(position);
                    // An unselected item asks canSelect and a selected one asks canDeselect; a
                    // false answer leaves both the flag and the screen as they are.
                    if (!item.selected) {

                        if (listener != null) {
                            if (listener.canSelect(item)) {
                                item.selected = true;
                                notifyDataSetChanged();
                            }
                        }
                    } else {
                        if (listener != null) {
                            if (listener.canDeselect(item)) {
                                item.selected = false;
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the text layout, and any other type inflates the same grid item layout
        // that DeletableAdapter uses.
        return viewType==0?new TextHolder(inflater.inflate(R.layout.layout_function_text,parent,false))
                :new SelectableHolder(inflater.inflate(R.layout.layout_grid_item,parent,false));
    }

    private class SelectableHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView text;
        private ImageView button;

        public SelectableHolder(View itemView) {
            super(itemView);
            icon=(ImageView)itemView.findViewById(R.id.iv);
            text=(TextView)itemView.findViewById(com.library.R.id.text);
            button=(ImageView)itemView.findViewById(R.id.btn);
        }
    }
    private class TextHolder extends RecyclerView.ViewHolder{
        private TextView label;
        public TextHolder(View itemView) {
            super(itemView);
            // Uses the same library text id as the grid cell's title.
            label=(TextView)itemView.findViewById(com.library.R.id.text);
        }
    }

    /**
     * Veto hooks called before the selected flag changes; returning false keeps the current state.
     */
    public interface SelectListener{
        boolean canSelect(Item2 item);
        boolean canDeselect(Item2 item);
    }

    // Relative paths are resolved against the image host
    public void loadPath(String imgPath, ImageView imageView) {
        if (!TextUtils.isEmpty(imgPath)) {
            if (!imgPath.startsWith("http")) {
                imgPath = "https://images.example/" + imgPath;
            }
            loadImage(imageView, imgPath);
        }
    }
    public void loadImage(ImageView imageView, String imgPath) {
        // Cancels any earlier request on this view before starting a new one.
        Glide.clear(imageView);
        if (context instanceof Activity) {
            // isDestroyed exists only from API 17, so older versions check isFinishing instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isDestroyed()) {
                    Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }
            }
        } else {
            Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }
}
