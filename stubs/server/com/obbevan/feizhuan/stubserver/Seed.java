// Seed data of the in-memory stand-in server: config, one publisher, categories, labels, banners, tasks, draws.
package com.obbevan.feizhuan.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static com.obbevan.feizhuan.stubserver.StubServer.map;

final class Seed {
	static final long HOUR = 3600_000L, DAY = 24 * HOUR;

	static void seed(StubServer s) {
		long now = System.currentTimeMillis();
		s.config.putAll(map("id", 1, "title", "feizhuan", "minVersion", 1, "curVersion", 1, "state", 1, "poundage", 1.0,
				"shareUrl", "", "appWeixinShareUrl", "", "admin", "", "urlDownload", "",
				"packageSize", 0.0, "updateInfo", "", "type", 1));
		StubServer.User pub = s.addUser("13800000000", "123456");
		pub.name = "任务发布方";
		pub.moneyTask = 100000;
		String[][] cats = {{"下载注册", "name,description,explain,money,number,urlApk,note,img,label"},
				{"关注公众号", "name,description,money,number,wechatId,note,img,label"},
				{"网页注册", "name,description,money,number,urlWeb,inviteCode,note,img,label"},
				{"其他任务", "name,description,money,number,relatedInfo,note,img,label"}};
		int[] colors = {0xFF5722, 0x4CAF50, 0x2196F3, 0x9C27B0};
		for (int i = 0; i < cats.length; i++) {
			s.categories.add(map("id", i + 1, "typeId", i + 1, "title", cats[i][0], "typeTitle", cats[i][0],
					"img", s.putFile(".png", png(colors[i])), "content", cats[i][1]));
		}
		String[] labels = {"高佣金", "简单", "新人专享", "限时"};
		for (int i = 0; i < labels.length; i++) {
			s.labels.add(map("id", i + 1, "name", labels[i], "labelColor", String.format("#%06X", colors[i])));
		}
		for (int i = 1; i <= 2; i++) {
			String img = s.putFile(".png", png(colors[i]));
			s.banners.add(map("id", i, "type", "1", "title", "活动" + i, "img", img, "url", img));
		}
		s.messages.add(map("id", 1, "title", "欢迎", "content", "欢迎使用，完成任务即可获得佣金。", "addTime", StubServer.time(now)));
		int[] cash = {20, 50, 100};
		for (int i = 0; i < cash.length; i++) s.cashOptions.add(map("id", i + 1, "money", cash[i]));

		StubServer.Task t = task(s, pub, 1, "试玩应用", 300, 100, now + 30 * DAY, 1, 2);
		t.urlApk = s.putFile(".apk", StubServer.placeholderApk("com.example.trial"));
		t.packageName = "com.example.trial";
		t.size = "1.5";
		step(s, t, "下载", "下载应用安装包", 50, 1, 0);
		step(s, t, "安装", "安装应用", 50, 2, 0);
		step(s, t, "运行", "打开应用试玩", 100, 3, 60);
		step(s, t, "截图", "上传注册成功的截图", 100, 4, 0);
		t = task(s, pub, 1, "注册有礼", 150, 50, now + 12 * HOUR, 4);
		t.urlApk = s.putFile(".apk", StubServer.placeholderApk("com.example.signup"));
		t.packageName = "com.example.signup";
		t.size = "2.0";
		step(s, t, "下载", "下载应用安装包", 50, 1, 0);
		step(s, t, "安装", "安装应用", 50, 2, 0);
		step(s, t, "截图", "上传注册成功的截图", 50, 4, 0);
		t = task(s, pub, 2, "关注公众号", 80, 200, now + 6 * HOUR, 2, 4);
		t.wechatId = "example_mp";
		step(s, t, "截图", "上传关注成功的截图", 80, 4, 0);
		t = task(s, pub, 3, "网页注册", 200, 30, now + 20 * DAY, 1, 3);
		t.urlWeb = "https://example.com/signup";
		t.inviteCode = "EXAMPLE8";
		step(s, t, "截图", "上传注册成功的截图", 200, 4, 0);

		for (int i = 0; i < 5; i++) {
			s.draws.add(draw("ssq", "" + (2018026 + i), LotteryRoutes.code(s.random, 6, 33, 1, 16)));
			s.draws.add(draw("T001", "" + (18026 + i), LotteryRoutes.code(s.random, 5, 35, 2, 12)));
		}
		LotteryRoutes.seed(s);
	}

	private static StubServer.Task task(StubServer s, StubServer.User pub, int typeId, String name, long money, int number, long end, int... labels) {
		StubServer.Task t = new StubServer.Task();
		t.id = s.tasks.size() + 1;
		t.userId = pub.uid;
		t.typeId = typeId;
		t.name = name;
		t.content = name + "，按步骤完成即可获得佣金";
		t.note = "每个账号限做一次";
		t.money = money;
		t.number = number;
		t.addTime = System.currentTimeMillis();
		t.endTime = end;
		t.icon = s.putFile(".png", png(0x3F51B5 + t.id * 0x101010));
		t.img1 = s.putFile(".png", png(0xFFC107));
		for (int l : labels) t.labels.add(l);
		s.tasks.add(t);
		return t;
	}

	private static void step(StubServer s, StubServer.Task t, String title, String desc, long money, int type, int seconds) {
		StubServer.Step st = new StubServer.Step();
		st.id = s.id();
		st.taskId = t.id;
		st.title = title;
		st.description = desc;
		st.money = money;
		st.type = type;
		st.weight = 5 - type;
		st.elapsedTime = seconds;
		t.steps.add(st);
	}

	private static StubServer.Draw draw(String type, String issue, String code) {
		StubServer.Draw d = new StubServer.Draw();
		d.type = type;
		d.issue = issue;
		d.code = code;
		return d;
	}

	static byte[] png(int rgb) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb & 0xFFFFFF);
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ImageIO.write(img, "png", bo);
			return bo.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
