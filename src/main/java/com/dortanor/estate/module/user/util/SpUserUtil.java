/*
 * Writes user_id, user_mobile, user_real_name, and the whole bean as JSON under user_info. A null
 * bean writes nothing, and earlier values stay.
 */
package com.dortanor.estate.module.user.util;

import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.utils.GsonConvertUtil;
import com.dortanor.estate.utils.SpUtil;

/**
 * Stores the signed-in owner under the keys the screens read.
 */
public class SpUserUtil {

    public static void saveUserInfo(UserInfoBean bean) {
        if (bean == null) {
            return;
        }
        // user_id is the key that isLogin and PropertyAddActivity read.
        SpUtil.getInstance().putString("user_id", bean.ID);
        SpUtil.getInstance().putString("user_mobile", bean.LXDH);
        SpUtil.getInstance().putString("user_real_name", bean.NAME);
        SpUtil.getInstance().putString("user_info", GsonConvertUtil.toJson(bean));
    }
}
