/*
 * Process-wide LiveData for the collected and searched travel lists, shared by every screen that
 * reads them.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.torrerix.component.data.Travel

object TouristEvents {
    val collectListLiveData = MutableLiveData<List<Travel>>()
    val searchListLiveData = MutableLiveData<List<Travel>>()
}
