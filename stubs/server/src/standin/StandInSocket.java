/*
 * Imitates the push server on a loopback port for tests: start() binds once under a lock and sets
 * the host and port properties on every call, and each accepted connection gets its own daemon
 * thread that reads frames until end of stream, an I/O error or an unparsable length. push()
 * writes one frame to each listed socket, locking on the socket so it never interleaves with
 * replies, and acknowledged() searches bodies stored from frames other than heartbeat, login and
 * type 4.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替身: 推送服务器 (SocketUtilNew 写死的 203.0.113.23:8886), 只听本机回环地址.
 * 由 StandInServer.start() 启动, 设置系统属性 socket.host / socket.port, SocketUtilNew 连接时读取.
 *
 * 帧格式: 1字节类型 + 1字节"还有更多" + 9位十进制正文长度 + 正文 (UTF-8 的 XML). 心跳只有前两个字节.
 *   客户端发来: "10" 心跳 -> 回 "10"; "20"+<xml><device/><key/></xml> 设备登录 -> 回 "2";
 *   "40"+000000000 取下一条 (每条推送都立即发出, "还有更多"总是 0, 所以没有可取的);
 *   "50"+xml 给 HPOS 终端的指令, "90"+xml 收到确认 (带 socket_id) -> 都记在 received.
 *   推送: 类型 4 扫码 / 5 付款 / 9 服务器推送, 正文 <xml><data><![CDATA[json]]></data><socket_id>…</socket_id></xml>.
 */
public class StandInSocket {

    private static ServerSocket serverSocket;
    private static final List<Socket> clients = new CopyOnWriteArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    //客户端发来的正文 (指令和确认), 按到达顺序
    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static synchronized int start() {
        if (serverSocket == null) {
            try {
                serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("推送替身启动失败", e);
            }
            daemon("stand-in-socket", () -> {
                while (true) {
                    try {
                        Socket socket = serverSocket.accept();
                        daemon("stand-in-socket-client", () -> serve(socket));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        System.setProperty("socket.host", "127.0.0.1");
        System.setProperty("socket.port", String.valueOf(serverSocket.getLocalPort()));
        return serverSocket.getLocalPort();
    }

    /**
     * 推给每个已连接的客户端, 返回这条消息的 socket_id
     *
     * @param type     "4" 扫码, "5" 付款, "9" 服务器推送
     * @param dataJson 消息内容, 如 {"action":"frontPay","loginId":"1001",…}
     */
    public static String push(String type, String dataJson) {
        String id = String.valueOf(nextId.getAndIncrement());
        String xml = "<xml><data><![CDATA[" + dataJson + "]]></data><socket_id><![CDATA[" + id + "]]></socket_id></xml>";
        System.out.println("[stand-in] 推送 " + type + " 给 " + clients.size() + " 个客户端: " + dataJson);
        for (Socket client : clients) {
            write(client, type + "0" + String.format("%09d", xml.getBytes(StandardCharsets.UTF_8).length) + xml);
        }
        return id;
    }

    public static int clientCount() {
        return clients.size();
    }

    /**
     * 客户端是否已确认收到这条消息
     */
    public static boolean acknowledged(String socketId) {
        for (String xml : received) {
            if (socketId.equals(tag(xml, "socket_id"))) {
                return true;
            }
        }
        return false;
    }

    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + "><!\\[CDATA\\[(.*?)]]></" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static void serve(Socket socket) {
        clients.add(socket);
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int type = in.read();
                int more = in.read();
                if (type < 0 || more < 0) {
                    break;
                }
                if (type == '1') {
                    write(socket, "10");
                    continue;
                }
                byte[] length = new byte[9];
                in.readFully(length);
                byte[] body = new byte[Integer.parseInt(new String(length, StandardCharsets.US_ASCII))];
                in.readFully(body);
                String xml = new String(body, StandardCharsets.UTF_8);
                if (type == '2') {
                    write(socket, "2");
                } else if (type != '4') {
                    received.add(xml);
                }
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[stand-in] 推送连接断开: " + e);
        } finally {
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void daemon(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void write(Socket socket, String frame) {
        synchronized (socket) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                System.out.println("[stand-in] 推送写入失败: " + e);
            }
        }
    }
}
