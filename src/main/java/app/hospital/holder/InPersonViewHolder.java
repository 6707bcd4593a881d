/*
 * Binds a patient to a selectable list row with labelled name, ID-card number and case number,
 * plus a check image that switches between two drawables. Selection state lives in the
 * HospitalView passed in: it supplies the check image's click listener and the currently selected
 * name, which bindData compares for each row.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.hospital.HospitalView;
import com.hospital.response.InPersion;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class InPersonViewHolder extends BaseViewHolder2<InPersion> {
    TextView nameView;
    TextView idNumberView;
    ImageView checkBtn;
    TextView sNumberView;
    HospitalView clickHandler;

    public InPersonViewHolder(View itemView, int viewType, HospitalView clickHandler) {
        super(itemView, viewType);
        nameView = (TextView) itemView.findViewById(R.id.name);
        idNumberView = (TextView) itemView.findViewById(R.id.id_number);
        checkBtn = (ImageView) itemView.findViewById(R.id.check_btn);
        sNumberView = (TextView) itemView.findViewById(R.id.s_number);
        this.clickHandler = clickHandler;
    }

    @Override
    public void bindData(InPersion persion, int position) {
        if (nameView != null) {
            nameView.setText("姓名：" + persion.getName());
            idNumberView.setText("身份证号：" + persion.getCard_number());
            sNumberView.setText("病例号：" + persion.getCase_no());
            // The bean goes on the check image, not the row, so each tapped image carries its own
            // patient.
            checkBtn.setTag(R.layout.item_person, persion);
            checkBtn.setOnClickListener(clickHandler.getClickListener());
            // Selection is matched by name, so two patients with the same name both show as
            // selected.
            if (persion.getName().equals(clickHandler.getSelectedName())) {
                checkBtn.setImageResource(R.drawable.xzjzk);
            } else {
                checkBtn.setImageResource(R.drawable.xzjzka);
            }
        }
    }
}
