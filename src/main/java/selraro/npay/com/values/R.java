package selraro.npay.com.values;

public final class R {

    public static final class string {

        public static final int app_name_huoom = 2131623988;

        public static final int appbaoming = 2131623989;

        public static final int gaode = 2131624017;

        public static final int jiesuan_1 = 2131624034;

        public static final int jiesuan_2 = 2131624035;

        public static final int str_1 = 2131624244;

        public static final int str_2 = 2131624245;
    }

    public static final class mipmap {

        public static final int icon = 2131492981;

        public static final int wakong = 2131493121;
    }

}
