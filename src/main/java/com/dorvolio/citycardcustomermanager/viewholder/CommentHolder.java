/*
 * Binds a CommentBean to a review row: avatar with an error fallback, name with an optional icon,
 * star rating, date, text, up to three attached images and an optional follow-up line. The
 * constructor caches the views and sets the provider's click listener on the whole row, and bind
 * stores the bean on the row under the R.layout.item_list_comment key. Nothing is bound when the
 * layout has no comment_user_name view.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.CommentBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentHolder extends BaseViewHolder2<CommentBean> {

    /**
     * Three slots matching image1 to image3, filled in order by bind.
     */
    ImageView productIcon, images[] = new ImageView[3];
    TextView userName, message, time, append;
    RatingBar ratingBar;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    View imagesContent;

    public CommentHolder(View itemView, int ViewType, ClickListenerProvider clickListener) {
        super(itemView, ViewType);
        productIcon = (ImageView) itemView.findViewById(R.id.item_preorder_product);
        userName = (TextView) itemView.findViewById(R.id.comment_user_name);
        message = (TextView) itemView.findViewById(R.id.comment_user_message);
        time = (TextView) itemView.findViewById(R.id.comment_user_time);
        append = (TextView) itemView.findViewById(R.id.comment_append);
        images[0] = (ImageView) itemView.findViewById(R.id.image1);
        images[1] = (ImageView) itemView.findViewById(R.id.image2);
        images[2] = (ImageView) itemView.findViewById(R.id.image3);
        ratingBar = (RatingBar) itemView.findViewById(R.id.item_code);
        imagesContent = itemView.findViewById(R.id.comment_images_content);
        itemView.setOnClickListener(clickListener.getClickListener());
    }

    @Override
    public void bind(CommentBean data, int pos) {
        if (userName != null) {
            String url = data.getImgs_thumb();
            // Relative paths get the shop host in front, while values already starting with "http"
            // (including https) and empty values pass through unchanged.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = "https://shop.example/" + url;
            }
            loadImageWithError(productIcon, url, R.drawable.user_error);
            userName.setText(data.getMember_name());
            if (ratingBar != null) {
                // evaluate must be integer text, e.g. "4" gives four stars, because
                // Integer.parseInt throws on anything else.
                ratingBar.setRating(Integer.parseInt(data.getEvaluate()));
            }

            if ("1".equals(data.getEssence())) {
                // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
                // drawable's own minimum size first.
                Drawable drawable = userName.getResources().getDrawable(R.mipmap.essence);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                userName.setCompoundDrawables(drawable, null, null, null);
                userName.setCompoundDrawablePadding(DensityUtil.dp2px(userName.getContext(), 4));
            } else {
                // Clears the icon that a recycled row may still show from an earlier essence
                // comment.
                userName.setCompoundDrawables(null, null, null, null);
            }

            // addtime is in seconds, so it is multiplied by 1000 to get the milliseconds Date
            // expects.
            time.setText(format.format(new Date(Long.parseLong(data.getAddtime()) * 1000)));
            message.setText(data.getContent());
            itemView.setTag(R.layout.item_list_comment, data);
            // Only non-empty URLs are collected, closing gaps, so an empty card1 with a set card2
            // shows card2 in the first slot.
            ArrayList<String> imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getCard1_url()))
                imageUrls.add(data.getCard1_url());
            if (!TextUtils.isEmpty(data.getCard2_url()))
                imageUrls.add(data.getCard2_url());
            if (!TextUtils.isEmpty(data.getCard3_url()))
                imageUrls.add(data.getCard3_url());

            // All slots are hidden first so a recycled row drops extra images. INVISIBLE keeps
            // their space, and then the first size slots are shown. size is at most 3, so the
            // index stays in range.
            for (ImageView imageView : images) {
                imageView.setVisibility(View.INVISIBLE);
            }
            int size = imageUrls.size();
            for (int i = 0; i < size; i++) {
                loadImage(images[i], imageUrls.get(i));
                images[i].setVisibility(View.VISIBLE);
            }

            if (size == 0) {
                imagesContent.setVisibility(View.GONE);
            } else {
                imagesContent.setVisibility(View.VISIBLE);
            }

            // The follow-up line appears only when there is follow-up text, with a fixed prefix in
            // front of it.
            if (TextUtils.isEmpty(data.getContent_zp())) {
                append.setVisibility(View.GONE);
            } else {
                append.setVisibility(View.VISIBLE);
                append.setText("追评: " + data.getContent_zp());
            }
        }
    }
}
