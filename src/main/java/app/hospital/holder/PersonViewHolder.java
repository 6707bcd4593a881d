/*
 * Binds a person to a list row with four labelled lines (name, ID number, phone, case number) and
 * tags the row with the bean under the person layout id.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.Person;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class PersonViewHolder extends BaseViewHolder2<Person> {
    TextView nameView;
    TextView idNumberView;
    TextView phoneView;
    TextView sNumberView;
    public PersonViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        nameView = (TextView) itemView.findViewById(R.id.name);
        idNumberView = (TextView) itemView.findViewById(R.id.id_number);
        phoneView = (TextView) itemView.findViewById(R.id.phone);
        sNumberView = (TextView) itemView.findViewById(R.id.s_number);
    }

    @Override
    public void bindData(Person persion, int position) {
        // Only the name view is checked; the other three are assumed present whenever it is.
        if (nameView != null) {
            nameView.setText("姓名：" + persion.getName());
            idNumberView.setText("身份证号：" + persion.getId_no());
            phoneView.setText("手机号：" + persion.getTel());
            sNumberView.setText("病例号：" + persion.getCase_no());

            // The patient holder uses this same key on its check image, so one key reads back
            // either kind of bean.
            itemView.setTag(R.layout.item_person, persion);
        }
    }
}
