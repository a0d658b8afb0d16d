// Stand-in server routes of the wallet area: recharge orders, withdrawals, commission and account ledgers, friends, my tasks.
package com.obbevan.feizhuan.stubserver;

import com.obbevan.feizhuan.stubserver.StubServer.Entry;
import com.obbevan.feizhuan.stubserver.StubServer.Recharge;
import com.obbevan.feizhuan.stubserver.StubServer.Refusal;
import com.obbevan.feizhuan.stubserver.StubServer.Req;
import com.obbevan.feizhuan.stubserver.StubServer.Task;
import com.obbevan.feizhuan.stubserver.StubServer.User;
import com.obbevan.feizhuan.stubserver.StubServer.UserTask;
import com.obbevan.feizhuan.stubserver.StubServer.Withdrawal;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.obbevan.feizhuan.stubserver.StubServer.map;
import static com.obbevan.feizhuan.stubserver.StubServer.yuan;

final class WalletRoutes {
	static final int POUNDAGE_PERCENT = 1;
	static final String[] TASK_STATES = {"审核中", "已上线", "审核失败", "已下线"};

	static void register(final StubServer s) {
		// A recharge stays unpaid until the provider confirms it (StubServer.paid).
		s.route("/pay/alipayOrderZFB.wckj", r -> {
			Recharge o = recharge(s, r, "alipay");
			return "out_trade_no=" + o.orderNo + "&total_amount=" + yuan(o.price) + "&subject=" + URLEncoder.encode("账户充值", "UTF-8");
		});
		s.route("/pay/wxPay.wckj", r -> recharge(s, r, "wx").orderNo);
		s.route("/user/cashilts.wckj", r -> map("money", yuan(s.user(r, "uid").money), "list", s.cashOptions));
		s.route("/user/applyCash.wckj", r -> {
			User u = s.auth(r);
			int money = r.i("money"), id = r.i("id");
			if (money <= 0) throw new Refusal(40000, "提现金额有误");
			if (id > 0) {
				Map<String, Object> option = null;
				for (Map<String, Object> c : s.cashOptions) if (c.get("id").equals(id)) option = c;
				if (option == null || money != (Integer) option.get("money") * 100) throw new Refusal(40000, "提现金额有误");
			}
			if (r.s("alipayAccount").trim().isEmpty() || r.s("alipayName").trim().isEmpty()) throw new Refusal(40000, "请填写支付宝账号和姓名");
			if (money > u.money) throw new Refusal(30009, "可提现金额不足");
			Withdrawal w = new Withdrawal();
			w.id = s.withdrawals.size() + 1;
			w.uid = u.uid;
			w.costId = id;
			w.money = money;
			w.poundage = Math.round(money * POUNDAGE_PERCENT / 100.0);
			w.alipayAccount = r.s("alipayAccount").trim();
			w.alipayName = r.s("alipayName").trim();
			w.orderNo = "W" + (100000 + w.id);
			w.addTime = System.currentTimeMillis();
			s.withdrawals.add(w);
			u.money -= money;
			return "" + w.id;
		});
		s.route("/user/myCashList.wckj", r -> {
			User u = s.auth(r);
			List<Object> l = new ArrayList<>();
			for (Withdrawal w : StubServer.newestFirst(s.withdrawals)) {
				if (w.uid != u.uid) continue;
				l.add(map("id", w.id, "uid", w.uid, "costId", w.costId, "money", w.money, "state", w.state, "alipayAccount", w.alipayAccount,
						"alipayName", w.alipayName, "orderNo", w.orderNo, "addTime", w.addTime, "poundageMoney", w.poundage,
						"poundageRate", POUNDAGE_PERCENT / 100.0, "moneyTrue", w.money - w.poundage));
			}
			return l;
		});
		s.route("/user/getMyMoney.wckj", r -> {
			User u = s.user(r, "uid");
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			long earnings = 0, sum = 0;
			List<Object> l = new ArrayList<>();
			for (Entry e : StubServer.newestFirst(s.gains)) {
				if (e.uid != u.uid) continue;
				sum += e.money;
				if (StubServer.time(e.addTime).startsWith(today)) earnings += e.money;
				l.add(map("id", e.id, "addTime", StubServer.time(e.addTime), "paramStr1", e.paramStr1, "money", e.money, "type", e.type));
			}
			return map("earnings", "" + earnings, "earningsSum", sum, "gain", l);
		});
		s.route("/user/getMyMoneyTaskList.wckj", r -> {
			User u = s.user(r, "uid");
			SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
			List<Object> l = new ArrayList<>();
			for (Entry e : StubServer.newestFirst(s.records)) {
				if (e.uid == u.uid) l.add(map("id", e.id, "addTime", iso.format(new Date(e.addTime)), "paramStr1", e.paramStr1, "money", yuan(e.money), "type", e.type));
			}
			return map("money", yuan(u.moneyTask), "gain", l);
		});
		s.route("/user/getMyMoneyTaskDetails.wckj", r -> {
			for (Entry e : s.records) {
				if (!r.s("id").trim().equals("" + e.id)) continue;
				Task t = e.taskId == 0 ? null : s.task(e.taskId);
				String state = t != null ? TASK_STATES[t.state] : e.type == 3 ? "充值成功" : e.type == 2 ? "已返还" : "已扣除";
				return map("addTime", StubServer.time(e.addTime), "name", e.name, "money", yuan(e.unit), "number", e.number,
						"serviceFee", yuan(e.fee), "fee", yuan(e.money), "state", state);
			}
			throw new Refusal(40000, "记录不存在");
		});
		s.route("/user/getMyFriends.wckj", r -> {
			User u = s.user(r, "uid");
			List<User> l1 = friends(s, u), l2 = new ArrayList<>();
			for (User f : l1) l2.addAll(friends(s, f));
			long m1 = 0, m2 = 0;
			for (Entry e : s.gains) {
				if (e.uid != u.uid) continue;
				if (e.type == 2 || e.type == 5) m1 += e.money;
				if (e.type == 3 || e.type == 6) m2 += e.money;
			}
			return map("invitecode", u.inviteCode, "level1FriendsSize", l1.size(), "level1FriendsMoney", m1, "level2FriendsSize", l2.size(), "level2FriendsMoney", m2);
		});
		s.route("/task/getMyTask.wckj", r -> {
			User u = s.user(r, "uid");
			return map("task", TaskRoutes.rows(s, StubServer.page(PublishRoutes.published(s, u), r.i("page"), r.i("limit")), "" + u.uid));
		});
		// Unfinished rows carry state 0 not started, 1 running, 2 review failed, 3 expired.
		s.route("/task/getMyUnfinishedTask.wckj", r -> myTasks(s, r, false));
		s.route("/task/getMyCompleteTask.wckj", r -> myTasks(s, r, true));
	}

	private static Recharge recharge(StubServer s, Req r, String channel) {
		User u = s.user(r, "uid");
		if (r.d("price") <= 0) throw new Refusal(40000, "充值金额有误");
		Recharge o = new Recharge();
		o.id = s.recharges.size() + 1;
		o.uid = u.uid;
		o.channel = channel;
		o.price = Math.round(r.d("price") * 100);
		o.orderNo = "R" + (100000 + o.id);
		s.recharges.add(o);
		return o;
	}

	private static List<User> friends(StubServer s, User u) {
		List<User> l = new ArrayList<>();
		for (User f : s.users) if (f.invitedBy.equals(u.inviteCode)) l.add(f);
		return l;
	}

	private static List<Object> myTasks(StubServer s, Req r, boolean done) {
		User u = s.user(r, "uid");
		int[] shown = {0, 1, 0, 2, 3};
		List<Object> l = new ArrayList<>();
		for (UserTask ut : StubServer.newestFirst(s.userTasks)) {
			if (ut.uid != u.uid || (TaskRoutes.state(s, ut) == 2) != done) continue;
			Map<String, Object> row = TaskRoutes.row(s, s.task(ut.taskId), "" + u.uid);
			if (!done) row.put("state", shown[ut.state]);
			l.add(row);
		}
		return l;
	}
}
