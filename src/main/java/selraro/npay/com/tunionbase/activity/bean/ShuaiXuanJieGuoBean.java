/*
 * Holds customer filter or search results: a customer count and a count without mobile numbers as
 * strings, the ids on this page, the ids of every match, and the rows of this page. Each
 * GuestListBean row carries contact details, spend totals, balance, a remark, a paging bookmark,
 * and nested lists of tags and shops whose ids are strings here. The click field is local
 * selection state and is not part of the reply. It is false on every new row, so replacing the
 * list clears any selection.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 客户筛选/搜索结果
 */
public class ShuaiXuanJieGuoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both counts are text, so the number of customers with a mobile is guestNum minus
         * notavailable after parsing; for example "120" and "20" give 100.
         */
        private String guestNum; //客户数
        private String notavailable; //未获取手机号的客户数
        /**
         * Covers only the rows of this page, so it holds no more ids than guestList has rows.
         */
        private List<String> guestIds; //本页客户 id
        /**
         * Covers every match across pages, so an action on all matching customers needs this list
         * rather than guestIds; with 120 matches shown 20 per page, the two lists hold 120 and 20
         * ids.
         */
        private List<String> guestIdsAll; //全部符合条件的客户 id
        /**
         * Each row's guestId is a String, the same type as the entries of guestIds, so the two can
         * be matched with equals.
         */
        private List<GuestListBean> guestList;

        public String getGuestNum() {
            return guestNum;
        }

        public void setGuestNum(String guestNum) {
            this.guestNum = guestNum;
        }

        public String getNotavailable() {
            return notavailable;
        }

        public void setNotavailable(String notavailable) {
            this.notavailable = notavailable;
        }

        public List<String> getGuestIds() {
            return guestIds;
        }

        public void setGuestIds(List<String> guestIds) {
            this.guestIds = guestIds;
        }

        public List<String> getGuestIdsAll() {
            return guestIdsAll;
        }

        public void setGuestIdsAll(List<String> guestIdsAll) {
            this.guestIdsAll = guestIdsAll;
        }

        public List<GuestListBean> getGuestList() {
            return guestList;
        }

        public void setGuestList(List<GuestListBean> guestList) {
            this.guestList = guestList;
        }

        public static class GuestListBean {
            private String guestId;
            private String huoomName; //微信昵称
            private String name;
            private String mobile;
            /**
             * Totals are text, so they must be parsed before they are summed or sorted; string
             * order puts "9" after "10".
             */
            private String total_consumer;
            private String total_times;
            private String balance;
            private String coupon;
            private String first_consumer;
            private String update_consumer;
            private String remark;
            /**
             * Stored on each row rather than on DataBean, so paging code has to read it from a
             * row.
             */
            private String bookMark; //翻页书签
            /**
             * Null until set, as is shop_ids, so a row without tags or shops must be null-checked
             * before it is iterated.
             */
            private List<FlagIdsBean> flag_ids;
            private List<ShopIdsBean> shop_ids;
            /**
             * A primitive, so every row starts unselected; only setClick changes it.
             */
            private boolean click; //列表中是否选中(本地状态)

            public String getGuestId() {
                return guestId;
            }

            public void setGuestId(String guestId) {
                this.guestId = guestId;
            }

            public String getHuoomName() {
                return huoomName;
            }

            public void setHuoomName(String huoomName) {
                this.huoomName = huoomName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getTotal_consumer() {
                return total_consumer;
            }

            public void setTotal_consumer(String total_consumer) {
                this.total_consumer = total_consumer;
            }

            public String getTotal_times() {
                return total_times;
            }

            public void setTotal_times(String total_times) {
                this.total_times = total_times;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public String getFirst_consumer() {
                return first_consumer;
            }

            public void setFirst_consumer(String first_consumer) {
                this.first_consumer = first_consumer;
            }

            public String getUpdate_consumer() {
                return update_consumer;
            }

            public void setUpdate_consumer(String update_consumer) {
                this.update_consumer = update_consumer;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getBookMark() {
                return bookMark;
            }

            public void setBookMark(String bookMark) {
                this.bookMark = bookMark;
            }

            public List<FlagIdsBean> getFlag_ids() {
                return flag_ids;
            }

            public void setFlag_ids(List<FlagIdsBean> flag_ids) {
                this.flag_ids = flag_ids;
            }

            public List<ShopIdsBean> getShop_ids() {
                return shop_ids;
            }

            public void setShop_ids(List<ShopIdsBean> shop_ids) {
                this.shop_ids = shop_ids;
            }

            public boolean getClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            public static class FlagIdsBean {
                /**
                 * A String here but an int in ShuaiXuanJieGuoPaiXuBean.FlagIdsBean, so comparing
                 * ids across the two beans needs a conversion; for example "7" against 7.
                 */
                private String flag_id;
                private String flag_name;

                public String getFlag_id() {
                    return flag_id;
                }

                public void setFlag_id(String flag_id) {
                    this.flag_id = flag_id;
                }

                public String getFlag_name() {
                    return flag_name;
                }

                public void setFlag_name(String flag_name) {
                    this.flag_name = flag_name;
                }
            }

            public static class ShopIdsBean {
                /**
                 * A String here but an int in ShuaiXuanJieGuoPaiXuBean.ShopIdsBean, so matching
                 * shops across the two beans needs String.valueOf or Integer.parseInt.
                 */
                private String shop_id;
                private String shop_name;

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }
            }
        }
    }
}
