/*
 * Lists the cash registers bound to the account. Each entry has a tag, serial number, slideshow
 * interval, comma-separated image list and a code, all kept as strings. Setters store the values
 * unchanged, so splitting the images and parsing the interval are left to the caller.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 已绑定的收银机列表
 */
public class ShouYingJiListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String tag; //编号
            private String sn;
            /**
             * Must be parsed and checked against "0" before it is used as a delay; for example "5"
             * means a 5 second interval, and "0" means none is set.
             */
            private String adTime; //轮播间隔(秒), "0" 未设置
            /**
             * One string holds every image; splitting on commas gives the list, so "a.png,b.png"
             * yields two entries.
             */
            private String adImgs; //轮播图片, 逗号分隔
            private String code;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getAdTime() {
                return adTime;
            }

            public void setAdTime(String adTime) {
                this.adTime = adTime;
            }

            public String getAdImgs() {
                return adImgs;
            }

            public void setAdImgs(String adImgs) {
                this.adImgs = adImgs;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
