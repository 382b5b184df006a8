/*
 * Holds one flat set of String fields for a form: text values, Id/Name pairs, ten image paths and
 * account details. There are no nested objects and no logic, and each getter returns exactly what
 * its setter stored, or null if it was never set. Because every field is a String and the class is
 * Serializable, the whole object serializes without extra work. With no serialVersionUID, however,
 * the JVM computes one from the fields, so any field change breaks reading instances written
 * before it.
 */
package selraro.npay.com.tunionbase.activity.bean;

import java.io.Serializable;

/**
 * 商户认证资料, 两步填写, 存为 JSON 字符串 (userh/setcash) 并用 Intent 传到第二步.
 */
public class ShengHeBean implements Serializable {
    /**
     * first and second are plain Strings like the rest; nothing in this class fills or checks
     * them.
     */
    private String first;
    private String second;
    private String shanghujiancheng;
    private String youxiang;
    private String jingyingleixing;
    private String gongsiname;
    private String lianxiren;
    private String lianxirenshengfenzheng;
    private String jingyingleimu;
    /**
     * jingyingleimu and jingyingleimuShow are two independent fields. Setting one never updates
     * the other, so code that changes the value has to set both.
     */
    private String jingyingleimuShow;
    /**
     * The ShanHuChengShi fields come as First and Second Id/Name pairs, and each of the four is
     * set on its own. Changing the First pair leaves the old Second pair in place unless the
     * caller clears it.
     */
    private String shanHuChengShiFirstId;
    private String shanHuChengShiFirstName;
    private String shanHuChengShiSecondId;
    private String shanHuChengShiSecondName;
    /**
     * regionId is a String here, while ReginBean.DataBean.RegionsBean stores regionId as an int.
     * Copying from that bean needs String.valueOf, and copying back needs Integer.parseInt, which
     * throws NumberFormatException on null or non-digit text.
     */
    private String regionId;
    private String regionName;
    private String xingyongdaima;
    /**
     * The image paths are ten numbered fields, not an array. Code that walks them by index must
     * map each number to its own getter and setter, and an eleventh path would need another field
     * plus accessors.
     */
    private String imgPath1;
    private String imgPath2;
    private String imgPath3;
    private String imgPath4;
    private String imgPath5;
    private String imgPath6;
    private String imgPath7;
    private String imgPath8;
    private String imgPath9;
    /**
     * imgPath10 is the last numbered path; no field exists past it.
     */
    private String imgPath10;
    /**
     * The account fields start here and are all Strings, which keeps leading zeros and digit runs
     * longer than a long can hold.
     */
    private String zhanghuleixing;
    private String accountName;
    private String yinghangzhanghao;
    /**
     * bankCode and kaihuhangName are separate fields; nothing here keeps them consistent.
     */
    private String bankCode;
    private String kaihuhangName;
    /**
     * The Kaihuhang city fields repeat the First/Second Id/Name pattern of the ShanHu ones and are
     * independent of them, so setting one group copies nothing into the other.
     */
    private String kaihuhangChengShiFirstId;
    private String kaihuhangChengShiFirstName;
    private String kaihuhangChengShiSecondId;
    private String kaihuhangChengShiSecondName;
    /**
     * This is the last field; nothing derives it from the others.
     */
    private String kaiHuZhiHangName;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getShanghujiancheng() {
        return shanghujiancheng;
    }

    public void setShanghujiancheng(String shanghujiancheng) {
        this.shanghujiancheng = shanghujiancheng;
    }

    public String getYouxiang() {
        return youxiang;
    }

    public void setYouxiang(String youxiang) {
        this.youxiang = youxiang;
    }

    public String getJingyingleixing() {
        return jingyingleixing;
    }

    public void setJingyingleixing(String jingyingleixing) {
        this.jingyingleixing = jingyingleixing;
    }

    public String getGongsiname() {
        return gongsiname;
    }

    public void setGongsiname(String gongsiname) {
        this.gongsiname = gongsiname;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public void setLianxiren(String lianxiren) {
        this.lianxiren = lianxiren;
    }

    public String getLianxirenshengfenzheng() {
        return lianxirenshengfenzheng;
    }

    public void setLianxirenshengfenzheng(String lianxirenshengfenzheng) {
        this.lianxirenshengfenzheng = lianxirenshengfenzheng;
    }

    public String getJingyingleimu() {
        return jingyingleimu;
    }

    public void setJingyingleimu(String jingyingleimu) {
        this.jingyingleimu = jingyingleimu;
    }

    public String getJingyingleimuShow() {
        return jingyingleimuShow;
    }

    public void setJingyingleimuShow(String jingyingleimuShow) {
        this.jingyingleimuShow = jingyingleimuShow;
    }

    public String getShanHuChengShiFirstId() {
        return shanHuChengShiFirstId;
    }

    public void setShanHuChengShiFirstId(String shanHuChengShiFirstId) {
        this.shanHuChengShiFirstId = shanHuChengShiFirstId;
    }

    public String getShanHuChengShiFirstName() {
        return shanHuChengShiFirstName;
    }

    public void setShanHuChengShiFirstName(String shanHuChengShiFirstName) {
        this.shanHuChengShiFirstName = shanHuChengShiFirstName;
    }

    public String getShanHuChengShiSecondId() {
        return shanHuChengShiSecondId;
    }

    public void setShanHuChengShiSecondId(String shanHuChengShiSecondId) {
        this.shanHuChengShiSecondId = shanHuChengShiSecondId;
    }

    public String getShanHuChengShiSecondName() {
        return shanHuChengShiSecondName;
    }

    public void setShanHuChengShiSecondName(String shanHuChengShiSecondName) {
        this.shanHuChengShiSecondName = shanHuChengShiSecondName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getXingyongdaima() {
        return xingyongdaima;
    }

    public void setXingyongdaima(String xingyongdaima) {
        this.xingyongdaima = xingyongdaima;
    }

    public String getImgPath1() {
        return imgPath1;
    }

    public void setImgPath1(String imgPath1) {
        this.imgPath1 = imgPath1;
    }

    public String getImgPath2() {
        return imgPath2;
    }

    public void setImgPath2(String imgPath2) {
        this.imgPath2 = imgPath2;
    }

    public String getImgPath3() {
        return imgPath3;
    }

    public void setImgPath3(String imgPath3) {
        this.imgPath3 = imgPath3;
    }

    public String getImgPath4() {
        return imgPath4;
    }

    public void setImgPath4(String imgPath4) {
        this.imgPath4 = imgPath4;
    }

    public String getImgPath5() {
        return imgPath5;
    }

    public void setImgPath5(String imgPath5) {
        this.imgPath5 = imgPath5;
    }

    public String getImgPath6() {
        return imgPath6;
    }

    public void setImgPath6(String imgPath6) {
        this.imgPath6 = imgPath6;
    }

    public String getImgPath7() {
        return imgPath7;
    }

    public void setImgPath7(String imgPath7) {
        this.imgPath7 = imgPath7;
    }

    public String getImgPath8() {
        return imgPath8;
    }

    public void setImgPath8(String imgPath8) {
        this.imgPath8 = imgPath8;
    }

    public String getImgPath9() {
        return imgPath9;
    }

    public void setImgPath9(String imgPath9) {
        this.imgPath9 = imgPath9;
    }

    public String getImgPath10() {
        return imgPath10;
    }

    public void setImgPath10(String imgPath10) {
        this.imgPath10 = imgPath10;
    }

    public String getZhanghuleixing() {
        return zhanghuleixing;
    }

    public void setZhanghuleixing(String zhanghuleixing) {
        this.zhanghuleixing = zhanghuleixing;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getYinghangzhanghao() {
        return yinghangzhanghao;
    }

    public void setYinghangzhanghao(String yinghangzhanghao) {
        this.yinghangzhanghao = yinghangzhanghao;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getKaihuhangName() {
        return kaihuhangName;
    }

    public void setKaihuhangName(String kaihuhangName) {
        this.kaihuhangName = kaihuhangName;
    }

    public String getKaihuhangChengShiFirstId() {
        return kaihuhangChengShiFirstId;
    }

    public void setKaihuhangChengShiFirstId(String kaihuhangChengShiFirstId) {
        this.kaihuhangChengShiFirstId = kaihuhangChengShiFirstId;
    }

    public String getKaihuhangChengShiFirstName() {
        return kaihuhangChengShiFirstName;
    }

    public void setKaihuhangChengShiFirstName(String kaihuhangChengShiFirstName) {
        this.kaihuhangChengShiFirstName = kaihuhangChengShiFirstName;
    }

    public String getKaihuhangChengShiSecondId() {
        return kaihuhangChengShiSecondId;
    }

    public void setKaihuhangChengShiSecondId(String kaihuhangChengShiSecondId) {
        this.kaihuhangChengShiSecondId = kaihuhangChengShiSecondId;
    }

    public String getKaihuhangChengShiSecondName() {
        return kaihuhangChengShiSecondName;
    }

    public void setKaihuhangChengShiSecondName(String kaihuhangChengShiSecondName) {
        this.kaihuhangChengShiSecondName = kaihuhangChengShiSecondName;
    }

    public String getKaiHuZhiHangName() {
        return kaiHuZhiHangName;
    }

    public void setKaiHuZhiHangName(String kaiHuZhiHangName) {
        this.kaiHuZhiHangName = kaiHuZhiHangName;
    }
}
