/*
 * Shows customer-service contacts in a vertical list, parsed from the chat_service JSON stored in
 * LoginStore's preferences.
 */
package com.galravex.gamesdk.ui.customerservice

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.network.json.JsonUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.bean.ServiceBean
import sdk.game.core.base.DialogHelper
import ui.customerservice.CustomerServiceCloseListener
import ui.customerservice.ServiceListAdapter
import user.session.LoginStore

/**
 * 客服列表，来自登录时保存的 chat_service
 */
class CustomerService : DialogHelper() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service)
        val json = LoginStore.getPrefs().getString("chat_service", "")
        // A missing or empty value gives an empty list. Otherwise the JSON is parsed with the
        // shared mapper directly rather than through JsonUtils.fromJson, so malformed JSON throws
        // here instead of yielding null. Unknown keys in entries are ignored.
        val services: List<ServiceBean> =
            if (json.isNullOrEmpty()) ArrayList() else JsonUtils.mapper.readValue(json, object : TypeReference<List<ServiceBean>>() {})
        val list = findViewById<RecyclerView>(R.id.rv_service)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ServiceListAdapter(this, services)
        findViewById<View>(R.id.iv_close).setOnClickListener(CustomerServiceCloseListener(this))
    }
}
