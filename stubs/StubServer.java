/*
 * Stand-in for the outside servers that the app calls; it is not part of the app. stubs/hosts points
 * their names at 127.0.0.1, where this listens on port 80:
 * - the herb site www.phargarden.com: searches stubs/herbs.tsv by symptom and answers in the markup
 *   that banban_web and banban_websub cut, with each herb's image as a solid PNG; a herb page leaves out
 *   the other names or the image where the data has none;
 * - the ad server (the .example hosts): a plain stand-in that answers every ad request with one ad,
 *   serves solid PNGs for the ad images and the close button, and logs each click report.
 * Images go out as application/octet-stream, so that the JVM's URL.getContent() gives a stream.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

	/** Every click report received, as path?query. */
	public static final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());
	/** The one ad that every ad request gets; a test may change it. */
	public static String ad = "[{\"id\":\"7\",\"url\":\"http:\\/\\/shop.example\\/herbs\","
			+ "\"file1\":\"banner_320x50.png\",\"file2\":\"banner_728x90.png\",\"sImage\":\"inter_300x250.png\","
			+ "\"sImage4\":\"inter_600x500.png\",\"idIn\":\"8\",\"code_id\":\"3\","
			+ "\"sUrlIn\":\"http:\\/\\/shop.example\\/sale\"}]";
	private static final String SITE = "http://www.phargarden.com/";
	private static final String NO_RESULT = "<html><body><p>ไม่พบข้อมูล</p></body></html>";
	private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");
	private static List<String[]> herbs;
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		herbs = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs/herbs.tsv"), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#")) {
				herbs.add(line.split("\t"));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", StubServer::handle);
		server.start();
	}

	private static void handle(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
		if ("www.phargarden.com".equals(host)) {
			if (path.startsWith("/images/herb/")) {
				String[] herb = herb(path.substring(13).replace(".png", ""));
				png(ex, 160, 120, herb == null ? "9E9E9E" : herb[5]);
			} else if ("search-advance".equals(query.get("action"))) {
				search(ex, query.get("symptom"));
			} else {
				herbPage(ex, herb(query.get("pid")));
			}
		} else if (path.endsWith("ndy_ads.php")) {
			System.out.println("ad request: " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			send(ex, 200, "application/json", ad);
		} else if (path.endsWith(".php")) {
			String click = path + "?" + ex.getRequestURI().getRawQuery();
			System.out.println("click: " + click);
			clicks.add(click);
			send(ex, 200, "text/plain", "OK");
		} else if (path.endsWith(".png")) {
			Matcher size = SIZE.matcher(path);
			String colour = path.contains("banner") ? "1565C0" : path.contains("inter") ? "EF6C00" : "C62828";
			if (size.find()) {
				png(ex, Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)), colour);
			} else {
				png(ex, 40, 40, colour);
			}
		} else {
			send(ex, 404, "text/plain", "Not found");
		}
	}

	private static void search(HttpExchange ex, String symptom) throws IOException {
		StringBuilder rows = new StringBuilder();
		for (String[] herb : herbs) {
			if (herb[3].contains(symptom)) {
				rows.append("<li type=\"square\" style=\"margin-left:18px;\"><a href=\"").append(SITE)
						.append("main.php?action=viewpage&pid=").append(herb[0]).append("\" title=\"").append(herb[1])
						.append("\" style=\"text-decoration:underline;\"><strong>").append(herb[1])
						.append("</strong></a></div><p style=\"margin:0\">").append(herb[2]).append("</p></li>\n");
			}
		}
		if (rows.length() == 0) {
			send(ex, 200, "text/html; charset=UTF-8", NO_RESULT);
		} else {
			send(ex, 200, "text/html; charset=UTF-8", "<html><body><div align=\"left\" style=\"font-size:8px;\">\n"
					+ rows + "</body></html>");
		}
	}

	private static void herbPage(HttpExchange ex, String[] herb) throws IOException {
		if (herb == null) {
			send(ex, 200, "text/html; charset=UTF-8", NO_RESULT);
			return;
		}
		send(ex, 200, "text/html; charset=UTF-8", "<html><body><table>"
				+ "<tr><td class=\"text_normal\">" + herb[1] + "</td></tr>\n"
				+ (herb[2].isEmpty() ? "" : "<tr><td class=\"text_normal\">" + herb[2] + "</td></tr>") + "</table>\n"
				+ (herb.length > 5 ? "<div align=\"center\"><img src=\"images/herb/" + herb[0] + ".png\"></div>\n" : "")
				+ "<p><span><strong>สรรพคุณ</strong><br />" + herb[4] + "</span></p></body></html>");
	}

	private static String[] herb(String id) {
		for (String[] herb : herbs) {
			if (herb[0].equals(id)) {
				return herb;
			}
		}
		return null;
	}

	private static void png(HttpExchange ex, int width, int height, String colour) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(Integer.parseInt(colour, 16)));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		send(ex, 200, "application/octet-stream", out.toByteArray());
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static Map<String, String> parse(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return query;
	}
}
