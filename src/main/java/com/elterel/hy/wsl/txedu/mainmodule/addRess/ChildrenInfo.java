/*
 * Mutable holder for one contact entry built from a JSON member record by FormatJsonImptwo, which
 * also records the department name on each entry. The selection flag has two accessor pairs, and
 * both read and write the same field.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

public class ChildrenInfo {

    /**
     * The parser stores null in childId, childName, childPhoto and childType when the JSON value
     * is an empty string, so readers must handle null.
     */
    private String childId;
    private String childName;
    private String childPhoto;
    private String childType;
    private String firstLetter;
    /**
     * TeaTel, TeaFixedTel and TeaSub are stored as "" rather than null when the JSON value is
     * empty.
     */
    private String TeaTel;
    private String TeaFixedTel;
    private String TeaSub;
    /**
     * Starts false; getIsSelect/setIsSelect and isSelect/setSelect both use this one field, so a
     * change through either pair shows up in the other.
     */
    private boolean isSelect = false;
    private String deptname;
    private String letter;
    /**
     * Holds the record's "socketToken" string exactly as the parser read it.
     */
    private String socketToken;
    @Override
    public String toString() {
        return "ChildrenInfo [childId=" + childId
                + ", childName=" + childName + ", childPhoto=" + childPhoto+",childType="+childType+"]";
    }
    public String getChildId() {
        return childId;
    }
    public void setChildId(String childId) {
        this.childId = childId;
    }
    public String getChildName() {
        return childName;
    }
    public void setChildName(String childName) {
        this.childName = childName;
    }
    public String getChildPhoto() {
        return childPhoto;
    }
    public void setChildPhoto(String childPhoto) {
        this.childPhoto = childPhoto;
    }
    public String getChildType(){
        return  this.childType;
    }
    public void setChildType(String childType){
        this.childType=childType;
    }
    public boolean getIsSelect(){
        return isSelect;
    }
    public void setIsSelect(boolean isSelect){
        this.isSelect=isSelect;
    }
    public String getFirstLetter() {
        return firstLetter;
    }
    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
    public String getTeaTel() {
        return TeaTel;
    }
    public void setTeaTel(String teaTel) {
        this.TeaTel = teaTel;
    }
    public String getTeaFixedTel() {
        return TeaFixedTel;
    }
    public void setTeaFixedTel(String teaFixedTel) {
        this.TeaFixedTel = teaFixedTel;
    }
    public String getTeaSub() {
        return TeaSub;
    }
    public void setTeaSub(String teaSub) {
        this.TeaSub = teaSub;
    }
    public String getDeptname() {
        return deptname;
    }
    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }
    /**
     * Boolean-style accessor pair for the same isSelect field used by getIsSelect/setIsSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }
    public String getLetter() {
        return letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
    public String getSocketToken() {
        return socketToken;
    }
    public void setSocketToken(String socketToken) {
        this.socketToken = socketToken;
    }
}
