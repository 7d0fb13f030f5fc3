/*
 * Carries one comment as four String fields, set and read through plain setters and getters.
 * Nothing is checked, and a field not yet set reads as null.
 */
package com.elterel.hy.wsl.txedu.info;

public class CommentInfo {
    /**
     * Holds the comment text as given, with no length or emptiness limit applied.
     */
    private String commentStri;
    private String serid;
    private String userid;
    private String username;

    public void setCommentStri(String commentStri) {
        this.commentStri = commentStri;
    }

    public void setSerid(String serid) {
        this.serid = serid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCommentStri() {
        return commentStri;
    }

    public String getSerid() {
        return serid;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }
}
