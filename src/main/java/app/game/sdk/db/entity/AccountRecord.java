/*
 * Room entity for the account table, with one row per account string holding its password and a
 * long update time.
 */
package app.game.sdk.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 登录过的账号
 */
@Entity(tableName = "account")
public class AccountRecord {
    @PrimaryKey
    @NonNull
    public String account = "";

    public String password;

    public long updateTime;
}
