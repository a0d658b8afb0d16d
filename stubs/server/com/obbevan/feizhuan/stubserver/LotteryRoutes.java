// Stand-in server routes of the lottery area: draws, buyer info, orders with drawn codes, prize claims.
package com.obbevan.feizhuan.stubserver;

import com.obbevan.feizhuan.stubserver.StubServer.Draw;
import com.obbevan.feizhuan.stubserver.StubServer.LotteryOrder;
import com.obbevan.feizhuan.stubserver.StubServer.Refusal;
import com.obbevan.feizhuan.stubserver.StubServer.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import static com.obbevan.feizhuan.stubserver.StubServer.map;

/**
 * Draws, tickets and prizes exist only in memory. Each drawn code comes from the server's Random,
 * which has a fixed seed, so runs that make the same calls in the same order produce the same
 * codes rather than any real draw result.
 */
final class LotteryRoutes {
	static final String[] TYPES = {"T001", "ssq"};

	static void register(final StubServer s) {
		s.route("/lottery/getIndex.wckj", r -> {
			List<Object> l = new ArrayList<>();
			for (String type : TYPES) if (!draws(s, type).isEmpty()) l.add(draws(s, type).get(0));
			return l;
		});
		s.route("/lottery/getIndexList.wckj", r -> map("T001", draws(s, "T001"), "ssq", draws(s, "ssq")));
		s.route("/lottery/getMyIndex.wckj", r -> {
			User u = s.user(r, "uid");
			return map("name", u.buyerName, "idCard", u.idCard, "phone", u.phone, "alipayName", u.alipayName, "alipayAccount", u.alipayAccount);
		});
		// lotteryId carries the lottery type; the order gets a drawn code for the next issue.
		s.route("/lottery/setOrder.wckj", r -> {
			User u = s.user(r, "outUserId");
			String type = r.s("lotteryId");
			List<Draw> d = draws(s, type);
			if (d.isEmpty()) throw new Refusal(40000, "彩种不存在");
			if (r.s("name").trim().isEmpty() || r.s("idCard").trim().isEmpty() || r.s("phone").trim().isEmpty()) throw new Refusal(40000, "请填写完整的购买人信息");
			u.buyerName = r.s("name").trim();
			u.idCard = r.s("idCard").trim();
			u.phone = r.s("phone").trim();
			return "" + newOrder(s, u, type, d.get(0).issue).id;
		});
		s.route("/lottery/getDetails.wckj", r -> row(order(s, r.s("id"))));
		s.route("/lottery/getMyLottery.wckj", r -> {
			User u = s.user(r, "outUserId");
			List<Object> l = new ArrayList<>();
			for (LotteryOrder o : StubServer.newestFirst(s.lotteryOrders)) if (o.uid == u.uid && o.type.equals(r.s("lotteryId"))) l.add(row(o));
			return l;
		});
		s.route("/lottery/setAlipay.wckj", r -> {
			User u = s.user(r, "uid");
			u.alipayAccount = r.s("alipayAccount").trim();
			u.alipayName = r.s("alipayName").trim();
			return map("alipayAccount", u.alipayAccount, "alipayName", u.alipayName);
		});
		// Claim of a small prize waiting (6): 8 = to the account balance, 9 = to the saved Alipay account.
		s.route("/lottery/getMyLotteryResult.wckj", r -> {
			LotteryOrder o = null;
			for (LotteryOrder x : s.lotteryOrders) if (x.tradeNo.equals(r.s("tradeNo")) && x.outTradeNo.equals(r.s("outTradeNo"))) o = x;
			if (o == null) throw new Refusal(40000, "订单不存在");
			int result = r.i("result");
			if (result != 8 && result != 9) throw new Refusal(40000, "领取方式有误");
			if (o.result != 6) throw new Refusal(10001, "该订单没有待领取的奖金");
			User u = s.user(o.uid);
			if (result == 9 && u.alipayAccount.isEmpty()) throw new Refusal(40000, "请先设置支付宝账号");
			if (result == 8) TaskRoutes.pay(s, u, 9, "彩票奖金：" + o.issue, o.prize);
			o.result = result;
			return map("id", o.id, "result", o.result);
		});
	}

	static List<Draw> draws(StubServer s, String type) {
		List<Draw> l = new ArrayList<>();
		for (Draw d : StubServer.newestFirst(s.draws)) if (d.type.equals(type)) l.add(d);
		return l;
	}

	/** A lottery player (password "lottery8") with two tickets: one issued, one with a small prize to claim. */
	static void seed(StubServer s) {
		User u = s.addUser("13700000000", "lottery8");
		newOrder(s, u, "T001", "18028").result = 3;
		LotteryOrder won = newOrder(s, u, "T001", "18029");
		won.result = 6;
		won.prize = 500;
	}

	static LotteryOrder newOrder(StubServer s, User u, String type, String lastIssue) {
		LotteryOrder o = new LotteryOrder();
		o.id = s.lotteryOrders.size() + 1;
		o.uid = u.uid;
		o.type = type;
		o.issue = "" + (Long.parseLong(lastIssue) + 1);
		o.code = type.equals("ssq") ? code(s.random, 6, 33, 1, 16) : code(s.random, 5, 35, 2, 12);
		o.name = u.buyerName;
		o.idCard = u.idCard;
		o.phone = u.phone;
		o.tradeNo = "T" + (100000 + o.id);
		o.outTradeNo = "O" + (100000 + o.id);
		o.addTime = System.currentTimeMillis();
		s.lotteryOrders.add(o);
		return o;
	}

	static LotteryOrder order(StubServer s, String id) {
		for (LotteryOrder o : s.lotteryOrders) if (id.trim().equals("" + o.id)) return o;
		throw new Refusal(40000, "订单不存在");
	}

	static Object row(LotteryOrder o) {
		return map("id", o.id, "type", o.type, "issue", o.issue, "code", o.code, "result", o.result, "tradeNo", o.tradeNo, "outTradeNo", o.outTradeNo,
				"name", o.name, "idCard", o.idCard, "phone", o.phone,
				"money", StubServer.yuan(o.prize), "moneyTaxy", StubServer.yuan(o.prize > 1000000 ? o.prize * 4 / 5 : o.prize));
	}

	/** A code in the screens' form "r,r,...#b,...": distinct sorted two-digit numbers, red part then blue part. */
	static String code(Random random, int reds, int maxRed, int blues, int maxBlue) {
		return pick(random, reds, maxRed) + "#" + pick(random, blues, maxBlue);
	}

	private static String pick(Random random, int n, int max) {
		TreeSet<Integer> set = new TreeSet<>();
		while (set.size() < n) set.add(1 + random.nextInt(max));
		StringBuilder b = new StringBuilder();
		for (int x : set) b.append(b.length() == 0 ? "" : ",").append(String.format("%02d", x));
		return b.toString();
	}
}
