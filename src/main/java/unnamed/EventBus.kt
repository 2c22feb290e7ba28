package unnamed

import androidx.lifecycle.MutableLiveData

object EventBus {
    /**
     * LiveData keeps its last value, so an observer added later still receives it.
     */
    private val stepRefresh = MutableLiveData<Boolean>()
    private val monthRefresh = MutableLiveData<Boolean>()
    private val healthRefresh = MutableLiveData<Boolean>()

    /** Step targets changed. */
    fun stepRefreshEvent() = stepRefresh

    /** The month page was made. */
    fun monthRefreshEvent() = monthRefresh

    /** A food record was saved. */
    fun healthRefreshEvent() = healthRefresh
}
