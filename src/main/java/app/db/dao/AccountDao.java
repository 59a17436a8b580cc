/*
 * Read contract for stored AccountRecord rows, implemented by AccountDaoImpl.
 */
package app.db.dao;

import app.game.sdk.db.entity.AccountRecord;

import java.util.List;

public interface AccountDao {
    List<AccountRecord> queryAll();
}
