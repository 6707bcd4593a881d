/*
 * Binds one user message into a list row with a round image, title, summary, date and an unread
 * dot. bind returns early when the layout lacks the image view. Otherwise it loads the image from
 * a host-prefixed id, formats the timestamp as a date, and shows the dot only for read state 2.
 * The bean is stored on the row under the message layout's id.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.MessageResponse;
import com.ralletor.ui.holder.BaseViewHolder2;
import com.ralletor.view.CircularImageView;

import java.text.SimpleDateFormat;

public class MessageHolder extends BaseViewHolder2<MessageResponse.DataBean.XlistBean> {

    CircularImageView image;
    TextView title;
    TextView description;
    TextView time;
    View readPoint;

    SimpleDateFormat dateFormat;

    public MessageHolder(final View itemView, final int holderType) {
        super(itemView, holderType);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        image = (CircularImageView)itemView.findViewById(R.id.item_image);
        title = (TextView)itemView.findViewById(R.id.item_title);
        description = (TextView)itemView.findViewById(R.id.item_des);
        time = (TextView)itemView.findViewById(R.id.item_time);
        readPoint = itemView.findViewById(R.id.read_point);
    }


    @Override
    public void bind(MessageResponse.DataBean.XlistBean xlist,int viewTypeForPager) {
        // Only the image view is checked; when it is absent, no other view is touched either.
        if (null == image) {
            return;
        }

        loadImage(image, "https://api.cityservice.example/"+xlist.getNews_img_id());
        title.setText(xlist.getTitle());
        // Addtime holds seconds and is scaled to milliseconds. SimpleDateFormat.format accepts the
        // resulting Long as a Number, and non-numeric text throws NumberFormatException.
        time.setText(dateFormat.format(Long.parseLong(xlist.getAddtime())*1000));
        description.setText(xlist.getSort_content());
        // The R.layout.item_my_message id serves only as the tag key for the bound message.
        itemView.setTag(R.layout.item_my_message,xlist);
        if(xlist.getIs_read()==2){//未读
            readPoint.setVisibility(View.VISIBLE);
        }else{
            readPoint.setVisibility(View.GONE);
        }
    }
}
