// Stand-in server routes of the task area: home lists, task detail, claiming and step reports, stats.
package com.obbevan.feizhuan.stubserver;

import com.obbevan.feizhuan.stubserver.StubServer.Refusal;
import com.obbevan.feizhuan.stubserver.StubServer.Step;
import com.obbevan.feizhuan.stubserver.StubServer.Task;
import com.obbevan.feizhuan.stubserver.StubServer.User;
import com.obbevan.feizhuan.stubserver.StubServer.UserTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.obbevan.feizhuan.stubserver.StubServer.map;

final class TaskRoutes {
	/** Shares of a task's reward paid to the doer's inviter (level 1) and the inviter's inviter (level 2), in percent. */
	static final int LEVEL1_PERCENT = 10, LEVEL2_PERCENT = 5;

	static void register(final StubServer s) {
		s.route("/task/getBanner.wckj", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> b : s.banners) if (r.s("type").isEmpty() || r.s("type").equals(b.get("type"))) l.add(b);
			return l;
		});
		s.route("/task/getMessageSys.wckj", r -> StubServer.newestFirst(s.messages));
		s.route("/task/getIndexTaskCross.wckj", r -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> c : s.categories) l.add(map("typeId", c.get("typeId"), "typeTitle", c.get("typeTitle"), "img", c.get("img")));
			return l;
		});
		s.route("/task/getIndexTaskList.wckj", r -> {
			List<Task> all = online(s, 0);
			return map("task", rows(s, StubServer.page(all, r.i("page"), r.i("limit")), r.s("uid")), "count", StubServer.pages(all.size(), r.i("limit")));
		});
		s.route("/task/getIndexTaskVertical.wckj", r -> rows(s, StubServer.page(online(s, 0), r.i("page"), r.i("limit")), r.s("uid")));
		s.route("/task/getTypeIdTaskList.wckj", r -> {
			List<Task> all = online(s, r.i("typeId"));
			return map("task", rows(s, StubServer.page(all, r.i("page"), r.i("limit")), r.s("uid")), "totalPages", StubServer.pages(all.size(), r.i("limit")));
		});
		// Time-limited tasks: online tasks ending within `time` hours.
		s.route("/task/getTimeTask.wckj", r -> {
			List<Task> l = new ArrayList<>();
			long until = System.currentTimeMillis() + r.i("time") * Seed.HOUR;
			for (Task t : online(s, 0)) if (t.endTime <= until) l.add(t);
			return map("task", rows(s, StubServer.page(l, r.i("page"), r.i("limit")), r.s("uid")), "count", StubServer.pages(l.size(), r.i("limit")));
		});
		s.route("/task/getTaskDetails.wckj", r -> {
			Task t = s.task(r, "taskId");
			UserTask ut = userTask(s, r.s("uid"), t.id);
			Map<String, Object> task = row(s, t, r.s("uid"));
			task.putAll(map("addTime", t.addTime, "endTime", t.endTime, "urlApk", t.urlApk, "packageName", t.packageName, "img1", t.img1, "img2", t.img2,
					"relatedInfo", t.relatedInfo, "wechatId", t.wechatId, "urlWeb", t.urlWeb, "inviteCode", t.inviteCode));
			List<Object> audit = new ArrayList<>(), explain = new ArrayList<>();
			if (ut != null && !ut.audit.isEmpty()) audit.add(map("description", ut.audit));
			for (Step st : t.steps) {
				Integer state = ut == null ? null : ut.steps.get(st.id);
				explain.add(map("id", st.id, "title", st.title, "description", st.description, "money", st.money,
						"stateExplain", state == null ? 3 : state, "type", st.type, "elapsedTime", st.elapsedTime));
			}
			return map("task", task, "label", labels(s, t), "audit", audit, "explain", explain);
		});
		s.route("/task/getUserTask.wckj", r -> {
			User u = s.user(r, "userId");
			Task t = s.task(r, "taskId");
			if (s.userTask(u.uid, t.id) != null) throw new Refusal(10001, "已领取过该任务");
			if (t.state != 1) throw new Refusal(20002, "任务未上线");
			if (t.endTime < System.currentTimeMillis()) throw new Refusal(20003, "任务已过期");
			if (t.numberFinish >= t.number) throw new Refusal(20004, "任务已被领完");
			UserTask ut = new UserTask();
			ut.uid = u.uid;
			ut.taskId = t.id;
			ut.addTime = System.currentTimeMillis();
			s.userTasks.add(ut);
			return "";
		});
		s.route("/task/addUserTask.wckj", r -> {
			User u = s.user(r, "userId");
			Task t = s.task(r, "taskId");
			UserTask ut = s.userTask(u.uid, t.id);
			if (ut == null) throw new Refusal(20005, "请先领取任务");
			int state = state(s, ut);
			if (state == 4) throw new Refusal(20003, "任务已过期");
			if (state == 2) throw new Refusal(10001, "任务已完成");
			Step st = null;
			for (Step x : t.steps) if (r.s("taskExplainId").equals("" + x.id)) st = x;
			if (st == null) throw new Refusal(40000, "任务步骤不存在");
			Integer cur = ut.steps.get(st.id);
			if (cur != null && cur != 1) throw new Refusal(10001, "该步骤已提交");
			if (st.type == 4) {
				if (r.s("img1").isEmpty()) throw new Refusal(40000, "请上传截图");
				ut.shots.put(st.id, new String[]{r.s("img1"), r.s("img2"), r.s("img3"), r.s("img4")});
				ut.steps.put(st.id, 0);
			} else {
				ut.steps.put(st.id, 2);
			}
			ut.state = 1;
			completeIfDone(s, ut);
			return "";
		});
		s.route("/stat.wckj", r -> {
			Map<String, String> m = new HashMap<>();
			for (String k : new String[]{"statype", "uid", "taskid", "bannerid", "uuid"}) m.put(k, r.s(k));
			s.stats.add(m);
			return "";
		});
	}

	/** Online, unexpired tasks, newest first; typeId 0 = any type. */
	static List<Task> online(StubServer s, int typeId) {
		List<Task> l = new ArrayList<>();
		for (Task t : StubServer.newestFirst(s.tasks)) {
			if (t.state == 1 && t.endTime > System.currentTimeMillis() && (typeId == 0 || t.typeId == typeId)) l.add(t);
		}
		return l;
	}

	static UserTask userTask(StubServer s, String uid, int taskId) {
		try {
			return s.userTask(Integer.parseInt(uid.trim()), taskId);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The claimed task's state, marking it expired (4) once the task has ended unfinished. */
	static int state(StubServer s, UserTask ut) {
		if (ut.state != 2 && ut.state != 4 && s.task(ut.taskId).endTime < System.currentTimeMillis()) ut.state = 4;
		return ut.state;
	}

	static List<Object> labels(StubServer s, Task t) {
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> lb : s.labels) if (t.labels.contains(lb.get("id"))) l.add(map("labelName", lb.get("name"), "labelColor", lb.get("labelColor")));
		return l;
	}

	static List<Object> rows(StubServer s, List<Task> tasks, String uid) {
		List<Object> l = new ArrayList<>();
		for (Task t : tasks) l.add(row(s, t, uid));
		return l;
	}

	/** One task as the list beans read it; stateUserTask is uid's state (5 = not claimed). */
	static Map<String, Object> row(StubServer s, Task t, String uid) {
		UserTask ut = userTask(s, uid, t.id);
		int downloads = 0;
		for (UserTask x : s.userTasks) {
			for (Step st : t.steps) if (x.taskId == t.id && st.type == 1 && Integer.valueOf(2).equals(x.steps.get(st.id))) downloads++;
		}
		return map("id", t.id, "name", t.name, "icon", t.icon, "label", labels(s, t), "money", t.money, "content", t.content,
				"description", t.introduction.isEmpty() ? t.content : t.introduction, "note", t.note, "addTime", StubServer.time(t.addTime),
				"number", t.number, "numberFinish", t.numberFinish, "userStat", t.urlApk.isEmpty() ? "1" : "0", "apkDownloadCount", downloads,
				"size", t.size, "state", t.state, "stateUserTask", ut == null ? 5 : state(s, ut));
	}

	/** Completes a claimed task once every step is done: counts it and pays the doer and the two inviter levels. */
	static void completeIfDone(StubServer s, UserTask ut) {
		Task t = s.task(ut.taskId);
		for (Step st : t.steps) if (!Integer.valueOf(2).equals(ut.steps.get(st.id))) return;
		if (ut.state == 2) return;
		ut.state = 2;
		t.numberFinish++;
		User u = s.user(ut.uid);
		pay(s, u, 4, "完成任务：" + t.name, t.money);
		User l1 = inviter(s, u), l2 = l1 == null ? null : inviter(s, l1);
		if (l1 != null) pay(s, l1, 2, "一级好友完成任务：" + t.name, t.money * LEVEL1_PERCENT / 100);
		if (l2 != null) pay(s, l2, 3, "二级好友完成任务：" + t.name, t.money * LEVEL2_PERCENT / 100);
	}

	static User inviter(StubServer s, User u) {
		return u.invitedBy.isEmpty() ? null : AccountRoutes.inviter(s, u.invitedBy);
	}

	static void pay(StubServer s, User u, int type, String what, long fen) {
		u.money += fen;
		s.record(s.gains, u.uid, type, what, fen);
	}
}
