/*
 * Wraps a Retrofit-generated ApiService so the rest of the app makes HTTP calls through one
 * shared, eagerly built client. Each public endpoint method pairs a cached header map with its
 * arguments, enqueues the call asynchronously, and returns the Call so the caller can cancel it.
 * Responses pass through toCallback, which packs status, body, headers and message into an
 * ApiResult and routes them to one of the three ResultCallback outcomes, with ResponseHelper
 * judging the body and reporting network errors. The base address, and both upload addresses, can
 * be redirected through a system property that server() applies.
 */
package com.obbevan.feizhuan.net;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.obbevan.feizhuan.MyApplication;
import com.obbevan.feizhuan.bean.BannerBean;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.CaptitalHistory;
import com.obbevan.feizhuan.bean.CaptitalHistoryDetail;
import com.obbevan.feizhuan.bean.CashBean;
import com.obbevan.feizhuan.bean.ConfigBean;
import com.obbevan.feizhuan.bean.FriendsBean;
import com.obbevan.feizhuan.bean.LoginBean;
import com.obbevan.feizhuan.bean.MyTaskBean;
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
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.util.AppInfo;
import com.obbevan.feizhuan.util.DeviceUtils;
import com.obbevan.feizhuan.util.HashUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
	/**
	 * Created when the class is initialised, so the constructor, and its server() lookup of the
	 * system property, runs at the first reference to ApiClient; the property has to be set before
	 * that moment to affect the base URL.
	 */
	private final static ApiClient INSTANCE = new ApiClient();
	public static ApiClient getInstance() {
		return INSTANCE;
	}

	/**
	 * Retrofit proxy for every endpoint; it is public, so callers can use it directly, in which
	 * case they pass their own header map, since the service methods used here take one as the
	 * first argument.
	 */
	public ApiService api;

	private ApiClient() {
		// The logger reads logEnabled on every message rather than once, so the field decides line
		// by line whether output reaches Logcat; instance field initialisers run before this
		// constructor body, so it is already true when the first request logs.
		final HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				if (logEnabled) {
					Log.e("NetMessage:", message);
				}
			}
		});

		// BASIC logs the request line and the response status line with size and timing, but no
		// headers or bodies.
		logger.setLevel(HttpLoggingInterceptor.Level.BASIC);

		// Only the connect timeout is set, to 10000 seconds; read and write timeouts keep OkHttp's
		// defaults.
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(logger)
				.connectTimeout(10000L, TimeUnit.SECONDS)
				.build();

		// Gson converts JSON bodies into the BaseInfo types; the base URL passes through server()
		// once here, so changing the property afterwards does not move the endpoint calls.
		api = new Retrofit.Builder()
				.baseUrl(server(ApiService.baseUrl))
				.addConverterFactory(GsonConverterFactory.create())
				.client(client)
				.build()
				.create(ApiService.class);
	}
	// The system property "feizhuan.server" (host:port) replaces the address in ApiService's URLs.
	static String server(String url) {
		String server = System.getProperty("feizhuan.server");
		return server == null ? url : url.replaceFirst("(?<=://)[^/]+", server);
	}
	/**
	 * Filled lazily by getHeaders and then handed, as the same map instance, to every request.
	 */
	private Map<String, String> headers;
	// Built once and reused: device id, timestamp, app version, their hash and the channel.
	private Map<String, String> getHeaders() {
		// The null check makes this block run only on the first request; the uuid, timestamp and
		// hash computed here are then sent unchanged for the rest of the process.
		if (headers == null) {
			headers = new HashMap<>();
			String uuid = DeviceUtils.getDeviceId(MyApplication.instance);
			// Falls back to the platform's ANDROID_ID when the device id is null, empty, or equal
			// to the literal compared here.
			if (TextUtils.isEmpty(uuid) || uuid.equals("") || uuid.equals("000000000000000")) {
				uuid = Settings.Secure.getString(MyApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			// Milliseconds since the epoch as a decimal string, captured once with the rest of the
			// map.
			String time = System.currentTimeMillis() + "";
			String version = DeviceUtils.getVersionName(MyApplication.instance);
			String channelId = AppInfo.getChannel(MyApplication.instance);

			headers.put("uuid", uuid);
			headers.put("t", time);
			headers.put("v", version);
			// The hash input joins uuid, version and time with no separators before MD5: uuid abc,
			// version 1.2 and time 1700000000000 hash the string abc1.21700000000000.
			headers.put("h", HashUtil.md5(uuid + version + time));
			headers.put("c", channelId);
		}

		return headers;
	}

	/**
	 * Defaults to true, so every BASIC log line goes to Log.e under the NetMessage: tag.
	 */
	private boolean logEnabled = true;
	/**
	 * Adapts Retrofit's Callback to ResultCallback. A null callback makes both handlers do nothing
	 * at all, including skipping ResponseHelper's error display, so calls made without a callback
	 * stay silent.
	 */
	private static <T extends BaseInfo<?>> Callback<T> toCallback(final ResultCallback<T> callback) {
		return new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if (null != callback) {
					final int code = response.code();
					// The result is filled before branching, so onRejected receives the same
					// status, headers and message as onSuccess would; for a non-2xx response
					// Retrofit's body() is null and the error body is not read, so data is null in
					// that case.
					final ApiResult<T> result = new ApiResult<>();
					result.setData(response.body());
					result.setCode(code);
					result.setHeaders(response.headers().toMultimap());
					result.setMessage(response.message());

					// isSuccessful covers status codes 200 to 299; within that range the body
					// still decides, so a 200 whose body fails ResponseHelper.checkSuccess goes to
					// onRejected rather than onSuccess.
					if (response.isSuccessful()) {
						if (ResponseHelper.checkSuccess(response.body())) {
							callback.onSuccess(result);
						} else {
							callback.onRejected(result);
						}
					} else {
						// The callback runs before the error display; showNetworkError gets a
						// freshly made NullPointerException since an HTTP error status comes with
						// no Throwable of its own.
						callback.onRejected(result);
						ResponseHelper.showNetworkError(new NullPointerException());
					}
				}
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				if (null != callback) {
					callback.onError(t);
					ResponseHelper.showNetworkError(t);
				}
			}
		};
	}

	/**
	 * Holds one response for ResultCallback: code is the HTTP status, message the status reason
	 * phrase, headers the response headers with each name mapped to all its values, and data the
	 * converted body.
	 */
	public static class ApiResult<T> {
		private T data;
		private int code;
		private Map<String, List<String>> headers;
		private String message;

		public ApiResult() {
		}

		public T getData() {
			return data;
		}

		public void setData(T data) {
			this.data = data;
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public Map<String, List<String>> getHeaders() {
			return headers;
		}

		public void setHeaders(Map<String, List<String>> headers) {
			this.headers = headers;
		}
	}

	/**
	 * onSuccess means a 2xx status with a body that passes ResponseHelper.checkSuccess, onRejected
	 * means any other response that arrived, and onError means no usable response; toCallback
	 * calls one of them per completed call.
	 */
	public interface ResultCallback<T> {
		void onSuccess(ApiResult<T> apiResult);

		void onRejected(ApiResult<T> apiResult);

		void onError(Throwable error);
	}

	public void ignore(String... ignore) {

	}

	/**
	 * Each wrapper below follows the same pattern: fetch the shared header map, build the Call,
	 * enqueue it so the callback fires asynchronously, and return the Call for cancellation.
	 * Arguments go to the service unchanged, and several wrappers also append a fixed "1" as the
	 * last argument.
	 */
	public Call<BaseInfo<TimeTaskBean>> getTimeTask(String limit, String page, String time, String uid, final ResultCallback<BaseInfo<TimeTaskBean>> callback) {
		Call<BaseInfo<TimeTaskBean>> call = api.getTimeTask(getHeaders(), limit, page, time, uid, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<IndexTaskVerticalBean>>> getVerticalTasks(String limit, String page, String uid, final ResultCallback<BaseInfo<List<IndexTaskVerticalBean>>> callback) {
		Call<BaseInfo<List<IndexTaskVerticalBean>>> call = api.getIndexTaskVertical(getHeaders(), limit, page, uid, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<MoreTaskBean>> getMoreTasks(String limit, String page, String uid, String typeId, final ResultCallback<BaseInfo<MoreTaskBean>> callback) {
		Call<BaseInfo<MoreTaskBean>> call = api.getTypeIdTaskList(getHeaders(), limit, page, uid, typeId, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<IndexTaskCrossBean>>> getCrossTasks(final ResultCallback<BaseInfo<List<IndexTaskCrossBean>>> callback) {
		Call<BaseInfo<List<IndexTaskCrossBean>>> call = api.getIndexTaskCross(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<IndexTaskBean>> getIndexTask(String limit, String page, String uid, final ResultCallback<BaseInfo<IndexTaskBean>> callback) {
		Call<BaseInfo<IndexTaskBean>> call = api.getIndexTaskList(getHeaders(), limit, page, uid, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<TaskDetailBean>> getTaskDetail(String taskId, String uid, final ResultCallback<BaseInfo<TaskDetailBean>> callback) {
		Call<BaseInfo<TaskDetailBean>> call = api.getTaskDetails(getHeaders(), taskId, uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	/**
	 * The uid is read from UserPrefs at call time rather than passed in, so it reflects whichever
	 * user is stored when the request starts.
	 */
	public Call<BaseInfo<TaskAddTimeBean>> getAddTimeTaskList(String limit, int page, final ResultCallback<BaseInfo<TaskAddTimeBean>> callback) {
		Call<BaseInfo<TaskAddTimeBean>> call = api.getAddTimeTaskList(getHeaders(), limit, page, UserPrefs.getUid(MyApplication.instance), "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<TaskTypeListBean>>> getTaskTypeList(final ResultCallback<BaseInfo<List<TaskTypeListBean>>> callback) {
		Call<BaseInfo<List<TaskTypeListBean>>> call = api.getTaskTypeList(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	/**
	 * Every field is forwarded as a String in the order the service method declares; swapping two
	 * adjacent arguments still compiles but sends the values under the wrong names.
	 */
	public Call<BaseInfo<String>> publishTask(String name, String icon, String banner, String money, String introduction, String content, String note, String weight, String beginTime, String endTime, String img1, String img2, String img3, String img4, String number, String urlApk, String packageName, String size, String inviteCode, String urlWeb, String wechatId, String relatedInfo, String userId, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.addTask(getHeaders(), name, icon, banner, money, introduction, content, note, weight, beginTime, endTime, img1, img2, img3, img4, number, urlApk, packageName, size, inviteCode, urlWeb, wechatId, relatedInfo, userId, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<AddExplainBean>> addExplain(String taskId, String titleExplain, String descriptionExplain, String moneyExplain, String weightExplain, String typeExplain, String elapsedTimeExplain, String daysExplain, String img1, String img2, String img3, String img4, final ResultCallback<BaseInfo<AddExplainBean>> callback) {
		Call<BaseInfo<AddExplainBean>> call = api.addExplain(getHeaders(), taskId, titleExplain, descriptionExplain, moneyExplain, weightExplain, typeExplain, elapsedTimeExplain, daysExplain, img1, img2, img3, img4);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitTaskStep(String userId, String taskId, String taskExplainId, String img1, String img2, String img3, String img4, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.addUserTask(getHeaders(), userId, taskId, taskExplainId, img1, img2, img3, img4);
		call.enqueue(toCallback(callback));
		return call;
	}
	/**
	 * uid and token are taken from UserPrefs on the application context rather than from the
	 * caller, so the user has to be stored there before this runs.
	 */
	public Call<BaseInfo<String>> uploadMyInfo(String mobile, String truename, String headUrl, String receiverName, String receiverAddress, String receiverMobile, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.uploadMyInfo(getHeaders(), UserPrefs.getUid(MyApplication.instance.getApplicationContext()), UserPrefs.getToken(MyApplication.instance.getApplicationContext()), mobile, truename, headUrl, receiverName, receiverAddress, receiverMobile);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<LabelBean>>> getLabels(final ResultCallback<BaseInfo<List<LabelBean>>> callback) {
		Call<BaseInfo<List<LabelBean>>> call = api.getLabel(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<BannerBean>>> getBanners(final ResultCallback<BaseInfo<List<BannerBean>>> callback) {
		Call<BaseInfo<List<BannerBean>>> call = api.getBanner(getHeaders(), "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<SystemMessageBean>>> getSystemMessages(final ResultCallback<BaseInfo<List<SystemMessageBean>>> callback) {
		Call<BaseInfo<List<SystemMessageBean>>> call = api.getMessageSys(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> addLabel(String taskId, String labelId, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.addLabel(getHeaders(), taskId, labelId);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> sendStat(String statype, String uid, String taskId, String bannerId, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.stat(getHeaders(), statype, uid, taskId, bannerId);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> claimTask(String taskId, String userId, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.claimTask(getHeaders(), taskId, userId);
		call.enqueue(toCallback(callback));
		return call;
	}

	/**
	 * The lottery wrappers from here on use the same enqueue pattern; only the service method and
	 * result type differ.
	 */
	public Call<BaseInfo<List<KaijiangBean>>> getKaijiangList(final ResultCallback<BaseInfo<List<KaijiangBean>>> callback) {
		Call<BaseInfo<List<KaijiangBean>>> call = api.getIndex(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<KaijiangMoreBean>> getKaijiangMore(final ResultCallback<BaseInfo<KaijiangMoreBean>> callback) {
		Call<BaseInfo<KaijiangMoreBean>> call = api.getIndexList(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LotteryBuyerInfo>> getLotteryBuyerInfo(String uid, final ResultCallback<BaseInfo<LotteryBuyerInfo>> callback) {
		Call<BaseInfo<LotteryBuyerInfo>> call = api.getMyIndex(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> buyLottery(String lotteryId, String outUserId, String name, String idCard, String phone, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.setOrder(getHeaders(), lotteryId, outUserId, name, idCard, phone);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LotteryDetailBean>> getLotteryDetail(String id, final ResultCallback<BaseInfo<LotteryDetailBean>> callback) {
		Call<BaseInfo<LotteryDetailBean>> call = api.getLotteryDetails(getHeaders(), id);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<MyLotteryBean>>> getMyLotteries(String outUserId, String lotteryId, final ResultCallback<BaseInfo<List<MyLotteryBean>>> callback) {
		Call<BaseInfo<List<MyLotteryBean>>> call = api.getMyLottery(getHeaders(), outUserId, lotteryId);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LotteryModifyBean>> claimPrize(String tradeNo, String outTradeNo, String result, final ResultCallback<BaseInfo<LotteryModifyBean>> callback) {
		Call<BaseInfo<LotteryModifyBean>> call = api.claimPrize(getHeaders(), tradeNo, outTradeNo, result);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<ModifyAlipayBean>> setAlipay(String uid, String alipayAccount, String alipayName, final ResultCallback<BaseInfo<ModifyAlipayBean>> callback) {
		Call<BaseInfo<ModifyAlipayBean>> call = api.setAlipay(getHeaders(), uid, alipayAccount, alipayName);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> register(int type, String mobile, String password, String openId, String headUrl, String code, String imsi, String inviteCode, String androidSdk, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.register(getHeaders(), type, mobile, password, openId, headUrl, code, imsi, inviteCode, androidSdk);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LoginBean>> loginWithWechat(String code, String imsi, String androidSdk, final ResultCallback<BaseInfo<LoginBean>> callback) {
		Call<BaseInfo<LoginBean>> call = api.registerWX(getHeaders(), code, imsi, androidSdk);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> getSmsVerCode(int type, String mobile, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.getSmsVerCode(getHeaders(), type, mobile);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LoginBean>> login(int type, String mobile, String password, String openId, final ResultCallback<BaseInfo<LoginBean>> callback) {
		Call<BaseInfo<LoginBean>> call = api.login(getHeaders(), type, mobile, password, openId);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> resetPassword(int type, String mobile, String newPassword, String code, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.resetPassword(getHeaders(), type, mobile, newPassword, code);
		call.enqueue(toCallback(callback));
		return call;
	}
	/**
	 * money and id are ints; uid and token are read from UserPrefs as in uploadMyInfo and sit
	 * around the Alipay fields in the order the service method expects.
	 */
	public Call<BaseInfo<String>> applyCash(int money, String alipayAccount, String alipayName, int id, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.applyCash(getHeaders(), UserPrefs.getUid(MyApplication.instance.getApplicationContext()), money, alipayAccount, alipayName, UserPrefs.getToken(MyApplication.instance.getApplicationContext()), id);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<UserInfoBean>> getUserInfo(String uid, final ResultCallback<BaseInfo<UserInfoBean>> callback) {
		Call<BaseInfo<UserInfoBean>> call = api.getMyInfo(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<ConfigBean>> getConfig(final ResultCallback<BaseInfo<ConfigBean>> callback) {
		Call<BaseInfo<ConfigBean>> call = api.getConfig(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> alipayOrder(String uid, double price, final ResultCallback<BaseInfo<String>> callback) {
		// The last argument is always an empty string, as in wxPay below, and price is forwarded
		// as a double.
		Call<BaseInfo<String>> call = api.alipayOrder(getHeaders(), uid, price, "");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> wxPay(String uid, double price, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.wxPay(getHeaders(), uid, price, "");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<FriendsBean>> getFriends(String uid, final ResultCallback<BaseInfo<FriendsBean>> callback) {
		Call<BaseInfo<FriendsBean>> call = api.getMyFriends(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	/**
	 * Unlike applyCash, the token here is supplied by the caller instead of being read from
	 * UserPrefs.
	 */
	public Call<BaseInfo<List<WithDrawHistoryBean>>> getWithdrawHistory(String uid, String token, final ResultCallback<BaseInfo<List<WithDrawHistoryBean>>> callback) {
		Call<BaseInfo<List<WithDrawHistoryBean>>> call = api.myCashList(getHeaders(), uid, token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<CaptitalHistory>> getCapitalHistory(String uid, final ResultCallback<BaseInfo<CaptitalHistory>> callback) {
		Call<BaseInfo<CaptitalHistory>> call = api.getMyMoney(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<UserMoneyBean>> getUserMoney(String uid, final ResultCallback<BaseInfo<UserMoneyBean>> callback) {
		Call<BaseInfo<UserMoneyBean>> call = api.getMyMoneyTaskList(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<CaptitalHistoryDetail>> getCapitalHistoryDetail(String id, final ResultCallback<BaseInfo<CaptitalHistoryDetail>> callback) {
		Call<BaseInfo<CaptitalHistoryDetail>> call = api.getMyMoneyTaskDetails(getHeaders(), id);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<CashBean>> getCash(String uid, final ResultCallback<BaseInfo<CashBean>> callback) {
		Call<BaseInfo<CashBean>> call = api.cashilts(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	/**
	 * limit and page are ints and go to the service before uid, the reverse of the order this
	 * method takes them in.
	 */
	public Call<BaseInfo<MyTaskBean>> getMyTasks(String uid, int limit, int page, final ResultCallback<BaseInfo<MyTaskBean>> callback) {
		Call<BaseInfo<MyTaskBean>> call = api.getMyTask(getHeaders(), limit, page, uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<MyTaskBean.TaskBean>>> getUnfinishedTasks(String uid, final ResultCallback<BaseInfo<List<MyTaskBean.TaskBean>>> callback) {
		Call<BaseInfo<List<MyTaskBean.TaskBean>>> call = api.getMyUnfinishedTask(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<MyTaskBean.TaskBean>>> getCompletedTasks(String uid, final ResultCallback<BaseInfo<List<MyTaskBean.TaskBean>>> callback) {
		Call<BaseInfo<List<MyTaskBean.TaskBean>>> call = api.getMyCompleteTask(getHeaders(), uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> uploadImage(String filePath, final ResultCallback<BaseInfo<String>> callback) {
		// The whole file is sent as the raw request body labelled multipart/form-data, not wrapped
		// as a multipart part; RequestBody reads the file only when the request is written, so a
		// missing path surfaces through onFailure rather than as an exception here.
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
		// Uploads send no header map; the URL is passed per call after server() rewrites its host,
		// so the upload address follows the same property as the base URL.
		Call<BaseInfo<String>> call = api.uploadImg(server(ApiService.imageUploadUrl), requestBody);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> uploadApk(String filePath, final ResultCallback<BaseInfo<String>> callback) {
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
		// Same flow as uploadImage, aimed at the APK upload address.
		Call<BaseInfo<String>> call = api.uploadApk(server(ApiService.apkUploadUrl), requestBody);
		call.enqueue(toCallback(callback));
		return call;
	}
}
