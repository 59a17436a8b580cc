/*
 * Row of the pay_order table, keyed by order number.
 */
package com.galravex.gamesdk.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 待确认的支付订单，time 格式 yyyy-MM-dd HH:mm:ss
 */
@Entity(tableName = "pay_order")
public class PayEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "order_no")
    public String order = "";

    public String time;

    public String price;

    public String propsName;
}
