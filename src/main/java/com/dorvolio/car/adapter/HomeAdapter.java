/*
 * Builds the home screen list: a header holds a banner gallery, a column of reminder cards and a
 * paged strip of handbook entries, while list rows are news items bound through NewsHolder. The
 * header is inflated in createHeaderView and its children are looked up in initViews, so
 * bindResponse, bindHeader and bindOperationBanners work only after both have run. bindResponse
 * clears and refills the reminder column from one server response. Each order or near-due car
 * becomes a card whose date text compares its day with the response's server time. Cards, banners
 * and handbook pages open other screens through CarNavManager.
 */
package com.dorvolio.car.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.banner.BannerAdapter;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.entity.HandbookListBean;
import com.dorvolio.car.entity.HomeBanner;
import com.dorvolio.car.holder.NewsHolder;
import com.dorvolio.car.pinyin.FormatUtils;
import com.dorvolio.car.response.HomeCarResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.TDataBanner;
import com.dorvolio.citycardcustomermanager.view.ChildViewPager;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListUIConfig;
import com.ralletor.view.CActionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeAdapter extends BaseListUI<NewsHolder, ClickListenerProvider> {
    /**
     * Set by createHeaderView; every header child below is looked up inside it.
     */
    View headerView;
    /**
     * Container for the reminder cards; cleared and refilled on every successful bindResponse.
     */
    LinearLayout subscribeContent;

    /**
     * Looked up on the first bindHeader call and reused afterwards.
     */
    MyAdGallery bannerGallery;
    LinearLayout ovalLayout;

    LinearLayout operationContent;
    ChildViewPager bannerPager;
    LinearLayout bannerDotsLayout;
    /**
     * One dot per handbook page, rebuilt by bindOperationBanners; index 0 starts focused.
     */
    View[] bannerDots;

    public HomeAdapter(ClickListenerProvider config, ListUIConfig adapterConfig) {
        super(config, adapterConfig);
    }

    /**
     * Only a response with code 0 changes the UI; any other code leaves the previous cards in
     * place. Cards are added in a fixed order: personal orders, then group orders, then cars whose
     * inspection is near. Each list is skipped when it is null or empty.
     */
    public void bindResponse(HomeCarResponse response) {
        if (response.getCode() == 0) {
            subscribeContent.removeAllViews();
            boolean isReservation = false;
            if (response.getPtOrders() != null && response.getPtOrders().size() > 0) {
                for (CarListOrderBean bean : response.getPtOrders()) {
                    addOrderView(bean, response.getNowTime());
                    isReservation = true;
                }

            }
            if (response.getTjOrders() != null && response.getTjOrders().size() > 0) {
                for (CarListOrderBean bean : response.getTjOrders()) {
                    addGroupOrderView(bean, response.getNowTime());
                    isReservation = true;
                }

            }
            if (response.getNearCarList() != null && response.getNearCarList().size() > 0) {
                for (CarInfoBean bean : response.getNearCarList()) {
                    // A ParseException stops that car's card before it is added to the container.
                    // The loop continues, and the flag below is still set for that car.
                    try {
                        addInspectionReminder(bean, response.getNowTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    isReservation = true;

                }
            }
            // A bottom padding of 8sp, converted to pixels, is applied only when at least one card
            // was added.
            if (isReservation) {
                subscribeContent.setPadding(0, 0, 0, FormatUtils.spToPx(context, 8.0F));
            } else {
                subscribeContent.setPadding(0, 0, 0, 0);
            }
        }

    }

    @Override
    public View createHeaderView() {
        // Inflated without a parent. The same view is returned to the base class and kept for
        // later lookups.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_home_header, null);
        return headerView;
    }

    /**
     * Refreshes the header from the response. It stores the phone number as the tag of the phone
     * button, whose clicks go to the provider's listener. It also sets the action bar's count from
     * the message size and rebuilds the banner gallery from the banner list.
     */
    public void bindHeader(HomeCarResponse tDataNews) {
        if (bannerGallery == null) {
            bannerGallery = headerView.findViewById(R.id.home_gallery);
            ovalLayout = headerView.findViewById(R.id.home_ovalLayout);
        }
        headerView.findViewById(R.id.to_phone_subscribe).setTag(tDataNews.getPhone());
        List<HomeBanner> dataList = tDataNews.getBannerList();
        int size = dataList.size();
        List<TDataBanner> list = new ArrayList<TDataBanner>(size);

        // The cast requires the adapter's context to be an Activity that contains the action bar
        // view.
        CActionBar actionBar = (CActionBar) ((Activity) context).findViewById(R.id.layout_action_bar);
        actionBar.setPointNumber(tDataNews.getMessageSize());


        TDataBanner temp;
        for (int i = 0; i < size; i++) {
            temp = new TDataBanner();
            // The image address is a fixed host followed by the banner's slug.
            temp.image_url = "https://www.carcheck.example" + dataList.get(i).getSlug();
            // A target starting with http is kept as a full link. Otherwise the banner's id is
            // stored as text, e.g. id 42 becomes "42", and the click handler below appends it to a
            // fixed banner path.
            if (!TextUtils.isEmpty(dataList.get(i).getUrl()) && dataList.get(i).getUrl().startsWith("http")) {
                temp.url = dataList.get(i).getUrl();
            } else {
                temp.url = dataList.get(i).getCid() + "";
            }

            list.add(temp);
        }
        bannerGallery.setup(context, list, new int[]{
                R.mipmap.shop_photo
        }, 3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_type_gray);
        // Clicks read the TDataBanner back from the adapter position and pass its link to
        // CarNavManager.toCarWeb. An empty target is ignored.
        bannerGallery.setOnItemClickListener((adapterView, view, i, l) -> {
            TDataBanner data = (TDataBanner) adapterView.getItemAtPosition(i);
            if (!TextUtils.isEmpty(data.url)) {
                if (data.url.startsWith("http")) {
                    CarNavManager.toCarWeb(context, data.url, "", "");
                } else {
                    CarNavManager.toCarWeb(context, "https://www.carcheck.example/blog/open/banner/" + data.url, "", "");
                }

            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        // These lookups need headerView, so createHeaderView must have produced it by the time
        // super.initViews() returns. The three subscribe buttons share the provider's one
        // listener.
        headerView.findViewById(R.id.to_subscribe).setOnClickListener(config.getClickListener());
        headerView.findViewById(R.id.to_phone_subscribe).setOnClickListener(config.getClickListener());
        headerView.findViewById(R.id.to_group_subscribe).setOnClickListener(config.getClickListener());
        subscribeContent = headerView.findViewById(R.id.subscribe_content);

    }

    @Override
    public NewsHolder createItemHolder(ViewGroup viewGroup) {
        // Each news row gets the provider's click listener when created, and the holder always
        // gets view type 0.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_news, null);
        view.setOnClickListener(config.getClickListener());
        return new NewsHolder(view, 0);
    }

    /**
     * The three card listeners read their bean from the clicked view's tag. The tag is read only
     * at click time, so setting it just after the listener is enough.
     */
    View.OnClickListener orderClickListener = view -> {
        CarListOrderBean carListOrderBean = (CarListOrderBean) view.getTag();
        CarNavManager.toCarOrder(context, carListOrderBean.getSorderid(), "orderlist");
    };


    View.OnClickListener groupOrderClickListener = view -> {
        CarListOrderBean carListOrderBean = (CarListOrderBean) view.getTag();
        CarNavManager.toCarGroupOrder(context, carListOrderBean.getSorderid(), "orderlist");
    };
    /**
     * This listener is attached to a card's subscribe button, not the card itself. It opens the
     * appointment screen for the tagged car with a null third argument.
     */
    View.OnClickListener appointmentClickListener = view -> {
        CarInfoBean carListOrderBean = (CarInfoBean) view.getTag();
        CarNavManager.toAppoIntMent(context, carListOrderBean, null);
    };
    /**
     * Day-only pattern shared by the three card builders. Formatting a timestamp and parsing it
     * back with this pattern strips its time of day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Builds a group-inspection card with a fixed label instead of a plate, the payment amount,
     * the inspection time text and a red arrival hint. The hint is computed against nowTime, the
     * server time from the response. The subscribe button is hidden, and a click on the card opens
     * the group order detail.
     */
    public void addGroupOrderView(CarListOrderBean carListOrderBean, long nowTime) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_car_warn, null);
        TextView itemTitle = view.findViewById(R.id.item_title);
        TextView itemPlate = view.findViewById(R.id.item_plate);
        TextView itemTime = view.findViewById(R.id.item_time);
        TextView itemDate = view.findViewById(R.id.item_date);
        TextView itemMoney = view.findViewById(R.id.item_money);
        LinearLayout subscribe = view.findViewById(R.id.to_subscribe);
        itemMoney.setText("缴费金额:" + carListOrderBean.getSrealpaymoney() + "元");
        itemTitle.setText("预约提醒");
        itemPlate.setText("团检预约");
        String text = carListOrderBean.getSdateText();
        // An optional number message is appended after the date text with one space between them.
        if (!TextUtils.isEmpty(carListOrderBean.getSnumbermsg())) {
            text = text + " " + carListOrderBean.getSnumbermsg();
        }

        try {
            // Today is the server time truncated to its calendar day, so the comparison counts
            // whole days and months.
            Date dateS = format.parse(format.format(new Date(nowTime)));
            // getSdateText must be in yyyy-MM-dd form. Otherwise the parse throws, the catch skips
            // the arrival line, and the card is still shown.
            Date dateL = format.parse(carListOrderBean.getSdateText());
            int months = monthsBetween(dateL, dateS);
            String arrival;
            // A target one or more whole months ahead shows the next month count up, e.g. 2 whole
            // months gives "less than 3 months". Otherwise the day count decides: 1 is tomorrow, 0
            // is today, and any other count shows as "less than N days".
            if (months > 0) {
                arrival = String.format(" 小于 %s 个月", months + 1);
            } else {
                int days = daysBetween(dateS, dateL);
                if (days == 1) {
                    arrival = String.format("%s 明天", "");
                } else if (days == 0) {
                    arrival = String.format("%s 今天", "");
                } else {
                    arrival = String.format(" 小于 %s 天", days);
                }
            }
            // The hint is parsed as HTML so the computed part renders in red after the label.
            itemDate.setText(Html.fromHtml(String.format("到达时间:<font color='red'>%s</font>", arrival)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        itemTime.setText(String.format("检车时间：%s", text));

        // Order cards hide the subscribe button; the inspection reminder card shows it.
        subscribe.setVisibility(View.GONE);
        subscribeContent.addView(view);
        view.setOnClickListener(groupOrderClickListener);
        view.setTag(carListOrderBean);
    }

    /**
     * Uses the same layout and date logic as addGroupOrderView, but shows the order's plate and
     * opens the single order detail on click.
     */
    public void addOrderView(CarListOrderBean carListOrderBean, long nowTime) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_car_warn, null);
        TextView itemTitle = view.findViewById(R.id.item_title);
        TextView itemPlate = view.findViewById(R.id.item_plate);
        view.findViewById(R.id.to_info);
        TextView itemTime = view.findViewById(R.id.item_time);
        TextView itemMoney = view.findViewById(R.id.item_money);
        TextView itemDate = view.findViewById(R.id.item_date);
        LinearLayout subscribe = view.findViewById(R.id.to_subscribe);
        itemTitle.setText("预约提醒");
        itemPlate.setText("车牌号：" + carListOrderBean.getCarplate());
        itemMoney.setText("缴费金额:" + carListOrderBean.getSrealpaymoney() + "元");
        String text = carListOrderBean.getSdateText();
        if (!TextUtils.isEmpty(carListOrderBean.getSnumbermsg())) {
            text = text + " " + carListOrderBean.getSnumbermsg();
        }

        try {
            Date dateS = format.parse(format.format(new Date(nowTime)));
            Date dateL = format.parse(carListOrderBean.getSdateText());
            int months = monthsBetween(dateL, dateS);
            String arrival;
            if (months > 0) {
                arrival = String.format(" 小于 %s 个月", months + 1);
            } else {
                int days = daysBetween(dateS, dateL);
                if (days == 1) {
                    arrival = String.format("%s 明天", "");
                } else if (days == 0) {
                    arrival = String.format("%s 今天", "");
                } else {
                    arrival = String.format(" 小于 %s 天", days);
                }
            }
            itemDate.setText(Html.fromHtml(String.format("到达时间:<font color='red'>%s</font>", arrival)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        itemTime.setText(String.format("检车时间：%s", text));
        subscribe.setVisibility(View.GONE);
        subscribeContent.addView(view);
        view.setOnClickListener(orderClickListener);
        view.setTag(carListOrderBean);
    }


    /**
     * Counts the whole calendar months from date2 forward to date1, and returns 0 when date1 is
     * earlier. The year gap loses one when date1's month and day fall before date2's within the
     * year. The month part is the month gap wrapped into 0..11, less one when date1's day of month
     * is smaller.
     */
    public static int monthsBetween(Date date1, Date date2) {
        int result = 0;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);

        if (cal1.getTimeInMillis() < cal2.getTimeInMillis()) {
            return result;
        }

        int y1 = cal1.get(Calendar.YEAR);
        int y2 = cal2.get(Calendar.YEAR);
        int m1 = cal1.get(Calendar.MONTH);
        int m2 = cal2.get(Calendar.MONTH);
        int d1 = cal1.get(Calendar.DAY_OF_MONTH);
        int d2 = cal2.get(Calendar.DAY_OF_MONTH);

        // Cross-year example: y1-y2=1, m1=1, m2=10, d1=5, d2=20. The result drops to 0, minus is
        // 13-10-1=2, and the method returns 2.
        result = y1 - y2;
        if (m1 < m2) {
            result--;
        } else if (m1 == m2) {//同月
            if (d1 < d2) {//天数小于则再减1月
                result--;
            }

        }
        // Adding 12 keeps minus positive when date1's month index is lower. Same-year example:
        // m1=4, m2=2, d1=20, d2=10 gives minus 14 and returns 2. With d1=5 instead, minus is 13
        // and the method returns 1.
        m1 += 12;

        int add = 0;
        int minus = m1 - m2;
        if (d1 < d2) {//天数小于则再减1月
            minus--;
        }
        add = minus % 12;
        return result * 12 + add;
    }


    /**
     * Builds an inspection reminder showing the car's plate and, when a next inspection time is
     * present, a due text comparing that day with nowTime's day. The info row is hidden and the
     * subscribe button is shown; tapping it opens the appointment screen for this car.
     */
    public void addInspectionReminder(CarInfoBean carListOrderBean, long nowTime) throws ParseException {


        View view = LayoutInflater.from(context).inflate(R.layout.item_car_warn, null);
        TextView itemTitle = view.findViewById(R.id.item_title);
        TextView itemPlate = view.findViewById(R.id.item_plate);
        TextView itemTime = view.findViewById(R.id.item_time);
        LinearLayout subscribe = view.findViewById(R.id.to_subscribe);
        view.findViewById(R.id.to_info).setVisibility(View.GONE);
        itemTitle.setText("预约提醒");
        itemPlate.setText("车牌号：" + carListOrderBean.getCarlicenseplatenumber());
        String text = "";
        String time = carListOrderBean.getCarnextvehicleinspectiondate();
        if (!TextUtils.isEmpty(time)) {
            Date dateS = format.parse(format.format(new Date(nowTime)));
            // The inspection time is a string of epoch milliseconds. Formatting and reparsing it
            // drops its time of day.
            Date dateL = format.parse(format.format(new Date(Long.parseLong(time))));
            System.out.println(format.format(dateS) + "=======" + format.format(new Date(Long.parseLong(time))));
            // Months are tested first: a due day one or more whole months ahead shows as less than
            // months+1 months.
            int months = monthsBetween(dateL, dateS);
            if (months > 0) {
                text = String.format(" 小于 %s 个月", months + 1);
                text = String.format("年检到期：%s", text);
            } else {


                int days = daysBetween(dateS, dateL);
                // Only this card type reports a past due day, as expired, instead of a day count.
                if (days < 0) {
                    text = "已过期";
                } else {
                    if (days == 1) {
                        text = String.format("%s 明天", "");
                    } else if (days == 0) {
                        text = String.format("%s 今天", "");
                    } else if (days >= 0) {
                        text = String.format(" 小于 %s 天", days);
                    }
                    text = String.format("年检到期：%s", text);
                }
            }

            // When the inspection time is empty, itemTime is never set.
            itemTime.setText(text);
        }


        subscribe.setVisibility(View.VISIBLE);
        subscribeContent.addView(view);
        // The listener and the tag both go on the subscribe button, so only that button opens the
        // appointment.
        subscribe.setOnClickListener(appointmentClickListener);
        subscribe.setTag(carListOrderBean);
    }

    /**
     * Returns the difference in day numbers since the epoch. Each timestamp is divided by
     * 86,400,000 ms before subtracting, so times in the same day block give 0. For example, a
     * target three days later gives 3, and one a day earlier gives -1.
     */
    public static int daysBetween(Date date1, Date date2) {
        return (int) (date2.getTime() / (24 * 60 * 60 * 1000) - date1.getTime() / (24 * 60 * 60 * 1000));
    }

    /**
     * Shows handbook entries as pages of three on a ViewPager with a dot indicator. A null or
     * empty list hides the whole section.
     */
    public void bindOperationBanners(List<HandbookListBean> sub) {

        // These views are looked up again on every call rather than cached.
        operationContent = headerView.findViewById(R.id.operation_content);
        bannerPager = operationContent.findViewById(R.id.banner_t_adgallery);
        bannerDotsLayout = operationContent.findViewById(R.id.banner_t_ovalLayout);
        if (sub == null || sub.size() == 0) {
            operationContent.setVisibility(View.GONE);
            return;
        } else {
            operationContent.setVisibility(View.VISIBLE);
        }

        try {
            // Old dots are removed first so that repeated calls do not stack indicators.
            bannerDotsLayout.removeAllViews();
            int itemSize = 3;
            int size = sub.size();
            // The page count is the entry count divided by three, rounded up. For example, 7
            // entries make 3 pages holding entries 0-2, 3-5 and 6.
            int viewSize = size / itemSize;
            if (size % itemSize != 0) {
                viewSize++;
            }


            // Normal dots take their width and height from two dimension resources. The focused
            // dot is 15dp wide, with the first of those resources as its height.
            final LinearLayout.LayoutParams normalParams = new LinearLayout.LayoutParams(
                    (int) context.getResources().getDimension(com.jx.paylib.R.dimen.layout_dip_5),
                    (int) context.getResources().getDimension(com.jx.paylib.R.dimen.layout_dip_8));

            final LinearLayout.LayoutParams focusedParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 15.0F),
                    (int) context.getResources().getDimension(com.jx.paylib.R.dimen.layout_dip_5));

            ArrayList<View> datas = new ArrayList<View>();
            normalParams.leftMargin = DensityUtil.dpToPx(context, 2.0F);
            normalParams.rightMargin = DensityUtil.dpToPx(context, 2.0F);

            bannerDots = new View[viewSize];

            for (int t = 0; t < viewSize; t++) {
                View view = LayoutInflater.from(context).inflate(R.layout.car_option_item, null);
                // The last page may be short, so its sublist ends at size instead of (t+1)*3. Each
                // page view carries its entries as its tag.
                int end = (t + 1) * itemSize;
                if (end <= size) {
                    view.setTag(sub.subList(t * itemSize, end));
                } else {
                    view.setTag(sub.subList(t * itemSize, size));
                }

                datas.add(view);

                bannerDots[t] = new View(context);

                // The first dot starts focused, matching the pager's initial page.
                if (t == 0) {
                    bannerDots[t].setBackgroundResource(R.drawable.dot_type_focuse_blue);
                    bannerDotsLayout.addView(bannerDots[t], focusedParams);
                } else {
                    bannerDots[t].setBackgroundResource(R.drawable.dot_type_blue);
                    bannerDotsLayout.addView(bannerDots[t], normalParams);
                }
            }
            // A single page needs no indicator.
            if (viewSize == 1) {
                bannerDotsLayout.setVisibility(View.GONE);
            } else {
                bannerDotsLayout.setVisibility(View.VISIBLE);
            }
            // If anything in this block throws, the catch logs it and leaves the section as built
            // up to that point.
            bannerPager.setAdapter(new BannerAdapter(context, datas));

            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    // The bounds check skips positions that have no dot. Otherwise every dot is
                    // reset to the normal look and size before the selected one is enlarged.
                    if (bannerDots != null && bannerDots.length - 1 >= position) {
                        for (View item : bannerDots) {
                            item.setBackgroundResource(R.drawable.dot_type_blue);
                            item.setLayoutParams(normalParams);
                        }

                        bannerDots[position].setBackgroundResource(R.drawable.dot_type_focuse_blue);
                        bannerDots[position].setLayoutParams(focusedParams);
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NewsHolder createHolder(View itemView, int viewType) {
        return new NewsHolder(itemView, viewType);
    }

}
