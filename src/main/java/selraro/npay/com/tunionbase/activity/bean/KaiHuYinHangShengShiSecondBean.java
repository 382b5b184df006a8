/*
 * Holds provinces under data.list. Each province has a name and a city list whose entries carry
 * only a name. Neither level has an id, unlike the two-level region bean, so a selection can be
 * told apart only by its name string. Lookups go from data to list to city, and each is null until
 * set.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 开户银行所在省市, ?r=userh/getprovince 的返回.
 */
public class KaiHuYinHangShengShiSecondBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String name;
            /**
             * The field name is reused at both levels: ListBean.name is the province and
             * CityBean.name is a city within it.
             */
            private List<CityBean> city;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<CityBean> getCity() {
                return city;
            }

            public void setCity(List<CityBean> city) {
                this.city = city;
            }

            public static class CityBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
