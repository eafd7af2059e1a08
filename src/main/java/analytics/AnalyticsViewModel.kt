package analytics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.analytics.dispatch.FirebaseKarteDispatcher
import jp.syteren.domain.entity.core.analytics.AnalyticsDispatcher

/** The activity's analytics: the dispatcher home posts its own events to. */
class AnalyticsViewModel(application: Application) : AndroidViewModel(application) {
    val analyticsDispatcher: AnalyticsDispatcher = FirebaseKarteDispatcher
}
