/*
 * Shows a list of Item2 entries, each with an image, a title and a delete button, and lets the
 * user reorder them by dragging. It implements DragListener: onDragStarted shrinks the held row,
 * onItemMoved reorders the backing list and animates the swap, and onDragEnded restores the row's
 * size. A delete click removes the entry at the holder's current position, reports it to the
 * optional DeleteListener and then rebinds every row. The adapter keeps the list passed to its
 * constructor, so both moves and deletions change that same list object. Images load through
 * Glide, and relative paths get the image host in front.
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

public class DeletableAdapter extends RecyclerView.Adapter<DeletableAdapter.DeletableHolder> implements DragListener{
    /**
     * Optional; while null, deletions still happen but nobody is told.
     */
    private DeleteListener listener;

    private Context context;
    /**
     * Replaced by the caller's list when one is given; a null argument leaves this empty list in
     * place.
     */
    private List<Item2> items=new ArrayList<>();
    private LayoutInflater inflater;

    public DeletableAdapter(Context context,@NonNull List<Item2> items) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        if (items!=null){
            this.items=items;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final DeletableHolder holder, int position) {
        Item2 item=items.get(position);
        // An empty URL clears the icon rather than loading, so a recycled view does not keep the
        // previous row's image.
        loadPath(item.imageUrl,holder.icon);
        holder.text.setText(item.title);
        holder.button.setImageResource(R.drawable.ic_block_delete);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bound position is stale after a drag, so use the current one
                int current=holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an entry, so the click is
                // ignored.
                if (current==RecyclerView.NO_POSITION)
                    return;
                // The entry is already out of the list when the listener receives it, and the full
                // rebind that follows refreshes every row.
                Item2 removed=items.remove(current);
                if (listener!=null)
                    listener.onItemDeleted(removed);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Shrinks the dragged row to 80% as a visual cue; onDragEnded sets the scale back to 1.
        viewHolder.itemView.setScaleX(0.8f);
        viewHolder.itemView.setScaleY(0.8f);
    }

    @Override
    public DeletableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        return new DeletableHolder(inflater.inflate(R.layout.layout_grid_item,parent,false));
    }
    // Relative paths are resolved against the image host
    public void loadPath(String imgPath, ImageView imageView) {
        if (!TextUtils.isEmpty(imgPath)) {
            if (!imgPath.startsWith("http")) {
                imgPath = "https://images.example/" + imgPath;
            }
            loadImage(imageView, imgPath);
        } else {
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
        }
    }
    public void loadImage(ImageView imageView, String imgPath) {
        // Cancels any earlier request on this view, so a late result for the previous row cannot
        // land here.
        Glide.clear(imageView);
        if (context instanceof Activity) {
            // isDestroyed exists only from API 17, so older versions check isFinishing instead; in
            // either case, no load starts for a dead Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isDestroyed()) {
                    // SOURCE caches the original downloaded data on disk rather than the resized
                    // result.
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

    @Override
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, int from, int to) {
        // Example: [A,B,C,D] moving from 0 to 2 removes A to give [B,C,D], then inserts it at 2 to
        // give [B,C,A,D].
        if (from<items.size()&&to<items.size()){
            // Moves the entry to its new slot, as notifyItemMoved shows it. notifyItemMoved animates
            // without rebinding, so bound positions go stale, which the delete click works around.
            items.add(to,items.remove(from));
            notifyItemMoved(from,to);
        }
    }

    @Override
    public void onDragEnded(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

    public class DeletableHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView text;
        private ImageView button;

        public DeletableHolder(View itemView) {
            super(itemView);
            icon=(ImageView)itemView.findViewById(R.id.iv);
            // The title view's id comes from the library's R class, while the other two come from
            // the app's.
            text=(TextView)itemView.findViewById(com.library.R.id.text);
            button=(ImageView)itemView.findViewById(R.id.btn);
        }
    }

    /**
     * Called after the entry has already left the list, with that removed entry.
     */
    public interface DeleteListener{
        void onItemDeleted(Item2 printer);
    }

    public void setDeleteListener(DeleteListener listener){
        this.listener=listener;
    }
}
