/*
 * Hand-written access to the account table, built on Room's statement helpers. The constructor
 * prepares an insert-or-replace adapter, an update adapter and a shared delete statement for the
 * given database. Insert and update bind their first three columns through one shared routine.
 * Reads run a raw cursor query sorted by updateTime, and queryAll only delegates to getAll.
 */
package app.game.sdk.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import app.db.dao.AccountDao;
import app.game.sdk.db.entity.AccountRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号表的读写，调用方直接使用这里的语句与适配器
 */
public class AccountDaoImpl implements AccountDao {
    public final RoomDatabase db;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AccountRecord> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<AccountRecord> updateAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public AccountDaoImpl(RoomDatabase db) {
        this.db = db;
        this.database = db;
        insertionAdapter = new EntityInsertionAdapter<AccountRecord>(db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a conflict on a unique or key column deletes the old row and
                // inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `account`(`account`,`password`,`updateTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountRecord value) {
                bindRecord(stmt, value);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<AccountRecord>(db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict fails this statement and undoes its
                // changes.
                return "UPDATE OR ABORT `account` SET `account` = ?,`password` = ?,`updateTime` = ? WHERE `account` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountRecord value) {
                bindRecord(stmt, value);
                // Placeholder 4 is the WHERE match and gets the same account as placeholder 1, so
                // this update never renames an account. It only rewrites the password and
                // updateTime of the row with that account.
                stmt.bindString(4, value.account);
            }
        };
        deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `account` WHERE `account` = ?";
            }
        };
    }

    /**
     * Binds placeholders 1 to 3 in column order; bindString rejects null, so a null password goes
     * through bindNull and is stored as SQL NULL.
     */
    private static void bindRecord(SupportSQLiteStatement stmt, AccountRecord value) {
        stmt.bindString(1, value.account);
        if (value.password == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.password);
        }
        stmt.bindLong(3, value.updateTime);
    }

    /**
     * 最近登录的在前
     */
    public List<AccountRecord> getAll() {
        ArrayList<AccountRecord> list = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws. DESC puts
        // updateTime 200 before 100, and an empty table yields an empty list, not null.
        try (Cursor cursor = db.query("SELECT * FROM `account` ORDER BY `updateTime` DESC", null)) {
            while (cursor.moveToNext()) {
                AccountRecord record = new AccountRecord();
                record.account = cursor.getString(cursor.getColumnIndexOrThrow("account"));
                record.password = cursor.getString(cursor.getColumnIndexOrThrow("password"));
                record.updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"));
                list.add(record);
            }
        }
        return list;
    }

    @Override
    public List<AccountRecord> queryAll() {
        return getAll();
    }
}
