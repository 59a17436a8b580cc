/*
 * Fills a RecyclerView with one row per ServiceBean, showing a label chosen from the bean's chat
 * service type, the service number, and a copy button. Row views are inflated from the itemservice
 * layout, and their child views are looked up by name through ProxyUtils. Each bind also attaches
 * a CopyNumberClickListener that holds this adapter and the row position.
 */
package ui.customerservice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravex.gamesdk.R;
import com.galravex.gamesdk.login.bean.ServiceBean;

import java.util.List;

import login.ProxyUtils;

public class ServiceListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ServiceBean> services;
    public ClipData clipData;
    public ClipboardManager clipboardManager;

    public ServiceListAdapter(Context context, List<ServiceBean> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
        // The clipboard manager is fetched again on every bind and stored in a public field, which
        // a copy listener can reach through its adapter reference.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String chat_service_type = services.get(position).getChat_service_type();
        // new Integer parses the type text, so a null or non-numeric value throws
        // NumberFormatException while the row is being bound.
        int serviceType = new Integer(chat_service_type);
        // Types 1 to 4 select the QQ and WeChat labels; any other number, such as 7, falls back to
        // the phone service label.
        if (serviceType == 1){
            viewHolder.type.setText(ProxyUtils.getString("qq_content_service"));
        } else if (serviceType == 2){
            viewHolder.type.setText(ProxyUtils.getString("qq_group"));
        } else if (serviceType == 3){
            viewHolder.type.setText(ProxyUtils.getString("wx_content_service"));
        } else if (serviceType == 4){
            viewHolder.type.setText(ProxyUtils.getString("wx_official_account"));
        } else {
            viewHolder.type.setText(ProxyUtils.getString("phone_service"));
        }

        // Appending "" turns the number into text for setText, so the view shows it whatever type
        // the getter returns.
        viewHolder.number.setText(services.get(position).getChat_service_number()+"");
        viewHolder.copy.setOnClickListener(new CopyNumberClickListener(this, position));
    }

    public ServiceViewHolder createViewHolder(){
        return new ServiceViewHolder(View.inflate(context, R.layout.itemservice,null));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        public TextView type;
        public TextView number;
        public TextView copy;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(ProxyUtils.getId("type"));
            number = itemView.findViewById(ProxyUtils.getId("number"));
            copy = itemView.findViewById(ProxyUtils.getId("copy"));
        }
    }


}
