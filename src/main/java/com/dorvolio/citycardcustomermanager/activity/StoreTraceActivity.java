/*
 * Shows a delivery trace list under an action bar with a back button and a title. onCreate sets
 * the layout, then findView looks up the views, then initData fills the list and attaches the
 * adapter. That order matters, because initData uses traceList, which findView assigns. The list
 * gets nine fixed Trace entries in code, listed newest first.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.adapter.TraceAdapter;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.entity.Trace;
import com.ralletor.model.BaseActor;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;
import java.util.List;

public class StoreTraceActivity extends AppCompatActivity {
    private RecyclerView traceList;
    private List<Trace> traces;
    private TraceAdapter traceAdapter;
    public CActionBar actionBar;

    public StoreTraceActivity() {
        // The list is created with capacity 10, which holds the nine entries added in initData
        // without growing.
        traces = new ArrayList<>(10);
    }

    private void findView() {
        traceList = (RecyclerView) findViewById(R.id.rvTrace);
        actionBar = (CActionBar) findViewById(R.id.layout_action_bar);
        // The left button has empty text and closes the activity.
        actionBar.setLeftButton("", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setCenterTitle("配送详情");
    }

    private void initData() {
        DefaultSignedActor defaultSignedActor=new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("")
                .setUseSplitPageEnable(false).setPostMethod());
        String orderId=getIntent().getStringExtra("orderId");
        // The entries are appended newest first, and the adapter shows them in list order, so the
        // latest event is at the top.
        traces.add(new Trace("2016-05-25 17:48:00", "[沈阳市] [沈阳和平五部]的派件已签收 感谢使用中通快递,期待再次为您服务!"));
        traces.add(new Trace("2016-05-25 14:13:00", "[沈阳市] [沈阳和平五部]的东北大学代理点正在派件 电话:18040xxxxxx 请保持电话畅通、耐心等待"));
        traces.add(new Trace("2016-05-25 13:01:04", "[沈阳市] 快件到达 [沈阳和平五部]"));
        traces.add(new Trace("2016-05-25 12:19:47", "[沈阳市] 快件离开 [沈阳中转]已发往[沈阳和平五部]"));
        traces.add(new Trace("2016-05-25 11:12:44", "[沈阳市] 快件到达 [沈阳中转]"));
        traces.add(new Trace("2016-05-24 03:12:12", "[嘉兴市] 快件离开 [杭州中转部]已发往[沈阳中转]"));
        traces.add(new Trace("2016-05-23 21:06:46", "[杭州市] 快件到达 [杭州汽运部]"));
        traces.add(new Trace("2016-05-23 18:59:41", "[杭州市] 快件离开 [杭州乔司区]已发往[沈阳]"));
        traces.add(new Trace("2016-05-23 18:35:32", "[杭州市] [杭州乔司区]的市场部已收件 电话:18358xxxxxx"));
        traceAdapter = new TraceAdapter(this, traces);
        // A LinearLayoutManager with no orientation given lays the entries out vertically.
        traceList.setLayoutManager(new LinearLayoutManager(this));
        traceList.setAdapter(traceAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace);
        findView();
        initData();
    }
}
