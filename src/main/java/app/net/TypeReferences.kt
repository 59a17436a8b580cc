package app.net

import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean

/** 业务错误时的返回结构 */
class ApiTypeReference(val request: BaseApiRequest<*>) : TypeReference<ResponseBean<Any>>()

/** 未指定类型时的返回结构 */
class DataTypeReference(val request: BaseApiRequest<*>) : TypeReference<ResponseBean<Any>>()

/** HTTP 错误时的返回结构 */
class ErrorTypeReference(val request: BaseApiRequest<*>) : TypeReference<ResponseBean<Any>>()
