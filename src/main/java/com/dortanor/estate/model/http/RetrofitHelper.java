/*
 * Thin facade over the injected SmartApis service. Each public method forwards its arguments
 * unchanged to the SmartApis method of the same name and returns that Flowable as is. There are
 * two exceptions: getVersionInfo fills in fixed arguments, and uploadPhoto first wraps a File into
 * a multipart part. It adds no threading, caching, retry or response-code checks, so callers
 * choose schedulers, subscribe, and inspect the CommonHttpResponse, DataHttpResponse or
 * BaseResponse wrapper themselves. The only state is the SmartApis reference, set once by the
 * @Inject constructor, which Dagger calls through RetrofitHelper_Factory.
 */
package com.dortanor.estate.model.http;

import com.dortanor.estate.model.bean.common.CityIndexItemBean;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.main.AppVersionInfoBean;
import com.dortanor.estate.model.bean.main.BannerItemBean;
import com.dortanor.estate.model.bean.main.CompanyItemBean;
import com.dortanor.estate.model.bean.main.NoticeItemBean;
import com.dortanor.estate.model.bean.main.ReminderItemBean;
import com.dortanor.estate.model.bean.message.MessageItemBean;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.payment.PrePaymentBean;
import com.dortanor.estate.model.bean.payment.PrePaymentRecordItemBean;
import com.dortanor.estate.model.bean.property.ComplaintProposalListItemBean;
import com.dortanor.estate.model.bean.property.ComplaintTypeItemBean;
import com.dortanor.estate.model.bean.property.PaymentItemBean;
import com.dortanor.estate.model.bean.property.PaymentRecordDetailBean;
import com.dortanor.estate.model.bean.property.PaymentRecordItemBean;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;
import com.dortanor.estate.model.bean.property.ServiceTypeItemBean;
import com.dortanor.estate.model.bean.user.UserCertItemBean;
import com.dortanor.estate.model.bean.user.UserMemberBean;
import com.dortanor.estate.model.bean.user.UserMemberItemBean;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;
import com.dortanor.estate.model.http.api.ApiRequest;
import com.dortanor.estate.model.http.api.SmartApis;
import com.dortanor.estate.model.http.bean.common.ApiAccountLogin;
import com.dortanor.estate.model.http.bean.common.ApiCodeLogin;
import com.dortanor.estate.model.http.bean.property.ApiCancel;
import com.dortanor.estate.model.http.bean.property.ApiComplaintAdd;
import com.dortanor.estate.model.http.bean.property.ApiComplaintEvaluateAdd;
import com.dortanor.estate.model.http.bean.property.ApiPaymentIndex;
import com.dortanor.estate.model.http.bean.property.ApiPaymentRecord;
import com.dortanor.estate.model.http.bean.property.ApiServiceAdd;
import com.dortanor.estate.model.http.bean.property.ApiServiceCenterList;
import com.dortanor.estate.model.http.bean.property.ApiServiceEvaluateAdd;
import com.dortanor.estate.model.http.bean.user.ApiPropertyControl;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonHttpResponse;
import com.dortanor.estate.model.http.response.DataHttpResponse;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetrofitHelper {

    /**
     * Set once in the constructor and never reassigned. Every request goes through it, so a null
     * here would throw NullPointerException on the first call.
     */
    private SmartApis mApiService;

    /**
     * RetrofitHelper_Factory.get calls this with the SmartApis taken from its provider.
     */
    @Inject
    public RetrofitHelper(SmartApis apiService) {
        mApiService = apiService;
    }

    public Flowable<CommonHttpResponse<List<BannerItemBean>>> getBannerInfo() {
        return mApiService.getBannerInfo();
    }

    /**
     * page and pageSize pass through with no range check, so zero or negative values reach the
     * service exactly as given. The same holds for getNoticeInfo, getMessageList,
     * getComplaintList, getEstateHousing and getPaymentPreList.
     */
    public Flowable<CommonHttpResponse<List<ReminderItemBean>>> getRemindInfo(int page, int pageSize) {
        return mApiService.getRemindInfo(page, pageSize);
    }

    public Flowable<CommonHttpResponse<List<NoticeItemBean>>> getNoticeInfo(int page, int pageSize) {
        return mApiService.getNoticeInfo(page, pageSize);
    }

    /**
     * Single-item lookups like this one wrap one bean, not a list, in CommonHttpResponse.
     */
    public Flowable<CommonHttpResponse<NoticeItemBean>> getNoticeDetail(String id) {
        return mApiService.getNoticeDetail(id);
    }

    public Flowable<CommonHttpResponse<List<MessageItemBean>>> getMessageList(String userId, int page, int pageSize) {
        return mApiService.getMessageList(userId, page, pageSize);
    }

    /**
     * Returns a DataHttpResponse carrying a String. This helper does not interpret that string,
     * and neither do getBalance and isNeedPayment.
     */
    public Flowable<DataHttpResponse<String>> setMessageRead(String userId, String messageId) {
        return mApiService.setMessageRead(userId, messageId);
    }

    public Flowable<DataHttpResponse<String>> getBalance(String ownerId, String zfId) {
        return mApiService.getBalance(ownerId, zfId);
    }

    public Flowable<CommonHttpResponse<List<CompanyItemBean>>> getCompanyList() {
        return mApiService.getCompanyList();
    }

    public Flowable<CommonHttpResponse<List<ServiceTypeItemBean>>> getServiceType() {
        return mApiService.getServiceType();
    }

    public Flowable<CommonHttpResponse<List<ServiceCenterListItemBean>>> getServiceCenterList(ApiServiceCenterList data) {
        return mApiService.getServiceCenterList(data);
    }

    /**
     * Write calls like this one return a bare BaseResponse with no data payload, so the caller
     * gets only the outcome the wrapper itself carries.
     */
    public Flowable<BaseResponse> addService(ApiServiceAdd data) {
        return mApiService.addService(data);
    }

    public Flowable<CommonHttpResponse<ServiceCenterListItemBean>> getServiceCenterDetail(String id) {
        return mApiService.getServiceCenterDetail(id);
    }

    public Flowable<BaseResponse> addServiceEvaluate(ApiServiceEvaluateAdd data) {
        return mApiService.addServiceEvaluate(data);
    }

    public Flowable<BaseResponse> cancelService(ApiCancel data) {
        return mApiService.cancelService(data);
    }

    public Flowable<CommonHttpResponse<List<ComplaintTypeItemBean>>> getComplaintType() {
        return mApiService.getComplaintType();
    }

    /**
     * Arguments are forwarded in the order userId, type, status, page, pageSize. Swapping two of
     * the int arguments still compiles and silently queries with the wrong values.
     */
    public Flowable<CommonHttpResponse<List<ComplaintProposalListItemBean>>> getComplaintList(String userId, int type, int status, int page, int pageSize) {
        return mApiService.getComplaintList(userId, type, status, page, pageSize);
    }

    public Flowable<CommonHttpResponse<ComplaintProposalListItemBean>> getComplaintDetail(String id) {
        return mApiService.getComplaintDetail(id);
    }

    public Flowable<BaseResponse> addComplaintProposal(ApiComplaintAdd data) {
        return mApiService.addComplaintProposal(data);
    }

    public Flowable<BaseResponse> addComplaintEvaluate(ApiComplaintEvaluateAdd data) {
        return mApiService.addComplaintEvaluate(data);
    }

    public Flowable<BaseResponse> cancelComplaint(ApiCancel data) {
        return mApiService.cancelComplaint(data);
    }

    public Flowable<CommonHttpResponse<List<PaymentItemBean>>> getPaymentIndex(ApiPaymentIndex data) {
        return mApiService.getPaymentIndex(data);
    }

    public Flowable<CommonHttpResponse<List<PaymentRecordItemBean>>> getPaymentRecord(ApiPaymentRecord data) {
        return mApiService.getPaymentRecord(data);
    }

    public Flowable<CommonHttpResponse<PaymentRecordDetailBean>> getPaymentRecordDetail(String id) {
        return mApiService.getPaymentRecordDetail(id);
    }

    /**
     * Only the mobile string is sent. accountLogin and codeLogin below take request beans instead,
     * and all three return the same UserInfoBean wrapper.
     */
    public Flowable<CommonHttpResponse<UserInfoBean>> login(String mobile) {
        return mApiService.login(mobile);
    }

    /**
     * Overloaded with getUserInfo(String) below. A call with a literal null is ambiguous and will
     * not compile, so cast it to pick one overload.
     */
    public Flowable<CommonHttpResponse<UserInfoBean>> getUserInfo(ApiRequest data) {
        return mApiService.getUserInfo(data);
    }

    /**
     * Sends a UserInfoBean, the same type that login and both getUserInfo overloads return.
     */
    public Flowable<BaseResponse> saveUserInfo(UserInfoBean data) {
        return mApiService.saveUserInfo(data);
    }

    public Flowable<CommonHttpResponse<UserInfoBean>> getUserInfo(String mobile) {
        return mApiService.getUserInfo(mobile);
    }

    public Flowable<CommonHttpResponse<List<UserMemberItemBean>>> getFamilyMemberList(String id) {
        return mApiService.getFamilyMemberList(id);
    }

    /**
     * type is a free-form String forwarded unchecked. controlVehicle and controlProperty follow
     * the same pattern.
     */
    public Flowable<BaseResponse> controlFamilyMember(String type, UserMemberItemBean data) {
        return mApiService.controlFamilyMember(type, data);
    }

    public Flowable<BaseResponse> deleteFamilyMember(String id) {
        return mApiService.deleteFamilyMember(id);
    }

    public Flowable<CommonHttpResponse<List<UserVehicleItemBean>>> getVehicleList(String userId) {
        return mApiService.getVehicleList(userId);
    }

    public Flowable<BaseResponse> controlVehicle(String type, UserVehicleItemBean data) {
        return mApiService.controlVehicle(type, data);
    }

    public Flowable<BaseResponse> deleteVehicle(String id) {
        return mApiService.deleteVehicle(id);
    }

    /**
     * Both ids are Strings forwarded in the order userId, accountId, so a swapped pair compiles
     * without complaint. deleteProperty and setDefaultProperty have the same risk with userId and
     * zfId.
     */
    public Flowable<CommonHttpResponse<List<UserPropertyItemBean>>> getPropertyList(String userId, String accountId) {
        return mApiService.getPropertyList(userId, accountId);
    }

    public Flowable<BaseResponse> deleteProperty(String userId, String zfId) {
        return mApiService.deleteProperty(userId, zfId);
    }

    public Flowable<BaseResponse> controlProperty(String type, ApiPropertyControl data) {
        return mApiService.controlProperty(type, data);
    }

    public Flowable<BaseResponse> setDefaultProperty(String userId, String zfId) {
        return mApiService.setDefaultProperty(userId, zfId);
    }

    public Flowable<DataHttpResponse<String>> isNeedPayment(String houseId) {
        return mApiService.isNeedPayment(houseId);
    }

    public Flowable<CommonHttpResponse<List<CityIndexItemBean>>> getCity() {
        return mApiService.getCity();
    }

    public Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getEstateHousing(String zfId, int page, int pageSize) {
        return mApiService.getEstateHousing(zfId, page, pageSize);
    }

    public Flowable<BaseResponse> getCode(String mobile) {
        return mApiService.getCode(mobile);
    }

    /**
     * register and resetPassword reuse ApiCodeLogin, the bean codeLogin takes, but return only
     * BaseResponse.
     */
    public Flowable<BaseResponse> register(ApiCodeLogin data) {
        return mApiService.register(data);
    }

    public Flowable<CommonHttpResponse<UserInfoBean>> accountLogin(ApiAccountLogin data) {
        return mApiService.accountLogin(data);
    }

    public Flowable<CommonHttpResponse<UserInfoBean>> codeLogin(ApiCodeLogin data) {
        return mApiService.codeLogin(data);
    }

    public Flowable<BaseResponse> resetPassword(ApiCodeLogin data) {
        return mApiService.resetPassword(data);
    }

    /**
     * getBuilding, getUnit and getRoom each take one String and return UserPropertyAddressItemBean
     * lists, the same type as getEstateHousing. Every level therefore supports the same sidebar
     * indexing.
     */
    public Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getBuilding(String data) {
        return mApiService.getBuilding(data);
    }

    public Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getUnit(String data) {
        return mApiService.getUnit(data);
    }

    public Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getRoom(String data) {
        return mApiService.getRoom(data);
    }

    public Flowable<CommonHttpResponse<List<UserCertItemBean>>> getCardType() {
        return mApiService.getCardType();
    }

    public Flowable<CommonHttpResponse<List<UserMemberBean>>> getMemberShip() {
        return mApiService.getMemberShip();
    }

    /**
     * balancePay and getPayInfo take the same List of ApiPayInfo. The first returns only a
     * BaseResponse, the second a PaymentResponse payload. An empty list is forwarded as is.
     */
    public Flowable<BaseResponse> balancePay(List<ApiPayInfo> data) {
        return mApiService.balancePay(data);
    }

    public Flowable<CommonHttpResponse<PaymentResponse>> getPayInfo(List<ApiPayInfo> data) {
        return mApiService.getPayInfo(data);
    }

    /**
     * The payload is a boxed Integer, so unboxing it when it is null throws NullPointerException.
     */
    public Flowable<DataHttpResponse<Integer>> getMessageCount(String userId) {
        return mApiService.getMessageCount(userId);
    }

    public Flowable<CommonHttpResponse<List<PrePaymentRecordItemBean>>> getPaymentPreList(String userId, String zfId, int page, int pageSize) {
        return mApiService.getPaymentPreList(userId, zfId, page, pageSize);
    }

    /**
     * Takes no arguments and passes three fixed strings, an address and two keys, to
     * SmartApis.getVersionInfo. Changing the version source means editing these literals.
     */
    public Flowable<DataHttpResponse<AppVersionInfoBean>> getVersionInfo() {
        return mApiService.getVersionInfo(" https://www.pgyer.com/apiv2/app/view", "YOUR_API_KEY", "YOUR_APP_KEY");
    }

    /**
     * periodStr is forwarded as is; any formatting it needs is up to the caller.
     */
    public Flowable<CommonHttpResponse<PrePaymentBean>> getPaymentPre(String ownerId, String zfId, String periodStr) {
        return mApiService.getPaymentPre(ownerId, zfId, periodStr);
    }

    public Flowable<CommonHttpResponse<List<String>>> uploadPhoto(File data, int count) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), data);
        //创建 MultipartBody.Part  后台的方法file对应
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", data.getName(), requestFile);
        // count is forwarded next to the single part. The part's filename is data.getName(), e.g.
        // "a.jpg" for /sdcard/a.jpg.
        return mApiService.uploadPhoto(count, body);
    }


}
