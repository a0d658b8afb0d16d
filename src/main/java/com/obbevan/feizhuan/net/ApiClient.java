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
	private final static ApiClient INSTANCE = new ApiClient();
	public static ApiClient getInstance() {
		return INSTANCE;
	}

	public ApiService api;

	private ApiClient() {
		final HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				if (logEnabled) {
					Log.e("NetMessage:", message);
				}
			}
		});

		logger.setLevel(HttpLoggingInterceptor.Level.BASIC);

		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(logger)
				.connectTimeout(10000L, TimeUnit.SECONDS)
				.build();

		final Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(server(ApiService.baseUrl))
				.addConverterFactory(GsonConverterFactory.create())
				.client(client)
				.build();

		api = retrofit.create(ApiService.class);
	}
	// The system property "feizhuan.server" (host:port) replaces the address in ApiService's URLs.
	static String server(String url) {
		String server = System.getProperty("feizhuan.server");
		return server == null ? url : url.replaceFirst("(?<=://)[^/]+", server);
	}
	private Map<String, String> headers;
	// Built once and reused: device id, timestamp, app version, their hash and the channel.
	private Map<String, String> getHeaders() {
		if (headers == null) {
			headers = new HashMap<>();
			String uuid = DeviceUtils.getDeviceId(MyApplication.instance);
			if (TextUtils.isEmpty(uuid) || uuid.equals("") || uuid.equals("000000000000000")) {
				uuid = Settings.Secure.getString(MyApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
			String time = System.currentTimeMillis() + "";
			String version = DeviceUtils.getVersionName(MyApplication.instance);
			String channelId = AppInfo.getChannel(MyApplication.instance);

			headers.put("uuid", uuid);
			headers.put("t", time);
			headers.put("v", version);
			String head = HashUtil.md5(uuid + version + time);
			headers.put("h", head);
			headers.put("c", channelId);
		}

		return headers;
	}

	private boolean logEnabled = true;
	private static <T extends BaseInfo<?>> Callback<T> toCallback(final ResultCallback<T> callback) {
		return new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if (null != callback) {
					final int code = response.code();
					final ApiResult<T> result = new ApiResult<>();
					result.setData(response.body());
					result.setCode(code);
					result.setHeaders(response.headers().toMultimap());
					result.setMessage(response.message());

					if (response.isSuccessful()) {
						if (ResponseHelper.checkSuccess(response.body())) {
							callback.onSuccess(result);
						} else {
							callback.onRejected(result);
						}
					} else {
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

	public interface ResultCallback<T> {
		void onSuccess(ApiResult<T> apiResult);

		void onRejected(ApiResult<T> apiResult);

		void onError(Throwable error);
	}

	public void ignore(String... ignore) {

	}

	public Call<BaseInfo<TimeTaskBean>> getTimeTask(String lat, String lng, String uType, String page, final ResultCallback<BaseInfo<TimeTaskBean>> callback) {
		Call<BaseInfo<TimeTaskBean>> call = api.getTimeTask(getHeaders(), lat, lng, uType, page, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<IndexTaskVerticalBean>>> getVerticalTasks(String lat, String lng, String uType, final ResultCallback<BaseInfo<List<IndexTaskVerticalBean>>> callback) {
		Call<BaseInfo<List<IndexTaskVerticalBean>>> call = api.getIndexTaskVertical(getHeaders(), lat, lng, uType, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<MoreTaskBean>> getMoreTasks(String task_type_id, String lat, String lng, String page, final ResultCallback<BaseInfo<MoreTaskBean>> callback) {
		Call<BaseInfo<MoreTaskBean>> call = api.getTypeIdTaskList(getHeaders(), task_type_id, lat, lng, page, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<IndexTaskCrossBean>>> getCrossTasks(final ResultCallback<BaseInfo<List<IndexTaskCrossBean>>> callback) {
		Call<BaseInfo<List<IndexTaskCrossBean>>> call = api.getIndexTaskCross(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<IndexTaskBean>> getIndexTask(String lat, String lng, String page, final ResultCallback<BaseInfo<IndexTaskBean>> callback) {
		Call<BaseInfo<IndexTaskBean>> call = api.getIndexTaskList(getHeaders(), lat, lng, page, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<TaskDetailBean>> getTaskDetail(String task_id, String uid, final ResultCallback<BaseInfo<TaskDetailBean>> callback) {
		Call<BaseInfo<TaskDetailBean>> call = api.getTaskDetails(getHeaders(), task_id, uid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<TaskAddTimeBean>> getTaskAddTime(String pageindex, int pagesize, final ResultCallback<BaseInfo<TaskAddTimeBean>> callback) {
		Call<BaseInfo<TaskAddTimeBean>> call = api.getAddTimeTaskList(getHeaders(), pageindex, pagesize, UserPrefs.getUid(MyApplication.instance), "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<TaskTypeListBean>>> getTaskTypeList(final ResultCallback<BaseInfo<List<TaskTypeListBean>>> callback) {
		Call<BaseInfo<List<TaskTypeListBean>>> call = api.getTaskTypeList(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> publishTask(String uid, String token, String task_title, String description, String task_img, String task_type, String task_lat, String task_lng, String task_geo_hash, String task_cost, String task_demand, String task_total_num, String user_num_type, String expiration_type, String task_end_time, String need_verify, String area, String work_age, String online_time, String task_sname, String task_ios_id, String task_apk, String remark, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.addTask(getHeaders(), uid, token, task_title, description, task_img, task_type, task_lat, task_lng, task_geo_hash, task_cost, task_demand, task_total_num, user_num_type, expiration_type, task_end_time, need_verify, area, work_age, online_time, task_sname, task_ios_id, task_apk, remark, "1");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<AddExplainBean>> getAddExplain(String first_task_text, String second_task_text, String ding_ding, String phone, String wechat, String qq, String OtherLink, String task_help_text, String keyword_example, String img, String url, String need_verify, final ResultCallback<BaseInfo<AddExplainBean>> callback) {
		Call<BaseInfo<AddExplainBean>> call = api.addExplain(getHeaders(), first_task_text, second_task_text, ding_ding, phone, wechat, qq, OtherLink, task_help_text, keyword_example, img, url, need_verify);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitTaskForm(String uid, String token, String userTaskId, String taskId, String username, String phone, String screenshot, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.addUserTask(getHeaders(), uid, token, userTaskId, taskId, username, phone, screenshot);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitAppInfo(String user_task_id, String app_name, String app_icon, String app_logo, String app_size, String app_type, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.uploadMyInfo(getHeaders(), UserPrefs.getUid(MyApplication.instance.getApplicationContext()), UserPrefs.getToken(MyApplication.instance.getApplicationContext()), user_task_id, app_name, app_icon, app_logo, app_size, app_type);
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
	public Call<BaseInfo<String>> postTwoFields(String touid, String type, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.addLabel(getHeaders(), touid, type);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> postFourFields(String uid, String token, String key, String hash, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.stat(getHeaders(), uid, token, key, hash);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> postPair(String task_id, String u_task_num, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.getUserTask(getHeaders(), task_id, u_task_num);
		call.enqueue(toCallback(callback));
		return call;
	}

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
	public Call<BaseInfo<LotteryBuyerInfo>> getLotteryBuyerInfo(String id, final ResultCallback<BaseInfo<LotteryBuyerInfo>> callback) {
		Call<BaseInfo<LotteryBuyerInfo>> call = api.getMyIndex(getHeaders(), id);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitLotteryInfo(String time, String uid, String token, String gid, String num, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.setOrder(getHeaders(), time, uid, token, gid, num);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LotteryDetailBean>> getLotteryDetail(String id, final ResultCallback<BaseInfo<LotteryDetailBean>> callback) {
		Call<BaseInfo<LotteryDetailBean>> call = api.getLotteryDetails(getHeaders(), id);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<MyLotteryBean>>> getMyLotteries(String page, String type, final ResultCallback<BaseInfo<List<MyLotteryBean>>> callback) {
		Call<BaseInfo<List<MyLotteryBean>>> call = api.getMyLottery(getHeaders(), page, type);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LotteryModifyBean>> modifyLottery(String id, String page, String type, final ResultCallback<BaseInfo<LotteryModifyBean>> callback) {
		Call<BaseInfo<LotteryModifyBean>> call = api.getMyLotteryResult(getHeaders(), id, page, type);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<ModifyAlipayBean>> modifyAlipay(String account, String uid, String token, final ResultCallback<BaseInfo<ModifyAlipayBean>> callback) {
		Call<BaseInfo<ModifyAlipayBean>> call = api.setAlipay(getHeaders(), account, uid, token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> register(int type, String phone, String pwd, String code, String wechat, String errorUID, String scode, String ding_ding, String qq, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.register(getHeaders(), type, phone, pwd, code, wechat, errorUID, scode, ding_ding, qq);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LoginBean>> login(String openid, String headimg, String regname, final ResultCallback<BaseInfo<LoginBean>> callback) {
		Call<BaseInfo<LoginBean>> call = api.registerWX(getHeaders(), openid, headimg, regname);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitIdAndText(int type, String phone, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.getSmsVerCode(getHeaders(), type, phone);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<LoginBean>> loginWithCode(int type, String phone, String code, String isActive, final ResultCallback<BaseInfo<LoginBean>> callback) {
		Call<BaseInfo<LoginBean>> call = api.login(getHeaders(), type, phone, code, isActive);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitIdFields(int type, String phone, String pwd, String code, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.resetPassword(getHeaders(), type, phone, pwd, code);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitWithAppInfo(int type, String parm, String token, int price, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.applyCash(getHeaders(), UserPrefs.getUid(MyApplication.instance.getApplicationContext()), type, parm, token, UserPrefs.getToken(MyApplication.instance.getApplicationContext()), price);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<UserInfoBean>> getUserInfo(String ding_ding, final ResultCallback<BaseInfo<UserInfoBean>> callback) {
		Call<BaseInfo<UserInfoBean>> call = api.getMyInfo(getHeaders(), ding_ding);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<ConfigBean>> getConfig(final ResultCallback<BaseInfo<ConfigBean>> callback) {
		Call<BaseInfo<ConfigBean>> call = api.getConfig(getHeaders());
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitAmount(String token, double amount, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.alipayOrder(getHeaders(), token, amount, "");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> submitAmountRaw(String token, double amount, final ResultCallback<BaseInfo<String>> callback) {
		Call<BaseInfo<String>> call = api.wxPay(getHeaders(), token, amount, "");
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<FriendsBean>> getFriends(String level, final ResultCallback<BaseInfo<FriendsBean>> callback) {
		Call<BaseInfo<FriendsBean>> call = api.getMyFriends(getHeaders(), level);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<WithDrawHistoryBean>>> getWithdrawHistory(String currUserId, String token, final ResultCallback<BaseInfo<List<WithDrawHistoryBean>>> callback) {
		Call<BaseInfo<List<WithDrawHistoryBean>>> call = api.myCashList(getHeaders(), currUserId, token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<CaptitalHistory>> getCapitalHistory(String mid, final ResultCallback<BaseInfo<CaptitalHistory>> callback) {
		Call<BaseInfo<CaptitalHistory>> call = api.getMyMoney(getHeaders(), mid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<UserMoneyBean>> getUserMoney(String mid, final ResultCallback<BaseInfo<UserMoneyBean>> callback) {
		Call<BaseInfo<UserMoneyBean>> call = api.getMyMoneyTaskList(getHeaders(), mid);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<CaptitalHistoryDetail>> getCapitalHistoryDetail(String token, final ResultCallback<BaseInfo<CaptitalHistoryDetail>> callback) {
		Call<BaseInfo<CaptitalHistoryDetail>> call = api.getMyMoneyTaskDetails(getHeaders(), token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<CashBean>> getCash(String token, final ResultCallback<BaseInfo<CashBean>> callback) {
		Call<BaseInfo<CashBean>> call = api.cashilts(getHeaders(), token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<MyTaskBean>> getMyTasks(String token, int pageIndex, int pageSize, final ResultCallback<BaseInfo<MyTaskBean>> callback) {
		Call<BaseInfo<MyTaskBean>> call = api.getMyTask(getHeaders(), pageIndex, pageSize, token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<MyTaskBean.TaskBean>>> getUserTasks(String token, final ResultCallback<BaseInfo<List<MyTaskBean.TaskBean>>> callback) {
		Call<BaseInfo<List<MyTaskBean.TaskBean>>> call = api.getMyUnfinishedTask(getHeaders(), token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<List<MyTaskBean.TaskBean>>> getCompletedTasks(String token, final ResultCallback<BaseInfo<List<MyTaskBean.TaskBean>>> callback) {
		Call<BaseInfo<List<MyTaskBean.TaskBean>>> call = api.getMyCompleteTask(getHeaders(), token);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> uploadImage(String filePath, final ResultCallback<BaseInfo<String>> callback) {
		MediaType mediaType = MediaType.parse("multipart/form-data");
		RequestBody requestBody  = RequestBody.create(mediaType, new File(filePath));
		Call<BaseInfo<String>> call = api.uploadImg(server(ApiService.imageUploadUrl), requestBody);
		call.enqueue(toCallback(callback));
		return call;
	}
	public Call<BaseInfo<String>> uploadApk(String filePath, final ResultCallback<BaseInfo<String>> callback) {
		MediaType mediaType = MediaType.parse("multipart/form-data");
		RequestBody requestBody  = RequestBody.create(mediaType, new File(filePath));
		Call<BaseInfo<String>> call = api.uploadApk(server(ApiService.apkUploadUrl), requestBody);
		call.enqueue(toCallback(callback));
		return call;
	}
}
