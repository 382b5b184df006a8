// Stand-in for top.zibin.luban.OnCompressListener (the Luban library is not on Maven Central).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
