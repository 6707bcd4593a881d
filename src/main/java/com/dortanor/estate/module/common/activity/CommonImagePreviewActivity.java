/*
 * Full-screen pager over a list of image strings. start passes the list and a starting index as
 * intent extras. initEventAndData reads them back, gives the list to SimpleImageAdapter and jumps
 * to that index. The page listener then keeps the position field and the caption, built from a
 * 1-based index and the list size, in step as the user swipes.
 */
package com.dortanor.estate.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.base.SimpleActivity;
import com.dortanor.estate.module.common.adapter.SimpleImageAdapter;
import com.dortanor.estate.utils.LogUtil;
import com.dortanor.estate.widgets.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommonImagePreviewActivity extends SimpleActivity {

    private FixedViewPager viewPager;
    private TextView tipView;

    private List<String> images;
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_common_image_preview;
    }

    /**
     * The keys IMAGE_INFO and POSITION must match the ones read in initEventAndData; position is
     * 0-based.
     */
    public static void start(Context context, ArrayList<String> images, int position){
        Intent intent = new Intent(context, CommonImagePreviewActivity.class);
        intent.putStringArrayListExtra("IMAGE_INFO", images);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    /**
     * Single-image shortcut: wraps the string in a one-element list and opens it at index 0.
     */
    public static void start(Context context, String image){
        ArrayList<String> images = new ArrayList<>(1);
        images.add(image);
        start(context, images, 0);
    }

    @Override
    protected void initEventAndData() {
        viewPager = findViewById(R.id.view_pager);
        tipView = findViewById(R.id.tv_tip);
        Intent intent = getIntent();
        images = intent.getStringArrayListExtra("IMAGE_INFO");
        for (String string : images){
            LogUtil.d(string);
        }
        // Defaults to 0 when the extra is absent.
        position = intent.getIntExtra("POSITION", 0);
        // The caption uses a 1-based index, so position 0 in a list of 3 images is formatted with
        // 1 and 3.
        tipView.setText(String.format(getString(R.string.estate_image_index), position + 1, images.size()));
        SimpleImageAdapter adapter = new SimpleImageAdapter(mContext, images);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the outer instance is named explicitly to
                // store the new page.
                CommonImagePreviewActivity.this.position = position;
                tipView.setText(String.format(getString(R.string.estate_image_index), CommonImagePreviewActivity.this.position + 1, images.size()));
            }
        });
    }
}
