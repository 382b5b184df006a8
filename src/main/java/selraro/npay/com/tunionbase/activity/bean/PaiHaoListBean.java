/*
 * Maps a history of queue tickets that arrives as a JSON array under data. Each DataBean is one
 * ticket and records who took it, its status, a point_name and who last updated it. Every value
 * stays a string, so counts and times must be parsed by the caller. A key missing from an element
 * leaves the matching field null.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 排号记录, ?r=TakeNumbers/GetShopNumbersRecord 的返回.
 */
public class PaiHaoListBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike PaiHaoBean.ListBean, this row has no id, vip_level or call_number, but it adds
     * status, point_name and the update_ fields.
     */
    public static class DataBean implements Serializable {
        /**
         * code_first and code_number are separate keys, and this class never joins them; any
         * combined label is built by the reader.
         */
        private String code_first;
        private String code_number;
        private String come_people_number;
        private String username;
        private String mobile;
        private String create_time;
        /**
         * Raw text; this class defines no constants for its values, so callers compare against the
         * strings the server sends.
         */
        private String status;
        private String point_name;
        /**
         * The update_ fields form a second set alongside username, mobile and create_time, and
         * each is null when the response omits it.
         */
        private String update_username;
        /**
         * Kept as sent, with no masking or trimming applied here.
         */
        private String update_mobile_end;
        private String update_time;

        public String getCode_first() {
            return code_first;
        }

        public void setCode_first(String code_first) {
            this.code_first = code_first;
        }

        public String getCode_number() {
            return code_number;
        }

        public void setCode_number(String code_number) {
            this.code_number = code_number;
        }

        public String getCome_people_number() {
            return come_people_number;
        }

        public void setCome_people_number(String come_people_number) {
            this.come_people_number = come_people_number;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
        }

        public String getUpdate_username() {
            return update_username;
        }

        public void setUpdate_username(String update_username) {
            this.update_username = update_username;
        }

        public String getUpdate_mobile_end() {
            return update_mobile_end;
        }

        public void setUpdate_mobile_end(String update_mobile_end) {
            this.update_mobile_end = update_mobile_end;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
