/*
 * A process-wide event bus: post pushes any object into one shared PublishProcessor, and each
 * subscriber filters that stream by class, so it receives only matching events posted after it
 * subscribed, never earlier ones.
 */
package com.dortanor.estate.component;

import com.dortanor.estate.model.http.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private final FlowableProcessor<Object> processor;

    private RxBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // processor's one-at-a-time onNext rule.
        processor = PublishProcessor.create().toSerialized();
    }

    /**
     * The holder class is loaded only on the first getDefault call, and JVM class initialization
     * creates the single instance exactly once.
     */
    private static class RxBusHolder {
        private static final RxBus instance = new RxBus();
    }

    public static RxBus getDefault() {
        return RxBusHolder.instance;
    }

    public void post(Object o) {
        processor.onNext(o);
    }

    public <T> Disposable toDefaultFlowable(Class<T> type, Consumer<T> consumer) {
        return processor.ofType(type).compose(RxUtil.rxSchedulerHelper()).subscribe(consumer);
    }

    public <T> Flowable<T> toFlowable(Class<T> type) {
        return processor.ofType(type);
    }

}
