/*
 * Plain holder of ten String fields and two boolean flags, each with a getter and setter and no
 * other logic.
 */
package com.elterel.hy.wsl.txedu.bean;

public class DocumentBean {
    private String FID;
    private String FK_Flow;
    private String FK_Node;
    /**
     * A second node id kept apart from FK_Node; its accessors sit after the boolean ones but
     * behave the same way.
     */
    private String FK_Node_Second;
    private String NodeName;
    private String Row_ID;
    private String txtTitle;
    private String WorkID;
    /**
     * Starts false until setLeft runs; the accessor pair isLeft()/setLeft(boolean) follows the
     * JavaBean boolean pattern, giving a property named left even though the field is named
     * isLeft.
     */
    private boolean isLeft;
    /**
     * Read through isNextType(); like isLeft, it stays false unless a setter changes it.
     */
    private boolean nextType;
    private String OpName;
    private String hrefUrl;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFK_Flow() {
        return FK_Flow;
    }

    public void setFK_Flow(String FK_Flow) {
        this.FK_Flow = FK_Flow;
    }

    public String getFK_Node() {
        return FK_Node;
    }

    public void setFK_Node(String FK_Node) {
        this.FK_Node = FK_Node;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public String getRow_ID() {
        return Row_ID;
    }

    public void setRow_ID(String row_ID) {
        Row_ID = row_ID;
    }

    public String getTxtTitle() {
        return txtTitle;
    }

    public void setTxtTitle(String txtTitle) {
        this.txtTitle = txtTitle;
    }

    public String getWorkID() {
        return WorkID;
    }

    public void setWorkID(String workID) {
        WorkID = workID;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public String getFK_Node_Second() {
        return FK_Node_Second;
    }

    public void setFK_Node_Second(String FK_Node_Second) {
        this.FK_Node_Second = FK_Node_Second;
    }

    public boolean isNextType() {
        return nextType;
    }

    public void setNextType(boolean nextType) {
        this.nextType = nextType;
    }


    /**
     * The setter parameter is lower-case opName while the field keeps the capital OpName;
     * getOpName returns that same field.
     */
    public void setOpName(String opName) {
        this.OpName = opName;
    }

    public String getOpName() {
        return OpName;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }
}
