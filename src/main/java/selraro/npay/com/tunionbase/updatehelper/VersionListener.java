/*
 * Reports the outcome of a version check: a new version with its URL and note, a declined update,
 * or none.
 */
package selraro.npay.com.tunionbase.updatehelper;

public interface VersionListener {

    void NewVersion(String url, String note);

    void NewVersionButCancel();

    void noNewVersion();
}
