/*
 * Models a bill detail. DataBean holds the overall totals in fen as text, a list naming the
 * payment kinds present, one TypeTotalBean per kind with an amount and a count, and the individual
 * orders. A caller reads types to know which of the per-kind objects to show, and walks indents
 * for the order rows. Each order row can carry an InfoBean with its paid and deduction amounts and
 * a RefundDataBean with a refunded amount.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.util.List;

/**
 * 账单(交易)明细: 汇总金额(分)和订单列表
 */
public class ZhangDanXiangQingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Fen as text: "1250" means 12.50 yuan, so parse and divide by 100, keeping to integer or
         * BigDecimal arithmetic to avoid rounding drift.
         */
        private String price; //总金额(分)
        private String fee; //手续费(分)
        /**
         * Nothing in this class checks that arrival equals price minus fee, for example 1250 minus
         * 8 giving 1242; each value is set on its own.
         */
        private String arrival; //到账金额(分)
        /**
         * A count held as text; Integer.parseInt throws NumberFormatException on null or non-digit
         * input, so guard before parsing.
         */
        private String bishu; //笔数
        /**
         * The listed names match the per-kind fields that follow, so a caller can switch on each
         * string to pick the matching TypeTotalBean.
         */
        private List<String> types; //有哪些收款方式, 如 hpos qrcode bank diyong cash refund
        /**
         * Each per-kind total is a separate object and is null until set, so check it before
         * reading price or bishu.
         */
        private TypeTotalBean hpos;
        private TypeTotalBean qrcode;
        private TypeTotalBean bank;
        private TypeTotalBean diyong;
        private TypeTotalBean cash;
        private TypeTotalBean refund;
        /**
         * The order rows behind the totals; each row's own price is also in fen.
         */
        private List<IndentsBean> indents;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }

        public String getBishu() {
            return bishu;
        }

        public void setBishu(String bishu) {
            this.bishu = bishu;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        public TypeTotalBean getHpos() {
            return hpos;
        }

        public void setHpos(TypeTotalBean hpos) {
            this.hpos = hpos;
        }

        public TypeTotalBean getQrcode() {
            return qrcode;
        }

        public void setQrcode(TypeTotalBean qrcode) {
            this.qrcode = qrcode;
        }

        public TypeTotalBean getBank() {
            return bank;
        }

        public void setBank(TypeTotalBean bank) {
            this.bank = bank;
        }

        public TypeTotalBean getDiyong() {
            return diyong;
        }

        public void setDiyong(TypeTotalBean diyong) {
            this.diyong = diyong;
        }

        public TypeTotalBean getCash() {
            return cash;
        }

        public void setCash(TypeTotalBean cash) {
            this.cash = cash;
        }

        public TypeTotalBean getRefund() {
            return refund;
        }

        public void setRefund(TypeTotalBean refund) {
            this.refund = refund;
        }

        public List<IndentsBean> getIndents() {
            return indents;
        }

        public void setIndents(List<IndentsBean> indents) {
            this.indents = indents;
        }

        /**
         * 一种收款方式的金额(分)和笔数
         */
        public static class TypeTotalBean {
            /**
             * Uses the same conventions as the totals above: amount in fen as text, count as text.
             */
            private String price;
            private String bishu;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBishu() {
                return bishu;
            }

            public void setBishu(String bishu) {
                this.bishu = bishu;
            }
        }

        /**
         * One order row. Apart from the annotated price, tradeType and indent_type fields, every
         * field is plain text that this class does not interpret.
         */
        public static class IndentsBean {
            private String indentId;
            private String code;
            private String price; //金额(分)
            private String tradeType; //huoomqr cash recharge hpos bank ...
            /**
             * The tradeType values listed above include recharge too, but a stored-value top-up is
             * marked by this field. Read the two fields separately rather than inferring one from
             * the other.
             */
            private String indent_type; //recharge 为储值卡充值
            private String zhifu_attr;
            /**
             * The table number as text; takeout and pointKey sit alongside it with no rule here
             * linking them.
             */
            private String zhuohao;
            /**
             * Payment time as text, with no format fixed by this class.
             */
            private String pay_time;
            private String shop_name;
            private String menu_order_belong;
            private String pointKey;
            private String takeout;
            private String motId;
            private String motJindu;
            /**
             * Null until set; when present it holds this order's deduction, paid, top-up and bonus
             * amounts.
             */
            private InfoBean info;
            /**
             * Null until set; a caller must check it before reading the refunded price.
             */
            private RefundDataBean refundData;

            public String getIndentId() {
                return indentId;
            }

            public void setIndentId(String indentId) {
                this.indentId = indentId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTradeType() {
                return tradeType;
            }

            public void setTradeType(String tradeType) {
                this.tradeType = tradeType;
            }

            public String getIndent_type() {
                return indent_type;
            }

            public void setIndent_type(String indent_type) {
                this.indent_type = indent_type;
            }

            public String getZhifu_attr() {
                return zhifu_attr;
            }

            public void setZhifu_attr(String zhifu_attr) {
                this.zhifu_attr = zhifu_attr;
            }

            public String getZhuohao() {
                return zhuohao;
            }

            public void setZhuohao(String zhuohao) {
                this.zhuohao = zhuohao;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getMenu_order_belong() {
                return menu_order_belong;
            }

            public void setMenu_order_belong(String menu_order_belong) {
                this.menu_order_belong = menu_order_belong;
            }

            public String getPointKey() {
                return pointKey;
            }

            public void setPointKey(String pointKey) {
                this.pointKey = pointKey;
            }

            public String getTakeout() {
                return takeout;
            }

            public void setTakeout(String takeout) {
                this.takeout = takeout;
            }

            public String getMotId() {
                return motId;
            }

            public void setMotId(String motId) {
                this.motId = motId;
            }

            public String getMotJindu() {
                return motJindu;
            }

            public void setMotJindu(String motJindu) {
                this.motJindu = motJindu;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public RefundDataBean getRefundData() {
                return refundData;
            }

            public void setRefundData(RefundDataBean refundData) {
                this.refundData = refundData;
            }

            public static class InfoBean {
                /**
                 * Unlike the other amounts, this field and actually_pay are doubles, so they
                 * default to 0.0 when never set. For example 850.0 means 8.50 yuan; round before
                 * display.
                 */
                private double diyong; //抵用金额(分)
                private double actually_pay; //实付金额(分)
                /**
                 * This field and song stay as text and must be parsed, while diyong and
                 * actually_pay are already numeric.
                 */
                private String chong; //充值金额(分)
                private String song; //赠送金额(分)

                public double getDiyong() {
                    return diyong;
                }

                public void setDiyong(double diyong) {
                    this.diyong = diyong;
                }

                public double getActually_pay() {
                    return actually_pay;
                }

                public void setActually_pay(double actually_pay) {
                    this.actually_pay = actually_pay;
                }

                public String getChong() {
                    return chong;
                }

                public void setChong(String chong) {
                    this.chong = chong;
                }

                public String getSong() {
                    return song;
                }

                public void setSong(String song) {
                    this.song = song;
                }
            }

            public static class RefundDataBean {
                /**
                 * Refunded amount as text; unlike the order's price, no unit is annotated in this
                 * class.
                 */
                private String price;

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
