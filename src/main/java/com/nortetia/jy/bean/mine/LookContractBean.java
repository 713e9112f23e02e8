/*
 * Holds a reply made of an int err status, a message string and a data string; the accessors only
 * read or overwrite these fields and check nothing.
 */
package com.nortetia.jy.bean.mine;

public class LookContractBean {

    private String data;
    private int err;
    private String msg;

    public String getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
