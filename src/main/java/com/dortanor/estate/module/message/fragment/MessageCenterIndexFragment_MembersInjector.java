/*
 * Dagger members injector for MessageCenterIndexFragment: built with a presenter Provider, it
 * fills the fragment's mPresenter field when injectMembers is called. Each injection asks the
 * Provider for a presenter, so whether instances are shared depends on how that Provider is bound.
 */
package com.dortanor.estate.module.message.fragment;

import com.dortanor.estate.base.BaseFragment_MembersInjector;
import com.dortanor.estate.module.message.presenter.MessageCenterIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterIndexFragment_MembersInjector
        implements MembersInjector<MessageCenterIndexFragment> {
    private final Provider<MessageCenterIndexPresenter> presenterProvider;

    public MessageCenterIndexFragment_MembersInjector(
            Provider<MessageCenterIndexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessageCenterIndexFragment> create(
            Provider<MessageCenterIndexPresenter> presenterProvider) {
        return new MessageCenterIndexFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessageCenterIndexFragment instance) {
        // The field belongs to BaseFragment, so the write goes through that class's injector
        // helper.
        BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    }
}
