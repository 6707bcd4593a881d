/*
 * Shows one flash-sale product. On creation it posts the activity id from the launching intent,
 * plus the openid when a profile exists, and binds the details into the page only when the status
 * is "y". A progress indicator covers the load from start to completion. Taps go through things:
 * back closes the screen, and share opens a bottom menu whose items show a toast. Submit either
 * asks the user to log in, warns about low stock, or opens the pre-order screen for this goods id
 * and activity.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.Toast;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.page.SeckillDetailsPage;
import com.dorvolio.citycardcustomermanager.response.SeckillDetailsResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

public class SectillProductDetailsActivity extends BaseActivity<SeckillDetailsPage> implements ClickListenerProvider {

    @Override
    public void createActors() {
        // Paging is disabled, so this is a single fetch of one detail record rather than a list.
        detailsActor = new DefaultSignedActor<SeckillDetailsResponse>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/shop/seckill_details").setUseSplitPageEnable(false).setPostMethod());
        // activityId is kept in a field because the submit path reuses it when opening the
        // pre-order screen.
        activityId = getIntent().getStringExtra("activity_id");
        detailsActor.addParam("activity_id",activityId);
        // openid is optional here, so details load without a profile; login is only demanded on
        // submit.
        if (MainApplication.getProfile() != null)
            detailsActor.addParam("openid",MainApplication.getProfile().getOpenid());
        // The callback is passed to reExecute, so beginNetLoad, resultFromNet and complete drive
        // the progress dialog and binding for this one request.
        detailsActor.reExecute(detailsCallback);
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);

    }

    DefaultSignedActor detailsActor;
    String activityId;
  public EmptyActorCallBack<SeckillDetailsResponse> detailsCallback =new EmptyActorCallBack<SeckillDetailsResponse>(){
      @Override
      public void beginNetLoad() {
          mContentUi.showProgress("正在加载");
      }

      @Override
      public void complete() {
          mContentUi.dismissProgress();
      }

      @Override
      public void resultFromNet(SeckillDetailsResponse result) {
          if ("y".equals(result.getStatus())){
              mContentUi.bindSeckill(result);
          }
      }
  };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            things(v);
        }
    };
    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void things(View v) {
        switch (v.getId()){
            case R.id.btn_left_back:
                finish();
             break;
            case R.id.btn_right_share:
                BottomDialog dialog = new BottomDialog(this);
                // The sheet is built from the share menu resource with orientation 0. Clicking an
                // item only shows a toast with the item's title.
                dialog.title("分享")
                        .orientation(0)
                        .inflateMenu(R.menu.menu_share, new OnItemClickListener() {
                            @Override
                            public void click(Item item) {
                                Toast.makeText(SectillProductDetailsActivity.this, "分享" + item.getTitle(), Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
              break;
            case R.id.submit:
                // Ordering needs a profile. A guest is sent to login and the method returns,
                // leaving this screen open.
                if (MainApplication.getProfile()==null){
                    ActivityNavigator.openLogin(this);
                    return;
                }
                // A selected submit view is treated as limited stock and only shows a toast. An
                // unselected one continues to ordering.
                if (v.isSelected()){
                    mContentUi.showToastMessage("库存紧张");
                }else {
                    // The goods id comes from the intent extra "goodsid", the quantity is fixed at
                    // "1", and the activity id links the pre-order to this sale.
                    ActivityNavigator.openStorePreOrderWithAid(this,getIntent().getStringExtra("goodsid"),"1",activityId);
                }
                break;
        }
    }

    @Override
    public SeckillDetailsPage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        return new SeckillDetailsPage(this);
    }
}
