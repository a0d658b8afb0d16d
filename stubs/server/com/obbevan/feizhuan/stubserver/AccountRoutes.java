// Stand-in server routes of the account area: config, SMS codes, register, login, password reset, profile.
package com.obbevan.feizhuan.stubserver;

import com.obbevan.feizhuan.stubserver.StubServer.Entry;
import com.obbevan.feizhuan.stubserver.StubServer.Refusal;
import com.obbevan.feizhuan.stubserver.StubServer.Req;
import com.obbevan.feizhuan.stubserver.StubServer.User;
import com.obbevan.feizhuan.stubserver.StubServer.UserTask;

import static com.obbevan.feizhuan.stubserver.StubServer.map;

/**
 * The SMS code below is only printed to standard output and kept in smsCodes, where tests read it
 * through smsCode; no text message is sent to the phone.
 */
final class AccountRoutes {
	static void register(final StubServer s) {
		s.route("/user/getConfig.wckj", r -> s.config);
		s.route("/user/getMyInfo.wckj", r -> {
			User u = s.user(r, "uid");
			int unfinished = 0;
			for (UserTask ut : s.userTasks) if (ut.uid == u.uid && TaskRoutes.state(s, ut) != 2 && ut.state != 4) unfinished++;
			long invite = 0;
			for (Entry e : s.gains) if (e.uid == u.uid && (e.type == 2 || e.type == 3 || e.type == 5 || e.type == 6)) invite += e.money;
			return map("mobile", u.mobile, "headUrl", u.headUrl, "money", u.money, "moneyTask", u.moneyTask, "unfinished", unfinished,
					"inviteMoney", "" + invite, "truename", u.name, "receiverName", u.receiverName, "receiverAddress", u.receiverAddress,
					"receiverMobile", u.receiverMobile);
		});
		s.route("/user/getSmsVerCode.wckj", r -> {
			String mobile = r.s("mobile").trim();
			if (!mobile.matches("1\\d{10}")) throw new Refusal(30006, "手机号有误或发送过于频繁");
			if (r.i("type") == 1 && s.userByMobile(mobile) != null) throw new Refusal(30001, "账户已存在");
			if (r.i("type") == 2 && s.userByMobile(mobile) == null) throw new Refusal(30003, "账户不存在");
			String code = String.format("%06d", s.random.nextInt(1000000));
			s.smsCodes.put(mobile, code);
			System.out.println("[stub sms] " + mobile + " code " + code);
			return "";
		});
		s.route("/user/register.wckj", r -> {
			String mobile = r.s("mobile").trim();
			checkCode(s, r, mobile);
			if (s.userByMobile(mobile) != null) throw new Refusal(30001, "账户已存在");
			if (r.s("password").isEmpty()) throw new Refusal(40000, "请输入密码");
			String invite = r.s("invitecode").trim();
			if (!invite.isEmpty() && inviter(s, invite) == null) throw new Refusal(30007, "邀请码不存在");
			User u = s.addUser(mobile, "");
			u.password = r.s("password").toLowerCase();
			u.invitedBy = invite.isEmpty() ? "" : inviter(s, invite).inviteCode;
			u.openId = r.s("openId");
			u.headUrl = r.s("headUrl");
			u.imsi = r.s("imsi");
			u.androidSdk = r.s("androidSdk");
			s.smsCodes.remove(mobile);
			return "" + u.uid;
		});
		s.route("/user/login.wckj", r -> {
			User u;
			if (r.i("type") == 2) {
				u = null;
				for (User x : s.users) if (!r.s("openId").isEmpty() && x.openId.equals(r.s("openId"))) u = x;
				if (u == null) throw new Refusal(30003, "账户不存在");
			} else {
				u = s.userByMobile(r.s("mobile").trim());
				if (u == null) throw new Refusal(30003, "账户不存在");
				if (!u.password.equalsIgnoreCase(r.s("password"))) throw new Refusal(30002, "密码错误");
			}
			return login(u);
		});
		// No WeChat exchange offline: the OAuth code itself stands for the WeChat identity.
		s.route("/user/registerWX.wckj", r -> {
			if (r.s("code").isEmpty()) throw new Refusal(40000, "微信授权失败");
			for (User x : s.users) if (x.openId.equals(r.s("code"))) return login(x);
			User u = s.addUser("", "");
			u.password = "";
			u.name = "微信用户" + u.uid;
			u.openId = r.s("code");
			u.imsi = r.s("imsi");
			u.androidSdk = r.s("androidSdk");
			return login(u);
		});
		s.route("/user/resetPassword.wckj", r -> {
			String mobile = r.s("mobile").trim();
			User u = s.userByMobile(mobile);
			if (u == null) throw new Refusal(30003, "账户不存在");
			checkCode(s, r, mobile);
			if (r.s("newPassword").isEmpty()) throw new Refusal(40000, "请输入密码");
			u.password = r.s("newPassword").toLowerCase();
			s.smsCodes.remove(mobile);
			return "";
		});
		s.route("/user/uploadMyInfo.wckj", r -> {
			User u = s.auth(r);
			if (r.params.containsKey("mobile")) u.mobile = r.s("mobile");
			if (r.params.containsKey("truename")) u.name = r.s("truename");
			if (r.params.containsKey("headUrl")) u.headUrl = r.s("headUrl");
			if (r.params.containsKey("receiverName")) u.receiverName = r.s("receiverName");
			if (r.params.containsKey("receiverAddress")) u.receiverAddress = r.s("receiverAddress");
			if (r.params.containsKey("receiverMobile")) u.receiverMobile = r.s("receiverMobile");
			return "";
		});
		s.route("/user/getSignList.wckj", r -> {
			s.user(r, "uid");
			return map();
		});
	}

	private static void checkCode(StubServer s, Req r, String mobile) {
		String code = s.smsCodes.get(mobile);
		if (code == null || !code.equals(r.s("code").trim())) throw new Refusal(30004, "验证码错误");
	}

	static User inviter(StubServer s, String code) {
		for (User x : s.users) if (x.inviteCode.equalsIgnoreCase(code)) return x;
		return null;
	}

	private static Object login(User u) {
		u.token = StubServer.token();
		return map("uid", u.uid, "token", u.token);
	}
}
