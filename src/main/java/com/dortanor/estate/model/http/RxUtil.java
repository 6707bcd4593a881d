/*
 * Turns the server's wrapped replies into plain Rx streams. Each handle*Result transformer
 * flatMaps every reply: a success code passes on, and any other code becomes an ApiException
 * carrying the server's code and message. Success codes are 200, plus 0 for DataHttpResponse.
 * BaseResponse is re-emitted whole through createBaseData, while Common and Data replies emit only
 * their payload through createData. rxSchedulerHelper is independent of the result transformers
 * and can be chained with any of them to move work onto the io scheduler and delivery onto the
 * Android main thread.
 */
package com.dortanor.estate.model.http;

import com.dortanor.estate.model.http.exception.ApiException;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonHttpResponse;
import com.dortanor.estate.model.http.response.DataHttpResponse;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx工具类
 */
public class RxUtil {

    /**
     * 创建基本成功数据
     */
    private static <T> Flowable<T> createBaseData(final T response) {
        // Emits the response once and completes; with BUFFER the single item is held until the
        // subscriber requests it.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                try {
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 创建成功数据，数据为空时发出错误码 -500
     */
    private static <T> Flowable<T> createData(final T t) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                try {
                    // A null payload becomes an error instead of an item, since RxJava does not
                    // allow null items. Example: code 200 with data null yields ApiException(-500,
                    // null).
                    if (t == null) {
                        emitter.onError(new ApiException(-500, null));
                    } else {
                        emitter.onNext(t);
                    }
                    // On the null path the emitter is already terminated by onError, so this
                    // onComplete has no effect there.
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * 生成Flowable，并过滤Base数据。
     */
    public static FlowableTransformer<BaseResponse, BaseResponse>
    handleBaseResult() {
        return new FlowableTransformer<BaseResponse, BaseResponse>() {
            @Override
            public Flowable<BaseResponse> apply(Flowable<BaseResponse> upstream) {
                return upstream.flatMap(new Function<BaseResponse, Flowable<BaseResponse>>() {
                    @Override
                    public Flowable<BaseResponse> apply(BaseResponse response) {

                        // Only 200 counts as success here. A reply with code 500 ends the stream
                        // with ApiException(500, message) and emits nothing.
                        if (response.getCode() == 200) {
                            return createBaseData(response);
                        } else {
                            return Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 生成Flowable，并过滤Common数据。
     */
    public static <T> FlowableTransformer<CommonHttpResponse<T>, T>
    handleCommonResult() {
        return new FlowableTransformer<CommonHttpResponse<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<CommonHttpResponse<T>> upstream) {

                return upstream.flatMap(new Function<CommonHttpResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(final CommonHttpResponse<T> response) {

                        if (response.getCode() == 200) {
                            // getData() can still be null when the code is 200; createData turns
                            // that case into the -500 error.
                            return createData(response.getData());
                        } else {
                            return Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                    }
                });
            }
        };
    }

    /**
     * 生成Flowable，并过滤Data数据。
     */
    public static <T> FlowableTransformer<DataHttpResponse<T>, T>
    handleDataResult() {
        return new FlowableTransformer<DataHttpResponse<T>, T>() {
            @Override
            public Flowable<T> apply(Flowable<DataHttpResponse<T>> upstream) {
                return upstream.flatMap(new Function<DataHttpResponse<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(DataHttpResponse<T> response) {

                        // Data-style replies accept 0 as well as 200. Example: code 0 with data
                        // "3" emits "3", while code 401 emits ApiException(401, message).
                        if (response.getCode() == 200 || response.getCode() == 0) {
                            return createData(response.getData());
                        } else {
                            return Flowable.error(new ApiException(response.getCode(), response.getMessage()));
                        }
                    }
                });
            }
        };
    }


    /**
     * 统一线程处理
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                // Where subscribeOn sits in the chain does not matter, but observeOn affects only
                // the operators after it. A result transformer composed after this helper
                // therefore runs its flatMap on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
