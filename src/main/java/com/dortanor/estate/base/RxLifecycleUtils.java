/*
 * Makes an Observable or Flowable stop once a LifecycleOwner is destroyed. bindToLifecycle returns
 * a transformer for use with compose. The transformer holds a BehaviorSubject that a
 * DestroyObserver fires on ON_DESTROY, and every stream it is applied to is wrapped in takeUntil
 * on that subject.
 */
package com.dortanor.estate.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import org.reactivestreams.Publisher;

/**
 * Ends a stream when the view (an activity or fragment) is destroyed.
 */
public class RxLifecycleUtils {

    public static <T> LifecycleTransformer<T> bindToLifecycle(Object view) {
        return new LifecycleTransformer<>(view);
    }

    public static class LifecycleTransformer<T>
            implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {

        private final BehaviorSubject<Object> destroyed = BehaviorSubject.create();

        LifecycleTransformer(Object view) {
            // A view that is not a LifecycleOwner leaves the subject silent, so streams pass
            // through unchanged.
            if (!(view instanceof LifecycleOwner)) {
                return;
            }
            Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
            // If the owner is already destroyed, the subject fires now. The BehaviorSubject keeps
            // that value, so a stream applied later still completes as soon as it is subscribed.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                destroyed.onNext(view);
            } else {
                lifecycle.addObserver(new DestroyObserver(destroyed));
            }
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            // takeUntil needs only one signal, so the LATEST strategy is enough for the Flowable
            // form.
            return upstream.takeUntil(destroyed.toFlowable(BackpressureStrategy.LATEST));
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.takeUntil(destroyed);
        }
    }

    static class DestroyObserver implements LifecycleObserver {
        private final BehaviorSubject<Object> destroyed;

        DestroyObserver(BehaviorSubject<Object> destroyed) {
            this.destroyed = destroyed;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // The emitted value is irrelevant; any item ends the streams.
            destroyed.onNext(this);
        }
    }
}
