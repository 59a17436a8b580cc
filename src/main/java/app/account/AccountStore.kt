/*
 * Saves an account name and password in the SDK's local database. It inserts a new row when the
 * name is not yet stored and otherwise updates the stored row's password and time. It reads every
 * row through the DAO and scans them in order for an exact name match. It then writes inside a
 * transaction that commits only if the insert or update returns without throwing.
 */
package app.account

import android.text.TextUtils
import common.util.SdkUtils
import app.game.sdk.db.dao.AccountDaoImpl
import app.game.sdk.db.entity.AccountRecord

object AccountStore {

    /**
     * Returns the object itself, so `instance` and direct calls reach the same singleton.
     */
    val instance: AccountStore get() = this

    fun saveAccount(account: String, password: String) {
        // An empty account name returns before any database access, so nothing is written.
        if (TextUtils.isEmpty(account)) {
            return
        }
        val accounts: List<AccountRecord> =
            (SdkUtils.getDatabase().accountDao() as AccountDaoImpl).getAll()
        var index = 0
        // The match is case-sensitive. With no match, index ends equal to accounts.size: for
        // example, three rows and no match leave index at 3, which selects the insert branch.
        while (index < accounts.size && !accounts[index].account.equals(account, false)) {
            index++
        }
        // A new account is inserted; a known one gets its password and time refreshed
        if (index >= accounts.size) {
            val accountRecord = AccountRecord()
            accountRecord.account = account
            accountRecord.password = password
            accountRecord.updateTime = System.currentTimeMillis()
            val accountDao = SdkUtils.getDatabase().accountDao() as AccountDaoImpl
            // endTransaction in the finally block rolls back unless setTransactionSuccessful was
            // reached, so a failed write leaves no partial change.
            accountDao.db.beginTransaction()
            try {
                accountDao.insertionAdapter.insert(arrayOf(accountRecord))
                accountDao.db.setTransactionSuccessful()
            } finally {
                accountDao.db.endTransaction()
            }
        } else {
            val accountRecord = accounts[index]
            accountRecord.password = password
            accountRecord.updateTime = System.currentTimeMillis()
            val accountDao = SdkUtils.getDatabase().accountDao() as AccountDaoImpl
            accountDao.db.beginTransaction()
            try {
                accountDao.updateAdapter.handleMultiple(arrayOf(accountRecord))
                accountDao.db.setTransactionSuccessful()
            } finally {
                accountDao.db.endTransaction()
            }
        }
    }
}
