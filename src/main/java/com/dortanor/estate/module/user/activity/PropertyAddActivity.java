/*
 * Screen for binding a house to the signed-in user or editing a bound one. The user picks a
 * community in PropertyAddressActivity, then the building, unit and room from dialogs. Each pick
 * stores its id in params, clears the lower levels and asks the presenter for the next level's
 * list; the list arrives through setBuildingInfo, setUnitInfo or setRoomInfo. Picking a room also
 * fetches that room's owner record to fill OWNERID. submit checks for a room and an owner name,
 * then sends params as an add or an edit. On success it posts a refresh event and closes the
 * screen.
 */
package com.dortanor.estate.module.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.bean.user.ApiPropertyControl;
import com.dortanor.estate.module.user.contract.PropertyControlContract;
import com.dortanor.estate.module.user.presenter.PropertyControlPresenter;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a house to the user, or edits a bound one: community, building, unit and room are chosen
 * in turn, then the owner's name is checked and the house is saved.
 */
public class PropertyAddActivity extends BaseActivity<PropertyControlPresenter>
        implements PropertyControlContract.View {

    private TextView communityView;
    private TextView buildingView;
    private TextView unitView;
    private TextView roomView;
    private EditText ownerNameInput;
    private Button submitButton;

    private UserPropertyItemBean editItem;
    /**
     * Request body, filled in step by step as levels are picked and sent as it stands by submit.
     */
    private final ApiPropertyControl params = new ApiPropertyControl();
    /**
     * Choices for each level. Each list is empty until the presenter replies, and each reply
     * replaces it.
     */
    private List<UserPropertyAddressItemBean> buildings = new ArrayList<>();
    private List<UserPropertyAddressItemBean> units = new ArrayList<>();
    private List<UserPropertyAddressItemBean> rooms = new ArrayList<>();

    /** item null adds a house; otherwise that house is edited. */
    public static void start(Context context, UserPropertyItemBean item) {
        Intent intent = new Intent(context, PropertyAddActivity.class);
        // HOUSING_INFO carries the parcelable house. A null item leaves the extra null, which
        // initEventAndData reads as add mode.
        intent.putExtra("HOUSING_INFO", item);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_property_add;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        communityView = findViewById(R.id.property_community);
        buildingView = findViewById(R.id.property_building);
        unitView = findViewById(R.id.property_unit);
        roomView = findViewById(R.id.property_room);
        ownerNameInput = findViewById(R.id.property_owner_name);
        submitButton = findViewById(R.id.property_submit);
        editItem = getIntent().getParcelableExtra("HOUSING_INFO");
        setTitle(editItem == null ? R.string.estate_property_add : R.string.estate_property_edit);
        // Edit mode copies the stored ids and names, then loads the building, unit and room lists
        // for them. Any level can then be changed without picking again from the community down.
        if (editItem != null) {
            params.ZFID = editItem.ZFID;
            params.OWNERID = editItem.OWNERID;
            params.OWNERNAME = editItem.OWNERNAME;
            params.XqId = editItem.XqId;
            params.LyId = editItem.LdId;
            params.DyId = editItem.DyId;
            params.CellId = editItem.CellId;
            communityView.setText(editItem.XqName);
            buildingView.setText(editItem.LgName);
            unitView.setText(editItem.DyName);
            roomView.setText(editItem.CellName);
            ownerNameInput.setText(editItem.OWNERNAME);
            mPresenter.getBuildingInfo(editItem.XqId);
            mPresenter.getUnitInfo(editItem.LdId);
            mPresenter.getRoomInfo(editItem.DyId);
        }
    }

    @Override
    protected void initListeners() {
        communityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The community picker gets the current house's city, or an empty string when
                // adding or when the house has no city.
                PropertyAddressActivity.start(PropertyAddActivity.this,
                        editItem == null || editItem.HCity == null ? "" : editItem.HCity, 0, 0);
            }
        });
        buildingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(buildings, 0);
            }
        });
        unitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(units, 1);
            }
        });
        roomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(rooms, 2);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** level 0 building, 1 unit, 2 room: a choice clears the levels below it. */
    private void choose(final List<UserPropertyAddressItemBean> items, final int level) {
        // An empty list means the level above is not chosen yet or its list has not arrived, so
        // the user is told to choose the level above first.
        if (items.isEmpty()) {
            ToastUtil.showToast(R.string.estate_property_choose_above);
            return;
        }
        List<String> names = new ArrayList<>();
        for (UserPropertyAddressItemBean item : items) {
            names.add(item.bsName);
        }
        // The callback indexes the list captured here, so it matches the names shown even if a
        // reply replaces the field while the dialog is open.
        new MaterialDialog.Builder(mContext)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        onChosen(items.get(position), level);
                    }
                })
                .show();
    }

    void onChosen(UserPropertyAddressItemBean item, int level) {
        // For example, picking a building stores its bsId in LyId, clears unit and room through
        // clearFrom(1), and requests that building's units. Picking a unit does the same one level
        // down with clearFrom(2).
        if (level == 0) {
            params.LyId = item.bsId;
            buildingView.setText(item.bsName);
            clearFrom(1);
            mPresenter.getUnitInfo(item.bsId);
        } else if (level == 1) {
            params.DyId = item.bsId;
            unitView.setText(item.bsName);
            clearFrom(2);
            mPresenter.getRoomInfo(item.bsId);
        } else {
            params.CellId = item.bsId;
            // A new room drops the old owner id until the getUserInfo reply sets it in
            // setUserInfo.
            params.OWNERID = null;
            roomView.setText(item.bsName);
            mPresenter.getUserInfo(item.bsId);
        }
    }

    private void clearFrom(int level) {
        // clearFrom(1) empties the unit and the room; clearFrom(2) empties only the room. Both
        // drop OWNERID, which belongs to the room.
        if (level <= 1) {
            params.DyId = null;
            unitView.setText(null);
            units.clear();
        }
        params.CellId = null;
        params.OWNERID = null;
        roomView.setText(null);
        rooms.clear();
    }

    private void submit() {
        String ownerName = ownerNameInput.getText().toString().trim();
        // A room must be chosen, or carried over in edit mode, before the owner name is checked.
        if (TextUtils.isEmpty(params.CellId)) {
            ToastUtil.showToast(R.string.estate_property_room_empty);
            return;
        }
        if (TextUtils.isEmpty(ownerName)) {
            ToastUtil.showToast(R.string.estate_property_owner_empty);
            return;
        }
        params.OWNERNAME = ownerName;
        // A new binding uses the stored user_id for ZFID; an edit keeps the id copied from the
        // house.
        if (editItem == null) {
            params.ZFID = SpUtil.getInstance().getString("user_id", null);
        }
        // The string passed is UserAddFcs for a new house and UserEditFcs for an edit.
        mPresenter.control(editItem == null ? "UserAddFcs" : "UserEditFcs", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 4102 that carries data is handled; anything else
        // leaves the form as it was.
        if (requestCode != 4102 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        UserPropertyAddressItemBean community = data.getParcelableExtra("HOUSING_INFO");
        if (community == null) {
            return;
        }
        // A new community invalidates every level below it. The building, unit, room and owner id
        // are cleared, then the community's buildings are requested.
        params.XqId = community.bsId;
        communityView.setText(community.bsName);
        params.LyId = null;
        buildingView.setText(null);
        buildings.clear();
        clearFrom(1);
        mPresenter.getBuildingInfo(community.bsId);
    }

    @Override
    public void setBuildingInfo(List<UserPropertyAddressItemBean> data) {
        // A null reply becomes an empty list, so choose shows its hint instead of failing.
        buildings = data == null ? new ArrayList<UserPropertyAddressItemBean>() : data;
    }

    @Override
    public void setUnitInfo(List<UserPropertyAddressItemBean> data) {
        units = data == null ? new ArrayList<UserPropertyAddressItemBean>() : data;
    }

    @Override
    public void setRoomInfo(List<UserPropertyAddressItemBean> data) {
        rooms = data == null ? new ArrayList<UserPropertyAddressItemBean>() : data;
    }

    /** The room's owner of record. */
    @Override
    public void setUserInfo(UserInfoBean data) {
        // With no owner record, OWNERID stays null and is sent that way on submit.
        if (data == null) {
            return;
        }
        params.OWNERID = data.ID;
    }

    @Override
    public void controlSuccess() {
        ToastUtil.showToast(R.string.estate_property_save_success);
        // Posts a RefreshEvent with EventCode.PROPERTY_LIST on RxBus for listeners of that code,
        // then closes the screen.
        RxBus.getDefault().post(new RefreshEvent(EventCode.PROPERTY_LIST));
        finish();
    }

    @Override
    public void showError(int code, String message) {
        // Only the server's message is shown; the code is ignored.
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }
}
