/*
 * Routes a tapped menu entry to a screen. route first sends guests to login when the entry
 * requires it, then branches on menu_from. A value of "1" picks a native screen by menu_id, "2"
 * opens a load page, "6" calls openYouzan, and every other value opens a web info page with the
 * title and url. In every branch a menu_status of "3" shows a toast instead of navigating. route
 * is static and uses the BaseUI passed in for toasts.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.content.Context;

import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.fragment.HomeEntryNavigator;
import com.dorvolio.citycardcustomermanager.response.HomeResponse;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;

public abstract class MenuRouter extends BaseUI<ClickListenerProvider> {
    protected MenuRouter() {
        super(null);
    }

    public static void route(ImgLogBean bean, Context context,BaseUI baseUI){
        // The login check comes first: a guest (no profile) with menu_login "1" only reaches the
        // login screen. Any other menu_login, including null, lets a guest continue.
        if(MainApplication.getProfile()==null&&"1".equals(bean.getMenu_login())){
            ActivityNavigator.openLogin(context);
        }else {
            // Comparisons are written as literal.equals(value), so a null menu_from, menu_status
            // or menu_id never throws. A null menu_from falls into the last else and opens a web
            // page.
            if ("1".equals(bean.getMenu_from())){
                // The status test is "3".equals(status), so only a status of "3" shows
                // the toast.
                if("3".equals(bean.getMenu_status())){
                    baseUI.showToastMessage("开通中...");
                }else {
                    // For menu_from "1", the menu_id picks a native screen. Unknown ids go to the
                    // home grid's navigation by plate, whose last branch opens the web page.
                    if ("15".equals(bean.getMenu_id())){
                        ActivityNavigator.openStoreWaterManager(context);
                    }else if ("12".equals(bean.getMenu_id())){
                        // Example: a logged-in tap with menu_from "1", menu_status "2" and menu_id
                        // "12" passes both checks and reaches this call.
                        ActivityNavigator.openWisdomBusRecharge(context);
                    }else if ("31".equals(bean.getMenu_id())){
                        // Ids 31 and 32 both write shop_openid into the static SignConfig.signKey
                        // before opening the home screen; 31 passes a fixed title and 32 passes
                        // the menu title.
                        SignConfig.signKey = bean.getShop_openid();
                        ActivityNavigator.openHome(context,"牙克石市人民医院");
                    }else if ("32".equals(bean.getMenu_id())){
                        SignConfig.signKey = bean.getShop_openid();
                        ActivityNavigator.openHome(context,bean.getMenu_title());
                    }else if ("30".equals(bean.getMenu_id())){
                        // Ids 30, 33, 18 and 14 open the sub-type list with "1", the menu title
                        // and a name of "financial", "medical", "" or "education". These are the
                        // same strings SubTypesAdapter compares against host.getName().
                        ActivityNavigator.openSubTypes(context,"1",bean.getMenu_title(),"financial");
                    }else  if ("33".equals(bean.getMenu_id())){
                        ActivityNavigator.openSubTypes(context,"1",bean.getMenu_title(),"medical");
                    }else if ("18".equals(bean.getMenu_id())){
                        ActivityNavigator.openSubTypes(context,"1",bean.getMenu_title(),"");
                    }else if ("14".equals(bean.getMenu_id())){
                        ActivityNavigator.openSubTypes(context,"1",bean.getMenu_title(),"education");
                    }else if ("29".equals(bean.getMenu_id())){
                        ActivityNavigator.openExpressCheck(context);
                    }else if ("43".equals(bean.getMenu_id())){
                        ActivityNavigator.openViolation(context);
                    }else if ("21".equals(bean.getMenu_id())){
                        //出行
                        CarNavManager.toCarMain(context);
                    }else{
                        // Copies the title, url and plate into a new
                        // HomeResponse.DataBean.ImgLogBean, which is the type
                        // HomeEntryNavigator.navigate takes; it differs from the ImgLogBean passed
                        // in.
                        HomeResponse.DataBean.ImgLogBean target = new HomeResponse.DataBean.ImgLogBean();
                        target.setName(bean.getMenu_title());
                        target.setUrl(bean.getMenu_url());
                        target.setPlate(bean.getPlate());
                        HomeEntryNavigator.navigate(target, context);
                    }
                }
            }else if ("2".equals(bean.getMenu_from())){
                if("3".equals(bean.getMenu_status())){
                    baseUI.showToastMessage("开通中...");
                }else {
                    // Passes only the url; no title is sent.
                    ActivityNavigator.openLoad(context,bean.getMenu_url());
                }
            }else if ("3".equals(bean.getMenu_from())){
                if("3".equals(bean.getMenu_status())){
                    baseUI.showToastMessage("开通中...");
                }else {
                    ActivityNavigator.openWebInfo(context,bean.getMenu_title(),bean.getMenu_url());
                }
            }else if ("4".equals(bean.getMenu_from())){
                if("3".equals(bean.getMenu_status())){
                    baseUI.showToastMessage("开通中...");
                }else {
                    ActivityNavigator.openWebInfo(context,bean.getMenu_title(),bean.getMenu_url());
                }
            }else if ("5".equals(bean.getMenu_from())){
                if("3".equals(bean.getMenu_status())){
                    baseUI.showToastMessage("开通中...");
                }else {
                    ActivityNavigator.openWebInfo(context,bean.getMenu_title(),bean.getMenu_url());
                }
            }else if ("6".equals(bean.getMenu_from())){
                if("3".equals(bean.getMenu_status())){
                    baseUI.showToastMessage("开通中...");
                }else {
                    ActivityNavigator.openYouzan(context,bean.getMenu_url());
                }
            }else {
                if("3".equals(bean.getMenu_status())){
                    baseUI.showToastMessage("开通中...");
                }else {
                    ActivityNavigator.openWebInfo(context,bean.getMenu_title(),bean.getMenu_url());
                }
            }
        }
    }

}
