package com.tortetro.wishesjob.model.lang;

/*
身份证正反面
 */
public class OcrIdCard {
    /**
     * All fields are public strings and stay null until they are assigned.
     */
    public String imgPath;
    public String type;
    public String name;//姓名
    public String num;//身份证号码
    public String birt;//生日
    public String addr;//住址
    public String issue;//签发机关
    public String valid;//有效期限

    public String sex;//性别
    public String folk;//民族
}
