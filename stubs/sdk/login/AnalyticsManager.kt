// Stand-in for the Kuaishou tracker's manager (not available here): keeps the amounts it is given.
package login

class AnalyticsManager {
    val amounts = ArrayList<Double>()

    fun trackAmount(amount: Double) {
        amounts.add(amount)
    }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
