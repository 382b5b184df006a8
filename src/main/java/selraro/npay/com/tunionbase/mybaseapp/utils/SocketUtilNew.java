/*
 * Keeps one TCP connection to a server on a background thread that the constructor starts. On that
 * thread it reconnects, logs the device in, reads framed messages and sends heartbeats. Frames are
 * text: a one-character type, a second character, then for body frames a nine-digit zero-padded
 * byte length and a UTF-8 XML body. Other threads steer the loop only through volatile flags:
 * needReStartConnect makes it reconnect on its next pass, and logOutSocket makes it close
 * everything and end. Bodies of types 4, 5 and 9 go to up to two listeners, and send methods write
 * through the shared PrintWriter from whichever thread calls them.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * 和服务器的socket工具类,包含了socket的创建,数据的读取和数据的发送
 */
public class SocketUtilNew implements Runnable{
    Socket socket;
    /**
     * Default host; connextSocket uses the socket.host system property instead when it is set.
     */
    private static final String HOST = "203.0.113.23";// IP地址
    /**
     * Default port; the socket.port system property, when set as an integer, replaces it.
     */
    private static final int PORT = 8886;// 端口号

    private PrintWriter printWriter;// 输出流
    private DataInputStream in;// 输入流
    /**
     * Time the last heartbeat reply was read; while it is still 0 the 20-second reply timeout in
     * run is not checked.
     */
    private long timeGotXinTiao = 0;
    /**
     * Device credentials for sendLoginNotNeedAccount; if either is empty, no login is sent after
     * connecting.
     */
    private String name = "";
    private String password = "";
    /**
     * Set from any thread by needReStartConnect and cleared only at the end of a successful
     * connextSocket.
     */
    private volatile Boolean needConnectSocket = true;//是否需要重连服务器 默认true
    /**
     * Set by logOutSocket; run checks it after each read, closes the socket, resets it and leaves
     * the loop.
     */
    private volatile Boolean needStopThread = false;//是否需要停止线程连接,默认false,用于退出登录
    /**
     * Time of the last heartbeat sent; it starts at construction, so the first heartbeat goes out
     * about 10 seconds after that.
     */
    private long time = System.currentTimeMillis();//发送心跳的空闲事件
    private Thread thread;// 子线程

    /**
     * Every body of type 4, 5 or 9 goes to each of these two listeners that is not null, this one
     * first.
     */
    private socketListener socketListener;
    private socketListener socketListenerShouQian;


    /**
     * socket构造函数
     */
    public SocketUtilNew() {
        // The thread starts at construction; because needConnectSocket starts true, its first pass
        // connects.
        thread = new Thread(this);
        thread.start();// 线程启动
    }

    @Override
    public void run() {
        // Each pass reconnects if flagged, reads at most one frame, then checks the heartbeat
        // timers and the stop flag.
        while (true) {
            try {
                if (needConnectSocket) {
                    // Closing first releases any earlier socket and streams, so a reconnect never
                    // leaves two connections open.
                    closeAll();
                    connextSocket();
                    Log.e("socket", "线程ID--" + thread.getId());
                    // Login goes out right after each connect, so changing credentials only takes
                    // effect through a reconnect.
                    sendLoginNotNeedAccount();
                }
            } catch (Exception e) {
                Log.e("socket", "socket出错,准备重连--" + e.getMessage());
                try {
                    // After a failed connect the loop waits one second, keeps the flag set and
                    // skips the read through continue. With the server down, it retries about once
                    // a second plus the connect time.
                    Thread.sleep(1000);
                    closeAll();
                    needReStartConnect();
                } catch (Exception ee) {
                    Log.e("socket", "重连失败--" + ee.getMessage());
                }
                continue;
            }
            try {
                // The read blocks for at most the 15-second socket timeout. A timeout just ends
                // the read, so the timers and stop flag below are checked at least that often.
                jieshou();
                // A heartbeat goes out once 10 seconds have passed since the last one. Because the
                // read can block for up to 15 seconds, real gaps can be longer.
                if (System.currentTimeMillis() - time >= 10000) {
                    sendXinTiao();
                }
                // Example: last reply at 100000 ms and now 120500 gives 20500 >= 20000, so it
                // reconnects. Setting timeGotXinTiao to now stops the check from firing again at
                // once.
                if (System.currentTimeMillis() - timeGotXinTiao >= 20000&&timeGotXinTiao!=0){
                    Log.e("socket", "心跳超时,重新连接");
                    timeGotXinTiao=System.currentTimeMillis();
                    closeAll();
                    needReStartConnect();
                }
                // The stop flag is seen only after a read returns, so a logout can take up to the
                // read timeout to end the thread.
                if (needStopThread) {
                    Log.e("socket", "释放socket");
                    closeAll();
                    needStopThread=false;
                    break;
                }
            } catch (Exception e) {
                Log.e("socket", "socket出错,准备重连--" + e.getMessage());
                try {
                    // Same recovery as a failed connect: wait one second, close, and flag a
                    // reconnect for the next pass.
                    Thread.sleep(1000);
                    closeAll();
                    needReStartConnect();
                } catch (Exception ee) {
                    Log.e("socket", "重连失败--" + ee.getMessage());
                }
            }
        }
    }

    //关闭socket,in,printwriter
    private void closeAll() {
        try {
            // Nulling the fields after closing lets later calls skip them, so closeAll can run any
            // number of times.
            if (in != null) {
                in.close();
            }
            if (printWriter != null) {
                printWriter.close();
            }
            if (socket != null) {
                socket.close();
            }
            in = null;
            printWriter = null;
            socket = null;
        } catch (IOException e) {
            Log.e("socket", "释放socket失败--" + e.getMessage());
            e.printStackTrace();
        }
    }

    //连接socket服务器
    private void connextSocket() throws Exception {
        Log.e("socket", "开始连接");
        // The Socket constructor connects and blocks until it succeeds or throws, and any failure
        // sends run into its retry path.
        socket = new Socket(System.getProperty("socket.host", HOST), Integer.getInteger("socket.port", PORT));
        // A 15-second read timeout keeps reads from blocking forever, so the loop can send
        // heartbeats and notice a logout.
        socket.setSoTimeout(15000);
        // Auto-flush is off, so fasong must flush after every print for data to leave.
        printWriter = new PrintWriter(new BufferedWriter(
                new OutputStreamWriter(socket.getOutputStream(), "UTF-8")),
                false);
        in = new DataInputStream(socket.getInputStream());
        // The flag is cleared only after both streams exist, so a failure above leaves it true and
        // the next pass retries.
        needConnectSocket=false;
        Log.e("socket", "连接成功");
    }

    //发送心跳包
    private void sendXinTiao() {
        Log.e("socket", "发送心跳");
        // A heartbeat is the bare two-character frame "10" with no length or body; time is updated
        // even if the send fails.
        fasong("10");
        time = System.currentTimeMillis();
    }

    //开始读取socket返回的数据
    private void jieshou() throws Exception {
        //读取首字母
        byte[] buff1 = new byte[1];
        // Reads the one-byte frame type; duqu returns either 1 or -1.
        int len1 = duqu(buff1);
        // A -1 with the flag set means duqu hit a real error and flagged a reconnect, so this
        // throws into run's recovery path. A -1 from a timeout leaves the flag clear and the
        // method returns quietly.
        if (len1 == -1 && needConnectSocket) {
            throw new IOException("连接已断开");
        }
        if (len1 != -1) {
            if ("1".equals(new String(buff1, "utf-8"))) {
                buff1 = new byte[1];
                // A heartbeat reply carries one more byte, which is read and dropped before the
                // reply time is recorded.
                int len = duqu(buff1);
                if (len != -1) {
                    //心跳
                    Log.e("socket", "心跳");
                    timeGotXinTiao = System.currentTimeMillis();
                }
            } else if ("2".equals(new String(buff1, "utf-8"))) {
                //socket链接

            } else if ("4".equals(new String(buff1, "utf-8"))) {
                //扫码的socket返回
                haveMoreXiaoXi();
                // For body frames, the second byte is consumed first, then the length and body.
                chuliXiaoXi(new String(buff1, "utf-8"));
            } else if ("5".equals(new String(buff1, "utf-8"))) {
                //付款的socket返回
                haveMoreXiaoXi();
                chuliXiaoXi(new String(buff1, "utf-8"));
            } else if ("9".equals(new String(buff1, "utf-8"))) {
                //服务器推送的socket返回
                haveMoreXiaoXi();
                chuliXiaoXi(new String(buff1, "utf-8"));
            }
        }
    }

    //检查是否还有更多消息 一般读取所以内容后进行调用
    private void haveMoreXiaoXi() throws Exception {
        byte[] buff1 = new byte[1];
        // This second byte comes before the length header and is read for every type 4, 5 and 9
        // frame.
        int len1 = duqu(buff1);
        if (len1 != -1) {
            //如果0不做处理,其他还有消息
            if (!"0".equals(new String(buff1, "utf-8"))) {
                // "40000000000" is type "4", second character "0" and a nine-digit length of
                // 000000000, so it is a frame with an empty body.
                fasong("40000000000");
            }
        }
    }
    //处理消息  正文长度由9个字节组成
    private void chuliXiaoXi(String fenxi) throws Exception {
        byte[] buff1 = new byte[9];
        // Exactly nine ASCII digits, for example "000000042" gives a 42-byte body. Non-digits make
        // Integer.valueOf throw, which reaches run and forces a reconnect.
        int len1 = duqu(buff1);
        if (len1 != -1) {
            chuliZhengWen(fenxi, Integer.valueOf(new String(buff1, "utf-8")));
        }
    }
    //处理消息正文内容
    private void chuliZhengWen(String fenxi, int zhengwenchangdu) throws Exception {
        if (zhengwenchangdu < 0) {
            // A header such as "-00000001" parses to -1; rejecting it throws to run, which
            // reconnects instead of reading a bad length.
            throw new IOException("正文长度错误--" + zhengwenchangdu);
        }
        byte[] buff1 = duquZhengWen(zhengwenchangdu);
        if (buff1 == null) {
            // Null means the stream ended or a read failed mid-body, and throwing lets run
            // reconnect instead of leaving the stream half-read.
            throw new IOException("读取正文失败");
        }
        if (buff1 != null) {
            switch (fenxi) {
                case "4"://扫码
                    if (socketListener != null) {
                        socketListener.getXiaoXi4(new String(buff1, "utf-8"));
                    }
                    if (socketListenerShouQian != null) {
                        socketListenerShouQian.getXiaoXi4(new String(buff1, "utf-8"));
                    }
                    break;
                case "5"://付款
                    if (socketListener != null) {
                        socketListener.getXiaoXi5(new String(buff1, "utf-8"));
                    }
                    if (socketListenerShouQian != null) {
                        socketListenerShouQian.getXiaoXi5(new String(buff1, "utf-8"));
                    }
                    break;
                case "9"://服务器推送
                    if (socketListener != null) {
                        socketListener.getXiaoXi9(new String(buff1, "utf-8"));
                    }
                    if (socketListenerShouQian != null) {
                        socketListenerShouQian.getXiaoXi9(new String(buff1, "utf-8"));
                    }
                    // A type 9 body equal to exactly this status XML also flags a reconnect, after
                    // both listeners have already received it.
                    if (new String(buff1, "utf-8").equals("<xml><status><![CDATA[2]]></status></xml>")) {
                        needReStartConnect();
                    }
                    break;
                default:
                    Log.e("socket", "未知的消息类型");
                    break;
            }
        }
    }

    //按实际到达的数据分段读取指定长度的正文,读取失败返回null
    private byte[] duquZhengWen(int length) {
        try {
            // The starting capacity is capped at 8192, so a large declared length does not reserve
            // its full size up front.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
            byte[] chunk = new byte[8192];
            int remaining = length;
            while (remaining > 0) {
                // A read may return fewer bytes than asked, so only the count actually read is
                // stored and subtracted. Example: 20000 bytes could arrive as 8192, 8192 and 3616,
                // and a length of 0 gives an empty array.
                int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
                if (n == -1) {
                    return null;
                }
                out.write(chunk, 0, n);
                remaining -= n;
            }
            byte[] buff = out.toByteArray();
            Log.e("socket", "读取内容--长度--" + buff.length + "--内容--" + new String(buff, "utf-8"));
            return buff;
        } catch (Exception e) {
            // Any exception, including a read timeout in the middle of a body, is reported as
            // null.
            return null;
        }
    }

    //读取socket传来的文字内容
    private int duqu(byte[] buff) {
        int len1;
        try {
            // readFully blocks until the whole buffer is filled or it throws, so a successful call
            // always yields buff.length.
            in.readFully(buff);
            len1 = buff.length;
            if (len1 != -1) {
                Log.e("socket", "读取内容--长度--" + buff.length + "--内容--" + new String(buff, "utf-8"));
            }
        } catch (SocketTimeoutException e) {
            // A timeout returns -1 without flagging a reconnect, so an idle connection is not
            // treated as broken.
            len1 = -1;
        } catch (Exception e) {
            len1 = -1;
            // Any other failure, such as an EOFException when the server closes, returns -1 and
            // flags a reconnect.
            needReStartConnect();
        }
        return len1;
    }

    //发送内容给服务器
    private void fasong(String neirong) {
        try {
            // 只记录长度,登录消息中含有设备密钥
            Log.e("socket", "发送内容--长度--" + neirong.length());
            // PrintWriter does not throw on I/O errors, so this catch runs for cases like a null
            // printWriter before a connection exists. In every case the message is dropped, not
            // queued.
            printWriter.print(neirong);
            printWriter.flush();
        } catch (Exception e) {
            Log.e("socket", "发送内容失败--长度--" + neirong.length());
            needReStartConnect();
        }
    }


    public void setOnSocketListenerShouQian(socketListener socketListener) {
        // Each setter replaces its slot, and passing null stops delivery to that slot.
        socketListenerShouQian = socketListener;
    }

    public void setOnSocketListener(socketListener socketListener) {
        this.socketListener = socketListener;
    }

    /**
     * 设置用户名和密码,并且需要重连服务器
     */
    public void setNameAndPassword(String deviceS, String keyS) {
        name = deviceS;
        password = keyS;
        // The new credentials are sent only by the login that follows the reconnect flagged here.
        needReStartConnect();
    }

    /**
     * 设备登录
     */
    private void sendLoginNotNeedAccount() {
        if (name != null && !"".equals(name) && password != null && !"".equals(password)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<xml>");
            stringBuilder.append("<device><![CDATA[");
            stringBuilder.append(name);
            stringBuilder.append("]]></device>");
            stringBuilder.append("<key><![CDATA[");
            stringBuilder.append(password);
            stringBuilder.append("]]></key>");
            stringBuilder.append("</xml>");
            // getBytes() uses the platform default charset, UTF-8 on Android, matching the writer,
            // so the header counts bytes. For example, a 120-byte body gives "20000000120".
            String str = "20" + String.format("%09d", stringBuilder.toString().getBytes().length);
            fasong(str + stringBuilder.toString());
        }
    }


    /**
     * 开始二维码流程的socket发送
     *
     * @param oid   推送消息的order_id
     * @param price
     * @param sn    终端号
     */
    public void sendStartErWeiMa(String oid, String price, String device, String sn) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        // Every value is joined into the JSON inside the CDATA block exactly as given.
        stringBuilder.append("<data><![CDATA[{\"action\":\"pay\",\"menu_order_id\":\"" + oid + "\",\"price\":\"" + price + "\",\"device\":\"" + device + "\"}]]></data>");
        stringBuilder.append("<device><![CDATA[" + sn + "]]></device><immediately><![CDATA[1]]></immediately>");
        stringBuilder.append("</xml>");

        // Outgoing frames of type 5 use the same layout: "50", the nine-digit byte length, then
        // the body.
        String str = "50" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }

    /**
     * 开始二维码流程的socket发送
     *
     * @param indent_id  订单的indent_id
     * @param price
     * @param sn         终端号
     */
    public void sendStartErWeiMa2(String indent_id, String price, String device, String sn) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        // Sends menu_order_id as the constant "0" and identifies the order by indent_id instead.
        stringBuilder.append("<data><![CDATA[{\"action\":\"pay\",\"menu_order_id\":\"" + "0" + "\",\"indent_id\":\"" + indent_id + "\",\"price\":\"" + price + "\",\"device\":\"" + device + "\"}]]></data>");
        stringBuilder.append("<device><![CDATA[" + sn + "]]></device><immediately><![CDATA[1]]></immediately>");
        stringBuilder.append("</xml>");

        String str = "50" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }
    /**
     * 结束二维码流程的socket发送
     *
     * @param oid   推送消息的order_id
     * @param price
     * @param sn    终端号
     */
    public void sendEndErWeiMa(String oid, String price, String device, String sn) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        // Same frame as sendStartErWeiMa, but the action is "reverse".
        stringBuilder.append("<data><![CDATA[{\"action\":\"reverse\",\"menu_order_id\":\"" + oid + "\",\"price\":\"" + price + "\",\"device\":\"" + device + "\"}]]></data>");
        stringBuilder.append("<device><![CDATA[" + sn + "]]></device><immediately><![CDATA[1]]></immediately>");
        stringBuilder.append("</xml>");

        String str = "50" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }

    /**
     * 结束二维码流程的socket发送
     *
     * @param indent_id  订单的indent_id
     * @param price
     * @param sn         终端号
     */
    public void sendEndErWeiMa2(String indent_id, String price, String device, String sn) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        // The "reverse" counterpart of sendStartErWeiMa2, again with menu_order_id fixed at "0".
        stringBuilder.append("<data><![CDATA[{\"action\":\"reverse\",\"menu_order_id\":\"" + "0" + "\",\"indent_id\":\"" + indent_id + "\",\"price\":\"" + price + "\",\"device\":\"" + device + "\"}]]></data>");
        stringBuilder.append("<device><![CDATA[" + sn + "]]></device><immediately><![CDATA[1]]></immediately>");
        stringBuilder.append("</xml>");

        String str = "50" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }


    /**
     * 收到推送的消息之后,发送给服务器确认
     */
    public void gotXiaoXi() throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        stringBuilder.append("<status><![CDATA[1]]></status>");
        stringBuilder.append("</xml>");
        // Type 9 frames sent to the server use "90" followed by the nine-digit body length.
        String str = "90" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }

    /**
     * 收到推送的消息,附带ID
     */
    public void gotXiaoXiTuiSong(String id) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        // Same status frame as gotXiaoXi, with the given id added in a socket_id element.
        stringBuilder.append("<socket_id><![CDATA[" + id + "]]></socket_id>");
        stringBuilder.append("<status><![CDATA[1]]></status>");
        stringBuilder.append("</xml>");
        String str = "90" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }

    /**
     * android代替扫码打印,发送确认消息
     *
     * @param sn 终端号
     */
    public void sendSuccess(String sn) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        // Fixed alert body with content "success"; only the device element varies.
        stringBuilder.append("<data><![CDATA[{\"action\":\"alert\",\"content\":\"success\"}]]></data>");
        stringBuilder.append("<device><![CDATA[" + sn + "]]></device><immediately><![CDATA[1]]></immediately>");
        stringBuilder.append("</xml>");

        String str = "50" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }

    /**
     * android代替扫码打印,发送失败消息
     *
     * @param sn 终端号
     */
    public void sendFaild(String sn) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>");
        // Same as sendSuccess, but the content is "failure".
        stringBuilder.append("<data><![CDATA[{\"action\":\"alert\",\"content\":\"failure\"}]]></data>");
        stringBuilder.append("<device><![CDATA[" + sn + "]]></device><immediately><![CDATA[1]]></immediately>");
        stringBuilder.append("</xml>");

        String str = "50" + String.format("%09d", stringBuilder.toString().getBytes().length);
        fasong(str + stringBuilder.toString());
    }


    /**
     * 退出账号
     */
    public void logOutSocket() {
        // The guard ignores repeated calls made before the loop reacts. Clearing the credentials
        // means no login would be sent even if a reconnect happened first.
        if (!needStopThread) {
            Log.e("socket", "退出socket");
            name = "";
            password = "";
            needStopThread = true;
        }
    }

    /**
     * 需要和服务器重新建立连接
     */
    public void needReStartConnect() {
        // Only sets the flag; the loop closes and reconnects on its next pass, which can be
        // delayed by a read that is still blocking.
        needConnectSocket = true;
    }
}
