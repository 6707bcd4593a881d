/*
 * Connects screen activities to their presenters. A Builder collects an ActivityModule and an
 * AppComponent, and build() checks that both are present. The constructor then keeps the app
 * component and wraps the module's activity factory in a caching provider. Each public inject
 * overload except the LoginActivity one passes the activity to a private helper, which builds a
 * new presenter around the RetrofitHelper from the app component and stores it through
 * BaseActivity_MembersInjector.injectMPresenter. Presenters are never cached, so every inject call
 * creates new ones, while getActivity always hands back one cached Activity.
 */
package com.dortanor.estate.di.component;

import android.app.Activity;

import com.dortanor.estate.base.BaseActivity_MembersInjector;
import com.dortanor.estate.di.module.ActivityModule;
import com.dortanor.estate.di.module.ActivityModule_ProvideActivityFactory;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.module.common.activity.EstateCityIndexActivity;
import com.dortanor.estate.module.common.activity.FindPasswordActivity;
import com.dortanor.estate.module.common.activity.LoginActivity;
import com.dortanor.estate.module.common.activity.RegisterActivity;
import com.dortanor.estate.module.common.presenter.CityIndexPresenter;
import com.dortanor.estate.module.common.presenter.FindPasswordPresenter;
import com.dortanor.estate.module.common.presenter.RegisterPresenter;
import com.dortanor.estate.module.main.activity.EstateMainActivity;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.main.presenter.EstateMainPresenter;
import com.dortanor.estate.module.main.presenter.EstateMainTabPresenter;
import com.dortanor.estate.module.property.activity.ComplaintProposalAddActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalDetailActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalIndexActivity;
import com.dortanor.estate.module.property.activity.EstateNoticeDetailActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentIndexActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPayActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreManagementActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentRecordActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentRecordDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterAddActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterIndexActivity;
import com.dortanor.estate.module.property.presenter.ComplaintProposalAddPresenter;
import com.dortanor.estate.module.property.presenter.ComplaintProposalDetailPresenter;
import com.dortanor.estate.module.property.presenter.ComplaintProposalIndexPresenter;
import com.dortanor.estate.module.property.presenter.EstateNoticeDetailPresenter;
import com.dortanor.estate.module.property.presenter.PaymentIndexPresenter;
import com.dortanor.estate.module.property.presenter.PaymentPayPresenter;
import com.dortanor.estate.module.property.presenter.PaymentPreManagementPresenter;
import com.dortanor.estate.module.property.presenter.PaymentPrePresenter;
import com.dortanor.estate.module.property.presenter.PaymentRecordDetailPresenter;
import com.dortanor.estate.module.property.presenter.PaymentRecordIndexPresenter;
import com.dortanor.estate.module.property.presenter.ServiceCenterAddPresenter;
import com.dortanor.estate.module.property.presenter.ServiceCenterDetailPresenter;
import com.dortanor.estate.module.property.presenter.ServiceCenterIndexPresenter;
import com.dortanor.estate.module.user.activity.FamilyMemberAddActivity;
import com.dortanor.estate.module.user.activity.FamilyMemberManagementActivity;
import com.dortanor.estate.module.user.activity.PropertyAddActivity;
import com.dortanor.estate.module.user.activity.PropertyAddressActivity;
import com.dortanor.estate.module.user.activity.PropertyManagementActivity;
import com.dortanor.estate.module.user.activity.UserInfoActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.module.user.activity.VehicleAddActivity;
import com.dortanor.estate.module.user.activity.VehicleEditActivity;
import com.dortanor.estate.module.user.activity.VehicleManagementActivity;
import com.dortanor.estate.module.user.presenter.FamilyMemberControlPresenter;
import com.dortanor.estate.module.user.presenter.FamilyMemberManagementPresenter;
import com.dortanor.estate.module.user.presenter.PropertyAddressPresenter;
import com.dortanor.estate.module.user.presenter.PropertyControlPresenter;
import com.dortanor.estate.module.user.presenter.PropertyManagementPresenter;
import com.dortanor.estate.module.user.presenter.UserInfoPresenter;
import com.dortanor.estate.module.user.presenter.UserPropertyPresenter;
import com.dortanor.estate.module.user.presenter.VehicleControlPresenter;
import com.dortanor.estate.module.user.presenter.VehicleManagementPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only state is the two fields set once in initialize, and nothing reassigns them later. Every
 * presenter this component creates therefore depends on the AppComponent it was built with.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Supplies the RetrofitHelper given to every presenter. It is read at each inject call, not at
   * construction, so a null retrofitHelper() result shows up only when an activity is injected.
   */
  private AppComponent appComponent;

  /**
   * Memoized by DoubleCheck: the first get() runs the module's factory, and later calls return
   * that same Activity instead of calling the factory again.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or app component. That is why initialize can read both builder fields without its own
   * null checks.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for construction. Call activityModule and appComponent on the returned Builder,
   * in either order, then call build(); skipping either setter makes build() throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies what the component needs out of the builder. The two assignments are independent and
   * neither reads the other, so swapping their order changes nothing.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps the factory so that it runs at most once, even if get() is called
    // from several threads, which gives this component a single Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
  }

  /**
   * Gives callers of the component the cached Activity; the first call is the one that runs the
   * module's factory.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * This overload sets nothing on the activity, unlike every other inject overload here, each of
   * which stores a freshly built presenter.
   */
  @Override
  public void inject(LoginActivity activity) {}

  /**
   * Delegates to the private helper. The helper's return value is ignored because injection
   * changes the passed activity in place.
   */
  @Override
  public void inject(EstateMainActivity activity) {
    injectEstateMainActivity(activity);
  }

  /**
   * Same pattern as every private inject helper below: build the presenter, store it through the
   * members injector, then return the same activity object.
   */
  private EstateMainActivity injectEstateMainActivity(EstateMainActivity instance) {
    // The getter runs at this moment, so each injection creates a distinct presenter. Injecting
    // the same activity twice replaces its first presenter with a second, unrelated one.
    BaseActivity_MembersInjector.injectMPresenter(instance, getEstateMainPresenter());
    return instance;
  }

  /**
   * Builds a new EstateMainPresenter on each call. The null check turns a null retrofitHelper()
   * result into a NullPointerException with the message below, here rather than later inside the
   * presenter.
   */
  private EstateMainPresenter getEstateMainPresenter() {
    return new EstateMainPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates to injectRegisterActivity, which gives the activity its own RegisterPresenter.
   */
  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  /**
   * Delegates to injectFindPasswordActivity. This overload sits before the register helper, but
   * the order of declarations has no effect on behaviour.
   */
  @Override
  public void inject(FindPasswordActivity activity) {
    injectFindPasswordActivity(activity);
  }

  /**
   * The RegisterPresenter is built first and then assigned; the activity returned is the same
   * object that was passed in.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  /**
   * Like every presenter getter in this class, it asks the app component for the helper each time,
   * so it never holds on to a RetrofitHelper itself.
   */
  private RegisterPresenter getRegisterPresenter() {
    return new RegisterPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Injects a FindPasswordPresenter built fresh for this activity.
   */
  private FindPasswordActivity injectFindPasswordActivity(FindPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFindPasswordPresenter());
    return instance;
  }

  /**
   * A null helper from the app component fails here with a NullPointerException carrying the
   * message below, before any presenter exists.
   */
  private FindPasswordPresenter getFindPasswordPresenter() {
    return new FindPasswordPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the user info screen; it delegates to injectUserInfoActivity.
   */
  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  /**
   * Stores a new UserInfoPresenter on the activity through the shared members injector.
   */
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  /**
   * One new UserInfoPresenter per call; no instance is kept between injections.
   */
  private UserInfoPresenter getUserInfoPresenter() {
    return new UserInfoPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the family member list screen.
   */
  @Override
  public void inject(FamilyMemberManagementActivity activity) {
    injectFamilyMemberManagementActivity(activity);
  }

  /**
   * The activity is paired with FamilyMemberManagementPresenter, which is a separate type from the
   * FamilyMemberControlPresenter used by the add screen further down.
   */
  private FamilyMemberManagementActivity injectFamilyMemberManagementActivity(
      FamilyMemberManagementActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, getFamilyMemberManagementPresenter());
    return instance;
  }

  private FamilyMemberManagementPresenter getFamilyMemberManagementPresenter() {
    return new FamilyMemberManagementPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the payment index screen; it delegates to injectEstatePaymentIndexActivity.
   */
  @Override
  public void inject(EstatePaymentIndexActivity activity) {
    injectEstatePaymentIndexActivity(activity);
  }

  /**
   * EstatePaymentIndexActivity receives a PaymentIndexPresenter. The activity and presenter names
   * differ in prefix, so search by the getter name when tracing this pairing.
   */
  private EstatePaymentIndexActivity injectEstatePaymentIndexActivity(
      EstatePaymentIndexActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPaymentIndexPresenter());
    return instance;
  }

  private PaymentIndexPresenter getPaymentIndexPresenter() {
    return new PaymentIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the service center list screen.
   */
  @Override
  public void inject(ServiceCenterIndexActivity activity) {
    injectServiceCenterIndexActivity(activity);
  }

  /**
   * Stores a new ServiceCenterIndexPresenter, built by the getter below.
   */
  private ServiceCenterIndexActivity injectServiceCenterIndexActivity(
      ServiceCenterIndexActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getServiceCenterIndexPresenter());
    return instance;
  }

  private ServiceCenterIndexPresenter getServiceCenterIndexPresenter() {
    return new ServiceCenterIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the property management screen.
   */
  @Override
  public void inject(PropertyManagementActivity activity) {
    injectPropertyManagementActivity(activity);
  }

  /**
   * Pairs PropertyManagementActivity with PropertyManagementPresenter. The add screen gets
   * PropertyControlPresenter instead.
   */
  private PropertyManagementActivity injectPropertyManagementActivity(
      PropertyManagementActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPropertyManagementPresenter());
    return instance;
  }

  private PropertyManagementPresenter getPropertyManagementPresenter() {
    return new PropertyManagementPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the vehicle list screen.
   */
  @Override
  public void inject(VehicleManagementActivity activity) {
    injectVehicleManagementActivity(activity);
  }

  /**
   * Stores a new VehicleManagementPresenter on the activity.
   */
  private VehicleManagementActivity injectVehicleManagementActivity(
      VehicleManagementActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, getVehicleManagementPresenter());
    return instance;
  }

  private VehicleManagementPresenter getVehicleManagementPresenter() {
    return new VehicleManagementPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the add-vehicle screen.
   */
  @Override
  public void inject(VehicleAddActivity activity) {
    injectVehicleAddActivity(activity);
  }

  /**
   * VehicleAddActivity and VehicleEditActivity both get their presenter from
   * getVehicleControlPresenter. A change to that presenter's constructor therefore affects both
   * screens, even though each call still creates its own instance.
   */
  private VehicleAddActivity injectVehicleAddActivity(VehicleAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVehicleControlPresenter());
    return instance;
  }

  /**
   * Used by two helpers, injectVehicleAddActivity and injectVehicleEditActivity, and returns a
   * separate VehicleControlPresenter to each.
   */
  private VehicleControlPresenter getVehicleControlPresenter() {
    return new VehicleControlPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the edit-vehicle screen; it has no getter of its own and reuses the vehicle control
   * getter above.
   */
  @Override
  public void inject(VehicleEditActivity activity) {
    injectVehicleEditActivity(activity);
  }

  /**
   * The same presenter type as the add screen, but a different instance, so state held by one
   * screen's presenter is not seen by the other.
   */
  private VehicleEditActivity injectVehicleEditActivity(VehicleEditActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVehicleControlPresenter());
    return instance;
  }

  /**
   * Entry for the add-family-member screen.
   */
  @Override
  public void inject(FamilyMemberAddActivity activity) {
    injectFamilyMemberAddActivity(activity);
  }

  /**
   * Within this component, FamilyMemberControlPresenter is used only here.
   */
  private FamilyMemberAddActivity injectFamilyMemberAddActivity(
      FamilyMemberAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFamilyMemberControlPresenter());
    return instance;
  }

  private FamilyMemberControlPresenter getFamilyMemberControlPresenter() {
    return new FamilyMemberControlPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the city index screen.
   */
  @Override
  public void inject(EstateCityIndexActivity activity) {
    injectEstateCityIndexActivity(activity);
  }

  /**
   * EstateCityIndexActivity receives a CityIndexPresenter, whose name drops the Estate prefix.
   */
  private EstateCityIndexActivity injectEstateCityIndexActivity(EstateCityIndexActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCityIndexPresenter());
    return instance;
  }

  private CityIndexPresenter getCityIndexPresenter() {
    return new CityIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the add-property screen.
   */
  @Override
  public void inject(PropertyAddActivity activity) {
    injectPropertyAddActivity(activity);
  }

  /**
   * Gives the add screen a PropertyControlPresenter, separate from the management presenter above.
   */
  private PropertyAddActivity injectPropertyAddActivity(PropertyAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPropertyControlPresenter());
    return instance;
  }

  private PropertyControlPresenter getPropertyControlPresenter() {
    return new PropertyControlPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the property address screen.
   */
  @Override
  public void inject(PropertyAddressActivity activity) {
    injectPropertyAddressActivity(activity);
  }

  /**
   * Stores a new PropertyAddressPresenter; its getter follows the same null-checked construction
   * as the others.
   */
  private PropertyAddressActivity injectPropertyAddressActivity(PropertyAddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPropertyAddressPresenter());
    return instance;
  }

  private PropertyAddressPresenter getPropertyAddressPresenter() {
    return new PropertyAddressPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the complaint and proposal list screen.
   */
  @Override
  public void inject(ComplaintProposalIndexActivity activity) {
    injectComplaintProposalIndexActivity(activity);
  }

  /**
   * Stores a new ComplaintProposalIndexPresenter on the activity.
   */
  private ComplaintProposalIndexActivity injectComplaintProposalIndexActivity(
      ComplaintProposalIndexActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getComplaintProposalIndexPresenter());
    return instance;
  }

  private ComplaintProposalIndexPresenter getComplaintProposalIndexPresenter() {
    return new ComplaintProposalIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the complaint and proposal add screen; it delegates to its own helper and presenter
   * getter.
   */
  @Override
  public void inject(ComplaintProposalAddActivity activity) {
    injectComplaintProposalAddActivity(activity);
  }

  private ComplaintProposalAddActivity injectComplaintProposalAddActivity(
      ComplaintProposalAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getComplaintProposalAddPresenter());
    return instance;
  }

  private ComplaintProposalAddPresenter getComplaintProposalAddPresenter() {
    return new ComplaintProposalAddPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the user property screen.
   */
  @Override
  public void inject(UserPropertyActivity activity) {
    injectUserPropertyActivity(activity);
  }

  /**
   * Pairs UserPropertyActivity with UserPropertyPresenter, which is distinct from the property
   * management and property control presenters.
   */
  private UserPropertyActivity injectUserPropertyActivity(UserPropertyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserPropertyPresenter());
    return instance;
  }

  private UserPropertyPresenter getUserPropertyPresenter() {
    return new UserPropertyPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the complaint and proposal detail screen.
   */
  @Override
  public void inject(ComplaintProposalDetailActivity activity) {
    injectComplaintProposalDetailActivity(activity);
  }

  private ComplaintProposalDetailActivity injectComplaintProposalDetailActivity(
      ComplaintProposalDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, getComplaintProposalDetailPresenter());
    return instance;
  }

  private ComplaintProposalDetailPresenter getComplaintProposalDetailPresenter() {
    return new ComplaintProposalDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the service center add screen.
   */
  @Override
  public void inject(ServiceCenterAddActivity activity) {
    injectServiceCenterAddActivity(activity);
  }

  private ServiceCenterAddActivity injectServiceCenterAddActivity(
      ServiceCenterAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getServiceCenterAddPresenter());
    return instance;
  }

  private ServiceCenterAddPresenter getServiceCenterAddPresenter() {
    return new ServiceCenterAddPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the service center detail screen.
   */
  @Override
  public void inject(ServiceCenterDetailActivity activity) {
    injectServiceCenterDetailActivity(activity);
  }

  private ServiceCenterDetailActivity injectServiceCenterDetailActivity(
      ServiceCenterDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getServiceCenterDetailPresenter());
    return instance;
  }

  private ServiceCenterDetailPresenter getServiceCenterDetailPresenter() {
    return new ServiceCenterDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the payment record list screen.
   */
  @Override
  public void inject(EstatePaymentRecordActivity activity) {
    injectEstatePaymentRecordActivity(activity);
  }

  /**
   * EstatePaymentRecordActivity receives a PaymentRecordIndexPresenter: the activity name has no
   * Index, but the presenter name does.
   */
  private EstatePaymentRecordActivity injectEstatePaymentRecordActivity(
      EstatePaymentRecordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPaymentRecordIndexPresenter());
    return instance;
  }

  private PaymentRecordIndexPresenter getPaymentRecordIndexPresenter() {
    return new PaymentRecordIndexPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the payment record detail screen, paired below with PaymentRecordDetailPresenter.
   */
  @Override
  public void inject(EstatePaymentRecordDetailActivity activity) {
    injectEstatePaymentRecordDetailActivity(activity);
  }

  private EstatePaymentRecordDetailActivity injectEstatePaymentRecordDetailActivity(
      EstatePaymentRecordDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPaymentRecordDetailPresenter());
    return instance;
  }

  private PaymentRecordDetailPresenter getPaymentRecordDetailPresenter() {
    return new PaymentRecordDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the pre-payment screen.
   */
  @Override
  public void inject(EstatePaymentPreActivity activity) {
    injectEstatePaymentPreActivity(activity);
  }

  /**
   * Gives EstatePaymentPreActivity a PaymentPrePresenter; the management variant further down gets
   * PaymentPreManagementPresenter.
   */
  private EstatePaymentPreActivity injectEstatePaymentPreActivity(
      EstatePaymentPreActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPaymentPrePresenter());
    return instance;
  }

  private PaymentPrePresenter getPaymentPrePresenter() {
    return new PaymentPrePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the notice detail screen.
   */
  @Override
  public void inject(EstateNoticeDetailActivity activity) {
    injectEstateNoticeDetailActivity(activity);
  }

  private EstateNoticeDetailActivity injectEstateNoticeDetailActivity(
      EstateNoticeDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEstateNoticeDetailPresenter());
    return instance;
  }

  private EstateNoticeDetailPresenter getEstateNoticeDetailPresenter() {
    return new EstateNoticeDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the payment pay screen.
   */
  @Override
  public void inject(EstatePaymentPayActivity activity) {
    injectEstatePaymentPayActivity(activity);
  }

  /**
   * Stores a new PaymentPayPresenter on the activity.
   */
  private EstatePaymentPayActivity injectEstatePaymentPayActivity(
      EstatePaymentPayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getPaymentPayPresenter());
    return instance;
  }

  private PaymentPayPresenter getPaymentPayPresenter() {
    return new PaymentPayPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the tabbed main screen, which uses a different presenter type from
   * EstateMainActivity.
   */
  @Override
  public void inject(EstateMainTabActivity activity) {
    injectEstateMainTabActivity(activity);
  }

  /**
   * Gives the activity an EstateMainTabPresenter rather than the EstateMainPresenter used by
   * injectEstateMainActivity.
   */
  private EstateMainTabActivity injectEstateMainTabActivity(EstateMainTabActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEstateMainTabPresenter());
    return instance;
  }

  private EstateMainTabPresenter getEstateMainTabPresenter() {
    return new EstateMainTabPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Entry for the pre-payment management screen.
   */
  @Override
  public void inject(EstatePaymentPreManagementActivity activity) {
    injectEstatePaymentPreManagementActivity(activity);
  }

  /**
   * Last of the helpers; it follows the same build, store and return steps as the rest.
   */
  private EstatePaymentPreManagementActivity injectEstatePaymentPreManagementActivity(
      EstatePaymentPreManagementActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, getPaymentPreManagementPresenter());
    return instance;
  }

  private PaymentPreManagementPresenter getPaymentPreManagementPresenter() {
    return new PaymentPreManagementPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Mutable holder for the two inputs. One Builder can call build() more than once; each call
   * creates a separate component with its own cached Activity provider, and both components share
   * the same module and app component.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build() checks for that.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until appComponent(...) is called. It is later copied into the component and used
     * for every presenter.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder can only be obtained through DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Checks both inputs before constructing. For example, calling build() after only
     * appComponent(...) throws an IllegalStateException naming ActivityModule, because the module
     * check runs first.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Checked second, so when both inputs are missing, only the ActivityModule message is
      // reported.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException, so build()'s null check only catches a
     * setter that was never called. Calling this a second time replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Also rejects null right away; it returns the builder so the setters can be chained before
     * build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
