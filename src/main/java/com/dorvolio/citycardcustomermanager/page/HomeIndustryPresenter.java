/*
 * A home page variant on the shared SubTypeHome screen that draws the industry section as a
 * swipeable pager of four-item pages with a row of page dots. bindData stores the response in
 * response2 and then hands its parts to the banner, industry, strip-banner and category-tab
 * sections in a fixed order. showIndustries also adds the pager's height to totalHeight, so the
 * running total follows what the section takes up.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.InfoView;
import com.dorvolio.citycardcustomermanager.adapter.IndustryPagerAdapter;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.ListOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeIndustryPresenter extends SubTypeHome {

    public HomeIndustryPresenter(InfoView infoView, ListOptions config) {
        super(infoView, config);
    }

    @Override public void initData() {
    }

    @Override
    public void showIndustries(List<SubHomeResponse.DataBean.IndustryBean> industries) {
        // With no industries, the section is hidden and the pager and dots keep whatever they had.
        if (industries == null || industries.size() == 0) {
            industryContent.setVisibility(View.GONE);
            return;
        }
        industryContent.setVisibility(View.VISIBLE);
        try {
            typesDots.removeAllViews();
            LinearLayout.LayoutParams typeParams = (LinearLayout.LayoutParams) typesPager.getLayoutParams();
            int count = industries.size();
            // four industries per page
            int pageCount = count / 4;
            // Ceiling division: 10 industries give 10 / 4 = 2 with a remainder of 2, so 3 pages.
            if (count % 4 != 0) {
                pageCount++;
            }
            int pageHeight = 210;
            typeParams.height = DensityUtil.dp(context, pageHeight);
            typesPager.setLayoutParams(typeParams);
            // The running total grows by the dp value 210, not by the pixel height just set.
            totalHeight += pageHeight;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((int) this.context.getResources().getDimension(R.dimen.pointsize)), ((int) this.context.getResources().getDimension(R.dimen.pointsize)));
            ArrayList<View> views = new ArrayList<View>();
            params.leftMargin = DensityUtil.dp(context, 2.0F);
            params.rightMargin = DensityUtil.dp(context, 2.0F);
            // A fresh dot array is built on each call; the old dot views were removed from
            // typesDots above.
            typeDots = new View[pageCount];
            for (int i = 0; i < pageCount; i++) {
                View root = LayoutInflater.from(this.context).inflate(R.layout.item_sub_types, null);
                int end = 4 * (i + 1);
                // For the last page of 10 items, end is 12, which is past 10, so the page gets
                // subList(8, 10) with two items.
                if (end <= count) {
                    root.setTag(industries.subList(4 * i, end));
                } else {
                    root.setTag(industries.subList(4 * i, count));
                }
                views.add(root);
                typeDots[i] = new View(this.context);
                // The first dot starts focused because the pager opens on page 0.
                if (i == 0) {
                    typeDots[i].setBackgroundResource(R.drawable.dot_type_focuse);
                } else {
                    typeDots[i].setBackgroundResource(R.drawable.dot_focused);
                }
                typesDots.addView(typeDots[i], params);
            }
            // One page needs no indicator, so the dots are hidden.
            if (pageCount == 1) {
                typesDots.setVisibility(View.GONE);
            } else {
                typesDots.setVisibility(View.VISIBLE);
            }
            typesPager.setAdapter(new IndustryPagerAdapter(this.context, views, this.host));
        } catch (Exception e) {
            // Any failure is only logged, which can leave the section partly built.
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(SubHomeResponse response) {
        baseLine.setVisibility(View.VISIBLE);
        this.response2 = response;
        showBanners(response.getData().getBanner());
        showIndustries(response.getData().getIndustry());
        showTBanners(response.getData().getT_banner());
        showZBanners(response.getData().getZ_banner());
        showCategoryTabs(response.getData().getFlinfo(), response.getData().category_name, response.getData().getId());
    }
}
