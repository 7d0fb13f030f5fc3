/*
 * Holds one student's number, photo string and name together with two integer counts, guiqin and
 * weiguiqin; unlike AttenDanceBean it carries no clock time or type code. Each getter and setter
 * only reads or writes its field, with no checks.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

public class AttenStudentBean {

    /**
     * stuserid : 学号
     * StuPhoto : 头像
     * StuName : 姓名
     * guiqin : 归寝
     * weiguiqin : 未归寝
     */

    private String stuserid;
    private String StuPhoto;
    private String StuName;
    /**
     * Both counts are plain ints, so a count that is never set reads as 0.
     */
    private int guiqin;
    private int weiguiqin;

    public String getStuserid() {
        return stuserid;
    }

    public void setStuserid(String stuserid) {
        this.stuserid = stuserid;
    }

    public String getStuPhoto() {
        return StuPhoto;
    }

    public void setStuPhoto(String stuPhoto) {
        StuPhoto = stuPhoto;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName(String stuName) {
        StuName = stuName;
    }

    public int getGuiqin() {
        return guiqin;
    }

    public void setGuiqin(int guiqin) {
        this.guiqin = guiqin;
    }

    public int getWeiguiqin() {
        return weiguiqin;
    }

    public void setWeiguiqin(int weiguiqin) {
        this.weiguiqin = weiguiqin;
    }

    /**
     * The strings are quoted in the output and the two counts are not.
     */
    @Override
    public String toString() {
        return "AttenStudentBean{" +
                "stuserid='" + stuserid + '\'' +
                ", StuPhoto='" + StuPhoto + '\'' +
                ", StuName='" + StuName + '\'' +
                ", guiqin=" + guiqin +
                ", weiguiqin=" + weiguiqin +
                '}';
    }
}
