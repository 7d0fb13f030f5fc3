/*
 * Carries one phone number string, held in a public field set by the constructor.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

public class ClickPhone {

    public String phone;

    public ClickPhone(String phone) {
        this.phone = phone;
    }

}
