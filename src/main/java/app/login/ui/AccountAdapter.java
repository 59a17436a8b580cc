/*
 * Shows saved login accounts as a RecyclerView list, where each row has the account text and a
 * clear icon. Tapping the account text passes that record's account and password to the listener.
 * Tapping clear deletes the matching database row through the DAO's shared delete statement inside
 * a transaction, then drops the row from the backing list and reports how many are left. The
 * constructor's list is held by reference and changed in place, so the caller sees every removal.
 */
package app.login.ui;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.sdk.db.dao.AccountDaoImpl;
import app.game.sdk.db.entity.AccountRecord;

import login.ProxyUtils;

import common.util.SdkUtils;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    private final List<AccountRecord> accounts;

    public OnAccountActionListener listener;

    /**
     * When null or empty, binding leaves each row's selected state untouched; otherwise a row is
     * selected only when its account equals this value.
     */
    public String selectedAccount = null;

    public interface OnAccountActionListener {
        void onAccountSelected(String account, String password);

        /**
         * Receives the list size after removal, so removing one of three accounts reports 2.
         */
        void onItemRemoved(int itemCount);
    }

    public AccountAdapter(List<AccountRecord> accounts) {
        this.accounts = accounts;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The layout is looked up by resource name at runtime, and it is inflated unattached
        // because RecyclerView attaches rows itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(ProxyUtils.getIdentifier(parent.getContext(), "layout", "item_psw_login_account"),
                        parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, final int position) {
        final String account = accounts.get(position).account;
        holder.accountName.setText(account);

        if (!TextUtils.isEmpty(selectedAccount)) {
            holder.accountName.setSelected(this.selectedAccount.equals(account));
        }

        // The account is captured at bind time for the delete query, while the list position is
        // read from the holder only when clicked.
        holder.clearButton.setOnClickListener(view -> removeAccount(account, holder, view));

        holder.accountName.setOnClickListener(view -> onAccountClicked(holder, view));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Reads the holder's current adapter position on each click, so earlier removals that shifted
     * rows are taken into account.
     */
    private void onAccountClicked(@NonNull AccountViewHolder holder, View view) {
        if (null != listener) {
            listener.onAccountSelected(accounts.get(holder.getAdapterPosition()).account, accounts.get(holder.getAdapterPosition()).password);
        }
    }

    private void removeAccount(String account, @NonNull AccountViewHolder holder, View view) {
        int itemPosition = holder.getAdapterPosition();
        //移除数据库数据
        AccountDaoImpl dao = (AccountDaoImpl) SdkUtils.getInstance().getAccountDao();
        // The statement is shared by the DAO, so it must be released in the finally block even if
        // the delete throws.
        SupportSQLiteStatement statement = dao.deleteStatement.acquire();
        dao.database.beginTransaction();
        int rowsAffected;
        try {
            // Parameter 1 is the statement's only binding, and a null account binds SQL NULL.
            if (account == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, account);
            }
            rowsAffected = statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteStatement.release(statement);
        }
        // If no row matched, the list and the view stay unchanged and the listener is not called.
        if (rowsAffected > 0) {
            accounts.remove(itemPosition);
            notifyDataSetChanged();
            if (null != listener) {
                listener.onItemRemoved(accounts.size());
            }
        }
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView accountName;

        public ImageView clearButton;

        /**
         * View ids are resolved by name through ProxyUtils, the same way as the row layout.
         */
        public AccountViewHolder(View itemView) {
            super(itemView);
            accountName = itemView.findViewById(ProxyUtils.getId(itemView.getContext(), "tv_psw_login_account"));
            clearButton = itemView.findViewById(ProxyUtils.getId(itemView.getContext(), "iv_psw_login_clear"));
        }
    }
}
