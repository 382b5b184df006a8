package selraro.npay.com.tunionbase.activity.bean;

/**
 * 发送验证码的返回, 能解析出来(code为2000)就是已发送
 */
public class LoginVerfityBean {
}
