/*
 * One page of a paged list response with its counts; its list can grow by appending later pages.
 */
package com.lantafen.common.base.entity;

import java.util.ArrayList;
import java.util.List;

public class PageEntity<Z>{
    private int total;
    private int total_page;
    private int gold_coins_num;
    private int refresh_num;
    private List<Z> list = new ArrayList<>();


    public void addAll(PageEntity<Z> entity) {
        // Appends the other page's items after this page's items. Counts such as total and
        // total_page are left unchanged.
        list.addAll(entity.getList());
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRefresh_num() {
        return refresh_num;
    }

    public void setRefresh_num(int refresh_num) {
        this.refresh_num = refresh_num;
    }



    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getGold_coins_num() {
        return gold_coins_num;
    }

    public void setGold_coins_num(int gold_coins_num) {
        this.gold_coins_num = gold_coins_num;
    }

    public boolean isNoData(int page){
        // True once page reaches the last page. With total_page 3, page 3 gives true and page 2
        // gives false. An unset total_page of 0 makes every non-negative page true.
        return page >= total_page;
    }

    public List<Z> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Z> list) {
        this.list = list;
    }
}
