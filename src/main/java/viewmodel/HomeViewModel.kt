package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The home screen's view model. HomeFragment holds it but keeps its state itself.
 */
class HomeViewModel : ViewModel()
