/*
 * Request for the payment order query endpoint, whose response is parsed as a ResponseBean
 * wrapping a PayResponseBean.
 */
package login

import app.net.BaseApiRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.pay.bean.PayResponseBean

/**
 * 查询支付订单结果
 */
class PayRequest : BaseApiRequest<ResponseBean<PayResponseBean>>() {
    override fun getApiPath() = "/api/pay/queryOrder"

    /**
     * The anonymous subclass keeps the full generic type at runtime for Jackson to deserialize
     * into.
     */
    override fun createTypeReference(): TypeReference<*> = object : TypeReference<ResponseBean<PayResponseBean>>() {}

    fun submit(params: Map<String, String>) = send(params)
}
