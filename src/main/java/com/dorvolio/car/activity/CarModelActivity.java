/*
 * Shows a two-level picker of car categories and hands the chosen entry back to the activity that
 * started it. On start it requests the top level with pid "0" and fills mModelList from both the
 * cached reply and the network reply. Each item is labelled with its initial, and the list is
 * sorted by label with "#" last before MyAdapter is bound. Tapping a top row stores it in subPItem
 * and requests its children; customSubActor flattens that reply into mModelSubList and shows the
 * second list, and a tap there finishes with result code 1001 and the entry under "item". Back
 * first hides the second list and clears subPItem, and closes the activity only when that list is
 * already hidden.
 */
package com.dorvolio.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.actor.item.CarListResponse2;
import com.dorvolio.car.pinyin.FormatUtils;
import com.dorvolio.car.view.Sidebar;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.model.BaseActor;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is the item-click listener for the top list; toLevelTop registers it each time it
 * rebinds.
 */
public class CarModelActivity extends Activity implements AdapterView.OnItemClickListener {
    CActionBar cActionBar;
    private Sidebar mSidebar;
    private ListView mListView;
    private ListView lv_search_level2;
    private List<CarListResponse2.CarCategory> mModelList = new ArrayList<CarListResponse2.CarCategory>();
    private List<CarListResponse2.CarCategory> mModelSubList = new ArrayList<CarListResponse2.CarCategory>();
    CarListResponse2.CarCategory subPItem;
    /**
     * Matches the hardware back key in onKeyDown: the second level collapses first, and the screen
     * closes only on a later press.
     */
    View.OnClickListener clickListener = (view) -> {
        if (view.getId() == R.id.btn_left_back) {
            if (lv_search_level2.getVisibility() == View.VISIBLE) {
                lv_search_level2.setVisibility(View.GONE);
                subPItem = null;
            } else {
                finish();
            }
        }
    };

    // Labels the item with its pinyin initial, or "#" when it does not start with a latin letter
    public static void getInitialLetter(String pingyin, CarListResponse2.CarCategory item) {
        String label = null;

        // The name must not be empty, because charAt(0) throws on an empty string; callers skip
        // only null names.
        char ch = pingyin.charAt(0);
        // A name that starts with a digit becomes "#" without calling FormatUtils.
        if (Character.isDigit(ch)) {
            label = "#";
            item.setLabel(label);
        } else {
            label = FormatUtils.getPinyinInitial(pingyin);//汉字，获取拼音
            item.setLabel(label);
            // Reads the stored label back and lowercases its first char, so "B" and "b" both pass;
            // any other first char falls back to "#".
            ch = item.getLabel().toLowerCase().charAt(0);
            if (ch < 'a' || ch > 'z') {
                label = "#";
                item.setLabel(label);
            }
        }
    }

    /**
     * Applies the same rule as getInitialLetter but returns the label instead of setting it on an
     * item; for example "7..." gives "#".
     */
    public static String getIntialLetterString(String pingyin) {
        String label = null;

        char ch = pingyin.charAt(0);
        if (Character.isDigit(ch)) {
            label = "#";
        } else {
            label = FormatUtils.getPinyinInitial(pingyin);//汉字，获取拼音
            ch = label.toLowerCase().charAt(0);
            if (ch < 'a' || ch > 'z') {
                label = "#";
            }
        }


        return label;
    }


    /**
     * Must run after setContentView, since every view here comes from findViewById; the top-level
     * load starts at the end with pid "0".
     */
    private void initView() {
        cActionBar = (CActionBar) this.findViewById(R.id.layout_action_bar);
        cActionBar.setCenterTitle("品牌型号");
        cActionBar.setLeftButton("", clickListener);
        mSidebar = (Sidebar) findViewById(R.id.es_for_search);
        mListView = (ListView) findViewById(R.id.lv_search);
        lv_search_level2 = (ListView) findViewById(R.id.lv_search_level2);
        // The sidebar is tied to the top list only, not to lv_search_level2.
        mSidebar.setListView(mListView);
        requestCarInfo("0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_carmodel);
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes mModelList directly, which lines up because MyAdapter reads the same
        // list in the same order. subPItem is kept so customSubActor can use the parent's name, or
        // the parent itself when the reply is empty.
        subPItem = mModelList.get(i);
        requestCarInfo(mModelList.get(i).getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when it collapses the second level, which consumes the key; otherwise
        // finish() runs and the key still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lv_search_level2.getVisibility() == View.VISIBLE) {
                lv_search_level2.setVisibility(View.GONE);
                subPItem = null;
                return true;
            } else {
                finish();
            }
        }//if keydown back
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call builds a new CarDataActor with DB caching and POST. For pid "0" the reply goes to
     * customActor, and dbexecute also runs so a cached list can appear. Any other pid routes to
     * customSubActor and calls only reExecute.
     */
    public void requestCarInfo(String pid) {
        BaseActor carListResponseActor = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carapi.example/api/car/autohomeCarInfoList").setUseDBCacheEnable(true).setPostMethod());
        carListResponseActor.addParam("pid", pid);
        if("0".equals(pid)) {
            carListResponseActor.setmActorCall(customActor);
            carListResponseActor.reExecute();
            carListResponseActor.dbexecute();
        }else{
            carListResponseActor.setmActorCall(customSubActor);
            carListResponseActor.reExecute();
        }
    }

    /**
     * Handles top-level replies. The cached and network results each replace mModelList with their
     * items and re-sort it.
     */
    EmptyActorCallBack<CarListResponse2> customActor = new EmptyActorCallBack<CarListResponse2>() {
        @Override
        public boolean resultFromDb(CarListResponse2 carListResponse2) {
            // Only a reply with code 0 and a non-null data list changes anything; other replies
            // leave mModelList and the bound adapter as they were.
            if(carListResponse2.getCode() == 0) {
                if(carListResponse2.getDataList() != null) {
                    mModelList.clear();
                    int len = carListResponse2.getDataList().size();
                    for (int i = 0; i < len; i++) {
                        CarListResponse2.CarCategory aitem = carListResponse2.getDataList().get(i);
                        // Items with a null name are dropped because getInitialLetter and the sort
                        // comparator both read the name.
                        if(aitem.getName() == null){
                            continue;
                        }else{
                            getInitialLetter(aitem.getName(), aitem);
                            mModelList.add(aitem);
                        }
                    }
                    toLevelTop();
                }
            }
            // After the update the return value is left to EmptyActorCallBack.
            return super.resultFromDb(carListResponse2);
        }

        @Override
        public void resultFromNet(CarListResponse2 carListResponse2) {
            // Same steps as resultFromDb, so whichever reply arrives later clears and rebuilds
            // mModelList.
            if(carListResponse2.getCode() == 0) {
                if(carListResponse2.getDataList() != null) {
                    mModelList.clear();
                    int len = carListResponse2.getDataList().size();
                    for (int i = 0; i < len; i++) {
                        CarListResponse2.CarCategory aitem = carListResponse2.getDataList().get(i);
                        if(aitem.getName() == null){
                            continue;
                        }else{
                            getInitialLetter(aitem.getName(), aitem);
                            mModelList.add(aitem);

                        }
                    }
                    toLevelTop();
                }
            }
        }
    };

    /**
     * Sorts by label, then by name within a label, with "#" after every letter. For example,
     * labels "B", "#", "A" order as A, B, #. The comparator calls getLabel().equals, so every
     * label must be non-null; getInitialLetter sets one on each item added here.
     */
    public void toLevelTop(){
        Collections.sort(mModelList, (o1, o2) -> {
            if (o1.getLabel().equals(o2.getLabel())) {
                return o1.getName().compareTo(o2.getName());
            } else {
                if ("#".equals(o1.getLabel())) {
                    return 1;
                } else if ("#".equals(o2.getLabel())) {
                    return -1;
                } else {
                    return o1.getLabel().compareTo(o2.getLabel());
                }

            }
        });
        // A new adapter is set on each call, so its sections are rebuilt from the freshly sorted
        // list.
        mListView.setAdapter(new MyAdapter());
        mListView.setOnItemClickListener(this);
    }

    public void addData() {
    }

    EmptyActorCallBack<CarListResponse2> customSubActor = new EmptyActorCallBack<CarListResponse2>() {
        // A named item with children adds each child with the parent's name as both its label and
        // its name, so children group under one header. An item without children takes subPItem's
        // name as name and label when a parent was tapped, and otherwise its own name as label.
        public void init(CarListResponse2 carListResponse2){
            if(carListResponse2.getCode() == 0) {
                if(carListResponse2.getDataList() != null) {
                    mModelSubList.clear();
                    int len = carListResponse2.getDataList().size();
                    for (int i = 0; i < len; i++) {
                        CarListResponse2.CarCategory aitem = carListResponse2.getDataList().get(i);
                        if(aitem.getName() == null){
                            continue;
                        }else{
                            if(aitem.getChildren() != null && aitem.getChildren().size() > 0){
                                for (int j = 0; j < aitem.getChildren().size(); j++) {
                                    CarListResponse2.CarCategory sitem = aitem.getChildren().get(j);
                                    sitem.setLabel(aitem.getName());
                                    sitem.setName(aitem.getName());
                                    mModelSubList.add(sitem);
                                }
                            }else{
                                if(subPItem != null){
                                    aitem.setName(subPItem.getName());
                                    aitem.setLabel(subPItem.getName());
                                }else{
                                    aitem.setLabel(aitem.getName());
                                }
                                mModelSubList.add(aitem);
                            }
                        }
                    }
                    // len counts raw reply items. Only when the reply holds none does the tapped
                    // top-level category become the single entry, so it can still be picked.
                    if(len == 0 && subPItem != null){
                        mModelSubList.add(subPItem);
                    }
                    // Same ordering as toLevelTop; here labels are names, so "#" sorts last only
                    // for a name equal to "#".
                    Collections.sort(mModelSubList, (o1, o2) -> {
                        if (o1.getLabel().equals(o2.getLabel())) {
                            return o1.getName().compareTo(o2.getName());
                        } else {
                            if ("#".equals(o1.getLabel())) {
                                return 1;
                            } else if ("#".equals(o2.getLabel())) {
                                return -1;
                            } else {
                                return o1.getLabel().compareTo(o2.getLabel());
                            }

                        }
                    });
                    // The second list becomes visible only once its data is ready; back and the
                    // action bar button hide it again.
                    lv_search_level2.setVisibility(View.VISIBLE);
                    lv_search_level2.setAdapter(new MySubAdapter());
                    lv_search_level2.setOnItemClickListener((parent, view, pos, id) -> {
                        // getItemAtPosition returns MySubAdapter.getItem, an entry of
                        // mModelSubList, which goes back to the caller under "item" with result
                        // code 1001.
                        CarListResponse2.CarCategory item = (CarListResponse2.CarCategory) parent.getItemAtPosition(pos);
                        Intent intent = new Intent();
                        intent.putExtra("item",  item);
                        setResult(1001, intent);
                        finish();
                    });
                }
            }
        }

        @Override
        public boolean resultFromDb(CarListResponse2 carListResponse2) {
            // Cached and network replies both run init, so a later reply rebuilds mModelSubList
            // and rebinds the second list.
            init(carListResponse2);
            return super.resultFromDb(carListResponse2);
        }

        @Override
        public void resultFromNet(CarListResponse2 carListResponse2) {
            init(carListResponse2);
        }
    };


    /**
     * Reads mModelList on every call, so changes to that list need a new adapter, as toLevelTop
     * sets.
     */
    private class MyAdapter extends BaseAdapter implements SectionIndexer {
        private SparseIntArray positionOfSection;
        private SparseIntArray sectionOfPosition;
        private List list;

        @Override
        public int getCount() {
            return mModelList.size();
        }

        @Override
        public Object getItem(int position) {
            return mModelList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * SparseIntArray.get returns 0 for an unknown key, so an unmapped section maps to position
         * 0. getSections must run first or the maps are null.
         */
        @Override
        public int getPositionForSection(int section) {
            return positionOfSection.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return sectionOfPosition.get(position);
        }

        /**
         * Rebuilds both maps. Section 0 is the fixed "sousuo" entry at position 0, and each new
         * label opens the next section at its first row. Example: labels A, A, B give sections
         * ["sousuo","A","B"], positionOfSection {0:0, 1:0, 2:2} and sectionOfPosition {0:1, 1:1,
         * 2:2}.
         */
        @Override
        public Object[] getSections() {
            positionOfSection = new SparseIntArray();
            sectionOfPosition = new SparseIntArray();
            positionOfSection.put(0, 0);
            sectionOfPosition.put(0, 0);
            list = new ArrayList();
            list.add("sousuo");
            int count = mModelList.size();
            for (int i = 0; i < count; i++) {
                int listSize = list.size() - 1;
                String currentAlpha =  mModelList.get(i).getLabel();
                // Compares only with the last section added, so this relies on the list already
                // being sorted by label.
                if (list.get(listSize) != null && !list.get(listSize).equals(currentAlpha)) {
                    list.add(currentAlpha);
                    listSize++;
                    positionOfSection.put(listSize, i);
                }
                sectionOfPosition.put(i, listSize);
            }
            return list.toArray(new String[list.size()]);
        }

        /**
         * Rows are recycled through the ViewHodler tag, so every field must be reset on each call,
         * including the header's visibility.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            View rowView;
            CarListResponse2.CarCategory app = mModelList.get(position);
            if (convertView == null) {
                hodler = new ViewHodler();
                rowView = View.inflate(CarModelActivity.this, R.layout.list_car_model_item, null);
                hodler.mtext = (TextView) rowView.findViewById(R.id.tv_contact_name);
                hodler.mTextGrapheme = (TextView) rowView.findViewById(R.id.tv_index);
                rowView.setTag(hodler);
            } else {
                rowView = convertView;
                hodler = (ViewHodler) rowView.getTag();
            }
            hodler.mtext.setText(app.getName());
            String currentLable = app.getLabel();
            // The index header is shown only where the label changes
            if (position != 0 && (currentLable == null || currentLable.equals(mModelList.get(position - 1).getLabel()))) {
                hodler.mTextGrapheme.setVisibility(View.GONE);
            } else {
                // A row that starts a group but has an empty label shows no header.
                if (TextUtils.isEmpty(currentLable)) {
                    hodler.mTextGrapheme.setVisibility(View.GONE);
                } else {
                    hodler.mTextGrapheme.setVisibility(View.VISIBLE);
                    hodler.mTextGrapheme.setText(currentLable);
                }
            }
            return rowView;
        }

        /**
         * Holds the row's text views so a recycled row skips findViewById.
         */
        class ViewHodler {
            TextView mtext;
            ImageView mImageView;
            TextView mTextGrapheme;
        }
    }


    /**
     * Mirrors MyAdapter over mModelSubList, whose labels are parent names, so each section groups
     * the children of one parent.
     */
    private class MySubAdapter extends BaseAdapter implements SectionIndexer {
        private SparseIntArray positionOfSection;
        private SparseIntArray sectionOfPosition;
        private List list;

        @Override
        public int getCount() {
            return mModelSubList.size();
        }

        @Override
        public Object getItem(int position) {
            return mModelSubList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getPositionForSection(int section) {
            return positionOfSection.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return sectionOfPosition.get(position);
        }

        /**
         * Built the same way as in MyAdapter; each distinct parent name opens one section after
         * the fixed first entry.
         */
        @Override
        public Object[] getSections() {
            positionOfSection = new SparseIntArray();
            sectionOfPosition = new SparseIntArray();
            positionOfSection.put(0, 0);
            sectionOfPosition.put(0, 0);
            list = new ArrayList();
            list.add("sousuo");
            int count = mModelSubList.size();
            for (int i = 0; i < count; i++) {
                int listSize = list.size() - 1;
                String currentAlpha =  mModelSubList.get(i).getLabel();
                if (list.get(listSize) != null && !list.get(listSize).equals(currentAlpha)) {
                    list.add(currentAlpha);
                    listSize++;
                    positionOfSection.put(listSize, i);
                }
                sectionOfPosition.put(i, listSize);
            }
            return list.toArray(new String[list.size()]);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler hodler;
            View rowView;
            CarListResponse2.CarCategory app = mModelSubList.get(position);
            if (convertView == null) {
                hodler = new ViewHodler();
                rowView = View.inflate(CarModelActivity.this, R.layout.list_car_model_item, null);
                hodler.mtext = (TextView) rowView.findViewById(R.id.tv_contact_name);
                hodler.mTextGrapheme = (TextView) rowView.findViewById(R.id.tv_index);
                rowView.setTag(hodler);
            } else {
                rowView = convertView;
                hodler = (ViewHodler) rowView.getTag();
            }
            hodler.mtext.setText(app.getName());
            // The label here is the parent's name, so the header repeats only where the parent
            // changes in the sorted list.
            String currentLable = app.getLabel();
            // The index header is shown only where the label changes
            if (position != 0 && (currentLable == null || currentLable.equals(mModelSubList.get(position - 1).getLabel()))) {
                hodler.mTextGrapheme.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(currentLable)) {
                    hodler.mTextGrapheme.setVisibility(View.GONE);
                } else {
                    hodler.mTextGrapheme.setVisibility(View.VISIBLE);
                    hodler.mTextGrapheme.setText(currentLable);
                }
            }
            return rowView;
        }

        class ViewHodler {
            TextView mtext;
            ImageView mImageView;
            TextView mTextGrapheme;
        }
    }

}
