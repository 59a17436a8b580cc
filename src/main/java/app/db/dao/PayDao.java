/*
 * Room queries on pay_order that list every row, or fetch or delete the rows whose order_no equals
 * the given order.
 */
package app.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.galravex.gamesdk.db.PayEntity;

import java.util.List;

@Dao
public interface PayDao {
    @Query("SELECT * FROM pay_order")
    List<PayEntity> getAll();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM pay_order WHERE order_no = :order LIMIT 1")
    PayEntity findByOrder(String order);

    @Query("DELETE FROM pay_order WHERE order_no = :order")
    void deleteByOrder(String order);
}
