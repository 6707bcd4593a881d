/*
 * Dagger factory that builds a new MessageCenterIndexPresenter on each get, taking its
 * RetrofitHelper from the given Provider; create is a static wrapper around the constructor.
 */
package com.dortanor.estate.module.message.presenter;

import com.dortanor.estate.model.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageCenterIndexPresenter_Factory
        implements Factory<MessageCenterIndexPresenter> {
    private final Provider<RetrofitHelper> provider;

    public MessageCenterIndexPresenter_Factory(Provider<RetrofitHelper> provider) {
        this.provider = provider;
    }

    @Override
    public MessageCenterIndexPresenter get() {
        // Each call constructs a fresh presenter, which also opens its own RxBus subscription.
        return new MessageCenterIndexPresenter(provider.get());
    }

    public static MessageCenterIndexPresenter_Factory create(
            Provider<RetrofitHelper> provider) {
        return new MessageCenterIndexPresenter_Factory(provider);
    }
}
