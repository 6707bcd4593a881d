/*
 * Declares the Retrofit service for the estate backend: each method maps to one HTTP endpoint and
 * returns a Flowable that sends the request when subscribed. The wrapper in each return type
 * decides which RxUtil transformer unwraps it: BaseResponse goes with handleBaseResult,
 * CommonHttpResponse with handleCommonResult, and DataHttpResponse with handleDataResult, which
 * also accepts code 0. Query, field and path keys are sent exactly as written in the annotations.
 * Changing an annotation string changes the request, but renaming a Java parameter does not.
 */
package com.dortanor.estate.model.http.api;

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

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 接口配置
 *
 */
public interface SmartApis {

    /**
     * As an interface field this is implicitly public static final. The relative paths below have
     * no leading slash, so Retrofit resolves them under a base URL's path only when that URL ends
     * in '/', as this value does.
     */
    String HOST = "https://api.estate.example/";

    /*-------------------------------COMMON-------------------------------*/
    @GET("api/Common/GetPicListCode")
    Flowable<CommonHttpResponse<List<BannerItemBean>>> getBannerInfo();

    @FormUrlEncoded//标注FormBody表单请求
    @POST
    //使用{url}指定的完整地址，baseUrl地址会被忽视
    Flowable<DataHttpResponse<AppVersionInfoBean>> getVersionInfo(@Url String url, @Field("_api_key") String api_key, @Field("appKey") String appKey);

    @GET("api/Common/GetMemberGxList")
    Flowable<CommonHttpResponse<List<UserMemberBean>>> getMemberShip();

    /**
     * cityid and townid are primitive ints, so they are always sent, as 0 when the caller has no
     * value. Retrofit drops a query parameter only when its value is null, which here can happen
     * only for cityname.
     */
    @GET("api/User/GetXqInfo")
    Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getEstateHousing(@Query("cityname") String cityname, @Query("cityid") int cityid, @Query("townid") int townid);

    @GET("api/Common/GetProvince")
    Flowable<CommonHttpResponse<List<CityIndexItemBean>>> getCity();

    /**
     * Takes the same ApiCodeLogin body as codeLogin and resetPassword. The reply carries only a
     * code and a message, so handleBaseResult passes it on whole.
     */
    @POST("api/Login/Register")
    Flowable<BaseResponse> register(@Body ApiCodeLogin request);

    @Multipart
    @POST("api/Common/UpLoadPics")
    Flowable<CommonHttpResponse<List<String>>> uploadPhoto(@Query("pType") int pType, @Part MultipartBody.Part file);

    @GET("api/RegCompany/GeyWyList")
    Flowable<CommonHttpResponse<List<CompanyItemBean>>> getCompanyList();

    @GET("api/User/GetCertificatesType")
    Flowable<CommonHttpResponse<List<UserCertItemBean>>> getCardType();

    @GET("api/Common/GetGongGaoInfo")
    Flowable<CommonHttpResponse<NoticeItemBean>> getNoticeDetail(@Query("gid") String gid);

    /**
     * The paging keys are sent as spelled here, pIndex and pSzie. getComplaintList uses pSize, so
     * each method keeps its own key text.
     */
    @GET("api/Common/GetGongGaoList")
    Flowable<CommonHttpResponse<List<NoticeItemBean>>> getNoticeInfo(@Query("pIndex") int pIndex, @Query("pSzie") int pSzie);

    @GET("api/Common/GetGongGaoWenXinList")
    Flowable<CommonHttpResponse<List<ReminderItemBean>>> getRemindInfo(@Query("pIndex") int pIndex, @Query("pSzie") int pSzie);

    /*-------------------------------LOGIN-------------------------------*/
    @POST("api/Login/UserLogin")
    Flowable<CommonHttpResponse<UserInfoBean>> accountLogin(@Body ApiAccountLogin request);

    @POST("api/Login/CodeLogin")
    Flowable<CommonHttpResponse<UserInfoBean>> codeLogin(@Body ApiCodeLogin request);

    @POST("api/User/UpdateUserPass")
    Flowable<BaseResponse> resetPassword(@Body ApiCodeLogin apiCodeLogin);

    @GET("api/Common/GetSmsCode")
    Flowable<BaseResponse> getCode(@Query("tel") String tel);

    @GET("api/Login/LongRangeLogin")
    Flowable<CommonHttpResponse<UserInfoBean>> login(@Query("mid") String mid);

    /*-------------------------------MAIN-------------------------------*/
    @GET("api/User/GetPushMessagesNoRead")
    Flowable<DataHttpResponse<Integer>> getMessageCount(@Query("uid") String uid);

    /*-------------------------------PROPERTY-------------------------------*/
    @GET("api/User/GetUserFcListContainBind")
    Flowable<CommonHttpResponse<List<UserPropertyItemBean>>> getPropertyList(@Query("uid") String uid, @Query("gscode") String gscode);

    /**
     * setDefaultProperty and deleteProperty change server state through GET requests, with uid and
     * fcid in the query string. Both replies carry only a code and a message.
     */
    @GET("api/User/UserSetDefaultFcs")
    Flowable<BaseResponse> setDefaultProperty(@Query("uid") String uid, @Query("fcid") String fcid);

    @GET("api/User/UserDelFcs")
    Flowable<BaseResponse> deleteProperty(@Query("uid") String uid, @Query("fcid") String fcid);

    /**
     * The {path} value selects the endpoint under api/User/, so one method reaches several actions
     * that share the same body. Retrofit URL-encodes the value, so it must be a single segment
     * without '/'.
     */
    @POST("api/User/{path}")
    Flowable<BaseResponse> controlProperty(@Path("path") String path, @Body ApiPropertyControl apiPropertyControl);

    /**
     * getBuilding, getUnit and getRoom all send the same xqid key and return the same item type;
     * only the endpoint differs.
     */
    @GET("api/User/GetLgInfo")
    Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getBuilding(@Query("xqid") String xqid);

    @GET("api/User/GetDyInfo")
    Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getUnit(@Query("xqid") String xqid);

    @GET("api/User/GetCellInfo")
    Flowable<CommonHttpResponse<List<UserPropertyAddressItemBean>>> getRoom(@Query("xqid") String xqid);

    /*-------------------------------USER-------------------------------*/
    @POST("api/User/UpdateUserData")
    Flowable<BaseResponse> saveUserInfo(@Body UserInfoBean user);

    /*-------------------------------MESSAGE-------------------------------*/
    @GET("api/User/GetUserMessage")
    Flowable<CommonHttpResponse<List<MessageItemBean>>> getMessageList(@Query("uid") String uid, @Query("pindex") int pindex, @Query("psize") int psize);

    /**
     * The DataHttpResponse return means handleDataResult also treats code 0 as success. A
     * successful reply with null data still ends in ApiException(-500, null).
     */
    @GET("api/User/SetPushMessages")
    Flowable<DataHttpResponse<String>> setMessageRead(@Query("uid") String uid, @Query("mid") String mid);

    /*-------------------------------SERVICE-------------------------------*/
    @GET("api/User/GetFwlxList")
    Flowable<CommonHttpResponse<List<ServiceTypeItemBean>>> getServiceType();

    @POST("api/User/GetUserFwList")
    Flowable<CommonHttpResponse<List<ServiceCenterListItemBean>>> getServiceCenterList(@Body ApiServiceCenterList request);

    @GET("api/User/GetUserFwInfo")
    Flowable<CommonHttpResponse<ServiceCenterListItemBean>> getServiceCenterDetail(@Query("id") String id);

    @POST("api/User/AddUserFwInfo")
    Flowable<BaseResponse> addService(@Body ApiServiceAdd request);

    @POST("api/User/UserFwPjInfo")
    Flowable<BaseResponse> addServiceEvaluate(@Body ApiServiceEvaluateAdd request);

    /**
     * cancelService and cancelComplaint send the same ApiCancel body and differ only in endpoint.
     */
    @POST("api/User/CannelUserFwInfo")
    Flowable<BaseResponse> cancelService(@Body ApiCancel request);

    /*-------------------------------COMPLAINT-------------------------------*/
    @GET("api/User/GetTslbList")
    Flowable<CommonHttpResponse<List<ComplaintTypeItemBean>>> getComplaintType();

    /**
     * evate, ts, pIndex and pSize are primitive ints, so every request carries all four keys, with
     * 0 wherever the caller passes 0.
     */
    @GET("api/User/GetUserCompList")
    Flowable<CommonHttpResponse<List<ComplaintProposalListItemBean>>> getComplaintList(@Query("uid") String uid, @Query("evate") int evate, @Query("ts") int ts, @Query("pIndex") int pIndex, @Query("pSize") int pSize);

    @GET("api/User/GetUserCompById")
    Flowable<CommonHttpResponse<ComplaintProposalListItemBean>> getComplaintDetail(@Query("id") String id);

    @POST("api/User/AddUserComp")
    Flowable<BaseResponse> addComplaintProposal(@Body ApiComplaintAdd apiComplaintAdd);

    @POST("api/User/EditUserComp")
    Flowable<BaseResponse> addComplaintEvaluate(@Body ApiComplaintEvaluateAdd apiComplaintEvaluateAdd);

    @POST("api/User/CannelComp")
    Flowable<BaseResponse> cancelComplaint(@Body ApiCancel request);

    /*-------------------------------PAYMENT-------------------------------*/
    @POST("api/User/SearchUserFyList")
    Flowable<CommonHttpResponse<List<PaymentItemBean>>> getPaymentIndex(@Body ApiPaymentIndex apiPaymentIndex);

    /**
     * The whole list is serialized as one body, so a single request covers several ApiPayInfo
     * entries. balancePay sends the same body type but gets back only a code and a message.
     */
    @POST("api/User/UserPayInfo")
    Flowable<CommonHttpResponse<PaymentResponse>> getPayInfo(@Body List<ApiPayInfo> apiBodies);

    @POST("api/User/UserPayYfkInfo")
    Flowable<BaseResponse> balancePay(@Body List<ApiPayInfo> apiBodies);

    /**
     * getUserInfo is overloaded: this version takes a cellid query, and the other takes an
     * ApiRequest body.
     */
    @GET("api/User/GetUserYcInfo")
    Flowable<CommonHttpResponse<UserInfoBean>> getUserInfo(@Query("cellid") String cellid);

    @GET("api/User/GetYskPre")
    Flowable<CommonHttpResponse<PrePaymentBean>> getPaymentPre(@Query("UserId") String uid, @Query("CellId") String cellid, @Query("MonNum") String monNum);

    @GET("api/User/GetUserYskMx")
    Flowable<CommonHttpResponse<List<PrePaymentRecordItemBean>>> getPaymentPreList(@Query("UserId") String uid, @Query("CellId") String cellid, @Query("Page") int page, @Query("PageSize") int pageSize);

    /**
     * getBalance and isNeedPayment return their value as a String inside DataHttpResponse, so the
     * caller does any numeric or yes/no parsing.
     */
    @GET("api/User/GetUserYfkSyMoney")
    Flowable<DataHttpResponse<String>> getBalance(@Query("UserId") String uid, @Query("CellId") String cellid);

    @GET("api/User/SearchMyIsWyf")
    Flowable<DataHttpResponse<String>> isNeedPayment(@Query("UserId") String uid);

    @POST("api/User/SearchUserOrders")
    Flowable<CommonHttpResponse<List<PaymentRecordItemBean>>> getPaymentRecord(@Body ApiPaymentRecord apiPaymentRecord);

    @GET("api/User/SearchUserOrdersContent")
    Flowable<CommonHttpResponse<PaymentRecordDetailBean>> getPaymentRecordDetail(@Query("orderid") String orderid);

    /*-------------------------------FAMILY_MEMBER-------------------------------*/
    @GET("api/User/GetUserMemberList")
    Flowable<CommonHttpResponse<List<UserMemberItemBean>>> getFamilyMemberList(@Query("uid") String uid);

    @GET("api/User/UserDelMember")
    Flowable<BaseResponse> deleteFamilyMember(@Query("mid") String mid);

    /**
     * Uses the same api/User/{path} pattern as controlProperty, here with a UserMemberItemBean
     * body.
     */
    @POST("api/User/{path}")
    Flowable<BaseResponse> controlFamilyMember(@Path("path") String path, @Body UserMemberItemBean memberItemBean);

    /*-------------------------------VEHICLE-------------------------------*/
    @GET("api/User/GetUserCarList")
    Flowable<CommonHttpResponse<List<UserVehicleItemBean>>> getVehicleList(@Query("uid") String uid);

    @GET("api/User/UserDelCar")
    Flowable<BaseResponse> deleteVehicle(@Query("cid") String cid);

    /**
     * Another use of the api/User/{path} pattern, sending the vehicle bean itself as the body.
     */
    @POST("api/User/{path}")
    Flowable<BaseResponse> controlVehicle(@Path("path") String path, @Body UserVehicleItemBean vehicle);

    /**
     * ApiRequest is used as a raw type, so content of any type is accepted and serialized next to
     * interfaceCode and token. This is the only annotated path in the interface that does not
     * start with api/.
     */
    @POST("djw/api/access")
    Flowable<CommonHttpResponse<UserInfoBean>> getUserInfo(@Body ApiRequest request);
}
