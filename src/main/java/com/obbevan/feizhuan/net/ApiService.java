/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method maps to one request
 * and returns a Call. Every body type except getWxAccessToken's String is BaseInfo wrapping the
 * expected payload. Most methods take a leading map, which Retrofit adds as extra query parameters
 * for GET or form fields for form POSTs, next to the named ones, so a caller can send parameters
 * that are not in the signature. Paths start with a slash and resolve against the host of baseUrl,
 * while getWxAccessToken and the two upload methods take a full URL through @Url. Nothing is sent
 * until the caller executes or enqueues the returned Call.
 */
package com.obbevan.feizhuan.net;

import com.obbevan.feizhuan.bean.BannerBean;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.CaptitalHistory;
import com.obbevan.feizhuan.bean.CaptitalHistoryDetail;
import com.obbevan.feizhuan.bean.CashBean;
import com.obbevan.feizhuan.bean.ConfigBean;
import com.obbevan.feizhuan.bean.FriendsBean;
import com.obbevan.feizhuan.bean.LoginBean;
import com.obbevan.feizhuan.bean.MyTaskBean;
import com.obbevan.feizhuan.bean.SignBean;
import com.obbevan.feizhuan.bean.SystemMessageBean;
import com.obbevan.feizhuan.bean.TaskAddTimeBean;
import com.obbevan.feizhuan.bean.UserInfoBean;
import com.obbevan.feizhuan.bean.UserMoneyBean;
import com.obbevan.feizhuan.bean.WithDrawHistoryBean;
import com.obbevan.feizhuan.bean.lottery.KaijiangBean;
import com.obbevan.feizhuan.bean.lottery.KaijiangMoreBean;
import com.obbevan.feizhuan.bean.lottery.LotteryBuyerInfo;
import com.obbevan.feizhuan.bean.lottery.LotteryDetailBean;
import com.obbevan.feizhuan.bean.lottery.LotteryModifyBean;
import com.obbevan.feizhuan.bean.lottery.ModifyAlipayBean;
import com.obbevan.feizhuan.bean.lottery.MyLotteryBean;
import com.obbevan.feizhuan.bean.publish.AddExplainBean;
import com.obbevan.feizhuan.bean.publish.LabelBean;
import com.obbevan.feizhuan.bean.publish.TaskTypeListBean;
import com.obbevan.feizhuan.bean.task.IndexTaskBean;
import com.obbevan.feizhuan.bean.task.IndexTaskCrossBean;
import com.obbevan.feizhuan.bean.task.IndexTaskVerticalBean;
import com.obbevan.feizhuan.bean.task.MoreTaskBean;
import com.obbevan.feizhuan.bean.task.TaskDetailBean;
import com.obbevan.feizhuan.bean.task.TimeTaskBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Api接口类:在此配置好所有的API接口
 */
public interface ApiService {

    String baseUrl = "https://203.0.113.10:8001";
    // 公共图片上传接口
    String imageUploadUrl = "https://203.0.113.10:8002/android_img.wckj";
    // 公共APK上传
    String apkUploadUrl = "https://203.0.113.10:8002/android_apk.wckj";

    /**
     * 微信AccessToken
     */
    @GET
    Call<String> getWxAccessToken(
            @Url String url,
            @Field("appid") String appId,
            @Field("secret") String appSecret,
            @Field("code") String code,
            @Field("grant_type") String grantType
    );

    /**
     * 公共图片上传接口
     */
    @Multipart
    @POST()
    Call<BaseInfo<String>> uploadImg(
            @Url String upload_url,
            @Part("bug_file\"; filename=\"updataImg.png\"") RequestBody fileBody
    );

    /**
     * android	返回顶部首页轮播界面
     */
    @GET("/task/getIndexTaskCross.wckj")
    Call<BaseInfo<List<IndexTaskCrossBean>>> getIndexTaskCross(@QueryMap Map<String,String> map);

    /**
     * android	按条件返回我的任务列表
     * @param limit 分页取记录条数
     * @param page 分页页码
     * @param uid 用户ID
     */
    @GET("/task/getMyTask.wckj")
    Call<BaseInfo<MyTaskBean>> getMyTask(@QueryMap Map<String,String> map,
                                         @Query("limit") int limit,
                                         @Query("page") int page,
                                         @Query("uid") String uid);

    /**
     * android	注册时获取短信验证码
     * 登录时获取短信验证码
     * 重置密码时获取短信验证码
     * 绑定手机号时获取短信验证码
     */
    @FormUrlEncoded
    @POST("/user/getSmsVerCode.wckj")
    Call<BaseInfo<String>> getSmsVerCode(@FieldMap Map<String,String> map,
                                         @Field("type") int type,
                                         @Field("mobile") String mobile);

    /**
     * android	登录接口 针对手机用户
     * 手机用户名登录
     */
    @FormUrlEncoded
    @POST("/user/login.wckj")
    Call<BaseInfo<LoginBean>> login(@FieldMap Map<String,String> map,
                                    @Field("type") int type,
                                    @Field("mobile") String mobile,
                                    @Field("password") String pwd,
                                    @Field("openId") String openId);

    /**
     * android	注册
     * @param type 注册方式
     * @param mobile 手机号码
     * @param password 密码
     * @param openId openId 微信登录拿到的OpenId
     * @param headUrl headUrl 微信头像
     * @param code 验证码
     * @param imsi 设备唯一标识
     * @param invitecode invitecode 邀请码
     * @param androidSdk 系统版本 如：4.4.4
     */
    @FormUrlEncoded
    @POST("/user/register.wckj")
    Call<BaseInfo<String>> register(@FieldMap Map<String,String> map,
                                    @Field("type") int type,
                                    @Field("mobile") String mobile,
                                    @Field("password") String password,
                                    @Field("openId") String openId,
                                    @Field("headUrl") String headUrl,
                                    @Field("code") String code,
                                    @Field("imsi") String imsi,
                                    @Field("invitecode") String invitecode,
                                    @Field("androidSdk") String androidSdk);

    /**
     * android	返回广告轮播数据
     */
    @GET("/task/getBanner.wckj")
    Call<BaseInfo<List<BannerBean>>> getBanner(@QueryMap Map<String,String> map,
                                               @Query("type") String type);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("/pay/alipayOrderZFB.wckj")
    Call<BaseInfo<String>> alipayOrder(@FieldMap Map<String,String> map,
                                       @Field("uid") String uid,
                                       @Field("price") double price,
                                       @Field("payName") String payName);

    /**
     * android	返回限时任务列表
     */
    @GET("/task/getAddTimeTaskList.wckj")
    Call<BaseInfo<TaskAddTimeBean>> getAddTimeTaskList(@QueryMap Map<String,String> map,
                                                       @Query("limit") String limit,
                                                       @Query("page") int page,
                                                       @Query("uid") String uid,
                                                       @Query("type") String type);

    /**
     * android	即用户点击提现按钮时提交
     * @param uid 用户id
     * @param money 提现金额
     * @param alipayAccount 支付宝账号
     * @param alipayName 收款人姓名
     */
    @FormUrlEncoded
    @POST("/user/applyCash.wckj")
    Call<BaseInfo<String>> applyCash(@FieldMap Map<String,String> map,
                                     @Field("uid") String uid,
                                     @Field("money") int money,
                                     @Field("alipayAccount") String alipayAccount,
                                     @Field("alipayName") String alipayName,
                                     @Field("token") String token,
                                     @Field("id") int id);

    /**
     * android	任务详情
     */
    @GET("/task/getTaskDetails.wckj")
    Call<BaseInfo<TaskDetailBean>> getTaskDetails(@QueryMap Map<String,String> map,
                                                  @Query("taskId") String taskId,
                                                  @Query("uid") String uid);

    /**
     * Despite the method name, this issues a GET to the lottery result path with the three
     * identifiers as query strings, and the reply is typed LotteryModifyBean. Retrofit URL-encodes
     * each value, and if one is null it leaves that parameter out of the URL instead of sending it
     * empty. Map entries are appended first. If the map repeats one of the named keys, both copies
     * appear in the query. A null key or value inside the map makes Retrofit throw when the
     * request is built.
     */
    @GET("/lottery/getMyLotteryResult.wckj")
    Call<BaseInfo<LotteryModifyBean>> claimPrize(@QueryMap Map<String,String> map,
                                                 @Query("tradeNo") String tradeNo,
                                                 @Query("outTradeNo") String outTradeNo,
                                                 @Query("result") String result);

    /**
     * android	首页竖向任务列表
     */
    @GET("/task/getIndexTaskVertical.wckj")
    Call<BaseInfo<List<IndexTaskVerticalBean>>> getIndexTaskVertical(@QueryMap Map<String,String> map,
                                                                     @Query("limit") String limit,
                                                                     @Query("page") String page,
                                                                     @Query("uid") String uid,
                                                                     @Query("type") String type);

    /**
     * 	限时任务
     */
    @GET("/task/getTimeTask.wckj")
    Call<BaseInfo<TimeTaskBean>> getTimeTask(@QueryMap Map<String,String> map,
                                              @Query("limit") String limit,
                                              @Query("page") String page,
                                              @Query("time") String time,
                                              @Query("uid") String uid,
                                              @Query("type") String type);

    /**
     * 提交任务的一个步骤(及截图)
     */
    @GET("/task/addUserTask.wckj")
    Call<BaseInfo<String>> addUserTask(@QueryMap Map<String,String> map,
                                       @Query("userId") String userId,
                                       @Query("taskId") String taskId,
                                       @Query("taskExplainId") String taskExplainId,
                                       @Query("img1") String img1,
                                       @Query("img2") String img2,
                                       @Query("img3") String img3,
                                       @Query("img4") String img4);

    /**
     * 上传个人信息接口
     */
    @FormUrlEncoded
    @POST("/user/uploadMyInfo.wckj")
    Call<BaseInfo<String>> uploadMyInfo(@FieldMap Map<String,String> map,
                                        @Field("uid") String uid,
                                        @Field("token") String token,
                                        @Field("mobile") String mobile,
                                        @Field("truename") String truename,
                                        @Field("headUrl") String headUrl,
                                        @Field("receiverName") String receiverName,
                                        @Field("receiverAddress") String receiverAddress,
                                        @Field("receiverMobile") String receiverMobile);

    /**
     * 单独添加流程说明接口
     */
    @GET("/task/addExplain.wckj")
    Call<BaseInfo<AddExplainBean>> addExplain(@QueryMap Map<String,String> map,
                                          @Query("taskId") String taskId,
                                          @Query("titleExplain") String titleExplain,
                                          @Query("descriptionExplain") String descriptionExplain,
                                          @Query("moneyExplain") String moneyExplain,
                                          @Query("weightExplain") String weightExplain,
                                          @Query("typeExplain") String typeExplain,
                                          @Query("elapsedTimeExplain") String elapsedTimeExplain,
                                          @Query("daysExplain") String daysExplain,
                                          @Query("img1") String img1,
                                          @Query("img2") String img2,
                                          @Query("img3") String img3,
                                          @Query("img4") String img4);

    /**
     * 编辑全部任务(包括APP图标 任务流程图片)
     */
    @GET("/task/addTask.wckj")
    Call<BaseInfo<String>> addTask(@QueryMap Map<String,String> map,
                                   @Query("name") String name,
                                   @Query("icon") String icon,
                                   @Query("banner") String banner,
                                   @Query("money") String money,
                                   @Query("introduction") String introduction,
                                   @Query("content") String content,
                                   @Query("note") String note,
                                   @Query("weight") String weight,
                                   @Query("beginTime") String beginTime,
                                   @Query("endTime") String endTime,
                                   @Query("img1") String img1,
                                   @Query("img2") String img2,
                                   @Query("img3") String img3,
                                   @Query("img4") String img4,
                                   @Query("number") String number,
                                   @Query("urlApk") String urlApk,
                                   @Query("packageName") String packageName,
                                   @Query("size") String size,
                                   @Query("inviteCode") String inviteCode,
                                   @Query("urlWeb") String urlWeb,
                                   @Query("wechatId") String wechatId,
                                   @Query("relatedInfo") String relatedInfo,
                                   @Query("userId") String userId,
                                   @Query("type") String type);

    /**
     * Sends one multipart part to the absolute URL the caller passes, ignoring baseUrl. The part
     * name carries escaped quotes, so the generated Content-Disposition header reads
     * name="bug_file"; filename="updataApk.apk". The server therefore sees a file field named
     * bug_file with that fixed filename, whatever the real file is called. The part advertises the
     * RequestBody's own content type, so that type has to be set when the body is built. Unlike
     * most methods here it takes no map, so no extra parameters can travel with the upload.
     */
    @Multipart
    @POST()
    Call<BaseInfo<String>> uploadApk(
            @Url String upload_url,
            @Part("bug_file\"; filename=\"updataApk.apk\"") RequestBody fileBody);

    /**
     * 任务发布主页面	查询所有顶级导航栏
     */
    @GET("/task/getTaskTypeList.wckj")
    Call<BaseInfo<List<TaskTypeListBean>>> getTaskTypeList(@QueryMap Map<String,String> map);

    /**
     * 重置密码接口
     */
    @FormUrlEncoded
    @POST("/user/resetPassword.wckj")
    Call<BaseInfo<String>> resetPassword(@FieldMap Map<String,String> map,
                                         @Field("type") int type,
                                         @Field("mobile") String mobile,
                                         @Field("newPassword") String newPassword,
                                         @Field("code") String code);

    /**
     * Fetches the lottery summary for one user, with uid as the only named parameter sent next to
     * whatever the map contributes. A null uid is dropped from the URL entirely, so the request
     * would carry no uid parameter. A uid taken from UserPrefs.getUid is never null: when none is
     * stored it is an empty string, which Retrofit sends as uid= with no value. The reply is a
     * single LotteryBuyerInfo inside BaseInfo.
     */
    @GET("/lottery/getMyIndex.wckj")
    Call<BaseInfo<LotteryBuyerInfo>> getMyIndex(@QueryMap Map<String,String> map,
                                                @Query("uid") String uid);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("/pay/wxPay.wckj")
    Call<BaseInfo<String>> wxPay(@FieldMap Map<String,String> map,
                                 @Field("uid") String uid,
                                 @Field("price") double price,
                                 @Field("payName") String payName);

    /**
     * 给某个任务添加标签
     */
    @GET("/task/addLabel.wckj")
    Call<BaseInfo<String>> addLabel(@QueryMap Map<String,String> map,
                                    @Query("taskId") String taskId,
                                    @Query("labelId") String labelId);

    /**
     * 后台保存支付宝账号
     */
    @GET("/lottery/setAlipay.wckj")
    Call<BaseInfo<ModifyAlipayBean>> setAlipay(@QueryMap Map<String,String> map,
                                     @Query("uid") String uid,
                                     @Query("alipayAccount") String alipayAccount,
                                     @Query("alipayName") String alipayName);

    /**
     * Home task list with the paging pair passed as strings, so the caller converts numbers
     * itself. getMyTask documents the same names as records per page and page number, and declares
     * them as int, letting Retrofit turn the int into decimal text. For example, limit "10" and
     * page "2" go out as limit=10&page=2. Because the values here are plain strings, non-numeric
     * text would reach the server unchecked. The type value is passed through unchanged.
     */
    @GET("/task/getIndexTaskList.wckj")
    Call<BaseInfo<IndexTaskBean>> getIndexTaskList(@QueryMap Map<String,String> map,
                                                   @Query("limit") String limit,
                                                   @Query("page") String page,
                                                   @Query("uid") String uid,
                                                   @Query("type") String type);

    /**
     * Same query shape as getIndexTaskList plus typeId, but the reply is typed MoreTaskBean rather
     * than IndexTaskBean, so the two lists need different bean classes despite their shared
     * parameters. Parameters appear in declaration order, map entries first. With an empty map and
     * arguments "20", "1", "u1", "3", "0", the query becomes
     * ?limit=20&page=1&uid=u1&typeId=3&type=0. Any null argument is simply omitted.
     */
    @GET("/task/getTypeIdTaskList.wckj")
    Call<BaseInfo<MoreTaskBean>> getTypeIdTaskList(@QueryMap Map<String,String> map,
                                                   @Query("limit") String limit,
                                                   @Query("page") String page,
                                                   @Query("uid") String uid,
                                                   @Query("typeId") String typeId,
                                                   @Query("type") String type);

    /**
     * 发布任务标签类型列表
     */
    @GET("/task/getLabel.wckj")
    Call<BaseInfo<List<LabelBean>>> getLabel(@QueryMap Map<String,String> map);

    /**
     * 根据抽奖的Id获取抽奖详情
     */
    @GET("/lottery/getDetails.wckj")
    Call<BaseInfo<LotteryDetailBean>> getLotteryDetails(@QueryMap Map<String,String> map,
                                                        @Query("id") String id);

    /**
     * 领取任务
     */
    @GET("/task/getUserTask.wckj")
    Call<BaseInfo<String>> claimTask(@QueryMap Map<String,String> map,
                                     @Query("taskId") String taskId,
                                     @Query("userId") String userId);

    /**
     * 微信登录/注册
     */
    @FormUrlEncoded
    @POST("/user/registerWX.wckj")
    Call<BaseInfo<LoginBean>> registerWX(@FieldMap Map<String,String> map,
                                         @Field("code") String code,
                                         @Field("imsi") String imsi,
                                         @Field("androidSdk") String androisSdk);

    /**
     * 统计打点请求
     */
    @GET("/stat.wckj")
    Call<BaseInfo<String>> stat(@QueryMap Map<String,String> map,
                                @Query("statype") String statype,
                                @Query("uid") String uid,
                                @Query("taskid") String taskId,
                                @Query("bannerid") String bannerId);

    /**
     * 生成中奖之后商品的订单信息
     */
    @GET("/lottery/setOrder.wckj")
    Call<BaseInfo<String>> setOrder(@QueryMap Map<String,String> map,
                                    @Query("lotteryId") String lotteryId,
                                    @Query("outUserId") String outUserId,
                                    @Query("name") String name,
                                    @Query("idCard") String idCard,
                                    @Query("phone") String phone);

    /**
     * android	获取系统消息的接口
     */
    @GET("/task/getMessageSys.wckj")
    Call<BaseInfo<List<SystemMessageBean>>> getMessageSys(@QueryMap Map<String,String> map);

    /**
     * android	我得提现信息列表
     */
    @FormUrlEncoded
    @POST("/user/cashilts.wckj")
    Call<BaseInfo<CashBean>> cashilts(@FieldMap Map<String,String> map,
                                            @Field("uid") String uid);

    /**
     * Lists lottery entries for the pair outUserId and lotteryId. Like setOrder, this keys the
     * user as outUserId, while getMyIndex and setAlipay send uid. The payload is typed
     * List<MyLotteryBean>, so the data field has to be a JSON array for conversion to succeed. A
     * null lotteryId is dropped from the query instead of being sent empty.
     */
    @GET("/lottery/getMyLottery.wckj")
    Call<BaseInfo<List<MyLotteryBean>>> getMyLottery(@QueryMap Map<String,String> map,
                                                     @Query("outUserId") String outUserId,
                                                     @Query("lotteryId") String lotteryId);

    /**
     * Takes no named parameters, so the request carries only what the map supplies, and an empty
     * map sends the bare path. The lottery index comes back as List<KaijiangBean>. By contrast,
     * getIndexList on the past-draws path returns a single KaijiangMoreBean object, so the two
     * lottery index calls read their data field differently.
     */
    @GET("/lottery/getIndex.wckj")
    Call<BaseInfo<List<KaijiangBean>>> getIndex(@QueryMap Map<String,String> map);

    /**
     * android	用户获取个人信息
     */
    @FormUrlEncoded
    @POST("/user/getMyInfo.wckj")
    Call<BaseInfo<UserInfoBean>> getMyInfo(@FieldMap Map<String,String> map,
                                           @Field("uid") String uid);

    /**
     * 我的提现明细列表
     */
    @FormUrlEncoded
    @POST("/user/myCashList.wckj")
    Call<BaseInfo<List<WithDrawHistoryBean>>> myCashList(@FieldMap Map<String,String> map,
                                                         @Field("uid") String uid,
                                                         @Field("token") String token);

    /**
     * android	查看往期开奖列表
     */
    @GET("/lottery/getIndexList.wckj")
    Call<BaseInfo<KaijiangMoreBean>> getIndexList(@QueryMap Map<String,String> map);

    /**
     * 我的好友列表
     */
    @FormUrlEncoded
    @POST("/user/getMyFriends.wckj")
    Call<BaseInfo<FriendsBean>> getMyFriends(@FieldMap Map<String,String> map,
                                             @Field("uid") String uid);

    /**
     * The only parameter is the field map, so the form body consists of exactly the map's entries,
     * each key and value URL-encoded as application/x-www-form-urlencoded. A null key or value in
     * the map makes Retrofit throw while building the request. The reply is typed
     * BaseInfo<ConfigBean>.
     */
    @FormUrlEncoded
    @POST("/user/getConfig.wckj")
    Call<BaseInfo<ConfigBean>> getConfig(@FieldMap Map<String,String> map);

    /**
     * 对应我的钱包(提现明细)
     */
    @FormUrlEncoded
    @POST("/user/getMyMoney.wckj")
    Call<BaseInfo<CaptitalHistory>> getMyMoney(@FieldMap Map<String,String> map,
                                               @Field("uid") String uid);

    /**
     * 对应我的钱包(赚钱任务)
     */
    @FormUrlEncoded
    @POST("/user/getMyMoneyTaskList.wckj")
    Call<BaseInfo<UserMoneyBean>> getMyMoneyTaskList(@FieldMap Map<String,String> map,
                                                     @Field("uid") String uid);

    /**
     * Looks up one wallet task record by an id sent as a form field. The id is a String here,
     * while applyCash declares its id as int. A null id is left out of the body, so only the map's
     * fields are posted. The detail comes back as CaptitalHistoryDetail, the counterpart of
     * getMyMoney's CaptitalHistory.
     */
    @FormUrlEncoded
    @POST("/user/getMyMoneyTaskDetails.wckj")
    Call<BaseInfo<CaptitalHistoryDetail>> getMyMoneyTaskDetails(@FieldMap Map<String,String> map,
                                                                @Field("id") String id);

    /**
     * 获取任务签到列表
     */
    @FormUrlEncoded
    @POST("/user/getSignList.wckj")
    Call<BaseInfo<SignBean>> getSignList(@FieldMap Map<String,String> map,
                                         @Field("uid") String uid);

    /**
     * android	说明:我的任务 未完成的任务
     */
    @GET("/task/getMyUnfinishedTask.wckj")
    Call<BaseInfo<List<MyTaskBean.TaskBean>>> getMyUnfinishedTask(@QueryMap Map<String,String> map,
                                                                  @Query("uid") String uid);

    /**
     * android	返回已经完结的任务
     */
    @GET("/task/getMyCompleteTask.wckj")
    Call<BaseInfo<List<MyTaskBean.TaskBean>>> getMyCompleteTask(@QueryMap Map<String,String> map,
                                                                @Query("uid") String uid);
}
