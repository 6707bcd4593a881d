/*
 * Backs the screen for submitting a new service request: it loads the service types, uploads
 * picked images one at a time, submits the request, and checks whether payment is needed.
 * uploadImage keeps uploadCount and uploadedPaths across its per-image callbacks and reports once,
 * after every image has answered. The constructor reads the stored user id used by isNeedPayment
 * and subscribes to the RxBus. A PAY_SUCCESS RefreshEvent posted elsewhere therefore re-runs
 * isNeedPayment.
 */
package com.dortanor.estate.module.property.presenter;

import com.dortanor.estate.base.EstateApplication;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.common.ImageItem;
import com.dortanor.estate.model.bean.property.ServiceTypeItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.bean.property.ApiServiceAdd;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonHttpResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.property.contract.ServiceCenterAddContract;
import com.dortanor.estate.utils.FileSizeUtil;
import com.dortanor.estate.utils.ImageSizeUtil;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class ServiceCenterAddPresenter extends RxPresenter<ServiceCenterAddContract.View> implements ServiceCenterAddContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Number of images whose upload has answered in the current uploadImage run; compared with the
     * list size to know when all are done.
     */
    private int uploadCount;
    /**
     * URLs gathered in the current run, in image order. The same list object is handed to the view
     * and is cleared by the next uploadImage.
     */
    private List<String> uploadedPaths;
    private String userId;

    @Inject
    public ServiceCenterAddPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        uploadedPaths = new ArrayList<>();
        // Read once at construction with a null default, so later changes to the stored user_id
        // are not seen by this instance.
        userId = SpUtil.getInstance().getString("user_id", null);

        registerRefreshListener();
    }

    @Override
    public void getServiceType() {
        mView.showProgress();
        addSubscribe(retrofitHelper.getServiceType()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleCommonResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<ServiceTypeItemBean>>(mView) {
                    @Override
                    public void onNext(@NonNull List<ServiceTypeItemBean> serviceTypeItemBeans) {
                        handleServiceTypes(serviceTypeItemBeans);
                    }

                    private void handleServiceTypes(List<ServiceTypeItemBean> serviceTypeItemBeans) {
                        mView.setServiceType(serviceTypeItemBeans);
                    }
                }));
    }

    @Override
    public void uploadImage(final List<ImageItem> images) {
        mView.showProgress();
        // Resets the per-run state; without this a second upload would count, and report, the
        // previous run's images as well.
        uploadCount = 0;
        uploadedPaths.clear();
        // concatMap subscribes to one image's upload only after the previous one completes, so
        // uploads run one at a time and results arrive in list order. An empty list completes with
        // no onNext, so uploadSuccess is never called. A failing image ends the whole stream and
        // the remaining images are not uploaded.
        addSubscribe(Flowable.fromIterable(images)
                .concatMap(new Function<ImageItem, Publisher<List<String>>>() {
                    @Override
                    public Publisher<List<String>> apply(@io.reactivex.annotations.NonNull final ImageItem imageItem) throws Exception {
                        // defer runs the size check, compression and upload call only when this
                        // image's publisher is subscribed, not when apply builds it.
                        return Flowable.defer(new Callable<Publisher<CommonHttpResponse<List<String>>>>() {
                        @Override
                        public Publisher<CommonHttpResponse<List<String>>> call() throws Exception {
                        // Compresses only when getFileOrFilesSize, called with 2, reports more
                        // than 100; smaller files are uploaded as picked.
                        if (FileSizeUtil.getFileOrFilesSize(imageItem.path, 2) > 100) {
                            try {
                                // Overwrites the caller's ImageItem.path with the compressed
                                // file's path, so the list passed in is changed. On
                                // FileNotFoundException the path stays as it was and the original
                                // file is uploaded.
                                imageItem.path = ImageSizeUtil.compressNoteImage(EstateApplication.getInstance(),
                                        imageItem.path, new File(imageItem.path).getName(), 80);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        return retrofitHelper.uploadPhoto(new File(imageItem.path), 2);
                        }
                        })
                                .compose(RxUtil.rxSchedulerHelper())
                                .compose(RxUtil.handleCommonResult())
                                .compose(RxLifecycleUtils.bindToLifecycle(mView));
                    }
                })
                .subscribeWith(new CommonSubscriber<List<String>>(mView) {
                    @Override
                    public void onNext(@NonNull List<String> url) {
                        handleUploaded(url);
                    }

                    private void handleUploaded(List<String> url) {
                        // Counts responses, not URLs: each image adds one to uploadCount but may
                        // add several entries to uploadedPaths. For example, three images trigger
                        // uploadSuccess after the third response, with every URL in image order.
                        uploadCount++;
                        uploadedPaths.addAll(url);
                        if (uploadCount == images.size()) {
                            mView.uploadSuccess(uploadedPaths);
                        }
                    }
                }));
    }

    @Override
    public void addService(ApiServiceAdd apiServiceAdd) {
        mView.showProgress();
        // handleBaseResult is used here, so the subscriber gets the BaseResponse itself.
        // handleAddSuccess ignores its contents and only signals addSuccess.
        addSubscribe(retrofitHelper.addService(apiServiceAdd)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleBaseResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        handleAddSuccess(baseResponse);
                    }

                    private void handleAddSuccess(BaseResponse baseResponse) {
                        mView.addSuccess();
                    }
                }));
    }

    @Override
    public void isNeedPayment() {
        // handleDataResult yields a String. Any value that reaches onNext becomes needPay(true,
        // s); no progress is shown for this call.
        addSubscribe(retrofitHelper.isNeedPayment(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleDataResult())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(@NonNull String s) {
                        handlePaymentInfo(s);
                    }

                    private void handlePaymentInfo(String s) {
                        mView.needPay(true, s);
                    }

                    // Does not call super.onError, so the base subscriber's error handling is
                    // skipped and any failure is reported only as needPay(false, null).
                    @Override
                    public void onError(Throwable e) {
                        mView.needPay(false, null);
                    }
                }));
    }

    private void registerRefreshListener() {
        // Only PAY_SUCCESS events pass the filter, and each one repeats isNeedPayment so the view
        // learns the new payment state.
        addSubscribe(RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(RxUtil.rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(@NonNull RefreshEvent refreshEvent) throws Exception {
                        return refreshEvent.getCode() == EventCode.PAY_SUCCESS;
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(@NonNull RefreshEvent refreshEvent) {
                        handleRefresh(refreshEvent);
                    }

                    private void handleRefresh(RefreshEvent refreshEvent) {
                        isNeedPayment();
                    }

                    // An error terminates the bus stream, so the listener subscribes itself again
                    // to keep receiving later payment events.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerRefreshListener();
                    }
                }));
    }
}
