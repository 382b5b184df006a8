package standin;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 替身: HPOS 的 https 网关 (ShouQianHposDengDaiActivity 的 https://pay.example/hpos.php,
 * ZuHePaySecondChuZhiKaActivity 的 https://as.hpos-gateway.example/hpos.php), 真网关在这台机器上拿不到.
 *
 * 由 StandInServer.start() 启动, 设置 https.proxyHost/https.proxyPort: okhttp 走 ProxySelector.getDefault(),
 * 对 https:// 先发 "CONNECT 主机:443"; 这里对这两个主机回 "200 Connection established", 再把隧道接到一个
 * HttpsServer, 由 StandInServer 的 handler 照常回答 (动作就是路径 hpos.php); 别的主机回 502.
 * 证书: stubs/server/standin.p12 (PKCS12, 密码 standin), 名字是这两个主机, 用 keytool 生成一次:
 *   keytool -genkeypair -alias standin -keyalg RSA -startdate 2000/01/01 -validity 73000 -dname CN=pay.example
 *     -ext SAN=dns:pay.example,dns:as.hpos-gateway.example -storetype PKCS12 -keystore standin.p12 -storepass standin
 * JVM 通过 javax.net.ssl.trustStore 信任它 (要在 JVM 第一次 TLS 连接前设置, 之后读过的信任被缓存).
 * 服务端的 SSLContext 用 Conscrypt (Robolectric 在测试开始时加入; JDK 的 SunJSSE 在 Robolectric 下初始化失败),
 * 所以 HttpsServer 在第一个 CONNECT 到来时才建.
 */
class StandInHttps {

    private static final String KEY_STORE = "stubs/server/standin.p12";
    private static final String PASSWORD = "standin";

    private static ServerSocket listener;
    private static HttpsServer https;

    static synchronized void start(HttpHandler handler) {
        if (listener == null) {
            try {
                listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("https 替身启动失败", e);
            }
            daemon(() -> {
                while (true) {
                    Socket client = listener.accept();
                    daemon(() -> tunnel(client, handler));
                }
            });
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(listener.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    //读完 CONNECT 请求头, 回 200, 之后两个方向的字节照搬到 HttpsServer
    private static void tunnel(Socket client, HttpHandler handler) throws Exception {
        InputStream in = client.getInputStream();
        StringBuilder head = new StringBuilder();
        for (int b; head.indexOf("\r\n\r\n") < 0 && (b = in.read()) != -1; ) {
            head.append((char) b);
        }
        String request = head.toString().split("\r\n")[0];
        System.out.println("[stand-in] " + request);
        if (!request.matches("CONNECT (pay\\.example|as\\.hpos-gateway\\.example):443 .*")) {
            //只替这两个网关 (证书上的名字), 别的 https 主机照样连不上
            client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            client.close();
            return;
        }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort(handler));
        daemon(() -> pipe(server, client));
        pipe(client, server);
    }

    private static synchronized int httpsPort(HttpHandler handler) throws Exception {
        if (https == null) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEY_STORE)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS", "Conscrypt");
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", handler);
            https.start(); //在守护线程里启动, 分发线程随之是守护线程
        }
        return https.getAddress().getPort();
    }

    //一个方向的字节照搬, 一头断了两头都关
    private static void pipe(Socket from, Socket to) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.getInputStream().read(buffer)) != -1; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
        } catch (IOException closed) {
            //另一个方向先关了
        } finally {
            from.close();
            to.close();
        }
    }

    private interface Task {
        void run() throws Exception;
    }

    private static void daemon(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (Exception e) {
                System.out.println("[stand-in] https 隧道: " + e);
            }
        }, "stand-in-https");
        thread.setDaemon(true);
        thread.start();
    }
}
