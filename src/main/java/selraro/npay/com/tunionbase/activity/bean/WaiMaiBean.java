/*
 * Holds the takeout order list plus the count for each order stage. DataBean carries three stage
 * counts as text and a list of orders. Each ListBean order carries ids, a progress code,
 * Unix-second timestamps, a distance in metres and a typed list of dishes in MenuListBean. Callers
 * read down from data to list to menuList, and any level can be null.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 外卖订单列表和各状态数量
 */
public class WaiMaiBean {
    /**
     * Null until set, and there is no empty default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The counts are text and are not derived from list. A value like "3" needs
         * Integer.parseInt before any comparison.
         */
        private String takeout1; //待接单数
        private String takeout2; //待发货数
        private String takeout3; //待送达数
        /**
         * Returned by reference, so any change a caller makes shows up in this bean.
         */
        private List<ListBean> list;

        public String getTakeout1() {
            return takeout1;
        }

        public void setTakeout1(String takeout1) {
            this.takeout1 = takeout1;
        }

        public String getTakeout2() {
            return takeout2;
        }

        public void setTakeout2(String takeout2) {
            this.takeout2 = takeout2;
        }

        public String getTakeout3() {
            return takeout3;
        }

        public void setTakeout3(String takeout3) {
            this.takeout3 = takeout3;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String motId;
            private String indentId;
            private String pointKey;
            /**
             * Compare progress codes with "2".equals(jindu) and similar calls so a null code does
             * not throw. Codes 5 and 6 have no meaning given here.
             */
            private String jindu; //进度: 1待接单 2待发货 3待送达 4已完成 5 6
            private String auto; //"1" 超时
            /**
             * Seconds, not milliseconds. To get a Date, parse as long and multiply by 1000, since
             * 1700000000 * 1000 overflows an int.
             */
            private String createTime; //下单时间(秒)
            /**
             * Remaining seconds come from expire_time minus the current time in seconds. For
             * example, 1700000600 - 1700000000 = 600, which is 10 minutes. A negative result means
             * the time has already passed.
             */
            private String expire_time; //过期时间(秒)
            private String do_code; //取货码
            private String price;
            private String address;
            /**
             * Metres as text. "1500" divided by 1000 gives 1.5 km.
             */
            private String distance; //距离(米)
            private String mobile;
            /**
             * Unlike the counts, the dishes are a typed list, so no separate parse is needed.
             */
            private List<MenuListBean> menuList;

            public String getMotId() {
                return motId;
            }

            public void setMotId(String motId) {
                this.motId = motId;
            }

            public String getIndentId() {
                return indentId;
            }

            public void setIndentId(String indentId) {
                this.indentId = indentId;
            }

            public String getPointKey() {
                return pointKey;
            }

            public void setPointKey(String pointKey) {
                this.pointKey = pointKey;
            }

            public String getJindu() {
                return jindu;
            }

            public void setJindu(String jindu) {
                this.jindu = jindu;
            }

            public String getAuto() {
                return auto;
            }

            public void setAuto(String auto) {
                this.auto = auto;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public String getDo_code() {
                return do_code;
            }

            public void setDo_code(String do_code) {
                this.do_code = do_code;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public List<MenuListBean> getMenuList() {
                return menuList;
            }

            public void setMenuList(List<MenuListBean> menuList) {
                this.menuList = menuList;
            }

            public static class MenuListBean {
                private String menuName;
                /**
                 * A primitive int, so it reads 0 if never set.
                 */
                private int menuFenshu;
                /**
                 * A binary double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Round
                 * before display.
                 */
                private double menuPrice;

                public String getMenuName() {
                    return menuName;
                }

                public void setMenuName(String menuName) {
                    this.menuName = menuName;
                }

                public int getMenuFenshu() {
                    return menuFenshu;
                }

                public void setMenuFenshu(int menuFenshu) {
                    this.menuFenshu = menuFenshu;
                }

                public double getMenuPrice() {
                    return menuPrice;
                }

                public void setMenuPrice(double menuPrice) {
                    this.menuPrice = menuPrice;
                }
            }
        }
    }
}
