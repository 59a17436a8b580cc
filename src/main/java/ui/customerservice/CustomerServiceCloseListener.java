/*
 * A click listener that closes the customer service screen by calling finish() on the activity
 * passed to its constructor.
 */
package ui.customerservice;

import android.view.View;

import com.galravex.gamesdk.ui.customerservice.CustomerService;

public final class CustomerServiceCloseListener implements View.OnClickListener {

    public final CustomerService activity;

    public CustomerServiceCloseListener(CustomerService activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
