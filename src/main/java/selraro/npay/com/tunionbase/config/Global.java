/*
 * Holds app-wide constants: server base strings and signing values, key names for passed or stored
 * values, fixed flags, a socket port and chart scaling factors. Every member is static and final
 * except huaweitoken, the one mutable field, so any code that assigns it changes a single
 * process-wide value.
 */
package selraro.npay.com.tunionbase.config;

public class Global {

    public final static Boolean DEBUG = true;

    public static final String BUNDLE_CFRAGMENT_BENA = "BUNDLE_CFRAGMENT_BENA";

    public static final String BUNDLE_PHONE = "BUNDLE_PHONE";

      /**
       * Server base strings; the fragments pass only a query such as ?r=red/pending to
       * HttpsUtils.postAsyn, so the base it is joined to is chosen there, not in the callers.
       */
      public static final String bassaddress = "http://api.service.example/";
      public static final String addressapi = "http://api.service.example/index.php";
      public static final String bassaddress2 = "http://app.service.example/";
      public static final String luyouaddress = "http://203.0.113.10/api/api_sms/index.php";
      public static final String POSPUBLICKEY="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHnpspmT6KDxnhqBDYPQuccAHAFpz2FsK2QlFgoPrS4xgQyoHu2muGgtoEpfs6zaymPLV99i9SqluyhMZl+AxFF+LL/miuVDfrysbAKgEZCAOSDEJP4Qtpx0TdMN7rsvzEw9Yt9RV85SzBPRGrzRQhRRT7tn3UQITys8V62BL3KQIDAQAB";
      public static final String encoding = "UTF-8";
      public static final String signKey = "key=YOUR_SIGN_KEY";
      public static final String BUGLY="YOUR_BUGLY_APP_ID";
      public final static int huaweiAppId = 0;


    public static final String CAPTURE_RESULT = "CAPTURE_RESULT";

    public static final String isOemRegister = "0";//OEM注册=0，不是=1
    public static final int SOCKETPORT = 8886;// Socket端口号
    public static final String isPOs = "1";//是否带POS功能，有=1，没有=0
    /**
     * The constant is a key name, not the flag itself; the 1 or 0 in the trailing comment is the
     * value kept under that key.
     */
    public static final String isBank = "isbank";//POS上是否有未结算结果，有=1，无=0
    public static final int sdkAppId = 0;//腾讯云
    public static final String CHENGZHONGDANWEI = "chengzhongdanwei";//称量单位
    public static final String CASHIER_PAY_ORDER = "CASHIER_PAY_ORDER";//收银界面：一屏输入的订单数据传入付款界面
    public static final String CASHIER_PAY_ORDER2 = "CASHIER_PAY_ORDER2";//收银界面：一屏输入的订单数据传入付款界面
    public static final String ACTIVE = "active";
    public static final String tuisong="tuisong";
    public static final String haveTongXunLu="haveTongXunLu";
    public static final String managerId="managerId";
    /**
     * Starts empty and holds whatever value was assigned last, for the life of the process.
     */
    public static String huaweitoken = "";

    public static final String yuyin0="yuyin0";
    public static final String yuyin1="yuyin1";
    public static final String yuyin2="yuyin2";
    public static final String yuyin3="yuyin3";
    public static final String tuisongyuyin="tuisongyuyin";
    public static final String tuisongzhendong="tuisongzhendong";
    public static final String tuisongshengyin="tuisongshengyin";

    public static final String roleTime="roleTime";
    public static final String guoqi="guoqi";
    public static final String ISFIRSTOPENAPP = "ISFIRSTOPENAPP";
    public static final String LOAD_IMAGE = "LOAD_IMAGE"; // 载入图片，比如：二维码
    public static final String UserName = "UserName";
    public static final String UserPhone = "UserPhone";
    public static final String UserImg = "UserImg";
    /**
     * USER_ROLE and USERID map to lower-case strings that differ from their constant names, so a
     * search for the stored key must use the string, not the constant name.
     */
    public static final String USER_ROLE = "user_role";
    public static final String USERID = "user_id";
    public static final String SHOPID = "SHOPID";
    public static final String baocunshangpinyaoqiu = "baocunshangpinyaoqiu";
    public static final String YUYUESHOPIDS = "yuyueshopids";
    /**
     * Unlike its neighbours, comeFrome holds a fixed value, "1", rather than a key name.
     */
    public static final String comeFrome = "1";
    public static final String saas_mch_id = "saas_mch_id";

    /**
     * 消息数量
     */
    public static final String MSGNUN = "MSGNUN";
    /**
     * 图表Y轴最大值系数
     */
    public static final double CHART_MAXY_COEFFICIENT = 1.5;
    /**
     * 图表Y轴最小值系数
     */
    public static final double CHART_MINY_COEFFICIENT = 0;
}
