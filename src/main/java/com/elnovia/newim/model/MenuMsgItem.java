/*
 * Pairs two int ids for one menu entry, icon first, name second.
 */
package com.elnovia.newim.model;

public class MenuMsgItem {
    public int Item_Icon_Id;
    public int Item_Name_Id;

    public MenuMsgItem(int icon_Id,int Str_Id){
        this.Item_Icon_Id = icon_Id;
        this.Item_Name_Id = Str_Id;
    }
}
