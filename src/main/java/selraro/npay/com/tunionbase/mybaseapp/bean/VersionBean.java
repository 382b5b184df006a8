/*
 * Holds the version check response: one data object with mustUpdata, version, url and note, all
 * strings.
 */
package selraro.npay.com.tunionbase.mybaseapp.bean;

/**
 * 版本检查 user/test
 */
public class VersionBean {

    /**
     * data : {"mustUpdata":"0","version":"1.0","url":"","note":""}
     */
    private DataBean data;

    /**
     * Null until set, so an empty or failed response must be checked before mustUpdata is read.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * mustUpdata : 1=有新版本可以选择更新 2=系统维护中 3=必须更新 其他=没有新版本
         * version : 最新版本名
         * url : 安装包下载地址
         * note : 更新说明
         */
        private String mustUpdata;
        /**
         * version is text, so comparing it to the installed version name as plain strings
         * misorders cases like "1.10" and "1.9" unless the parts are split and parsed.
         */
        private String version;
        private String url;
        private String note;

        /**
         * mustUpdata is a string code, so compare it with "1".equals(...) style checks, which also
         * handle a null value.
         */
        public String getMustUpdata() {
            return mustUpdata;
        }

        public void setMustUpdata(String mustUpdata) {
            this.mustUpdata = mustUpdata;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
