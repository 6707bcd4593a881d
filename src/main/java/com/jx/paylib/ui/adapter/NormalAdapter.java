/*
 * Shows a list of DeductionBean coupons in a RecyclerView, one row per bean, with a value, name,
 * explanation, expiry date and an action button. fillData decides how the value is shown and
 * whether the coupon is enabled from its reduce, rebate and coupon_status fields. Tapping the
 * button on a usable coupon returns that bean to the hosting activity under the "item" extra with
 * result code 10005, then closes that activity.
 */
package com.jx.paylib.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.paylib.R;
import com.jx.paylib.http.model.DeductionBean;

import java.io.Serializable;
import java.util.List;

public class NormalAdapter extends RecyclerView.Adapter<NormalAdapter.TicketItemViewHolder> {

    private List<DeductionBean> mDatas;


    public class TicketItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused, so fillData must set every view it uses
         * each time a row is bound.
         */
        TextView t_price, t_title, t_des, t_time,to_thing,t_tag_z,t_tag;

        public TicketItemViewHolder(View view) {
            super(view);

            t_price = (TextView) itemView.findViewById(R.id.t_price);
            t_title = (TextView) itemView.findViewById(R.id.t_title);
            t_des = (TextView) itemView.findViewById(R.id.t_des);
            t_time = (TextView) itemView.findViewById(R.id.t_time);
            to_thing= (TextView) itemView.findViewById(R.id.to_thing);
            t_tag_z= (TextView) itemView.findViewById(R.id.t_tag_z);
            t_tag= (TextView) itemView.findViewById(R.id.t_tag);
        }

        public void fillData(DeductionBean info,int position){
            // An amount-off coupon has reduce set and rebate empty: "10.00" is written back as
            // "10". If both are empty, neither branch runs and the two tag views keep whatever
            // visibility the recycled row had.
            if(!TextUtils.isEmpty(info.getReduce()) && TextUtils.isEmpty(info.getRebate())){
                info.setReduce(info.getReduce().replace(".00",""));
                t_tag_z.setVisibility(View.GONE);
                t_tag.setVisibility(View.VISIBLE);
            }else if(!TextUtils.isEmpty(info.getRebate())){
                // For a rate coupon the rebate replaces the bean's reduce field, so "8.0" is
                // stored and shown as "8"; the bean itself is changed, not just the text.
                info.setReduce(info.getRebate().replace(".0",""));
                t_tag_z.setVisibility(View.VISIBLE);
                t_tag.setVisibility(View.GONE);
            }
            t_price.setText(info.getReduce());
            t_des.setText(info.getExplain());
            t_title.setText(info.getName());
            t_time.setText("有效期至"+info.getUse_time());
            // The button reads the bean from its tag when clicked, so a recycled row always acts
            // on the bean it was last bound to.
            to_thing.setTag(info);
            to_thing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only coupon_status 1 counts as usable; taps on any other status are ignored.
                    if(1!=((DeductionBean)view.getTag()).getCoupon_status()){
                        return;
                    }
                    Intent intent=new Intent();
                    intent.putExtra("item", (Serializable) view.getTag());
                    ((Activity)to_thing.getContext()).setResult(10005,intent);
                    ((Activity)to_thing.getContext()).finish();
                }
            });
            // Usable coupons get a red "使用" button with a red outline background and a red price;
            // every other status greys out the price and the button.
            if(1==info.getCoupon_status()){
                to_thing.setText("使用");
                to_thing.setTextColor(Color.parseColor("#ff0000"));
                to_thing.setBackgroundResource(R.drawable.pay_shape_background_redl);
                t_price.setTextColor(Color.parseColor("#ff0000"));
            }else{
                to_thing.setText("不可用");
                // For coupons that can't be used, the button shows the server's coupon_depict
                // text.
                to_thing.setText(info.getCoupon_depict());
                to_thing.setTextColor(Color.parseColor("#878787"));
                to_thing.setBackgroundResource(0);
                t_price.setTextColor(Color.parseColor("#878787"));
            }

        }

    }



    public NormalAdapter(List<DeductionBean> datas) {
        mDatas = datas;
    }

    @Override
    public TicketItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_item_ticket, parent, false);
        return new TicketItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketItemViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.fillData(mDatas.get(position),position);

    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in, so any change made to that list later becomes
        // visible only after the adapter is notified.
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView title;

        public VH(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
        }
    }
}
