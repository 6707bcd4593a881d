/*
 * Shows one business comment in a list row. The constructor looks up the row's views and sends
 * item clicks to the provider's listener. bindData then fills the photo, name, text, date and star
 * rating from a BusinessComment, and skips binding when the inflated layout has no comment name
 * view.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.BusinessCommentResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

public class BusinessCommentHolder extends BaseViewHolder2<BusinessCommentResponse.BusinessComment> {
    ImageView userPhoto;
    TextView userName, message, date;
    RatingBar ratingBar;
    public BusinessCommentHolder(View itemView, int viewType, ClickListenerProvider listenerProvider) {
        super(itemView, viewType);
         userPhoto = itemView.findViewById(R.id.item_user_photo);
         userName = itemView.findViewById(R.id.comment_user_name);
         message = itemView.findViewById(R.id.comment_user_message);
         date = itemView.findViewById(R.id.comment_date);
         ratingBar = itemView.findViewById(R.id.comment_item_code);
        itemView.setOnClickListener(listenerProvider.getClickListener());
    }
    @Override
    public void bindData(BusinessCommentResponse.BusinessComment data, int pos) {
        // userName stands in for the whole comment layout: a layout without it makes findViewById
        // return null, and the row is left unbound.
        if(userName !=  null){
            loadImageWithError(userPhoto, "https://shop.example/" + data.getImgs_thumb(), R.drawable.user_error);
            userName.setText(data.getName());
            message.setText(data.getContent());
            date.setText(data.getAddtime());
            // evaluate arrives as a string and must parse as a float for the rating bar.
            ratingBar.setRating(Float.parseFloat(data.getEvaluate()));
        }
    }
}
