/*
 * Room database for pay_order and account rows, created lazily as one process-wide instance on the
 * application context. Room generates the pay DAO. The account DAO is a hand-written
 * AccountDaoImpl made once per database, and dao() is an alias for accountDao().
 */
package com.galravex.gamesdk.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import app.db.dao.AccountDao;
import app.db.dao.PayDao;
import app.game.sdk.db.dao.AccountDaoImpl;
import app.game.sdk.db.entity.AccountRecord;
import login.LoginManager;

/**
 * SDK 本地数据库：支付订单与登录过的账号
 */
@Database(entities = {PayEntity.class, AccountRecord.class}, version = 1, exportSchema = false)
public abstract class PayAppDataBase extends RoomDatabase {
    public static PayAppDataBase instance;

    private AccountDaoImpl accountDao;

    public abstract PayDao payDao();

    public static synchronized PayAppDataBase getPayAppData() {
        if (instance == null) {
            // LoginManager must hold a context before the first call; allowMainThreadQueries lets
            // callers run queries on the UI thread.
            instance = Room.databaseBuilder(LoginManager.getContext().getApplicationContext(),
                    PayAppDataBase.class, "xqhy_game_sdk.db").allowMainThreadQueries().build();
        }
        return instance;
    }

    public synchronized AccountDao accountDao() {
        if (accountDao == null) {
            accountDao = new AccountDaoImpl(this);
        }
        return accountDao;
    }

    public AccountDao dao() {
        return accountDao();
    }
}
