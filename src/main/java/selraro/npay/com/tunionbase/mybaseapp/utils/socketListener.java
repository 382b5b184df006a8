/*
 * Callback for socket events: three string message handlers and a connection-success notice.
 */
package selraro.npay.com.tunionbase.mybaseapp.utils;

public interface socketListener {
    public void getXiaoXi9(String xiaoxi);

    public void getXiaoXi4(String xiaoxi);

    public void getXiaoXi5(String xiaoxi);

    public void connectionSuccess();
}
