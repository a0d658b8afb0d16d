// Stand-in server routes of the publish area: task types, labels, publishing a task with its labels and steps.
package com.obbevan.feizhuan.stubserver;

import com.obbevan.feizhuan.stubserver.StubServer.Entry;
import com.obbevan.feizhuan.stubserver.StubServer.Refusal;
import com.obbevan.feizhuan.stubserver.StubServer.Step;
import com.obbevan.feizhuan.stubserver.StubServer.Task;
import com.obbevan.feizhuan.stubserver.StubServer.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.obbevan.feizhuan.stubserver.StubServer.map;

/**
 * Publishing only debits the in-memory account and stores the task in state 0. The fee is fixed in
 * code at FEE_PERCENT; for example, 300 fen × 100 costs 30000 plus a 300 fee.
 */
final class PublishRoutes {
	static final int FEE_PERCENT = 1;

	static void register(final StubServer s) {
		s.route("/task/getTaskTypeList.wckj", r -> s.categories);
		s.route("/task/getLabel.wckj", r -> s.labels);
		// Charges price × number plus the fee to the publisher's account; the task then waits for review (state 0).
		s.route("/task/addTask.wckj", r -> {
			User u = s.user(r, "userId");
			if (r.s("name").trim().isEmpty()) throw new Refusal(40000, "请输入任务名称");
			long money = Math.round(r.d("money"));
			int number = r.i("number");
			if (money <= 0 || number <= 0) throw new Refusal(40000, "单价和数量须大于0");
			long end;
			try {
				end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.s("endTime")).getTime();
			} catch (ParseException e) {
				throw new Refusal(40000, "任务有效期有误");
			}
			long cost = money * number, fee = Math.round(cost * FEE_PERCENT / 100.0);
			if (u.moneyTask < cost + fee) throw new Refusal(30009, "账户余额不足，请先充值");
			Task t = new Task();
			t.id = s.tasks.size() + 1;
			t.userId = u.uid;
			t.typeId = r.s("type").isEmpty() ? 1 : r.i("type");
			t.state = 0;
			t.name = r.s("name");
			t.icon = r.s("icon");
			t.money = money;
			t.number = number;
			t.introduction = r.s("introduction");
			t.content = r.s("content");
			t.note = r.s("note");
			t.endTime = end;
			t.addTime = System.currentTimeMillis();
			t.img1 = r.s("img1");
			t.img2 = r.s("img2");
			t.img3 = r.s("img3");
			t.img4 = r.s("img4");
			t.urlApk = r.s("urlApk");
			t.packageName = r.s("packageName");
			t.size = r.s("size");
			t.inviteCode = r.s("inviteCode");
			t.urlWeb = r.s("urlWeb");
			t.wechatId = r.s("wechatId");
			t.relatedInfo = r.s("relatedInfo");
			s.tasks.add(t);
			u.moneyTask -= cost + fee;
			Entry e = s.record(s.records, u.uid, 1, "发布任务：" + t.name, cost + fee);
			e.name = t.name;
			e.taskId = t.id;
			e.unit = money;
			e.number = number;
			e.fee = fee;
			return "" + t.id;
		});
		s.route("/task/addLabel.wckj", r -> {
			Task t = s.task(r, "taskId");
			int id = r.i("labelId");
			boolean known = false;
			for (Map<String, Object> l : s.labels) known |= l.get("id").equals(id);
			if (!known) throw new Refusal(40000, "标签不存在");
			if (!t.labels.contains(id)) t.labels.add(id);
			return "";
		});
		// Steps arrive concurrently; they are kept ordered by weight, highest first.
		s.route("/task/addExplain.wckj", r -> {
			Task t = s.task(r, "taskId");
			int type = r.i("typeExplain");
			if (type < 1 || type > 4) throw new Refusal(40000, "步骤类型有误");
			for (Step x : t.steps) if (x.type == type) throw new Refusal(10001, "该步骤已添加");
			Step st = new Step();
			st.id = s.id();
			st.taskId = t.id;
			st.type = type;
			st.title = r.s("titleExplain");
			st.description = r.s("descriptionExplain");
			st.money = r.s("moneyExplain").isEmpty() ? 0 : Math.round(r.d("moneyExplain"));
			st.weight = r.s("weightExplain").isEmpty() ? 0 : r.i("weightExplain");
			st.elapsedTime = r.s("elapsedTimeExplain").isEmpty() ? 0 : r.i("elapsedTimeExplain");
			st.days = r.s("daysExplain").isEmpty() ? 0 : r.i("daysExplain");
			st.img1 = r.s("img1");
			st.img2 = r.s("img2");
			st.img3 = r.s("img3");
			st.img4 = r.s("img4");
			int at = 0;
			while (at < t.steps.size() && t.steps.get(at).weight >= st.weight) at++;
			t.steps.add(at, st);
			return map("id", st.id, "taskId", t.id, "title", st.title, "type", st.type, "weight", st.weight);
		});
		// The publisher's own tasks, newest first; count is the number of pages.
		s.route("/task/getAddTimeTaskList.wckj", r -> {
			User u = s.user(r, "uid");
			List<Task> mine = published(s, u);
			return map("task", TaskRoutes.rows(s, StubServer.page(mine, r.i("page"), r.i("limit")), "" + u.uid),
					"count", StubServer.pages(mine.size(), r.i("limit")));
		});
	}

	/** A publisher who can log in (password of 8), with 50 yuan on the account: enough for a small task, not a large one. */
	static void seed(StubServer s) {
		s.addUser("13600000000", "publish8").moneyTask = 5000;
	}

	static List<Task> published(StubServer s, User u) {
		List<Task> l = new ArrayList<>();
		for (Task t : StubServer.newestFirst(s.tasks)) if (t.userId == u.uid) l.add(t);
		return l;
	}
}
