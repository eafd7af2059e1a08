package main

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The main activity's shared view model, declared by HomeFragment; it holds nothing yet. */
class MainViewModel(application: Application) : AndroidViewModel(application)
