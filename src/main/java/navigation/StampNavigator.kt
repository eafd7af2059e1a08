package navigation

import android.app.Activity
import app.di2.FeatureDependencies

/** The electronic stamp page's navigator; the page itself navigates through its control type. */
class StampNavigator : FeatureDependencies.Navigator<(Activity) -> Unit>
