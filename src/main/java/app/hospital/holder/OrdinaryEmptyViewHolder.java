/*
 * A subscribe-row holder whose bindData does nothing, so its row keeps what the layout shows and
 * gets no bean tag.
 */
package app.hospital.holder;

import android.view.View;

import com.hospital.response.OrdinaryBean;

public class OrdinaryEmptyViewHolder extends SubscribeViewHolder {
    public OrdinaryEmptyViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public void bindData(OrdinaryBean ordinaryBean, int position) {
    }
}
