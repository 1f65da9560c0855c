/*
 * Groups a month String, a newstudent flag and a list of BLTodayLiveBean.DataBean.ListBean
 * entries, reusing that nested type rather than declaring its own row type. It stands outside the
 * BaseHttpBean hierarchy.
 */
package com.bl.blwx.httpbean;

import java.util.List;

public class BLLivePageBean {
    private String month;
    private boolean newstudent;
    private List<BLTodayLiveBean.DataBean.ListBean> listBeans;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isNewstudent() {
        return newstudent;
    }

    public void setNewstudent(boolean newstudent) {
        this.newstudent = newstudent;
    }

    public List<BLTodayLiveBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setListBeans(List<BLTodayLiveBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
