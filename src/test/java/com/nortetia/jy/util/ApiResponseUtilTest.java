/*
 * Pins how ApiResponseUtil reads a reply: -5 under code, err or error_code marks the session as
 * expired, and the error message is the msg field.
 */
package com.nortetia.jy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ApiResponseUtilTest {

    @Test
    public void minusFiveUnderAnyOfTheThreeKeysMeansExpired() {
        assertTrue(ApiResponseUtil.isSessionExpired("{\"code\":-5,\"msg\":\"x\"}"));
        assertTrue(ApiResponseUtil.isSessionExpired(" {\"err\":-5} "));
        assertTrue(ApiResponseUtil.isSessionExpired("{\"error_code\":-5,\"code\":0}"));
        // The other values under those keys, 0, 5 and -4, don't count.
        assertFalse(ApiResponseUtil.isSessionExpired("{\"code\":0,\"err\":5,\"error_code\":-4}"));
        // -5 under any other key is ignored.
        assertFalse(ApiResponseUtil.isSessionExpired("{\"status\":-5}"));
    }

    @Test
    public void errorMessageIsTheMsgField() {
        assertEquals("登录失效", ApiResponseUtil.getErrorMessage("{\"code\":-5,\"msg\":\"登录失效\"}"));
        // Without a msg field the message is null.
        assertNull(ApiResponseUtil.getErrorMessage("{\"code\":-5}"));
    }
}
