/*
 * Shared mutable request values; each starts empty until assigned.
 */
package app.net

/**
 * 公共请求参数，由 LoginManager.init 设置
 */
object RequestParams {
    var appId = ""
    var gameId = ""
    var promoteId = ""
    var signKey = ""
    var agreementType = ""
}
