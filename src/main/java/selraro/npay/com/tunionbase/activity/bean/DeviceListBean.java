/*
 * Models a response envelope whose data is a list of DataBean rows. Each row holds String fields
 * keyed by point, nested point_data totals, lists of WxCodeBean and CardCodeBean, a checked flag
 * and a TextView reference. DataBean implements Comparable on point_queue, so sorting rows with
 * Collections.sort or List.sort orders them by that value read as an int rather than as text. The
 * envelope, MsgBean and the nested beans are plain holders whose accessors read or replace fields
 * without any check.
 */
package selraro.npay.com.tunionbase.activity.bean;

import android.support.annotation.NonNull;
import android.widget.TextView;

import java.util.List;

public class DeviceListBean {


    /**
     * code : 200
     * api : 14
     * msg : {"dialog":"","str":""}
     */

    private int code;
    /**
     * code, api and timestamp are primitives, so an absent value reads as 0.
     */
    private int api;
    private MsgBean msg;
    private int timestamp;
    /**
     * Starts null, so confirm it was set before sorting or iterating it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getApi() {
        return api;
    }

    public void setApi(int api) {
        this.api = api;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Two text values, dialog and str, both null until set.
     */
    public static class MsgBean {
        /**
         * dialog :
         * str :
         */

        private String dialog;
        private String str;

        public String getDialog() {
            return dialog;
        }

        public void setDialog(String dialog) {
            this.dialog = dialog;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * A row that sorts by point_queue. Besides response values it carries the checked flag and a
     * timeTv reference, which are only changed through their setters.
     */
    public static class DataBean implements Comparable<DataBean> {
        /**
         * point_id : 256
         * point_status : 1
         * point_peoplenum : 0
         * point_queue : 26
         * jindu : 0
         * point_key : 567eaff958dab
         * role : 0
         * pay_order : 0
         * number_type : 4
         * shop_id : 13
         * allmoney : 13.0
         * has_service : 1
         * number_people : 3
         * <p>
         * <p>
         * "people_point_status":"11"  当前状态 0叫号中，1已入座，2用餐中，3结账中，4支付完成 11已下单(点餐中)
         * "qicai_status":"1",//叫号中的状态，0:被呼叫状态点击开始叫号则提示语变成是否未顾客上菜，1：确定后状态如是
         * "allmoneyQicai":"",
         * //总金额
         */


        private TextView timeTv;

        /**
         * Compares point_queue values as ints. For example, "12" against "3" gives 12 - 3 = 9, so
         * "3" sorts first, whereas comparing the Strings would put "12" first. If either value
         * fails to parse, the catch branch decides the order with parsesAsInt.
         */
        @Override
        public int compareTo(@NonNull DataBean o) {
            // A null, non-numeric or out-of-range value sorts after every numeric one and equal
            // to other such values.
            int com_kou = 0;
            try {
                // A failure on this line or the next jumps to the catch. Integer.parseInt throws
                // NumberFormatException for null, and also for text such as "1.5" or " 7", since
                // it does no trimming.
                int thisOrderId = Integer.parseInt(this.getPoint_queue());
                int oOrderId = Integer.parseInt(o.getPoint_queue());
                // The sign carries the order: with queues 5 and 8 the result is -3, so this row
                // goes first.
                com_kou = thisOrderId - oOrderId;
            } catch (Exception e) {
                // Worked cases: this "abc" against other "5" gives 1 - 0 = 1, so this row goes
                // after. This "5" against other null gives 0 - 1 = -1, so this row goes first. Two
                // values that do not parse give 0 - 0 = 0.
                com_kou = (parsesAsInt(o.getPoint_queue()) ? 1 : 0)
                        - (parsesAsInt(this.getPoint_queue()) ? 1 : 0);
            }
            return com_kou;
        }

        /**
         * Reports whether Integer.parseInt accepts the value; null gives false because parseInt
         * throws NumberFormatException for it. Being private, it is called only from compareTo's
         * fallback.
         */
        private static boolean parsesAsInt(String value) {
            try {
                Integer.parseInt(value);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        /**
         * No default, so it stays null until set.
         */
        private String allmoneyQicai;

        public String getAllmoneyQicai() {
            return allmoneyQicai;
        }

        public void setAllmoneyQicai(String allmoneyQicai) {
            this.allmoneyQicai = allmoneyQicai;
        }

        /**
         * Returns the TextView given to setTimeTv, or null if none was given. The bean only holds
         * the reference and never reads from or writes to the view.
         */
        public TextView getTimeTv() {
            return timeTv;
        }

        /**
         * Null until set, so a row without codes gives null here, not an empty list.
         */
        private List<WxCodeBean> wx_code;

        public List<WxCodeBean> getWx_code() {
            return wx_code;
        }

        public void setWx_code(List<WxCodeBean> wx_code) {
            this.wx_code = wx_code;
        }

        public void setTimeTv(TextView timeTv) {
            this.timeTv = timeTv;
        }

        /**
         * Null until set, so callers must check it before reading sum_amount or sum_count.
         */
        private PointDataBean point_data;

        public PointDataBean getPoint_data() {
            return point_data;
        }

        public void setPoint_data(PointDataBean point_data) {
            this.point_data = point_data;
        }

        /**
         * qicai_status and people_point_status both default to "0", so a row built without them
         * reads "0" rather than null.
         */
        private String qicai_status = "0";

        public String getQicai_status() {
            return qicai_status;
        }

        public void setQicai_status(String qicai_status) {
            this.qicai_status = qicai_status;
        }

        private String people_point_status = "0";

        public String getPeople_point_status() {
            return people_point_status;
        }

        public void setPeople_point_status(String people_point_status) {
            this.people_point_status = people_point_status;
        }

        /**
         * A primitive flag that starts false and changes only through setChecked.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        private String point_peoplenum;

        public String getPoint_peoplenum() {
            return point_peoplenum;
        }

        public void setPoint_peoplenum(String point_peoplenum) {
            this.point_peoplenum = point_peoplenum;
        }

        /**
         * These String fields have no initializers and start null; point_queue in particular falls
         * to the end of a sort while it is null.
         */
        private String point_status;
        private String point_queue;
        private String jindu;
        private String point_id;
        private String point_name;
        private String point_mobile;
        private String point_key;
        private String role;
        private String pay_order;
        private String number_type;
        private String shop_id;
        private String shop_name;
        private String create_time;
        /**
         * allmoney is a double, and has_service and service_time are ints, so missing values read
         * as 0.0 and 0. The String fields in this group start null.
         */
        private double allmoney;
        private int has_service;
        private int service_time;
        private String number_people;
        /**
         * Null until set, like wx_code above.
         */
        private List<CardCodeBean> card_code;

        public String getPoint_key() {
            return point_key;
        }

        public void setPoint_key(String point_key) {
            this.point_key = point_key;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setPoint_status(String point_status) {
            this.point_status = point_status;
        }

        public String getPoint_status() {
            return point_status;
        }

        public String getPoint_queue() {
            return point_queue;
        }

        public void setPoint_queue(String point_queue) {
            this.point_queue = point_queue;
        }

        public String getJindu() {
            return jindu;
        }

        public void setJindu(String jindu) {
            this.jindu = jindu;
        }

        public String getPoint_id() {
            return point_id;
        }

        public void setPoint_id(String point_id) {
            this.point_id = point_id;
        }

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
        }

        public String getPoint_mobile() {
            return point_mobile;
        }

        public void setPoint_mobile(String point_mobile) {
            this.point_mobile = point_mobile;
        }

        public String getPay_order() {
            return pay_order;
        }

        public void setPay_order(String pay_order) {
            this.pay_order = pay_order;
        }

        public String getNumber_type() {
            return number_type;
        }

        public void setNumber_type(String number_type) {
            this.number_type = number_type;
        }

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(double allmoney) {
            this.allmoney = allmoney;
        }

        public int getHas_service() {
            return has_service;
        }

        public void setHas_service(int has_service) {
            this.has_service = has_service;
        }

        public int getService_time() {
            return service_time;
        }

        public void setService_time(int service_time) {
            this.service_time = service_time;
        }

        public String getNumber_people() {
            return number_people;
        }

        public void setNumber_people(String number_people) {
            this.number_people = number_people;
        }

        public List<CardCodeBean> getCard_code() {
            return card_code;
        }

        public void setCard_code(List<CardCodeBean> card_code) {
            this.card_code = card_code;
        }

        /**
         * Holds sum_amount and sum_count as Strings, both null until set, so a total must be
         * parsed before any arithmetic.
         */
        public static class PointDataBean {
            /**
             * sum_amount : 11.80
             * sum_count : 1
             */

            private String sum_amount;
            private String sum_count;

            public String getSum_amount() {
                return sum_amount;
            }

            public void setSum_amount(String sum_amount) {
                this.sum_amount = sum_amount;
            }

            public String getSum_count() {
                return sum_count;
            }

            public void setSum_count(String sum_count) {
                this.sum_count = sum_count;
            }
        }


        /**
         * Four String fields, all null until set. Its wx_code is a single String, separate from
         * the list field of the same name in DataBean.
         */
        public static class WxCodeBean {
            /**
             * id : 22
             * point_key : 5ac88040da2f3
             */

            private String id;
            private String point_key;
            private String wx_code;
            private String wx_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPoint_key() {
                return point_key;
            }

            public void setPoint_key(String point_key) {
                this.point_key = point_key;
            }

            public String getWx_code() {
                return wx_code;
            }

            public void setWx_code(String wx_code) {
                this.wx_code = wx_code;
            }

            public String getWx_url() {
                return wx_url;
            }

            public void setWx_url(String wx_url) {
                this.wx_url = wx_url;
            }
        }

        /**
         * Seven String fields, all null until set. Its card_code is a single String, separate from
         * DataBean's card_code list.
         */
        public static class CardCodeBean {
            /**
             * shop_id : 13
             * point_id : 1
             * type : WX
             * cs_id : 19
             */

            private String cs_id;
            private String card_id;
            private String shop_id;
            private String point_id;
            private String card_code;
            private String type;
            private String short_url;

            public String getCs_id() {
                return cs_id;
            }

            public void setCs_id(String cs_id) {
                this.cs_id = cs_id;
            }

            public String getCard_id() {
                return card_id;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getPoint_id() {
                return point_id;
            }

            public void setPoint_id(String point_id) {
                this.point_id = point_id;
            }

            public String getCard_code() {
                return card_code;
            }

            public void setCard_code(String card_code) {
                this.card_code = card_code;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShort_url() {
                return short_url;
            }

            public void setShort_url(String short_url) {
                this.short_url = short_url;
            }
        }
    }
}
