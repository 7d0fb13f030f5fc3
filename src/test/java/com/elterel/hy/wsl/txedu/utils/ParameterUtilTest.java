package com.elterel.hy.wsl.txedu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Request bodies: the server reads <t> and each value, so values must be escaped once and the
 *  page placeholder must survive for String.format. */
public class ParameterUtilTest {

    @Test
    public void bodyCarriesOperationCodeAndEscapedValuesOnce() {
        // The message mixes a bare '<', a bare '&' and an already escaped "&amp;".
        String body = ParameterUtil.getCommitHomeWorkReplayStr("7", "s1", "1", "a<b & c &amp; d", "", "u1", "u2", "0", "1");
        assertTrue(body.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel><t>28</t>"));
        // Escaping once: '<' becomes "&lt;", the bare '&' becomes "&amp;", and the existing
        // "&amp;" is kept rather than turned into "&amp;amp;".
        assertTrue(body.contains("<Msg>a&lt;b &amp; c &amp; d</Msg>"));
        assertTrue(body.endsWith("</channel></rss>"));
    }

    @Test
    public void pagePlaceholderIsFilledLater() {
        // "%1$d" must pass through unchanged so String.format can fill in the page number later.
        String body = ParameterUtil.getSystemNotice("u1", "%1$d");
        assertEquals(ParameterUtil.getSystemNotice("u1", "3"), String.format(body, 3));
    }

    @Test
    public void nullValueIsSentEmpty() {
        assertTrue(ParameterUtil.getRegisterVerifyCodeStr(null).contains("<tel></tel>"));
    }
}
