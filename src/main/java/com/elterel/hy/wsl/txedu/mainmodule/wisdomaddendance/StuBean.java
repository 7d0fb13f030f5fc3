/*
 * Holds one student's attendance summary: an id, a photo and a name as strings, and three int
 * counts (kuangke, chidao, qinjia). Every field has a plain getter and setter with no checks.
 * RecyclerStudentGoAdapter reads the photo, the name and the counts. toString prints all six
 * fields on one line.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

public class StuBean {

   private String stuserid;
    /**
     * Null until set; the value is passed straight to Glide as the image source.
     */
    private String StuPhoto;
    private String StuName;
    /**
     * The counts start at 0; the adapter treats 0 as none and any other value as a count to
     * display.
     */
    private int kuangke;
    private int chidao;
    private int qinjia;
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

    public int getKuangke() {
        return kuangke;
    }

    public void setKuangke(int kuangke) {
        this.kuangke = kuangke;
    }

    public int getChidao() {
        return chidao;
    }

    public void setChidao(int chidao) {
        this.chidao = chidao;
    }

    public int getQinjia() {
        return qinjia;
    }

    public void setQinjia(int qinjia) {
        this.qinjia = qinjia;
    }

    @Override
    public String toString() {
        // Unset strings appear as 'null' inside the quotes, and unset counts appear as 0.
        return "StuBean{" +
                "stuserid='" + stuserid + '\'' +
                ", StuPhoto='" + StuPhoto + '\'' +
                ", StuName='" + StuName + '\'' +
                ", kuangke=" + kuangke +
                ", chidao=" + chidao +
                ", qinjia=" + qinjia +
                '}';
    }
}
