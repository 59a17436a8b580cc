/*
 * Copies one service entry's chat service number to the clipboard on click, then shows a localized
 * success toast.
 */
package ui.customerservice;

import android.content.ClipData;
import android.view.View;

import login.ProxyUtils;
import common.util.SdkUtils;

public class CopyNumberClickListener implements View.OnClickListener {
    public final ServiceListAdapter adapter;
    public final int position;

    public CopyNumberClickListener(ServiceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction and must still index adapter.services at click
        // time; the clip is also kept in the adapter's field.
        adapter.clipData = ClipData.newPlainText("copy", adapter.services.get(position).getChat_service_number());
        adapter.clipboardManager.setPrimaryClip(adapter.clipData);
        SdkUtils.showToast(ProxyUtils.getString("copy_success"));
    }
}
