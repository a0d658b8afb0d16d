// A small in-memory replacement of the app's server, for tests and the launcher.
package com.obbevan.feizhuan.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * All users, tasks, ledgers and files live in this one in-memory instance and are gone when the
 * JVM exits. Every route runs under the instance lock, and operator or payment steps are plain
 * method calls that tests make directly.
 */
public class StubServer {
	public static final int OK = 10000;
	public static final int EXPIRED = 30005;

	public interface Route {
		Object handle(Req r) throws Exception;
	}

	/** A refused request: answered with this code and message in the envelope. */
	public static class Refusal extends RuntimeException {
		public final int code;

		public Refusal(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** Query, form and multipart fields of one request; absent = "". */
	public static class Req {
		public final Map<String, String> params = new HashMap<>();
		public String path, fileName;
		public byte[] file;

		public String s(String k) {
			String v = params.get(k);
			return v == null ? "" : v;
		}

		public int i(String k) {
			try {
				return (int) Double.parseDouble(s(k).trim());
			} catch (NumberFormatException e) {
				throw new Refusal(40000, "参数错误：" + k);
			}
		}

		public double d(String k) {
			try {
				return Double.parseDouble(s(k).trim());
			} catch (NumberFormatException e) {
				throw new Refusal(40000, "参数错误：" + k);
			}
		}
	}

	public static class User {
		public int uid;
		public String token = "", mobile = "", password = "", name = "", headUrl = "", inviteCode = "", invitedBy = "";
		public String openId = "", imsi = "", androidSdk = "", receiverName = "", receiverAddress = "", receiverMobile = "";
		public String buyerName = "", idCard = "", phone = "", alipayAccount = "", alipayName = "";
		/** money: commission (withdrawable); moneyTask: account (recharge, publishing); both in fen. */
		public long money, moneyTask;
	}

	public static class Task {
		public int id, userId, typeId, number, numberFinish, state = 1;
		public String name = "", icon = "", content = "", introduction = "", note = "", urlApk = "", packageName = "", size = "";
		public String inviteCode = "", urlWeb = "", wechatId = "", relatedInfo = "", img1 = "", img2 = "", img3 = "", img4 = "";
		public long money, addTime, endTime;
		public final List<Integer> labels = new ArrayList<>();
		public final List<Step> steps = new ArrayList<>();
	}

	public static class Step {
		public int id, taskId, type, weight, elapsedTime, days;
		public String title = "", description = "", img1 = "", img2 = "", img3 = "", img4 = "";
		public long money;
	}

	/** A claimed task: state 0 not started, 1 running, 2 done, 3 review failed, 4 expired. */
	public static class UserTask {
		public int uid, taskId, state;
		public long addTime;
		public String audit = "";
		/** step id → 0 in review, 1 review failed, 2 done (3 = not recorded). */
		public final Map<Integer, Integer> steps = new HashMap<>();
		public final Map<Integer, String[]> shots = new HashMap<>();
	}

	/** A ledger line. Commission (gains): type 1..9; account (records): 1 charge, 2 refund, 3 recharge. Money in fen. */
	public static class Entry {
		public int id, uid, type, taskId, number;
		public String paramStr1 = "", name = "";
		public long money, unit, fee, addTime;
	}

	public static class Recharge {
		public int id, uid;
		public String orderNo, channel;
		public long price;
		public boolean paid;
	}

	public static class Withdrawal {
		public int id, uid, costId, state = 1;
		public long money, poundage, addTime;
		public String alipayAccount, alipayName, orderNo;
	}

	public static class Draw {
		public String type, issue, code;
	}

	public static class LotteryOrder {
		public int id, uid, result;
		public String type, issue, code, name, idCard, phone, tradeNo, outTradeNo;
		public long prize, addTime;
	}

	private static StubServer instance;
	private final HttpsServer http;
	private final Map<String, Route> routes = new HashMap<>();
	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	final Random random = new Random(20180305L);
	private int nextId = 1;

	public final Map<String, Object> config = new LinkedHashMap<>();
	public final List<User> users = new ArrayList<>();
	public final Map<String, String> smsCodes = new HashMap<>();
	public final List<Map<String, Object>> categories = new ArrayList<>(), labels = new ArrayList<>(), banners = new ArrayList<>(), messages = new ArrayList<>(), cashOptions = new ArrayList<>();
	public final List<Task> tasks = new ArrayList<>();
	public final List<UserTask> userTasks = new ArrayList<>();
	public final List<Entry> gains = new ArrayList<>(), records = new ArrayList<>();
	public final List<Recharge> recharges = new ArrayList<>();
	public final List<Withdrawal> withdrawals = new ArrayList<>();
	public final List<Draw> draws = new ArrayList<>();
	public final List<LotteryOrder> lotteryOrders = new ArrayList<>();
	public final List<Map<String, String>> stats = new ArrayList<>();
	public final List<byte[]> files = new ArrayList<>();

	public static synchronized StubServer start() {
		if (instance == null) {
			try {
				instance = new StubServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("feizhuan.server", "127.0.0.1:" + instance.http.getAddress().getPort());
		}
		return instance;
	}

	private StubServer() throws IOException {
		http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.setHttpsConfigurator(new HttpsConfigurator(tls()));
		http.createContext("/", this::serve);
		AccountRoutes.register(this);
		TaskRoutes.register(this);
		PublishRoutes.register(this);
		LotteryRoutes.register(this);
		WalletRoutes.register(this);
		route("/android_img.wckj", r -> upload(r, ".png"));
		route("/android_apk.wckj", r -> upload(r, ".apk"));
		Seed.seed(this);
		http.start();
	}

	public String url() {
		return "https://127.0.0.1:" + http.getAddress().getPort();
	}

	/** A key made for this run by the JDK's keytool for 127.0.0.1; the client side (this JVM) trusts it. */
	private static SSLContext tls() throws IOException {
		// Each run makes a new self-signed key with keytool. The JVM-wide trust-store properties
		// are then pointed at that key, so only clients in this same JVM accept the server's
		// certificate.
		File store = new File(System.getProperty("java.io.tmpdir"), "feizhuan-stub-" + UUID.randomUUID() + ".p12");
		store.deleteOnExit();
		try {
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
					"-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
					"-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "stubpass")
					.inheritIO().start();
			if (p.waitFor() != 0) throw new IOException("keytool failed");
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(store)) {
				ks.load(in, "stubpass".toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, "stubpass".toCharArray());
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			System.setProperty("javax.net.ssl.trustStore", store.getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			return ctx;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** Registers a path (GET or POST alike); returns the route it replaces, so a test can put that back. */
	public Route route(String path, Route route) {
		return routes.put(path, route);
	}

	// ---- state helpers (also for tests) ----

	public synchronized User addUser(String mobile, String password) {
		User u = new User();
		u.uid = users.isEmpty() ? 1 : users.get(users.size() - 1).uid + 1;
		u.mobile = mobile;
		u.password = md5(password);
		u.inviteCode = "YQ" + (10000 + u.uid);
		u.name = mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + u.uid;
		users.add(u);
		return u;
	}

	public synchronized User user(int uid) {
		for (User u : users) if (u.uid == uid) return u;
		return null;
	}

	public synchronized User userByMobile(String mobile) {
		for (User u : users) if (!mobile.isEmpty() && u.mobile.equals(mobile)) return u;
		return null;
	}

	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	public synchronized Task task(int id) {
		for (Task t : tasks) if (t.id == id) return t;
		return null;
	}

	public synchronized UserTask userTask(int uid, int taskId) {
		for (UserTask ut : userTasks) if (ut.uid == uid && ut.taskId == taskId) return ut;
		return null;
	}

	/** Stores bytes as a file served at the returned URL. */
	public synchronized String putFile(String ext, byte[] bytes) {
		files.add(bytes);
		return url() + "/files/" + files.size() + ext;
	}

	/** The operator's review of a user's screenshot steps; a passed review may complete the task. */
	public synchronized void review(int uid, int taskId, boolean pass, String memo) {
		UserTask ut = userTask(uid, taskId);
		for (Map.Entry<Integer, Integer> e : ut.steps.entrySet()) if (e.getValue() == 0) e.setValue(pass ? 2 : 1);
		ut.audit = memo == null ? "" : memo;
		if (!pass) ut.state = 3;
		else TaskRoutes.completeIfDone(this, ut);
	}

	/** The payment provider's confirmation of a recharge order. */
	public synchronized void paid(String orderNo) {
		for (Recharge o : recharges) {
			if (o.orderNo.equals(orderNo) && !o.paid) {
				o.paid = true;
				user(o.uid).moneyTask += o.price;
				Entry e = record(records, o.uid, 3, ("wx".equals(o.channel) ? "微信" : "支付宝") + "充值", o.price);
				e.name = "账户充值";
				e.unit = o.price;
				e.number = 1;
			}
		}
	}

	// ---- helpers for the route classes ----

	int id() {
		return nextId++;
	}

	/** The user named by field k, else 30005 (the client's "login expired"). */
	User user(Req r, String k) {
		User u = null;
		try {
			u = user(Integer.parseInt(r.s(k).trim()));
		} catch (NumberFormatException ignored) {
		}
		if (u == null) throw new Refusal(EXPIRED, "登录信息已过期，请重新登录。");
		return u;
	}

	/** As user(r, "uid") but the token must match too. */
	User auth(Req r) {
		User u = user(r, "uid");
		if (u.token.isEmpty() || !u.token.equals(r.s("token"))) throw new Refusal(EXPIRED, "登录信息已过期，请重新登录。");
		return u;
	}

	Task task(Req r, String k) {
		Task t = null;
		try {
			t = task(Integer.parseInt(r.s(k).trim()));
		} catch (NumberFormatException ignored) {
		}
		if (t == null) throw new Refusal(20001, "任务不存在");
		return t;
	}

	Entry record(List<Entry> list, int uid, int type, String paramStr1, long money) {
		Entry e = new Entry();
		e.id = id();
		e.uid = uid;
		e.type = type;
		e.paramStr1 = paramStr1;
		e.money = money;
		e.addTime = System.currentTimeMillis();
		list.add(e);
		return e;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static <T> List<T> page(List<T> all, int page, int limit) {
		int from = Math.max(0, (page - 1) * limit), to = Math.min(all.size(), from + limit);
		return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
	}

	static int pages(int n, int limit) {
		return limit <= 0 ? 0 : (n + limit - 1) / limit;
	}

	static <T> List<T> newestFirst(List<T> l) {
		List<T> r = new ArrayList<>(l);
		Collections.reverse(r);
		return r;
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static String yuan(long fen) {
		return String.format("%.2f", fen / 100.0);
	}

	public static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	// ---- uploads and files ----

	private Object upload(Req r, String ext) {
		if (r.file == null) throw new Refusal(40000, "没有收到文件");
		String n = r.fileName == null ? "" : r.fileName;
		return putFile(n.contains(".") ? n.substring(n.lastIndexOf('.')) : ext, r.file);
	}

	private byte[] file(String path) {
		String name = path.substring("/files/".length());
		int dot = name.indexOf('.');
		try {
			int n = Integer.parseInt(dot < 0 ? name : name.substring(0, dot));
			if (n < 1 || n > files.size()) return null;
			byte[] b = files.get(n - 1);
			for (Task t : tasks) if (t.urlApk.equals(url() + path)) return des(b);
			return b;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A task APK as the client expects it on download: DES/ECB/PKCS5Padding under DesCipher.KEY. */
	static byte[] des(byte[] plain) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(com.obbevan.feizhuan.util.DesCipher.KEY.getBytes(StandardCharsets.UTF_8))));
			return c.doFinal(plain);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A small zip standing in for an APK's bytes. */
	static byte[] placeholderApk(String name) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ZipOutputStream z = new ZipOutputStream(bo);
			z.putNextEntry(new ZipEntry("README.txt"));
			z.write(("placeholder package " + name).getBytes(StandardCharsets.UTF_8));
			z.close();
			return bo.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				byte[] b;
				synchronized (this) {
					b = file(path);
				}
				send(ex, b == null ? 404 : 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", b == null ? new byte[0] : b);
				return;
			}
			Route route = routes.get(path);
			if (route == null) {
				send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req r = parse(ex);
			Map<String, Object> env = new LinkedHashMap<>();
			try {
				Object data;
				synchronized (this) {
					data = route.handle(r);
				}
				env.put("resultCode", OK);
				env.put("resultMsg", "成功");
				env.put("resultData", data);
			} catch (Refusal refusal) {
				env.put("resultCode", refusal.code);
				env.put("resultMsg", refusal.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				env.put("resultCode", 50000);
				env.put("resultMsg", "服务器错误：" + e);
			}
			send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream o = ex.getResponseBody();
			o.write(body);
			o.close();
		}
	}

	private static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.path = ex.getRequestURI().getPath();
		form(r, ex.getRequestURI().getRawQuery());
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) bo.write(buf, 0, n);
		byte[] body = bo.toByteArray();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type == null || body.length == 0) return r;
		if (type.startsWith("application/x-www-form-urlencoded")) form(r, new String(body, StandardCharsets.UTF_8));
		else if (type.startsWith("multipart/") && type.contains("boundary=")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		return r;
	}

	private static void form(Req r, String s) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
			r.params.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
		}
	}

	private static void multipart(Req r, byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int start = at + delim.length + 2, next = indexOf(body, delim, start);
			if (next < 0) break;
			int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (hdrEnd < 0 || hdrEnd > next) break;
			String head = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
			byte[] data = java.util.Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
			String name = attr(head, "name"), fileName = attr(head, "filename");
			if (fileName != null || "bug_file".equals(name)) {
				r.file = data;
				r.fileName = fileName;
			} else if (name != null) {
				r.params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf("; " + key + "=\"");
		if (i < 0) return null;
		int s = i + key.length() + 4;
		return head.substring(s, head.indexOf('"', s));
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}
}
