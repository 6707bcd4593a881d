/*
 * Implements FragmentComponent. The Activity comes from FragmentModule through a DoubleCheck
 * provider, so it is created once per component. Each presenter is built anew on every inject
 * call, using the RetrofitHelper of the parent AppComponent. Each inject overload hands off to a
 * private method that sets the fragment's presenter through BaseFragment_MembersInjector. Builder
 * needs both FragmentModule and AppComponent before build, and neither has a default.
 */
package com.dortanor.estate.di.component;

import android.app.Activity;

import com.dortanor.estate.base.BaseFragment_MembersInjector;
import com.dortanor.estate.di.module.FragmentModule;
import com.dortanor.estate.di.module.FragmentModule_ProvideActivityFactory;
import com.dortanor.estate.module.common.fragment.LoginCodeFragment;
import com.dortanor.estate.module.common.fragment.LoginFragment;
import com.dortanor.estate.module.common.presenter.LoginPresenter;
import com.dortanor.estate.module.message.fragment.MessageCenterIndexFragment;
import com.dortanor.estate.module.message.presenter.MessageCenterIndexPresenter;
import com.dortanor.estate.module.property.fragment.ComplaintProposalIndexFragment;
import com.dortanor.estate.module.property.fragment.PropertyIndexFragment;
import com.dortanor.estate.module.property.fragment.ServiceCenterIndexFragment;
import com.dortanor.estate.module.property.presenter.ComplaintProposalIndexItemPresenter;
import com.dortanor.estate.module.property.presenter.PropertyIndexPresenter;
import com.dortanor.estate.module.property.presenter.ServiceCenterIndexItemPresenter;
import com.dortanor.estate.module.user.fragment.UserCenterIndexFragment;
import com.dortanor.estate.module.user.presenter.UserCenterIndexPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Created on the first get and cached, so getActivity returns the same Activity for the life of
   * this component.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Kept only to reach retrofitHelper. When the parent is DaggerAppComponent, that call returns
   * one shared RetrofitHelper, so every presenter here uses the same one.
   */
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped, so each call makes a new LoginPresenter. If the parent's retrofitHelper returns
   * null, checkNotNull throws a NullPointerException with this message at once instead of letting
   * the presenter fail later.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MessageCenterIndexPresenter getMessageCenterIndexPresenter() {
    return new MessageCenterIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private PropertyIndexPresenter getPropertyIndexPresenter() {
    return new PropertyIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ServiceCenterIndexItemPresenter getServiceCenterIndexItemPresenter() {
    return new ServiceCenterIndexItemPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserCenterIndexPresenter getUserCenterIndexPresenter() {
    return new UserCenterIndexPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private ComplaintProposalIndexItemPresenter getComplaintProposalIndexItemPresenter() {
    return new ComplaintProposalIndexItemPresenter(Preconditions.checkNotNull(appComponent.retrofitHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The builder's fields are read once and the builder is not kept, so later setter calls on it do
   * not reach this component.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(PropertyIndexFragment propertyIndexFragment) {
    injectPropertyIndexFragment(propertyIndexFragment);
  }

  @Override
  public void inject(MessageCenterIndexFragment messageCenterIndexFragment) {
    injectMessageCenterIndexFragment(messageCenterIndexFragment);
  }

  @Override
  public void inject(UserCenterIndexFragment userCenterIndexFragment) {
    injectUserCenterIndexFragment(userCenterIndexFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(LoginCodeFragment loginCodeFragment) {
    injectLoginCodeFragment(loginCodeFragment);
  }

  @Override
  public void inject(ComplaintProposalIndexFragment complaintProposalIndexFragment) {
    injectComplaintProposalIndexFragment(complaintProposalIndexFragment);
  }

  @Override
  public void inject(ServiceCenterIndexFragment serviceCenterIndexFragment) {
    injectServiceCenterIndexFragment(serviceCenterIndexFragment);
  }

  /**
   * Each inject call gives the fragment a fresh PropertyIndexPresenter, so injecting the same
   * fragment twice replaces its presenter with a new one.
   */
  private PropertyIndexFragment injectPropertyIndexFragment(PropertyIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPropertyIndexPresenter());
    return instance;
  }

  private MessageCenterIndexFragment injectMessageCenterIndexFragment(
      MessageCenterIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMessageCenterIndexPresenter());
    return instance;
  }

  private UserCenterIndexFragment injectUserCenterIndexFragment(UserCenterIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getUserCenterIndexPresenter());
    return instance;
  }

  /**
   * LoginFragment and LoginCodeFragment each get their own LoginPresenter and never share one,
   * even within a single component.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private LoginCodeFragment injectLoginCodeFragment(LoginCodeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * This fragment is wired to ComplaintProposalIndexItemPresenter rather than a presenter named
   * after the fragment; ServiceCenterIndexFragment below follows the same pattern with its item
   * presenter.
   */
  private ComplaintProposalIndexFragment injectComplaintProposalIndexFragment(
      ComplaintProposalIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getComplaintProposalIndexItemPresenter());
    return instance;
  }

  private ServiceCenterIndexFragment injectServiceCenterIndexFragment(
      ServiceCenterIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getServiceCenterIndexItemPresenter());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required; a missing one throws IllegalStateException naming the class before
     * any provider is set up.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Null is rejected here with a NullPointerException, which differs from the
     * IllegalStateException that build throws when this setter was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
