// Stand-in for the ad-attribution SDK's helper (not available here): keeps the flags and purchase records it is given.
package login

class PreferenceHelper {
    val values = HashMap<String, Boolean>()
    val records = ArrayList<List<Any?>>()

    fun put(key: String, value: Boolean) {
        values[key] = value
    }

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun record(orderId: String?, item: String?, currency: String?, count: Int, source: String, channel: String?, success: Boolean, amount: Int) {
        records.add(listOf(orderId, item, currency, count, source, channel, success, amount))
    }

    companion object {
        private val instance = PreferenceHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
