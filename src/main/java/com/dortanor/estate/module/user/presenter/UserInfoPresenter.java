/*
 * Backs the user profile screen: it loads certificate card types and the user's basic info, saves
 * edited info, uploads a picked photo and requests runtime permissions, handing each result to the
 * attached view through a contract callback. Every network method builds the same chain: a
 * RetrofitHelper call, RxUtil's scheduler transformer, a result handler that unwraps the response,
 * a binding to the view's lifecycle, and a CommonSubscriber built with the view. Each subscription
 * is registered with addSubscribe. getCardType, getUserInfo and saveUserInfo call showProgress on
 * the view before starting their request; checkPermissions and uploadImage do not.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.EstateApplication;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.user.UserCertItemBean;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.api.ApiRequest;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonHttpResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.UserInfoContract;
import com.dortanor.estate.utils.FileSizeUtil;
import com.dortanor.estate.utils.ImageSizeUtil;
import com.dortanor.estate.utils.SpUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract
        .Presenter {

    /**
     * Set once by the injecting constructor; every network Flowable in this class comes from it.
     */
    private RetrofitHelper retrofitHelper;

    @Inject
    public UserInfoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void checkPermissions(RxPermissions rxPermissions, final String... permissionNames) {

        // RxPermissions' request asks for all the given names together and emits one combined
        // boolean, which is true only if every permission was granted.
        addSubscribe(rxPermissions.request(permissionNames)
                .compose(RxLifecycleUtils.<Boolean>bindToLifecycle(mView))
                .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean granted) {
                        // The second argument tells the view whether exactly one permission was
                        // asked for: passing one name gives true, passing two gives false.
                        mView.grantedPermission(granted, 1 == permissionNames.length);
                    }
                }));
    }

    @Override
    public void getCardType() {
        mView.showProgress();

        // The card type list reaches the view through setCardType once handleCommonResult has
        // unwrapped it from the common response.
        addSubscribe(retrofitHelper.getCardType()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<UserCertItemBean>>handleCommonResult())
                .compose(RxLifecycleUtils.<List<UserCertItemBean>>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<UserCertItemBean>>(mView) {
                    @Override
                    public void onNext(List<UserCertItemBean> userCertItemBeans) {
                        showCardTypes(userCertItemBeans);
                    }

                    private void showCardTypes(List<UserCertItemBean> data) {
                        mView.setCardType(data);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        mView.showProgress();

        // The token is read from SpUtil on every call rather than cached, so a token stored after
        // construction is still used; if none is stored, the request carries a null token.
        SpUtil sp = SpUtil.getInstance();
        String token = sp.getString("token", null);
        // The action name and the token are the request's only content; the payload slot is null
        // because this lookup sends no body.
        ApiRequest<Object> request = new ApiRequest<>("GETBASEINFO", token, null);

        addSubscribe(retrofitHelper.getUserInfo(request)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserInfoBean>handleCommonResult())
                .compose(RxLifecycleUtils.<UserInfoBean>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        showUserInfo(userInfoBean);
                    }

                    private void showUserInfo(UserInfoBean data) {
                        mView.setUserInfo(data);
                    }
                }));
    }

    @Override
    public void saveUserInfo(final UserInfoBean userInfo) {
        mView.showProgress();
        // The request body is the caller's UserInfoBean as given. handleBaseResult is used because
        // this response carries no payload to unwrap.
        addSubscribe(retrofitHelper.saveUserInfo(userInfo)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleSaveResult(baseResponse);
                    }

                    private void handleSaveResult(BaseResponse response) {
                        // The view gets back the same userInfo that was sent, not anything read
                        // from the response; the parameter is final so this inner class can
                        // capture it.
                        UserInfoPresenter.this.mView.saveSuccess(userInfo);
                    }
                }));
    }

    @Override
    public void uploadImage(String originPath) {
        // Flowable.just wraps the path so that the size check, compression and upload all run
        // inside flatMap when the chain is subscribed, not inside this method call.
        addSubscribe(Flowable.just(originPath)
                .flatMap(new Function<String, Publisher<CommonHttpResponse<List<String>>>>() {
                    @Override
                    public Publisher<CommonHttpResponse<List<String>>> apply(String path) {
                        String imgUrl = path;
                        // 压缩图片
                        double imgSize = FileSizeUtil.getFileOrFilesSize(imgUrl, 2);

                        // Only files whose size exceeds 100 are compressed: a reading of 250 is
                        // compressed first, while 80 is uploaded unchanged.
                        if (imgSize > 100) {
                            try {
                                imgUrl = ImageSizeUtil.compressNoteImage(EstateApplication
                                        .getInstance(), imgUrl, new File(imgUrl).getName(), 80);
                            } catch (FileNotFoundException e) {
                                // If compression throws FileNotFoundException, the trace is
                                // printed and imgUrl still holds the original path, so the
                                // uncompressed file is uploaded.
                                e.printStackTrace();
                            }
                        }

                        // The file is rebuilt from imgUrl, so after compression it points to the
                        // path that compressNoteImage returned.
                        return retrofitHelper.uploadPhoto(new File(imgUrl), 1);
                    }
                })
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<String>>handleCommonResult())
                .compose(RxLifecycleUtils.<List<String>>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<String>>(mView) {
                    @Override
                    public void onNext(List<String> strings) {
                        showImageUrl(strings);
                    }

                    private void showImageUrl(List<String> urls) {
                        // Only the first returned URL is passed on; a null or empty list gives the
                        // view null instead of throwing on get(0).
                        mView.setImageUrl(null == urls || 0 == urls.size() ? null : urls.get(0));
                    }
                }));
    }
}
