package ui.customerservice;

import android.view.View;

import com.galravex.gamesdk.ui.customerservice.CustomerService;

public final class CustomerServiceCloseListener implements View.OnClickListener {

    public final CustomerService service;

    public CustomerServiceCloseListener(CustomerService service) {
        this.service = service;
    }

    @Override public final void onClick(View v) {
        service.finish();
    }
}
