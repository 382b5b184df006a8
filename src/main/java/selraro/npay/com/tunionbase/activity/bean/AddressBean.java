/*
 * Models a two-level place list: the data object holds provinces, and each province holds its name
 * and a plain list of city names. Both lists are returned as stored, and a province may have a
 * null or an empty cities list, so guard both before looping.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 省份及其城市列表
 */
public class AddressBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CountryInfoBean> countryInfo;

        public List<CountryInfoBean> getCountryInfo() {
            return countryInfo;
        }

        public void setCountryInfo(List<CountryInfoBean> countryInfo) {
            this.countryInfo = countryInfo;
        }

        /**
         * One province: its name plus its cities, with no id at either level.
         */
        public static class CountryInfoBean {

            private String name;
            /**
             * Holds only names with no ids, so this type cannot tell apart two cities with the
             * same name in different provinces.
             */
            private List<String> cities;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getCities() {
                return cities;
            }

            public void setCities(List<String> cities) {
                this.cities = cities;
            }
        }
    }
}
